// Stand-in for the Tapjoy offer-wall SDK (an ad service, not rebuilt here): connecting succeeds
// with an SDK key; no offer is ever completed, so the balance stays 0.
package com.tapjoy;

import android.content.Context;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {

    private static boolean connected;

    public static void setUserID(String userId) {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> params, TJConnectListener listener) {
        connected = !TextUtils.isEmpty(sdkKey);
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponse("", 0);
    }
}
