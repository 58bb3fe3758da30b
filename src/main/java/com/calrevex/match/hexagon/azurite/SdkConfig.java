package com.calrevex.match.hexagon.azurite;

import app.codec.StringDecoder;

public class SdkConfig {
    public static String analyticsKey = StringDecoder.decode(new byte[]{}, "");
    public static String pushSenderId = StringDecoder.decode(new byte[]{}, "");

    public static final String adUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialUnitId = StringDecoder.decode(new byte[]{}, "");

    public static final String serverUrl = StringDecoder.decode(new byte[]{}, "");
    public static final String apiToken = StringDecoder.decode(new byte[]{}, "");

    public static final String appId = null;
    public static final String fallbackAppId = null;

    public static String gameId = "";
    public static String channelName = "";
}
