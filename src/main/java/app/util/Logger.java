/*
 * Wraps android.util.Log behind one global switch: nothing is logged until init sets DEBUG to
 * true. Overloads take an explicit tag, except that single-argument logVerbose uses TAG while
 * single-argument logDebug and logError pass a fixed literal tag instead.
 */
package app.util;

import android.util.Log;

import app.codec.StringDecoder;

public class Logger {
    private static boolean DEBUG = false;

    public static void init(String tag, boolean debug) {
        TAG = tag;
        DEBUG = debug;
    }

    public static void logVerbose(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String msg) {
        if (DEBUG) {
            Log.d("", msg);
        }
    }

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e("", msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    /**
     * Set when the class loads, before any call to init can replace it.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
}
