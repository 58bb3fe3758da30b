/*
 * Application class that sets up the process once per start. It first wraps the default
 * uncaught-exception handler so that matching background-thread crashes are dropped, then sets up
 * logging, version fields, install-referrer tracking and the SDKs. It also starts two background
 * threads that look up the advertising id, store it in preferences and report the lookup time. It
 * registers itself for activity callbacks and forwards only resume and pause to a swappable
 * listener. On Android P and later, a secondary process gets its own WebView data directory.
 */
package com.calrevex.match.hexagon.azurite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ads.TrackingManager;
import app.bridge.AppState;
import app.bridge.NativeBridge;
import app.install.InstallReferrerManager;
import app.util.AdIdProvider;
import app.util.AnalyticsHelper;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.ShareHelper;
import app.codec.StringDecoder;

import java.util.HashMap;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * VERSION_CODE and VERSION_NAME are filled in by initMain, so they hold 0 and null until
     * onCreate has run.
     */
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    /**
     * Shared Gson with default settings, created once when the class loads.
     */
    public static Gson GSON = new GsonBuilder().create();
    /**
     * Set at the start of onCreate and again in initMain; the advertising-id threads and analytics
     * calls use it as their Context.
     */
    public static App instance;


    /**
     * Receives onAppCreate and the resume/pause calls; the default subclass overrides nothing, so
     * these calls do nothing unless another listener is assigned.
     */
    private LifeCycleListener mLifeCycleListenerFlavor = new DefaultLifeCycleListener();

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other step because the threads started later in initSdk read
        // App.instance.
        instance = this;

        // The handler is installed before the SDK and tracking setup, so crashes from threads they
        // start are filtered too.
        fixGMSException();

        String currentProcess = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(StringDecoder.decode(new byte[] {}, ""));
        // Searches the running processes for this pid to get the current process name; it stays
        // empty when the manager is null or nothing matches.
        if (manager != null) for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                currentProcess = processInfo.processName;
                break;
            }
        }
        TextUtils.equals(currentProcess, getPackageName());
        // initMain runs whatever the process is, main or secondary.
        initMain();

        // From API 28, separate processes of one app may not share a WebView data directory, so
        // any process whose name differs from the package name (e.g. "pkg:remote") uses its own
        // name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initMain() {
        // The logger is set up first so that the later steps in initMain and initSdk can log.
        Logger.init(StringDecoder.decode(new byte[]{}, ""), NativeBridge.isDebugMode());

        AppState.setLauncherClass(MainActivity.class);



        ShareHelper.feedbackTextC = "";

        instance = this;

        VERSION_CODE = BuildConfig.VERSION_CODE;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");

        // Uses the application context, so the referrer manager does not hold on to a short-lived
        // Context.
        InstallReferrerManager.getInstance().init(getApplicationContext());

        // Runs last, after instance and the version fields are set.
        initSdk();
    }

    private void initSdk() {
        // Both advertising-id lookups run on their own threads, so these calls return at once and
        // finish in no fixed order.
        statisticGoogleAid();
        fetchIDFA();

        // onAppCreate runs before callbacks are registered, so the listener sees app creation
        // before any activity resume or pause.
        mLifeCycleListenerFlavor.onAppCreate(this);
        registerActivityLifecycleCallbacks(this);

        // tracking
        TrackingManager.getInstance().setVerboseLogging(false);
        // Verbose logging is turned off before init, so init itself runs with it already off.
        TrackingManager.getInstance().init(this);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only resume and pause reach the listener; the other lifecycle callbacks below are left
        // empty.
        mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mLifeCycleListenerFlavor.onActivityPaused(activity);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void fixGMSException() {
        // If installing the handler throws, the error is dropped and startup goes on with the
        // previous handler unchanged.
        try {
            handleGMSException();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Wraps the default uncaught exception handler so that exceptions matched by
     * {@link #isGMSException(Thread, Throwable)} are swallowed.
     */
    private void handleGMSException() {
        // Captured before it is replaced, so exceptions that do not match are still passed to the
        // previous handler; anything that handler throws is swallowed.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        // A matched exception is dropped silently: its thread ends but the process
                        // keeps running.
                        if (!isGMSException(thread, e)) {
                            try {
                                defaultHandler.uncaughtException(thread, e);
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                    }
                });
    }

    /**
     * Checks whether the exception was thrown off the main thread and its top stack frame
     * and message match the expected markers.
     *
     * @return true if the exception should be ignored, false otherwise.
     */
    private boolean isGMSException(Thread thread, Throwable t) {
        // Thread id 1 is taken as the main thread, so crashes there are never filtered.
        if (t == null || thread.getId() == 1) {
            return false;
        }
        // Without a stack frame there is nothing to compare, so the exception is not matched.
        if (t.getStackTrace() == null || t.getStackTrace().length <= 0) {
            return false;
        }
        // Both the top frame's text and a non-null message must contain their markers; if either
        // does not, the exception goes to the previous handler.
        return t.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, ""))
                && t.getMessage() != null && t.getMessage().contains(StringDecoder.decode(new byte[]{}, ""));
    }

    private void statisticGoogleAid() {
        // Taken on the calling thread, so the reported time also includes the time to start the
        // thread.
        final long begin = System.currentTimeMillis();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //statictis googleAid
                    String googleAd = AdIdProvider.getGoogleAdId(instance);
                    Logger.logVerbose(StringDecoder.decode(new byte[]{}, ""), googleAd);
                    // The value is stored and the event sent only for a non-empty id; exceptions
                    // are printed and do not stop startup.
                    if (!TextUtils.isEmpty(googleAd)) {
                        AndroidUtils.setPrefString(instance, StringDecoder.decode(new byte[]{}, ""), googleAd);
                        // Elapsed milliseconds as an int, e.g. begin 1000 and now 1250 give 250.
                        int t = (int)(System.currentTimeMillis() - begin);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * A second lookup that calls AdvertisingIdClient directly; unlike statisticGoogleAid, it
     * stores the id even when it is empty, and it ignores all exceptions.
     */
    private void fetchIDFA() {
        final long begin = System.currentTimeMillis();
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String id = adInfo.getId();
                    adInfo.isLimitAdTrackingEnabled();
                    // 存储
                    AndroidUtils.setPrefString(App.this, StringDecoder.decode(new byte[]{}, ""), id);
                    // The log line and timing event are sent only for a non-empty id.
                    if (!TextUtils.isEmpty(id)) {
                        int t = (int)(System.currentTimeMillis() - begin);
                        Log.v(StringDecoder.decode(new byte[]{}, ""), id);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<String, String>(), t);
                    }
                } catch ( Exception e ) {
                    //ignore;
                }
            }
        };
        thread.start();
    }
}
