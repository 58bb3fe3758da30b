package ads;

public interface AdEventListener {
    /**
     * 广告成功加载的回调
     * @param placementId 广告的placementId
     */
    void onAdLoaded(String placementId);

    /**
     * 广告加载失败的回调
     * @param placementId 广告的placementId
     */
    void onAdLoadFailed(String placementId);

    /**
     * 广告展示的回调
     * @param placementId 广告的placementId
     */
    void onAdShow(String placementId);

    /**
     * 广告被点击的回调
     * @param placementId 广告的placementId
     */
    void onAdClicked(String placementId);

    /**
     * 广告被激励的回调
     * @param placementId 广告的placementId
     */
    void onAdRewarded(String placementId);

    /**
     * 广告被关闭的回调
     * @param placementId 广告的placementId
     */
    void onAdClosed(String placementId);
}
