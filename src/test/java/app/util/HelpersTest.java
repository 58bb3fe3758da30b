/*
 * Robolectric tests of the utility helpers against an Activity: unit conversion and resource
 * lookup, cropping, screen sides in landscape, ShareHelper's chooser, rate dialog and feedback
 * mail, DialogUtil's toasts and loading dialog, the offerwall's loading step and AnalyticsHelper's
 * event durations.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.offerwall.IronSourceOfferwall;

import com.calrevex.match.hexagon.azurite.SdkConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh, fully
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void displayUtil() {
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(280 * density), AndroidUtils.dpToPx(activity, 280));
        // A null context gives 0 rather than throwing.
        assertEquals(0, AndroidUtils.getResourceId(null, "app_name", "string"));
        assertEquals(com.calrevex.match.hexagon.azurite.R.string.app_name,
                AndroidUtils.getResourceId(activity, "app_name", "string"));
        assertEquals("", AndroidUtils.collapseWhitespace(null));
        // the whitespace pattern is hidden (empty): it matches between every two characters
        assertEquals("a b", AndroidUtils.collapseWhitespace("ab"));
        assertEquals(-1, AndroidUtils.compareInts(1, 2));
        // a screen whose physical dpi is not its density bucket's
        activity.getResources().getDisplayMetrics().xdpi = 3 * activity.getResources().getDisplayMetrics().densityDpi;
        assertEquals(280, AndroidUtils.pxToDp(activity, AndroidUtils.dpToPx(activity, 280)));
        android.graphics.drawable.BitmapDrawable cropped = (android.graphics.drawable.BitmapDrawable)
                AndroidUtils.toCroppedDrawable(new android.graphics.drawable.ColorDrawable(0xffff0000), 10, 10, 2, 3, 8, 9);
        assertEquals(6, cropped.getBitmap().getWidth());
        assertEquals(6, cropped.getBitmap().getHeight());
        // A null drawable returns null before any size is read.
        assertNull(AndroidUtils.toCroppedDrawable(null, 0, 0, 1, 1));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void screenSidesInLandscape() {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        assertEquals(metrics.heightPixels, AndroidUtils.getScreenMinSide(activity));
        assertEquals(metrics.widthPixels, AndroidUtils.getScreenMaxSide(activity));
    }

    @Test
    public void shareTextOpensAChooserAndMarksTheShareDoneLater() {
        assertTrue(ShareHelper.shareText(activity, null, "hi"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertFalse(ShareHelper.isShareDone());
        // Advancing the clock 3.5 s runs the delayed step that marks the share done; until then
        // isShareDone stays false.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertTrue(ShareHelper.isShareDone());
        // a target app that is not installed
        assertFalse(ShareHelper.shareText(activity, "com.no.app", "hi"));
        assertFalse(ShareHelper.shareText(null, null, "hi"));
    }

    @Test
    public void rateDialogPositiveOpensAppSettings() {
        ShareHelper.showRateDialog(activity, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The click's effect is posted, so the looper is idled before reading the started intent,
        // whose data has the app's package name as its scheme-specific part.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void feedbackMailWithoutAMailAppShowsAToast() {
        // No activity can take the mail intent here, so nothing is started and exactly one toast
        // appears instead.
        ShareHelper.sendFeedbackEmail(activity, "a@b.c", 0, "text", "uid", "extra", "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void dialogUtil() {
        DialogUtil.showToast(activity, "t1");
        assertEquals("t1", ShadowToast.getTextOfLatestToast());
        // Once the activity is finishing, showToast shows nothing, so the latest toast is still
        // "t1".
        activity.finish();
        DialogUtil.showToast(activity, "t2");
        assertEquals("t1", ShadowToast.getTextOfLatestToast());
        // the loading dialog's colour is hidden (empty), which Color.parseColor refuses
        assertThrows(StringIndexOutOfBoundsException.class, () -> DialogUtil.createLoadingDialog(activity));
    }

    @Test
    public void offerwallShowsLoadingBeforeTheWall() {
        // The key is set for the offerwall's constructor and reset to "" in finally so other tests
        // see the default.
        SdkConfig.ironSourceAppKey = "key";
        try {
            IronSourceOfferwall wall = new IronSourceOfferwall(activity);
            wall.hideLoading();
            // loading comes first, and stops at the hidden colour
            assertThrows(StringIndexOutOfBoundsException.class, wall::showOfferwall);
        } finally {
            SdkConfig.ironSourceAppKey = "";
        }
    }

    @Test
    public void analyticsDurations() {
        // An event that was never started measures 0.
        assertEquals(0, AnalyticsHelper.getEventDuration(activity, "never_started"));
        AnalyticsHelper.markEventStart(activity, "load");
        try {
            // The 20 ms pause is the lower bound the next duration check asserts.
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        assertTrue(AnalyticsHelper.getEventDuration(activity, "load") >= 20);
        // measured once
        assertEquals(0, AnalyticsHelper.getEventDuration(activity, "load"));
    }
}
