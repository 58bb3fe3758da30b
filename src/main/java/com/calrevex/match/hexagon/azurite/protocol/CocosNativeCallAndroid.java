/*
 * Static entry points that the game's script layer calls to reach the Android host: device and
 * environment queries, ads, offer wall, sharing, feedback mail, preferences, analytics and
 * encrypted strings. Most methods forward to NativeBridge, TrackingManager, MainOverlay or
 * AndroidUtils. Calls that touch views, ads or vibration are posted with runOnUiThread, so they
 * return before the work runs, while queries run on the caller's thread. Shared state lives in
 * GlobalState (deviceToken, isResumed, directorReady), MiscKeys.videoPlacement and
 * MainOverlay.activity, which must already be set for nearly every method here. sendUID_azurite
 * creates the offer wall manager, so it has to run before openOfferWall_azurite can have any
 * effect.
 */
package com.calrevex.match.hexagon.azurite.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.match.hexagon.azurite.App;
import com.calrevex.match.hexagon.azurite.GlobalState;
import com.calrevex.match.hexagon.azurite.R;
import com.calrevex.match.hexagon.azurite.SdkConfig;
import com.umeng.analytics.MobclickAgent;

import ads.TrackingManager;

import app.MainOverlay;

import app.bridge.NativeBridge;

import app.config2.EventKeys;
import app.config2.MiscKeys;

import app.keystore.StringEncryptor;

import app.util.AdIdProvider;
import app.util.AnalyticsHelper;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.VibrateHelper;

import java.util.HashMap;
import java.util.Locale;

import app.codec.StringDecoder;

/**
 * Cocos Native Call
 */
public class CocosNativeCallAndroid {
	/**
	 * Log tag for the verbose log calls below, assigned once in the static initializer from
	 * StringDecoder.
	 */
	public static String COCOS_LOG ;
    static {
        COCOS_LOG = StringDecoder.decode(new byte[]{},"");
    }
    public static void logV_azurite(String msg) {
        NativeBridge.logV(msg);
    }

    public static void logD_azurite(String msg) {
        NativeBridge.logD(msg);
    }

    public static void toast_azurite(String msg) {
        NativeBridge.toast(msg);
    }

    public static void update_azurite(String version) {
        NativeBridge.update(version);
    }

    public static String platform_azurite() {
        return StringDecoder.decode(new byte[]{},"");
    }

    /**
     * Root, VPN and proxy checks are all answered by NativeBridge; this class adds no logic of its
     * own to them.
     */
    public static boolean isRoot_azurite() {
        return NativeBridge.isRoot();
    }

    public static boolean isVPN_azurite() {
        return NativeBridge.isVPN();
    }

    public static boolean isProxy_azurite() {
        return NativeBridge.isProxy();
    }

    // Falls back through the stored ad id, the adjust ad id and finally the Android id
    public static String aid_azurite() {
        // TextUtils.isEmpty treats null and "" alike, so a null from either lookup falls through
        // to the next source, while the Android id is returned even when it is empty.
        String adId = NativeBridge.waitStoredAdId();
        if (!TextUtils.isEmpty(adId))
            return adId;

        adId = NativeBridge.waitAdjustAdId();
        if (!TextUtils.isEmpty(adId))
            return adId;

        return NativeBridge.getAndroidId();
    }

    public static String umid_azurite() {
        return NativeBridge.umid();
    }

    public static String hash_azurite() {
        return NativeBridge.hash();
    }

    public static String ver_azurite() {
        return NativeBridge.ver();
    }

    public static int ver_code_azurite() {
        return NativeBridge.ver_code();
    }

    /**
     * Read straight from the platform rather than through NativeBridge, so it always reflects the
     * running device's API level.
     */
    public static int sdk_int_azurite() {
        return Build.VERSION.SDK_INT;
    }

    public static String lang_azurite() {
        return NativeBridge.lang();
    }

    public static String dev_fac_azurite() {
        return NativeBridge.dev_fac();
    }

    public static String dev_model_azurite() {
        return NativeBridge.dev_model();
    }

    public static String network_azurite() {
        return NativeBridge.network();
    }

    public static String channel_azurite() {
        return NativeBridge.channel();
    }

    public static boolean debug_azurite() {
        return NativeBridge.debug();
    }

    public static String pg_azurite() {
        // The result starts from a decoded base string, and a decoded suffix is appended only when
        // TrackingManager reports the app under a billing test package name.
        String pn = StringDecoder.decode(new byte[]{},"");
        if (TrackingManager.getInstance().isBillingTestPackName(App.instance)) {
            pn += StringDecoder.decode(new byte[]{},"");
        }

        return pn;
    }

    public static String googleAdId_azurite() {
        // Starting from "" means any exception from AdIdProvider yields an empty id instead of
        // reaching the caller.
        String adid = "";
        try {
            adid = AdIdProvider.getGoogleAdId(MainOverlay.activity);
        }
        catch (Exception err) {
            err.printStackTrace();
        }

        return adid;
    }

    public static void sendUID_azurite(String uid) {
        Logger.logError(StringDecoder.decode(new byte[]{},"") + uid);
        // deviceToken is set at once on the calling thread, whereas the preference write and offer
        // wall setup happen later on the UI thread.
        GlobalState.deviceToken = uid;

        final String uidKey = StringDecoder.decode(new byte[]{},"");
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                AndroidUtils.setPrefString(MainOverlay.activity, uidKey, uid);
                // The offer wall manager is created only once, so a repeated call stores the new
                // uid but keeps the existing manager.
                if (MainOverlay.getInstance().offerWallManager == null)
                    MainOverlay.getInstance().createOfferWall();
            }
        });
    }

    public static void openOfferWall_azurite(String name) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                // If sendUID_azurite has not yet created the manager, the request is dropped
                // without any feedback to the caller.
                if (MainOverlay.getInstance().offerWallManager != null)
                    MainOverlay.getInstance().offerWallManager.openOfferWall(name);
            }
        });
    }

    public static void showBottomBannerAd_azurite() {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                TrackingManager.getInstance().showBanner();
            }
        });
    }

    public static void hideBottomBannerAd_azurite() {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                TrackingManager.getInstance().hideBannerAd();
            }
        });
    }

    public static void preLoadInterstitialAd_azurite(String placementName) {
        // The placement sent to TrackingManager is a decoded constant, and the same kind of
        // decoded value is passed by the success check and showInterstitialAd_azurite below.
        final String adPlacement = StringDecoder.decode(new byte[]{},"");
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                // Preloading is done by calling hasInterstitialAd on the UI thread, and its
                // boolean result is discarded here.
                TrackingManager.getInstance().hasInterstitialAd(adPlacement);
            }
        });
    }

    public static boolean isPreLoadInterstitialAdSuccess_azurite(String placementName) {
        // Unlike the preload, this query runs on the caller's thread, and its result is both
        // logged and returned.
        boolean successful = TrackingManager.getInstance().hasInterstitialAd(StringDecoder.decode(new byte[]{},""));
        Logger.logVerbose(COCOS_LOG, StringDecoder.decode(new byte[]{},"") + successful);
        return successful;
    }

    public static void showInterstitialAd_azurite(String placementName) {
        final String adPlacement = StringDecoder.decode(new byte[]{},"");
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                TrackingManager.getInstance().showInterstitialAd(adPlacement);
            }
        });
    }

    public static void preLoadVideoAd_azurite(String placementName) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                TrackingManager.getInstance().hasRewardedVideo(placementName);
            }
        });
    }

    public static boolean isPreLoadVideoAdSuccess_azurite(String placementName) {
        // Runs on the caller's thread with the given placement, while the matching preload posts
        // the same call to the UI thread.
        return TrackingManager.getInstance().hasRewardedVideo(placementName);
    }

    public static void showVideoAd_azurite(String placementName) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                // The placement is recorded just before the video is shown, on the UI thread, so
                // later readers of MiscKeys.videoPlacement see the placement of the most recently
                // shown video.
                MiscKeys.videoPlacement = placementName;
                TrackingManager.getInstance().showRewardedVideo(placementName);
            }
        });
    }

    public static void oneKeyShare_azurite(String json) {
        NativeBridge.oneKeyShare(json);
    }

    public static void doShare_azurite(String path, String json) {
        NativeBridge.setShareConfig(path, json);
    }

    public static void openAppInGooglePlay_azurite(String packageName) {
        NativeBridge.openAppInGooglePlay(packageName);
    }

    public static void toFeedbackEmail_azurite(String info) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // Mail goes to SdkConfig.feedbackEmail, the body is info followed by the
                    // localized feedback text, and a stored preference value (default "") is
                    // passed along.
                    NativeBridge.sendFeedbackEmail(MainOverlay.activity, SdkConfig.feedbackEmail, R.string.feedback_subject,
                            info + MainOverlay.activity.getString(R.string.feedback_text),
                            AndroidUtils.getPrefString(App.instance, StringDecoder.decode(new byte[]{},""), ""), "");
                } catch (Exception e) {
                    // A failure to open the mail is only logged, and the caller gets no signal of
                    // it.
                    Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                }

            }
        });
    }

    public static boolean isResume_azurite() {
        return GlobalState.isResumed;
    }

    public static boolean needReConnect_azurite() {
        // True only while the app is resumed and a network connection is available.
        return GlobalState.isResumed && NetworkUtils.isNetworkAvailable(App.instance);
    }

    public static void directorInitSuccess_azurite() {
        // The flag is set before the analytics calls and the mask fade, so other code sees the
        // director as ready even while the mask is still visible.
        GlobalState.directorReady = true;
        AnalyticsHelper.getEventDuration(App.instance, StringDecoder.decode(new byte[]{},""));
        if(MainOverlay.getInstance().isNewUser()) {
            AnalyticsHelper.getEventDuration(App.instance,StringDecoder.decode(new byte[]{},""));
        }
        // Elapsed milliseconds since MainOverlay.startTime, reduced by 800; for example, a start
        // at 10,000 ms and a call at 13,500 ms gives 3,500 − 800 = 2,700. A call within 800 ms
        // reports a negative value.
        int duration = (int)(System.currentTimeMillis() - MainOverlay.getInstance().startTime);
        duration -= 800;
        AnalyticsHelper.onEventValue(App.instance, EventKeys.eventPageOpen, new HashMap<String, String>(), duration);

        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                // Without a mask view there is no fade, and hideMask is not called.
                if(MainOverlay.getInstance().maskView != null) {
                    // The mask's property named by the decoded string is animated from 1 to 0 over
                    // 700 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(MainOverlay.getInstance().maskView, StringDecoder.decode(new byte[]{},""), new float[] {
                            1f, 0f });
                    animator.setDuration(700);
                    animator.start();
                    // Adding the listener after start() still works, because the animation ends on
                    // a later pass of this same UI thread, after this Runnable has returned.
                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The mask is hidden only after the fade completes, so it never
                            // disappears abruptly.
                            MainOverlay.getInstance().hideMask();
                        }

                    });
                }
            }
        });
    }

    public static void showLoading_azurite() {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                MainOverlay.getInstance().showLoading();
            }
        });
    }

    public static void hideLoading_azurite() {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                MainOverlay.getInstance().hideLoading();
            }
        });
    }

    public static String getFirebaseToken_azurite() {
        String token = AndroidUtils.getPrefString(App.instance, StringDecoder.decode(new byte[]{},""), "");
        Logger.logVerbose(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + token);
        // Collapses a null or empty stored token to "", so callers always receive a non-null
        // string.
        if (TextUtils.isEmpty(token))
            return "";
        return token;
    }

    public static void copy_azurite(String key) {
        NativeBridge.copy(key);
    }

    public static boolean isNetworkAvailable_azurite() {
        return NetworkUtils.isNetworkAvailable(MainOverlay.activity);
    }

    public static void onEvent_azurite(String id) {
        NativeBridge.onEvent(id);
    }

    public static void onEventParam_azurite(String id, String key) {
        NativeBridge.onEventParam(id, key);
    }

    public static void onEventTime_azurite(String id, int duration) {
        NativeBridge.onEventTime(id, duration);
    }

    public static void putString_azurite(String key, String value) {
        NativeBridge.putString(key, value);
    }

    public static String getString_azurite(String key, String defValue) {
        return NativeBridge.getString(key, defValue);
    }

    public static boolean getBoolean_azurite(String key, boolean defValue) {
        return NativeBridge.getBoolean(key, defValue);
    }

    public static void putBoolean_azurite(String key, boolean value) {
        NativeBridge.putBoolean(key, value);
    }

    public static void putNumber_azurite(String key, float value) {
        // Numbers are stored as floats directly through AndroidUtils, whereas the string and
        // boolean accessors above go through NativeBridge.
        AndroidUtils.setPrefFloat(App.instance, key, value);
    }

    public static float getNumber_azurite(String key, float defValue) {
        return AndroidUtils.getPrefFloat(App.instance, key, defValue);
    }

    public static void openWebPage_azurite(String url) {
        NativeBridge.openWebPage(url);
    }

    public static void exitApp_azurite() {
        NativeBridge.exit();
    }

    public static boolean isApkInstalled_azurite(String packageName) {
        // An empty or null name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName))
            return false;

        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their
            // data, so those count as installed too; only NameNotFoundException yields false.
            MainOverlay.activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean isNewUser_azurite() {
        return MainOverlay.getInstance().isNewUser();
    }

    public static boolean appIsInstall_azurite(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;

        // Same question as isApkInstalled_azurite, but answered by NativeBridge instead of a
        // direct PackageManager lookup.
        return NativeBridge.isAppInstalled(packageName);
    }

    public static void contactUs_azurite(String email, String info) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    // Same mail as the feedback method above, except that the recipient comes from
                    // the caller and a failure prints a stack trace.
                    NativeBridge.sendFeedbackEmail(MainOverlay.activity, email, R.string.feedback_subject,
                            info + MainOverlay.activity.getString(R.string.feedback_text),
                            AndroidUtils.getPrefString(App.instance, StringDecoder.decode(new byte[]{},""), ""), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String country_azurite() {
        // Without an activity or a locale, a decoded default is returned; a locale that has no
        // region gives "" from getCountry.
        if (MainOverlay.activity == null)
            return StringDecoder.decode(new byte[]{},"");

        Locale locale = MainOverlay.activity.getResources().getConfiguration().locale;
        if (locale == null)
            return StringDecoder.decode(new byte[]{},"");

        return locale.getCountry();
    }

    public static void reportError_azurite(String msg) {
        // Prefixing with "" turns a null msg into "null" so hashCode cannot throw. Only the hash
        // of the last reported message is kept, so "A","A" reports once, while "A","B","A" reports
        // all three.
        int hash = ("" + msg).hashCode();
        int lastHash = AndroidUtils.getPrefInt(MainOverlay.activity, StringDecoder.decode(new byte[]{},""), 0);
        if (hash != lastHash) {
            MobclickAgent.reportError(MainOverlay.activity, msg);
            AndroidUtils.setPrefInt(MainOverlay.activity, StringDecoder.decode(new byte[]{},""), hash);
        }
    }

    public static void vibrate_azurite(float time) {
        MainOverlay.activity.runOnUiThread(new Runnable() {

            public void run() {
                // The cast truncates toward zero, so 120.9 becomes a 120 ms vibration.
                VibrateHelper.vibrate(MainOverlay.activity, (long)time);
            }
        });
    }

    public static String encryptedString_azurite(String key, String value, String account) {
        String result = "";
        // Below API 23 nothing is encrypted and "" is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // A non-empty account is appended after a decoded separator, and
                // decryptedString_azurite checks for that same suffix.
                if (!TextUtils.isEmpty(account))
                    value = value + StringDecoder.decode(new byte[]{},"") + account;
                result = StringEncryptor.getInstance(MainOverlay.activity).encrypt(value, null);
            } catch(Exception e) {
                // On failure the result stays "", and the error report carries the key but not the
                // value.
                Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + key);
                MobclickAgent.reportError(MainOverlay.activity, StringDecoder.decode(new byte[]{},"") + key + StringDecoder.decode(new byte[]{},"") + e.toString());
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String decryptedString_azurite(String key, String encryptedValue, String account) {
        // Empty or null input returns "" before the encryptor is touched.
        if (TextUtils.isEmpty(encryptedValue))
            return "";

        String output = "";
        // Below API 23 the output stays "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                output = StringEncryptor.getInstance(MainOverlay.activity).decrypt(encryptedValue, null);
                // When an account is given, the plaintext must end with separator plus account, or
                // "" is returned, which ties a value to the account it was encrypted for. With no
                // account, the decrypted text is returned whole, including any suffix.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(output)) {
                    String accountStr = StringDecoder.decode(new byte[]{},"") + account;
                    if (!output.endsWith(accountStr)) {
                        return "";
                    }

                    // The endsWith check guarantees that lastIndexOf finds the trailing copy, so
                    // for example value, separator and "a1", checked against account "a1", comes
                    // back as just the value.
                    output = output.substring(0, output.lastIndexOf(accountStr));
                }
            } catch(Exception e) {
                // If decrypt throws, output is still "", and that is what the caller receives.
                Log.e(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"") + "" + key);
                MobclickAgent.reportError(MainOverlay.activity, StringDecoder.decode(new byte[]{},"") + "" + key + StringDecoder.decode(new byte[]{},"") + e.toString());
                e.printStackTrace();
            }
        }
        return output;
    }

    public static boolean firebaseIsLogin_azurite() {
        // Always reports true, whatever the sign-in state.
        return true;
    }
    public static void firebaseSignOut_azurite() {
    }
    public static void getFirebaseUserInfo_azurite() {
    }
    public static void accountKitTokenCheck_azurite(String  str) {
    }
    public static void adConfig_azurite(String  str) {
    }
    public static void adLimitConfig_azurite(String  str) {
    }
    public static void facebookLogin_azurite() {
    }
    public static void googleLogin_azurite() {
    }
    public static void getAppLists_azurite(Object  str) {
    }
    public static boolean isHitIDP_azurite() {
        return true;
    }
    public static String cfc_azurite() {
        // Returns NativeBridge's short device id unchanged.
        return NativeBridge.getShortDeviceId();
    }
    public static void logUserStatus_azurite(String type, String detail){
        TrackingManager.getInstance().logUserStatus(type, detail);
    }
    public static void logUserEvent_azurite(String eventName, int amount){
        TrackingManager.getInstance().logUserEvent(eventName, amount);
    }
    public static String ids_azurite() {
        return NativeBridge.buildIdJson();
    }
    public static String imsi_azurite() {
        return "";
    }
    public static String idfa_azurite() {
        // Only the stored ad id is returned, without the fallbacks that aid_azurite applies.
        return NativeBridge.waitStoredAdId();
    }
    public static void showCenterBannerAdAd_azurite() {
    }
    public static void hideCenterBannerAdAd_azurite() {
    }
    public static void setIDP_azurite(int idp){
    }
    public static void fetchFyberOfferWall_azurite(String placementId) {
    }
    public static void setGlobalTimeInterval_azurite(int interval){
    }
    public static int buildType_azurite() {
        // The blocked check comes first, so a build that is both blocked and in debug mode reports
        // 3; debug mode alone gives 1, and any other build gives 2.
        if (NativeBridge.isDebugBlocked())
            return 3;
        if (NativeBridge.isDebugMode())
            return 1;
        return 2;
    }
    public static void logAd_azurite(String insId, String placementId, String adfmt, String countryCode, String errorCode, float price) {

    }
    public static void setTrackEventTokenMap_azurite(String json){
        // The JSON is passed to NativeBridge as a raw string, without being parsed here.
        NativeBridge.updateConfigMap(json);
    }
    public static void trackEventByEventKey_azurite(String key){
        // Each event key is resolved and tracked by TrackingManager itself.
        TrackingManager.getInstance().trackEventByKey(key);
    }
    public static void onLoginSuccess_azurite(String accountType, String accountId){
        TrackingManager.getInstance().onLoginSuccess(accountType, accountId);
    }
    public static void  logNormal_azurite(String key,String jsonParam){
        TrackingManager.getInstance().logNormal(key,jsonParam);
    }
    public static void  logNormalForJson_azurite(String key,String jsonParam){
        // jsonParam is handed over unparsed, just as logNormal_azurite does with its own
        // parameter.
        TrackingManager.getInstance().logNormalForJson(key,jsonParam);

    }

}
