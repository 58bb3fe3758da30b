package app.util;

import android.util.Log;

import app.codec.StringCodec;

public class Logger {
    private static boolean DEBUG = false;

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d("", msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e("", msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    private static String TAG = StringCodec.decode(new byte[]{}, "");
}
