/*
 * Holds process-wide static state shared across the app: fixed key strings, the launcher class, a
 * single Gson instance and the current Activity, which init and setLauncherClass write.
 */
package app.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.codec.StringDecoder;

public class AppState {

    public static final String FACEBOOK_UID_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String ADWORDS_REFERRER_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String LAUNCHER_TYPE_KEY =  StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_INSTALL_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String PLACEHOLDER = StringDecoder.decode(new byte[]{}, "");


    /**
     * Stays null until setLauncherClass is called, so readers must handle null.
     */
    public static Class launcherClass = null;
    public static Gson GSON = new GsonBuilder().create();

    /**
     * Set only by init; it is never cleared here, so it keeps the last activity passed in.
     */
    public static Activity currentActivity = null;



    public static void init(Activity activity) {
        currentActivity = activity;
    }

    public static void setLauncherClass(Class launcherClass) {
        AppState.launcherClass = launcherClass;
    }
}
