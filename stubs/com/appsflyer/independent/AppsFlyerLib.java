// Stand-in for the ad, mediation, tracking and billing SDK (not rebuilt here). Ads load at once
// when asked for and call their listeners back; tracking calls are printed; billing answers
// unpaid: no purchase, no product, no price.
package com.appsflyer.independent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appsflyer.independent.ad.AdListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private ViewGroup bannerContainer;
    private View bannerView;
    private AdListener videoAdListener;
    private AdListener interstitialAdListener;
    private AdListener bannerAdListener;
    private final Set<String> loadedVideos = new HashSet<>();
    private final Set<String> loadedInterstitials = new HashSet<>();
    private Map<String, String> eventTokens = new HashMap<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    private static void print(String line) {
        System.out.println("AppsFlyerLib: " + line);
    }

    public void init(Activity activity, ViewGroup viewGroup) {
        bannerContainer = viewGroup;
    }

    public void setVerboseLogging(boolean verbose) {
    }

    public String mediationSdk() {
        return "";
    }

    public AppsFlyerLib setEvents(Application application) {
        return this;
    }

    public AppsFlyerLib setUM(Application application, String token) {
        return this;
    }

    public AppsFlyerLib setAdjust(Application application, String appToken) {
        return this;
    }

    public AppsFlyerLib setMediation(Application application, String gameId, String adjustId, String appsFlyerId,
                                     String appLovinId, String ironSourceId) {
        return this;
    }

    public void setVideoAdListener(AdListener listener) {
        videoAdListener = listener;
    }

    public void setInterstitialAdListener(AdListener listener) {
        interstitialAdListener = listener;
    }

    public void setBannerAdListener(AdListener listener) {
        bannerAdListener = listener;
    }

    private static boolean load(Set<String> loaded, String placementId, AdListener listener) {
        if (loaded.add(placementId) && listener != null) {
            listener.onAdLoaded(placementId);
        }
        return true;
    }

    public boolean hasRewardedVideo(String placementId) {
        return load(loadedVideos, placementId, videoAdListener);
    }

    public boolean hasInterstitialAd(String placementId) {
        return load(loadedInterstitials, placementId, interstitialAdListener);
    }

    public void showRewardedVideo(String placementId) {
        if (!loadedVideos.remove(placementId)) {
            videoAdListener.onAdLoadFailed(placementId);
            return;
        }
        videoAdListener.onAdShow(placementId);
        videoAdListener.onAdRewarded(placementId);
        videoAdListener.onAdClosed(placementId);
    }

    public void showInterstitialAd(String placementId) {
        if (!loadedInterstitials.remove(placementId)) {
            interstitialAdListener.onAdLoadFailed(placementId);
            return;
        }
        interstitialAdListener.onAdShow(placementId);
        interstitialAdListener.onAdClosed(placementId);
    }

    public void showBannerAd(int position) {
        if (bannerContainer == null || bannerView != null) {
            return;
        }
        bannerView = new View(bannerContainer.getContext());
        bannerView.setBackgroundColor(Color.rgb(255, 193, 7));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        lp.addRule(position == 1 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        bannerContainer.addView(bannerView, lp);
        bannerAdListener.onAdShow("");
    }

    public void hideBannerAd() {
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView = null;
        }
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        hideBannerAd();
    }

    public void adjustSetTrackEventTokenMap(Map<String, String> map) {
        eventTokens = new HashMap<>(map);
    }

    public void adjustTrackEventByEventKey(String eventKey) {
        String token = eventTokens.get(eventKey);
        if (token != null) {
            print("trackEvent " + eventKey + " token " + token);
        }
    }

    public void onLoginSuccess(String channel, String userId) {
        print("onLoginSuccess " + channel + " " + userId);
    }

    public void onLoginSuccess(String gameUserId) {
        print("onLoginSuccess " + gameUserId);
    }

    public void logUserEvent(String eventName, int amount) {
        print("logUserEvent " + eventName + " " + amount);
    }

    public void logUserStatus(String type, String detail) {
        print("logUserStatus " + type + " " + detail);
    }

    public void logNormal(String key, String param) {
        print("logNormal " + key + " " + param);
    }

    public void logNormalForJson(String key, String json) {
        print("logNormalForJson " + key + " " + json);
    }

    public boolean isBillingTestPackName(Context context) {
        return false;
    }

    public boolean isBillingInitSuccess() {
        return false;
    }

    public void queryPurchaseHistory() {
    }

    public void queryProductDetails(String[] subscriptions, String[] products) {
    }

    public void launchBillingFlow(String orderId) {
        print("launchBillingFlow " + orderId + ": not paid");
    }

    public String getProductPrice(String productId) {
        return "";
    }

    public String getProductOriginalPrice(String productId) {
        return "";
    }
}
