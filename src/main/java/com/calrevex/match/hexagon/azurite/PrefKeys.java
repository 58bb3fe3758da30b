/*
 * Preference key names decoded once when the class loads; as static finals they stay fixed for the
 * whole process.
 */
package com.calrevex.match.hexagon.azurite;

import app.codec.StringDecoder;

public class PrefKeys {

    public static final String firstInstallKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstResumeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String inviteCodeKey = StringDecoder.decode(new byte[]{}, "");

    public static final String reportErrorKey = StringDecoder.decode(new byte[]{}, "");
    public static final String googleAidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firebaseTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
    public static final String uidKey = StringDecoder.decode(new byte[]{}, "");
}
