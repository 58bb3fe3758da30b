/*
 * Static flags and strings shared across the process; each keeps its default until code assigns
 * it, e.g. MainActivity loads deviceToken from preferences.
 */
package com.calrevex.match.hexagon.azurite;

public class GlobalState {

    public static String launchParam = "";

    public static boolean soundEnabled = true;
    public static boolean networkAvailable = true;
    public static boolean isResumed = true;
    public static boolean directorReady = false;
    public static boolean logEnabled = false;

    public static String deviceToken = "";

}
