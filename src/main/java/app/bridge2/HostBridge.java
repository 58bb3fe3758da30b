/*
 * Contract, extending BaseCallback, for what game code can ask of the native host: device and app
 * facts such as language, version, SDK level, root, proxy and VPN flags; string key-value storage;
 * analytics events; loading indicators; banner, interstitial and video ads; Firebase and social
 * login; sharing, web and store links, clipboard, toasts and exit. Interstitial and video ads each
 * have a preload method, a show method and a query for whether the preload succeeded, all keyed by
 * the same ad id string.
 */
package app.bridge2;

import app.bridge.BaseCallback;

public interface HostBridge extends BaseCallback {
    String lang();
    String network();
    int ver_code();
    String ver();
    boolean isVPN();
    boolean needReConnect();
    boolean debug();
    String umid();
    String hash();
    String aid();
    String channel();
    int sdk_int();
    String os_ver();
    String dev_model();
    String dev_fac();
    boolean isRoot();
    boolean isProxy();
    boolean isResume();
    public void oneKeyShare(String type);
    public void logD(String msg);
    public void logV(String msg);
    void putString(String key, String value);
    String getString(String key, String defaultValue);

    boolean isNetworkAvailable();

    void onEventTime(String event, int value);
    void onEventParam(String event, String value);

    void onEvent(String event);
    void hideLoading();
    void showLoading();
    void toFeedbackEmail(String info);
    void openOfferWall(String name);
    void hideBottomBannerAd();
    void showBottomBannerAd();
    void preLoadInterstitialAd(String ad_id);
    void showInterstitialAd(String ad_id);
    boolean isPreLoadInterstitialAdSuccess(String ad_id);
    void preLoadVideoAd(String ad_id);
    void showVideoAd(String ad_id);
    boolean isPreLoadVideoAdSuccess(String ad_id);
    boolean firebaseIsLogin();
    void accountKitTokenCheck(String json);
    String getFirebaseToken();
    void getFirebaseUserInfo();
    void firebaseSignOut();
    void directorInitSuccess();
    void facebookLogin();
    void googleLogin();
    void update(String version);
    void openWebPage(String url);
    void openAppInGooglePlay(String packageName);
    void copy(String text);
    void sendUID(String uid);

    void toast(String txt);
    void exit();
}
