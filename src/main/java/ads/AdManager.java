/*
 * Routes ad calls from the app to the AppsFlyerLib singleton and relays its ad callbacks back to
 * listeners that the app sets. init gives the activity and banner container to that library, then
 * installs one forwarding AdListener for each ad type: rewarded video, interstitial and banner.
 * Each forwarder reads the matching field on every callback, so an app listener may be set,
 * replaced or cleared with null before or after init. Show and click callbacks of all three types
 * first record a MobclickAgent event through reportEvent, while the other four callbacks only
 * forward. The has, show and hide methods pass their arguments straight to the library without
 * checks.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.appsflyer.independent.ad.AdListener;
import com.calrevex.match.hexagon.azurite.App;
import com.umeng.analytics.MobclickAgent;

import app.codec.StringDecoder;

public class AdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly when the class loads; with the private constructor this gives one shared
     * instance, so a listener set through any getInstance caller is seen by every forwarder.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * App-side listeners, null until their setters run; while a field is null the matching
     * forwarder drops the callback, after making any analytics report.
     */
    private AdListener bannerAdListener = null;
    private AdListener interstitialAdListener = null;
    private AdListener videoAdListener = null;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化广告 SDK 并注册各类广告监听
     * @param activity 当前 Activity 上下文
     * @param viewGroup banner ad 的容器
     */
    public void init(Activity activity, ViewGroup viewGroup) {
        // The library is initialised first and the three forwarders are registered with it
        // afterwards; the banner container reaches the library only through this call.
        AppsFlyerLib.getInstance().init(activity, viewGroup);
        initVideoAd(activity);
        initInterstitialAd(activity);
        initBannerAd(activity, viewGroup);
    }

    /**
     * Availability is answered entirely by the library for the given placementId; nothing is
     * cached or checked here.
     */
    public boolean hasRewardedVideo(String placementId) {
        return AppsFlyerLib.getInstance().hasRewardedVideo(placementId);
    }

    public void showRewardedVideo(String placementId) {
        AppsFlyerLib.getInstance().showRewardedVideo(placementId);
    }

    public boolean hasInterstitialAd(String placementId) {
        return AppsFlyerLib.getInstance().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        AppsFlyerLib.getInstance().showInterstitialAd(placementId);
    }

    /**
     * position is passed unchanged; its meaning and valid range belong to the library and are not
     * checked here.
     */
    public void showBannerAd(int position) {
        AppsFlyerLib.getInstance().showBannerAd(position);
    }

    public void hideBannerAd() {
        AppsFlyerLib.getInstance().hideBannerAd();
    }

    /**
     * May be called at any time: the banner forwarder reads this field on each callback, so the
     * new listener gets the next event, and null stops forwarding.
     */
    public void setBannerAdListener(AdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    /**
     * Same timing rule as setBannerAdListener, read by the interstitial forwarder.
     */
    public void setInterstitialAdListener(AdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    /**
     * Same timing rule as setBannerAdListener, read by the rewarded video forwarder.
     */
    public void setVideoAdListener(AdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    private void initVideoAd(Activity activity) {
        // The anonymous listener keeps no state of its own; it reads videoAdListener through the
        // enclosing instance at the moment each callback fires.
        AppsFlyerLib.getInstance().setVideoAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
                if (null != videoAdListener) {
                    videoAdListener.onAdLoaded(placementId);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId) {
                if (null != videoAdListener) {
                    videoAdListener.onAdLoadFailed(placementId);
                }
            }

            @Override
            public void onAdShow(String placementId) {
                // The show event is reported before the app listener runs, and it is reported even
                // when no listener is set.
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != videoAdListener) {
                    videoAdListener.onAdShow(placementId);
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                // Clicks are reported the same way as shows, before and independently of
                // forwarding.
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != videoAdListener) {
                    videoAdListener.onAdClicked(placementId);
                }
            }

            @Override
            public void onAdRewarded(String placementId) {
                // Reward callbacks are forwarded without any analytics report.
                if (null != videoAdListener) {
                    videoAdListener.onAdRewarded(placementId);
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (null != videoAdListener) {
                    videoAdListener.onAdClosed(placementId);
                }
            }
        });
    }

    private void initInterstitialAd(Activity activity) {
        AppsFlyerLib.getInstance().setInterstitialAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdLoaded(placementId);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId) {
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdLoadFailed(placementId);
                }
            }

            @Override
            public void onAdShow(String placementId) {
                // As on the video path, the show report happens whether or not
                // interstitialAdListener is set.
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdShow(placementId);
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdClicked(placementId);
                }
            }

            @Override
            public void onAdRewarded(String placementId) {
                // Forwarded in the same way as the video reward callback, even on the interstitial
                // path.
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdRewarded(placementId);
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (null != interstitialAdListener) {
                    interstitialAdListener.onAdClosed(placementId);
                }
            }
        });
    }

    private void initBannerAd(Activity activity, ViewGroup bannerContainer) {
        // Same forwarding shape as the other two ad types, bound to bannerAdListener.
        AppsFlyerLib.getInstance().setBannerAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String placementId) {
                if (null != bannerAdListener) {
                    bannerAdListener.onAdLoaded(placementId);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId) {
                if (null != bannerAdListener) {
                    bannerAdListener.onAdLoadFailed(placementId);
                }
            }

            @Override
            public void onAdShow(String placementId) {
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != bannerAdListener) {
                    bannerAdListener.onAdShow(placementId);
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                reportEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (null != bannerAdListener) {
                    bannerAdListener.onAdClicked(placementId);
                }
            }

            @Override
            public void onAdRewarded(String placementId) {
                if (null != bannerAdListener) {
                    bannerAdListener.onAdRewarded(placementId);
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (null != bannerAdListener) {
                    bannerAdListener.onAdClosed(placementId);
                }
            }
        });
    }

    /**
     * Builds the event id from prefix1, then a decoded string, then prefix2, and sends key as the
     * event's label through MobclickAgent.onEvent. It uses the static App.instance as the context,
     * so it relies on that field having been set before the first show or click callback arrives.
     */
    private void reportEvent(String prefix1, String prefix2, String key) {
        MobclickAgent.onEvent(App.instance, prefix1 + StringDecoder.decode(new byte[]{}, "") + prefix2, key);
    }
}
