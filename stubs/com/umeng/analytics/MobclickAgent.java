// Stand-in for the analytics SDK (the service can't be had here): each event and error report it
// is given is printed.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private static void print(String line) {
        System.out.println("MobclickAgent: " + line);
    }

    public static void onEvent(Context context, String eventId) {
        print("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        print("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        print("onEvent " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        print("onEventValue " + eventId + " " + params + " " + value);
    }

    public static void reportError(Context context, String error) {
        print("reportError " + error);
    }
}
