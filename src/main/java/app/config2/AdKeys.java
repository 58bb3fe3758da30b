/*
 * Holds ad unit ids and settings for a remote config and report endpoint, each decoded once by
 * StringDecoder when the class loads. The unit ids are final, while the config and report fields
 * can be reassigned at runtime.
 */
package app.config2;

import app.codec.StringDecoder;

public class AdKeys {

    public static final String adBannerId = StringDecoder.decode(new byte[]{}, "");
    public static final String adInterstitialId = StringDecoder.decode(new byte[]{}, "");
    public static final String adVideoId = StringDecoder.decode(new byte[]{}, "");
    public static final String adRewardId = StringDecoder.decode(new byte[]{}, "");
    public static final String adNativeId = StringDecoder.decode(new byte[]{}, "");
    public static final String adSplashId = StringDecoder.decode(new byte[]{}, "");
    public static final String adExitId = StringDecoder.decode(new byte[]{}, "");

    /**
     * These five are not final, so any later assignment changes what every reader sees from then
     * on.
     */
    public static String adConfigUrl = StringDecoder.decode(new byte[]{}, "");
    public static String adConfigVersion = StringDecoder.decode(new byte[]{}, "");
    public static String adConfigToken = StringDecoder.decode(new byte[]{}, "");
    public static String adReportUrl = StringDecoder.decode(new byte[]{}, "");
    public static String adReportToken = StringDecoder.decode(new byte[]{}, "");
}
