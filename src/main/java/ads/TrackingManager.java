/*
 * Wraps one shared AppsFlyerLib object and one shared AdManager object behind a single eagerly
 * created TrackingManager, forwarding analytics, login, billing and lifecycle calls to
 * AppsFlyerLib. init stores the Application, picks the mediation ids and configures AppsFlyerLib
 * in one call chain. setupAdListeners registers video, interstitial and banner listeners on
 * AdManager and then starts it. The rewarded flag is shared by showRewardedVideo and the video
 * listener, and it ties a reward to the close of the same ad. The listeners report to
 * MainOverlay.callback only when that callback is set.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.appsflyer.independent.ad.AdListener;
import com.calrevex.match.hexagon.azurite.SdkConfig;

import app.MainOverlay;
import app.codec.StringDecoder;

import java.util.Map;

public class TrackingManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Built once when the class loads; the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static final TrackingManager INSTANCE = new TrackingManager();
    private Context context;
    private boolean initialized = false;
    /**
     * Reset by showRewardedVideo and onAdShow, set by onAdRewarded, and read by onAdClosed, so it
     * only covers the video shown most recently.
     */
    private boolean rewarded = false;

    private TrackingManager() {}

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application's flags, which is set only for builds
     * marked debuggable.
     */
    public static boolean isDebug(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public void setVerboseLogging(boolean isVerboseLogging) {
        AppsFlyerLib.getInstance().setVerboseLogging(isVerboseLogging);
    }

    /**
     * Must run before isDebug-based id selection, because the stored Application is the context
     * that isDebug reads.
     */
    public void init(Application application) {
        context = application;
        // Defaults used in every non-debug build, and in debug builds whose mediationSdk() matches
        // neither branch below.
        String tUnityGameID = SdkConfig.unityGameId;
        String tAdjustAppId = SdkConfig.adjustAppId;
        String tAppsFlyerId = StringDecoder.decode(new byte[]{}, "");
        String tAppLovinId = StringDecoder.decode(new byte[]{}, "");
        String tIronSourceId = StringDecoder.decode(new byte[]{}, "");
        // Debug builds switch to other ids depending on the active mediation SDK
        if (isDebug(context) && TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), AppsFlyerLib.getInstance().mediationSdk())) {
            tUnityGameID = StringDecoder.decode(new byte[]{}, "");
            tAdjustAppId = StringDecoder.decode(new byte[]{}, "");
            tAppsFlyerId = StringDecoder.decode(new byte[]{}, "");
            tAppLovinId = StringDecoder.decode(new byte[]{}, "");
            tIronSourceId = StringDecoder.decode(new byte[]{}, "");
        } else if (isDebug(context) && TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), AppsFlyerLib.getInstance().mediationSdk())) {
            tUnityGameID = "";
            tAdjustAppId = StringDecoder.decode(new byte[]{}, "");
            tAppsFlyerId = StringDecoder.decode(new byte[]{}, "");
            tAppLovinId = StringDecoder.decode(new byte[]{}, "");
            tIronSourceId = StringDecoder.decode(new byte[]{}, "");
        }
        // Each setter returns the builder, so events, UM, Adjust and mediation are configured in
        // this order on one AppsFlyerLib instance, with the ids chosen above passed last.
        AppsFlyerLib.getInstance().setEvents(application)
                .setUM(application, SdkConfig.umengAppKey)
                .setAdjust(application, StringDecoder.decode(new byte[]{}, ""))
                .setMediation(application, tUnityGameID, tAdjustAppId, tAppsFlyerId, tAppLovinId, tIronSourceId);
    }

    /**
     * All three listeners are registered before AdManager.init is called, so they are already
     * attached when AdManager starts with this activity and container.
     */
    public void setupAdListeners(Activity activity, ViewGroup view) {
        AdManager.getInstance().setVideoAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
            }

            @Override
            public void onAdClicked(String placementId) {
            }

            @Override
            public void onAdShow(String placementId) {
                // Clears a reward left over from an earlier video, so an ad that closes without
                // rewarding reports false.
                rewarded = false;
                if (MainOverlay.callback != null) {
                    MainOverlay.callback.onVideoAdOpen(StringDecoder.decode(new byte[]{}, ""), placementId);
                }
            }

            @Override
            public void onAdRewarded(String placementId) {
                // Only records the reward; the callback is told when the ad closes, so
                // onVideoAdRewarded and onVideoAdClose go out together.
                rewarded = true;
            }

            @Override
            public void onAdClosed(String placementId) {
                // With no callback set, the close is dropped and rewarded keeps its value until
                // the next show resets it.
                if (MainOverlay.callback == null) {
                    return;
                }
                // Example: show, then rewarded, then closed gives onVideoAdRewarded followed by
                // onVideoAdClose with true; show then closed gives only onVideoAdClose with false.
                if (rewarded) {
                    MainOverlay.callback.onVideoAdRewarded(StringDecoder.decode(new byte[]{}, ""), placementId);
                }
                MainOverlay.callback.onVideoAdClose(StringDecoder.decode(new byte[]{}, ""), placementId, rewarded);
            }

            @Override
            public void onAdLoadFailed(String placementId) {
            }
        });

        AdManager.getInstance().setInterstitialAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
            }

            @Override
            public void onAdClicked(String placementId) {
            }

            @Override
            public void onAdShow(String placementId) {
            }

            @Override
            public void onAdRewarded(String placementId) {
            }

            @Override
            public void onAdClosed(String placementId) {
                // Interstitials only report their close, and they pass neither placement nor
                // reward state.
                if (MainOverlay.callback != null) {
                    MainOverlay.callback.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdLoadFailed(String placementId) {
            }
        });

        AdManager.getInstance().setBannerAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
            }

            @Override
            public void onAdClicked(String placementId) {
            }

            @Override
            public void onAdShow(String placementId) {
            }

            @Override
            public void onAdRewarded(String placementId) {
            }

            @Override
            public void onAdClosed(String placementId) {
            }

            @Override
            public void onAdLoadFailed(String placementId) {
            }
        });

        // Starts AdManager after the listeners above are in place.
        AdManager.getInstance().init(activity, view);
    }

    public void setInitialized() {
        initialized = true;
    }

    public boolean hasRewardedVideo(String placement) {
        return AdManager.getInstance().hasRewardedVideo(placement);
    }

    public void showRewardedVideo(String placement) {
        // Reset before the show request, so a failed or skipped show cannot reuse an earlier
        // reward.
        rewarded = false;
        AdManager.getInstance().showRewardedVideo(placement);
    }

    public boolean hasInterstitialAd(String placement) {
        return AdManager.getInstance().hasInterstitialAd(placement);
    }

    public void showInterstitialAd(String placement) {
        AdManager.getInstance().showInterstitialAd(placement);
    }

    public void showBanner() {
        AdManager.getInstance().showBannerAd(1);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    /*Lifecycle management is involved */
    public void onResume(Activity activity) {
        // Each lifecycle method forwards the activity to AppsFlyerLib and should be called from
        // the matching Activity callback.
        AppsFlyerLib.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        AppsFlyerLib.getInstance().onDestroy(activity);
    }

    public boolean isBillingTestPackName(Context context) {
        return AppsFlyerLib.getInstance().isBillingTestPackName(context);
    }

    /*Adjust event tracking by event key*/
    public void trackEventByKey(String eventKey) {
        AppsFlyerLib.getInstance().adjustTrackEventByEventKey(eventKey);
    }

    /**
     * Supplies the key-to-token map that trackEventByKey looks keys up in, so it should be set
     * before events are tracked by key.
     */
    public void setTrackEventTokenMap(Map<String, String> map) {
        AppsFlyerLib.getInstance().adjustSetTrackEventTokenMap(map);
    }

    /*Login event in*/
    public void onLoginSuccess(String channel, String userId) {
        AppsFlyerLib.getInstance().onLoginSuccess(channel, userId);
    }

    public void logUserEvent(String userId, int lv) {
        AppsFlyerLib.getInstance().logUserEvent(userId, lv);
    }

    /*Calculation of user status*/
    public void logUserStatus(String userId, String gameUserId) {
        AppsFlyerLib.getInstance().logUserStatus(userId, gameUserId);
    }

    public void logNormal(String key, String jsonParam) {
        AppsFlyerLib.getInstance().logNormal(key, jsonParam);
    }

    public void logNormalForJson(String key, String jsonParam) {
        AppsFlyerLib.getInstance().logNormalForJson(key, jsonParam);
    }

    /**
     * Overload that takes only the game user id, unlike the two-argument version above that also
     * takes a channel.
     */
    public void onLoginSuccess(String gameUserId) {
        AppsFlyerLib.getInstance().onLoginSuccess(gameUserId);
    }

    public void queryPurchaseHistory() {
        AppsFlyerLib.getInstance().queryPurchaseHistory();
    }

    /**
     * Subscription and in-app product ids are passed as separate arrays; the prices read by
     * getProductPrice and getProductOriginalPrice come from AppsFlyerLib.
     */
    public void queryProductDetails(String[] skuSubStrArray, String[] skuIapStrArray) {
        AppsFlyerLib.getInstance().queryProductDetails(skuSubStrArray, skuIapStrArray);
    }

    public boolean isBillingInitSuccess() {
        return AppsFlyerLib.getInstance().isBillingInitSuccess();
    }

    public void launchBillingFlow(String orderId) {
        AppsFlyerLib.getInstance().launchBillingFlow(orderId);
    }

    public String getProductPrice(String skuIapStr) {
        return AppsFlyerLib.getInstance().getProductPrice(skuIapStr);
    }

    public String getProductOriginalPrice(String skuIapStr) {
        return AppsFlyerLib.getInstance().getProductOriginalPrice(skuIapStr);
    }

}
