/*
 * SDK keys and ad unit ids, decoded when the class loads. analyticsKey and pushSenderId are not
 * final, so they can be reassigned at runtime; the other decoded values are fixed.
 */
package com.calrevex.match.hexagon.azurite;

import app.codec.StringDecoder;

public class SdkConfig {
    public static String analyticsKey = StringDecoder.decode(new byte[]{}, "");
    public static String pushSenderId = StringDecoder.decode(new byte[]{}, "");

    public static final String adUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialUnitId = StringDecoder.decode(new byte[]{}, "");

    public static final String feedbackEmail = StringDecoder.decode(new byte[]{}, "");
    public static final String umengAppKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * These two ids are null, and the last two keys are empty strings, not decoded values.
     */
    public static final String unityGameId = null;
    public static final String adjustAppId = null;

    public static String tapjoySdkKey = "";
    public static String ironSourceAppKey = "";
}
