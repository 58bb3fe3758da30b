// Stand-in for the IronSource offer-wall SDK (an ad service, not rebuilt here): an offer wall is
// available once init is given an app key; showing it opens and closes it at once, with no offer.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSource {

    public enum AD_UNIT { OFFERWALL }

    private static OfferwallListener listener;
    private static boolean available;

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        available = !TextUtils.isEmpty(appKey);
    }

    public static void setOfferwallListener(OfferwallListener offerwallListener) {
        listener = offerwallListener;
        listener.onOfferwallAvailable(available);
    }

    public static boolean isOfferwallAvailable() {
        return available;
    }

    public static void showOfferwall() {
        System.out.println("IronSource: showOfferwall");
        listener.onOfferwallOpened();
        listener.onOfferwallClosed();
    }
}
