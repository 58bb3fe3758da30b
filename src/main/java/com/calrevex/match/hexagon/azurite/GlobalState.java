package com.calrevex.match.hexagon.azurite;

public class GlobalState {

    public static String launchParam = "";

    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean vibrateEnabled = true;
    public static boolean debugPanelEnabled = false;
    public static boolean logEnabled = false;

    public static String deviceToken = "";

}
