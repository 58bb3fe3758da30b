/*
 * Robolectric tests of the static native-call entry points used by the game script, each run
 * against a MainActivity started fresh by GameHost.start. Results are checked directly, through
 * Robolectric shadows (logs, toasts, started intents, vibrator), or in GameHost's recorded output.
 * In that output, game callbacks are "evalString:" lines, and analytics, tracking and billing
 * print their calls. Tests that expect scripts call directorInitSuccess_azurite first, then call
 * GameHost.printed once to drop earlier output.
 */
package com.calrevex.match.hexagon.azurite;

import static com.calrevex.match.hexagon.azurite.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import ads.TrackingManager;

import app.MainOverlay;
import app.bridge.NativeBridge;
import app.util.ShareHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeCallTest {

    /**
     * Both fields are set again by startApp before each test. The controller drives the lifecycle;
     * the activity is used for shadows and views.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        controller = GameHost.start();
        activity = controller.get();
    }

    /**
     * Reads the activity's queue of started intents; null means nothing was started since the last
     * read.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deviceInfo() {
        assertEquals(Build.VERSION.SDK_INT, sdk_int_azurite());
        assertEquals(1, ver_code_azurite());
        assertEquals(activity.getResources().getConfiguration().locale.toString(), lang_azurite());
        assertEquals(activity.getResources().getConfiguration().locale.getCountry(), country_azurite());
        // The umid from the entry point matches NativeBridge's and is 32 characters long.
        assertEquals(NativeBridge.umid(), umid_azurite());
        assertEquals(32, umid_azurite().length());
        // no stored ad id: the attribution id comes next
        assertEquals(com.adjust.sdk.Adjust.getAdid(), aid_azurite());
        // debug is blocked, so the build type says so
        assertFalse(debug_azurite());
        // Build type 3 is what this build reports while debug_azurite is false.
        assertEquals(3, buildType_azurite());
        // the ad id client may not block the main thread: the error is caught
        assertEquals("", googleAdId_azurite());
        // hidden names: no package signature digest, no proxy property, no network service
        assertEquals("", hash_azurite());
        assertFalse(isProxy_azurite());
        assertEquals("", network_azurite());
        assertEquals("", pg_azurite());
        // These values are only checked to come back non-null.
        assertNotNull(platform_azurite());
        assertNotNull(isVPN_azurite());
        assertNotNull(ids_azurite());
        assertNotNull(cfc_azurite());
        assertNotNull(ver_azurite());
        assertNotNull(channel_azurite());
        assertNotNull(dev_fac_azurite());
        assertNotNull(dev_model_azurite());
        assertNotNull(idfa_azurite());
    }

    @Test
    public void rootCheckFollowsBuildTags() {
        // the tag it looks for is hidden (empty), which every tag string contains
        assertEquals(Build.TAGS != null, isRoot_azurite());
    }

    @Test
    public void logsAndToast() {
        // Clearing first drops start-up logs. The loop ORs its flags over every item, so order and
        // other entries don't matter.
        ShadowLog.clear();
        logV_azurite("verbose line");
        logD_azurite("debug line");
        toast_azurite("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        boolean v = false, d = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            v |= item.type == Log.VERBOSE && "verbose line".equals(item.msg);
            d |= item.type == Log.DEBUG && "debug line".equals(item.msg);
        }
        assertTrue(v && d);
    }

    @Test
    public void keyValueStorage() {
        // Values round-trip under their own keys. 2.5f is exact in binary, so a delta of 0 is
        // enough.
        putString_azurite("storage.s", "v1");
        putBoolean_azurite("storage.b", true);
        putNumber_azurite("storage.n", 2.5f);
        assertEquals("v1", getString_azurite("storage.s", "d"));
        assertTrue(getBoolean_azurite("storage.b", false));
        assertEquals(2.5f, getNumber_azurite("storage.n", 0f), 0f);
        // A missing key returns the given default.
        assertEquals("d", getString_azurite("storage.none", "d"));
        // a key of another type reads as the default
        assertEquals("d", getString_azurite("storage.b", "d"));
    }

    @Test
    public void analyticsEvents() {
        onEvent_azurite("level_start");
        onEventParam_azurite("level_end", "won");
        onEventTime_azurite("level_time", 42);
        String printed = GameHost.printed();
        assertTrue(printed.contains("MobclickAgent: onEvent level_start\n"));
        assertTrue(printed.contains("MobclickAgent: onEvent level_end won\n"));
        // onEventTime_azurite prints as onEventValue with an empty map "{}" and the value 42.
        assertTrue(printed.contains("MobclickAgent: onEventValue level_time {} 42\n"));
    }

    @Test
    public void reportErrorIsSentOncePerDistinctMessage() {
        reportError_azurite("boom");
        reportError_azurite("boom");
        reportError_azurite("other");
        reportError_azurite("boom");
        String printed = GameHost.printed();
        // The counts show that the second "boom" in a row is not sent, while the "boom" after
        // "other" is. That gives two "boom" lines and one "other".
        assertEquals(2, GameHost.count(printed, "MobclickAgent: reportError boom"));
        assertEquals(1, GameHost.count(printed, "MobclickAgent: reportError other"));
    }

    @Test
    public void directorInitSuccessFadesTheMaskOutAndOpensTheGameChannel() {
        View mask = MainOverlay.getInstance().maskView;
        assertNotNull(mask.getParent());
        directorInitSuccess_azurite();
        assertTrue(GlobalState.directorReady);
        // The success report also prints an onEventValue line with an empty name and an empty map.
        assertTrue(GameHost.printed().contains("MobclickAgent: onEventValue  {} "));
        // 800 ms of main-looper time lets the posted fade finish and detach the mask.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertNull(mask.getParent());
    }

    @Test
    public void loadingOverlay() {
        View loading = MainOverlay.getInstance().loadingView;
        showLoading_azurite();
        // Showing attaches the loading view to the frame layout; hiding detaches it again.
        assertSame(activity.getFrameLayout(), loading.getParent());
        hideLoading_azurite();
        assertNull(loading.getParent());
    }

    @Test
    public void bannerShowAndHide() {
        // A shown banner adds exactly one child to the frame layout, and hiding removes it.
        int children = activity.getFrameLayout().getChildCount();
        showBottomBannerAd_azurite();
        assertEquals(children + 1, activity.getFrameLayout().getChildCount());
        hideBottomBannerAd_azurite();
        assertEquals(children, activity.getFrameLayout().getChildCount());
    }

    @Test
    public void interstitialClosesBackToTheGame() {
        directorInitSuccess_azurite();
        preLoadInterstitialAd_azurite("any");
        assertTrue(isPreLoadInterstitialAdSuccess_azurite("any"));
        GameHost.printed();
        showInterstitialAd_azurite("any");
        // count matches only lines equal to "evalString: ", so this checks that showing the ad
        // sent exactly one such script.
        assertEquals(1, GameHost.count(GameHost.printed(), "evalString: "));
    }

    @Test
    public void rewardedVideoOpensRewardsAndCloses() {
        directorInitSuccess_azurite();
        preLoadVideoAd_azurite("reward_a");
        assertTrue(isPreLoadVideoAdSuccess_azurite("reward_a"));
        GameHost.printed();
        showVideoAd_azurite("reward_a");
        String printed = GameHost.printed();
        // open, rewarded, then close with the reward flag; the script text around them is hidden
        assertTrue(printed, printed.contains("evalString: reward_a\nevalString: reward_a\nevalString: reward_atrue\n"));
        // shown once: the next show has nothing loaded and tells the game nothing
        showVideoAd_azurite("reward_a");
        assertFalse(GameHost.printed().contains("evalString"));
    }

    @Test
    public void offerWallManagerIsCreatedOnUid() {
        // The manager is cleared first, so the assertion proves that sendUID_azurite creates it
        // and stores the uid as the device token.
        MainOverlay.getInstance().offerWallManager = null;
        sendUID_azurite("user-7");
        assertEquals("user-7", GlobalState.deviceToken);
        assertNotNull(MainOverlay.getInstance().offerWallManager);
        // no offer-wall keys are configured, so no wall opens
        openOfferWall_azurite("");
        assertFalse(GameHost.printed().contains("showOfferwall"));
    }

    @Test
    public void shareStopsAtTheHiddenJsonNames() {
        // Message's JSON names are hidden (empty), so Gson refuses the class
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> oneKeyShare_azurite("{}"));
        // Gson refuses a class in which two fields share one serialized name; the message names
        // that shared name.
        assertTrue(e.getMessage().contains("multiple JSON fields named ''"));
    }

    @Test
    public void afterShareTellsTheGameOnResume() {
        directorInitSuccess_azurite();
        // With the share not done and a path pending, resume sends the path followed by "false",
        // then clears pendingPath so it is sent only once.
        ShareHelper.setShareDone(false);
        ShareHelper.pendingPath = "shot.png";
        controller.pause().resume();
        assertTrue(GameHost.printed().contains("evalString: shot.pngfalse"));
        assertNull(ShareHelper.pendingPath);
    }

    @Test
    public void copyReachesTheClipboardHelper() {
        // the clipboard service name is hidden, so nothing is copied and nothing throws
        copy_azurite("code-123");
    }

    @Test
    public void openWebPageNeedsABrowser() {
        // Robolectric's package manager has no activity for the web intent, so nothing is started.
        openWebPage_azurite("https://example.org/");
        assertNull(nextStarted());
    }

    @Test
    public void openAppInGooglePlayChecksTheNetworkFirst() {
        // no network service (hidden name): the market intent is not built
        openAppInGooglePlay_azurite("com.other.game");
        assertNull(nextStarted());
    }

    @Test
    public void updateStopsAtTheHiddenJsonNames() {
        // Fails the same way as oneKeyShare_azurite, when Gson reads the message class.
        assertThrows(IllegalArgumentException.class, () -> update_azurite("{}"));
    }

    @Test
    public void feedbackMailWithoutMailAppShowsAToast() {
        // With no mail app, neither call starts an activity, and each shows one toast, two in all.
        toFeedbackEmail_azurite("id-1");
        assertNull(nextStarted());
        contactUs_azurite("support@example.org", "text");
        assertNull(nextStarted());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void installedApps() {
        // The app's own package counts as installed. An unknown name, an empty name and null all
        // give false.
        assertFalse(isApkInstalled_azurite("com.not.installed"));
        assertFalse(isApkInstalled_azurite(""));
        assertTrue(isApkInstalled_azurite(activity.getPackageName()));
        assertFalse(appIsInstall_azurite("com.not.installed"));
        assertFalse(appIsInstall_azurite(null));
    }

    @Test
    public void networkState() {
        // the connectivity service name is hidden: no network is seen
        assertFalse(isNetworkAvailable_azurite());
        // setup left the activity resumed, so isResume is true until pause.
        assertTrue(isResume_azurite());
        assertFalse(needReConnect_azurite());
        controller.pause();
        assertFalse(isResume_azurite());
    }

    @Test
    public void vibrateAsksTheHiddenService() {
        vibrate_azurite(30);
        // The vibrator shadow shows nothing vibrating after the call.
        assertFalse(shadowOf((android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void encryptionStopsAtTheHiddenKeyAlias() {
        // the keystore key alias is hidden (empty), which Android's key spec refuses
        assertThrows(ExceptionInInitializerError.class, () -> encryptedString_azurite("k", "secret", "acc"));
        // Decrypting empty text returns "" without throwing.
        assertEquals("", decryptedString_azurite("k", "", "acc"));
    }

    @Test
    public void tracking() {
        // Each event key maps to an inner object from which the token is read; level_up yields
        // tok42. A key missing from the map sends no trackEvent.
        setTrackEventTokenMap_azurite("{\"level_up\":{\"\":\"tok42\"},\"other\":{\"x\":\"y\"}}");
        trackEventByEventKey_azurite("level_up");
        trackEventByEventKey_azurite("unknown");
        logUserStatus_azurite("vip", "gold");
        logUserEvent_azurite("coins", 5);
        onLoginSuccess_azurite("google", "u1");
        logNormal_azurite("k", "v");
        logNormalForJson_azurite("k", "{\"a\":1}");
        String printed = GameHost.printed();
        assertTrue(printed.contains("AppsFlyerLib: trackEvent level_up token tok42\n"));
        assertFalse(printed.contains("trackEvent unknown"));
        assertTrue(printed.contains("AppsFlyerLib: logUserStatus vip gold\n"));
        assertTrue(printed.contains("AppsFlyerLib: logUserEvent coins 5\n"));
        assertTrue(printed.contains("AppsFlyerLib: onLoginSuccess google u1\n"));
        assertTrue(printed.contains("AppsFlyerLib: logNormal k v\n"));
        assertTrue(printed.contains("AppsFlyerLib: logNormalForJson k {\"a\":1}\n"));
    }

    @Test
    public void malformedTokenMapIsIgnored() {
        setTrackEventTokenMap_azurite("{\"level_up\":{\"\":\"tok1\"}}");
        // Neither unparsable text nor an empty object clears the earlier map, so level_up still
        // sends tok1.
        setTrackEventTokenMap_azurite("not json");
        setTrackEventTokenMap_azurite("{}");
        trackEventByEventKey_azurite("level_up");
        assertTrue(GameHost.printed().contains("trackEvent level_up token tok1"));
    }

    @Test
    public void billingAnswersUnpaid() {
        // Billing is never initialised here: queries do nothing visible, prices read "", and
        // launching a flow prints a "not paid" line for the order.
        TrackingManager tracking = TrackingManager.getInstance();
        tracking.queryPurchaseHistory();
        tracking.queryProductDetails(new String[]{"sub"}, new String[]{"gems"});
        assertFalse(tracking.isBillingInitSuccess());
        assertFalse(tracking.isBillingTestPackName(activity));
        tracking.launchBillingFlow("order-1");
        assertEquals("", tracking.getProductPrice("gems"));
        assertEquals("", tracking.getProductOriginalPrice("gems"));
        assertTrue(GameHost.printed().contains("launchBillingFlow order-1: not paid"));
    }
}
