/*
 * Callback contract, extending BaseCallback, for pushing ad, login, share, package, network,
 * lifecycle and back-press events into game-side code; canCallCocosMethod is its only member that
 * returns a value.
 */
package app.bridge2;

import app.bridge.BaseCallback;

public interface CocosCallback extends BaseCallback {
    void adEvent(String data);
    void onPackageAdd(String packageName);
    void onInterstitialAdClose();
    void onLoginBindToken(String token);
    void afterShare();
    void onVideoAdOpen(String id, String adid);
    void onVideoAdClose(String id, String ad_id, boolean is_reward);
    void onVideoAdRewarded(String id, String ad_id);
    void onVideoAdLoadFail(String ad_id, String error_string);
    void networkStatusChanged(boolean status);
    void onPause();
    void onResume();
    void onBackPressed();
    void updatePersonInfo(String personInfo);
    void onReceiveAdwords();
    void onAccountKitMobile(String data);
    boolean canCallCocosMethod();
}
