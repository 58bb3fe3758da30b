/*
 * Holds event names and preference keys as static strings, each decoded once by StringDecoder when
 * the class loads. The final group is fixed after loading, and the rest are plain statics that can
 * be reassigned at runtime.
 */
package app.config2;

import app.codec.StringDecoder;

public class EventKeys {
    public static final String appConfigKey = StringDecoder.decode(new byte[]{}, "");
    public static final String analyticsKeyStart = StringDecoder.decode(new byte[]{}, "");
    public static final String analyticsKeyEnd = StringDecoder.decode(new byte[]{}, "");
    public static final String shareKeyPrimary = StringDecoder.decode(new byte[]{}, "");
    public static final String shareKeySecondary = StringDecoder.decode(new byte[]{}, "");
    public static final String shareKeyTertiary = StringDecoder.decode(new byte[]{}, "");
    public static final String shareKeyQuaternary = StringDecoder.decode(new byte[]{}, "");
    /**
     * From here on the fields are non-final, so a reassignment affects all later readers.
     */
    public static String eventLoadStart = StringDecoder.decode(new byte[]{}, "");
    public static String eventLoadEnd = StringDecoder.decode(new byte[]{}, "");
    public static String prefNetworkKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefUserKey = StringDecoder.decode(new byte[]{}, "");
    public static String eventBannerShow = StringDecoder.decode(new byte[]{}, "");
    public static String eventBannerClick = StringDecoder.decode(new byte[]{}, "");
    public static String eventVideoStart = StringDecoder.decode(new byte[]{}, "");
    public static String eventVideoEnd = StringDecoder.decode(new byte[]{}, "");
    public static String eventRewardGrant = StringDecoder.decode(new byte[]{}, "");
    public static String eventPageOpen = StringDecoder.decode(new byte[]{}, "");
    /**
     * MainOverlay.reportLaunch sends this pair, and sends the NewUser event only when isNewUser
     * returns true.
     */
    public static String eventMainLoadShown = StringDecoder.decode(new byte[]{}, "");
    public static String eventMainLoadShownNewUser = StringDecoder.decode(new byte[]{}, "");
    /**
     * MainOverlay.onResume sends eventResume on every resume and sends eventResumeNewUser only for
     * new users.
     */
    public static String eventResume = StringDecoder.decode(new byte[]{}, "");
    public static String eventResumeNewUser = StringDecoder.decode(new byte[]{}, "");
    public static String eventPause = StringDecoder.decode(new byte[]{}, "");
    public static String prefSoundKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefVibrateKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefLanguageKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefRateKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefScoreKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefLevelKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefCoinKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefHintKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefTimerKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefLastPlayKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefDailyKey = StringDecoder.decode(new byte[]{}, "");
    public static String prefRetryKey = StringDecoder.decode(new byte[]{}, "");
}
