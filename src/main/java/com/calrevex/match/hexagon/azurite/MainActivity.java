/*
 * Cocos2d-x activity that hosts the game view. In onCreate it resets a preference, loads the
 * device token and reports device info, and then closes if it is not the task root. The root
 * instance records itself in activeInstance, starts the overlay with the bridge object, and sets
 * up SDKWrapper and the tracking ad listeners on the frame layout. Lifecycle calls are passed on
 * to the overlay and SDKWrapper, and destroying the root instance sends an exit event and ends the
 * process.
 */
package com.calrevex.match.hexagon.azurite;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.calrevex.match.hexagon.azurite.protocol.AndroidCallCocosImpl;

import app.MainOverlay;
import app.bridge.AppState;
import app.config.ConfigKeys;
import app.util.AnalyticsHelper;
import app.util.AndroidUtils;
import app.util.Logger;
import ads.TrackingManager;
import app.codec.StringDecoder;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {

    /**
     * Decoded once when the class loads.
     */
    public static final String mainLabel = StringDecoder.decode(new byte[]{}, "");

    private MainOverlay overlay;
    private static final Handler handler = new Handler();

    /**
     * Set only after the task-root check, so a duplicate instance that closes at once never
     * replaces it.
     */
    public static MainActivity activeInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the root check, so every launch resets this value, including launches that
        // close at once.
        AndroidUtils.setPrefInt(MainActivity.this, StringDecoder.decode(new byte[]{}, ""), 0);

        GlobalState.deviceToken = AndroidUtils.getPrefString(this, StringDecoder.decode(new byte[]{}, ""), "");

        // Also runs before the root check, so duplicate launches send the device-info event too.
        reportDeviceInfo();

        // A launch into a task that is already running closes this extra instance and leaves
        // overlay null, which onResume, onPause and onDestroy check for.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        activeInstance = this;

        afterRootCheck();

        AppState.init(this);

        overlay = MainOverlay.getInstance();

        // The overlay is started after AppState.init and gets the bridge object it uses to call
        // into the game.
        overlay.start(this, new AndroidCallCocosImpl());

        SDKWrapper.getInstance().init(this);

        //tracking
        TrackingManager.getInstance().setupAdListeners(this, mFrameLayout);

        // Marked ready only after the ad listeners are attached to mFrameLayout.
        TrackingManager.getInstance().setInitialized();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The arguments are red, green, blue, alpha, depth and stencil sizes: RGB565 colour, no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper gets the view before it is returned to Cocos2dxActivity.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        try {
            // The overlay resumes before super; any exception, even one from super, is swallowed.
            if (overlay != null) {
                overlay.onResume();
            }
            super.onResume();

            SDKWrapper.getInstance().onResume();
        } catch ( Exception e ) {
            // ignore
        }
    }

    @Override
    protected void onPause() {
        try {
            if (overlay != null) {
                overlay.onPause();
            }
            super.onPause();

            SDKWrapper.getInstance().onPause();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onDestroy() {
        // overlay stays null when onCreate returned at the task-root check.
        if (overlay == null) {
            // a second launch that finished at once: the game runs on in the task's root
            super.onDestroy();
            return;
        }
        try {
            overlay.onDestroy();
            super.onDestroy();

            SDKWrapper.getInstance().onDestroy();
        } catch (Exception e) {
            // ignore
        } finally {
            // The finally block runs even if teardown throws, so the exit event is sent and
            // System.exit(0) ends the process; the next launch then starts a new process and
            // App.onCreate runs again.
            try  {
                AnalyticsHelper.onEvent(App.instance, ConfigKeys.eventAppExit, StringDecoder.decode(new byte[]{}, ""));
                System.exit(0);
            } catch (Exception ex) {
                // ignore
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses go only to SDKWrapper and the overlay, and the
        // activity is not closed by default.
        SDKWrapper.getInstance().onBackPressed();
        if (overlay != null) {
            overlay.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is called before super here and in restore, save and start, but after super
        // in the other callbacks.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Gives out the same layout the tracking ad listeners were attached to.
     */
    public RelativeLayout getFrameLayout() {
        return mFrameLayout;
    }

    private void logSystemProperty() {
        // Reads one system property, logs it and reports it as a device-info event; any error is
        // logged, not thrown.
        try {
            String property = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), property + "");
            AnalyticsHelper.onEvent(App.instance, ConfigKeys.eventDeviceInfo, property);
        } catch ( Exception e ) {
            Logger.logError(StringDecoder.decode(new byte[]{}, "") + e.toString());
        }

    }

    private void reportDeviceInfo() {
        // The label starts as one decoded value, becomes another on API 21+ when the device lists
        // 64-bit ABIs, and becomes a third if that check throws.
        String label = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if ( Build.SUPPORTED_64_BIT_ABIS.length > 0 ) {
                    label = StringDecoder.decode(new byte[]{}, "");
                }
            }
        } catch ( Exception e ) {
            label = StringDecoder.decode(new byte[]{}, "");
        }

        if (!TextUtils.isEmpty(Build.MODEL)) {
            // The model is appended with nothing between, e.g. model "Pixel 7" goes straight after
            // the label.
            label = label + "" + Build.MODEL;
        }

        AnalyticsHelper.onEvent(this, ConfigKeys.eventDeviceInfo, label);
    }

    // hook for work after the task-root check; currently empty
    private void afterRootCheck() {

    }
}
