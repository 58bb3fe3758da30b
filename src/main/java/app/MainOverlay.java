/*
 * Singleton that lays a full-screen mask and a loading view over the activity's RelativeLayout,
 * passes activity lifecycle and back-press events on to the CocosCallback, and sends analytics and
 * tracking events. start must run first because it stores the activity and callback in static
 * fields that later methods read. The setup order is: initView builds the views and registers the
 * network receiver, showMask covers the screen, then reportLaunch logs the launch. Each network
 * broadcast updates GlobalState.networkAvailable and notifies the callback, and onDestroy
 * unregisters the receiver.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calrevex.match.hexagon.azurite.GlobalState;
import com.calrevex.match.hexagon.azurite.MainActivity;
import com.calrevex.match.hexagon.azurite.R;

import ads.TrackingManager;

import app.bridge.NativeBridge;
import app.bridge2.CocosCallback;
import app.config2.EventKeys;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.NetworkUtils;

import app.codec.StringDecoder;

public class MainOverlay {

    public static MainActivity activity;

    /**
     * Created eagerly and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static MainOverlay instance = new MainOverlay();
    /**
     * Null until start runs, and onResume, onPause, onBackPressed and the receiver call it without
     * a check, so those calls must come after start.
     */
    public static CocosCallback callback = null;


    /**
     * 加载中
     */
    public View loadingView;
    public View maskView;

    /**
     * Set only in initView, so showMask and showLoading must not run before it.
     */
    private RelativeLayout mFrameLayout = null;


    /**
     * Null until createOfferWall runs.
     */
    public OfferWallManager offerWallManager;

    /**
     * Set when the singleton is built and set again in initView, so after start it holds the time
     * the views were set up.
     */
    public long startTime = System.currentTimeMillis();

    private MainOverlay() {
    }

    public static MainOverlay getInstance() {
        return instance;
    }

    public void start(MainActivity mainActivity, CocosCallback cb) {
        activity = mainActivity;

        // 常亮
        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        callback = cb;
        // Runs after activity and callback are stored, because the steps inside read both.
        this.onCreate();
    }

    private void onCreate() {


        // 初始化View
        this.initView();
        // Runs after initView because it needs both maskView and mFrameLayout.
        showMask();

        // 上报启动
        reportLaunch();

        this.initSdk();


    }

    public void onResume() {

        // Set before the callbacks below run, so any code that reads GlobalState during them sees
        // the resumed state.
        GlobalState.isResumed = true;

        // 统计回到前台

        TrackingManager.getInstance().onResume(activity);
        callback.onResume();
        // afterShare is called on every resume, straight after onResume.
        callback.afterShare();

        // 上报
        AnalyticsHelper.onEvent(activity, EventKeys.eventResume);
        // A new user gets both the general resume event and this extra one.
        if (isNewUser()) {
            AnalyticsHelper.onEvent(activity, EventKeys.eventResumeNewUser);
        }
    }

    public void onPause() {

        GlobalState.isResumed = false;

        // 统计隐藏到后台
        TrackingManager.getInstance().onPause(activity);

        callback.onPause();


    }

    public void onDestroy() {
        // The check covers the case where initView never registered a receiver.
        if (this.networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }

        TrackingManager.getInstance().onDestroy(activity);
    }

    public void onBackPressed() {
        callback.onBackPressed();
    }

    private void initView() {
        mFrameLayout = activity.getFrameLayout();


        startTime = System.currentTimeMillis();

        // Inflated with a null root, so layout params come from addView; both views are made once
        // and reused by each show and hide.
        loadingView = LayoutInflater.from(activity).inflate(R.layout.azurite_main_loading_view, null);
        maskView = LayoutInflater.from(activity).inflate(R.layout.azurite_main_mask,null);

        // The field is kept so that onDestroy can unregister this same receiver.
        this.networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    public void onStart() {

    }

    private Boolean lastNetworkState = null;
    public NetworkReceiver networkReceiver;


    /**
     * Re-checks availability through NetworkUtils instead of reading the intent, stores the result
     * in GlobalState and then tells the callback.
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + networkAvailable);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, "") + networkAvailable);
            GlobalState.networkAvailable = networkAvailable;
            callback.networkStatusChanged(networkAvailable);

        }
    }

    /**
     * 上报启动
     */
    private void reportLaunch() {
        // Logs the shown event and starts a timed event; new users also get a second event pair.
        AnalyticsHelper.onEvent(activity, EventKeys.eventMainLoadShown);
        AnalyticsHelper.markEventStart(activity, StringDecoder.decode(new byte[]{}, ""));
        if (isNewUser()) {
            AnalyticsHelper.onEvent(activity, EventKeys.eventMainLoadShownNewUser);
            AnalyticsHelper.markEventStart(activity, StringDecoder.decode(new byte[]{}, ""));
        }
    }


    private void showMask() {

        // Removing first keeps the mask from being added twice, since addView throws
        // IllegalStateException for a view that already has a parent.
        hideMask();
        if (maskView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.mFrameLayout.addView(maskView, lp);
        }

    }

    public void hideMask() {
        if (maskView != null) {
            // Removes the view from whatever parent holds it and does nothing when it is detached,
            // so repeated calls are harmless.
            if (maskView.getParent() != null) {
                ViewGroup parent = (ViewGroup) maskView.getParent();
                parent.removeView(maskView);
            }
        }
    }

    public void showLoading() {

        // Same detach-first step as showMask, so calling this twice leaves a single loading view.
        hideLoading();
        if (loadingView != null) {
            // 添加加载页
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.mFrameLayout.addView(loadingView, lp);
        }

    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                ViewGroup parent = (ViewGroup) loadingView.getParent();
                parent.removeView(loadingView);
            }
        }
    }

    public void createOfferWall() {
        // Each call replaces the earlier manager with a new one.
        offerWallManager = new OfferWallManager(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isNewUser() {


        // Asked of NativeBridge on every call rather than cached; onResume and reportLaunch both
        // use it.
        return NativeBridge.checkFirstLaunch();
    }

    private void initSdk() {





    }
}
