/*
 * Holds setting keys and event names as static strings, each produced by StringDecoder.decode once
 * when the class is first loaded, so every reader sees the values decoded at that point. Only
 * defaultSetting is final; the numbered keys and the two event names are plain static fields that
 * any code may reassign at runtime.
 */
package app.config;

import app.codec.StringDecoder;

public class ConfigKeys {
    public static final String defaultSetting = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey1 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey2 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey3 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey4 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey5 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey6 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey7 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey8 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey9 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey10 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey11 = StringDecoder.decode(new byte[]{
    }, "");
    public static String settingKey12 = StringDecoder.decode(new byte[]{
    }, "");
    /**
     * The event names sit beside the setting keys and are decoded the same way during class
     * initialization.
     */
    public static String eventAppExit = StringDecoder.decode(new byte[]{
    }, "");
    public static String eventDeviceInfo = StringDecoder.decode(new byte[]{
    }, "");
}
