// Stand-in for the ad SDK's listener interface (the SDK can't be had here).
package com.appsflyer.independent.ad;

public interface AdListener {
    void onAdLoaded(String placementId);

    void onAdLoadFailed(String placementId);

    void onAdShow(String placementId);

    void onAdClicked(String placementId);

    void onAdRewarded(String placementId);

    void onAdClosed(String placementId);
}
