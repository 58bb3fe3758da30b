/*
 * Robolectric tests of the Bridge calls a game script makes into the icon and interactive-ad code,
 * run inside the started game host. Before each test the SDK registry singleton and IconManager's
 * icon container are cleared by hand, so no state is carried over; then the game is started
 * through GameHostAccess. Results appear as "OKSpin.listener" callbacks in the printed evalString
 * lines, as views under the game's content view, or as intents for InteractiveActivity.
 * ErrorReporter sends each error to the listener callback that fits its code.
 */
package com.jalvivik.ok.gp.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.match.hexagon.azurite.GameHostAccess;
import com.jalvivik.ok.gp.activity.InteractiveActivity;
import com.jalvivik.ok.gp.code.InteractiveWebView;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.ErrorReporter;
import com.jalvivik.ok.gp.utils.SdkRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private android.app.Activity game;

    @Before
    public void startGame() throws Exception {
        // a new process: no SDK registry, no icon container
        SdkRegistry.Singleton.instance = null;
        // The container field is private, so reflection is used to null it on the IconManager
        // singleton.
        java.lang.reflect.Field container = IconManager.class.getDeclaredField("mIconContainer");
        container.setAccessible(true);
        container.set(IconManager.getInstance(), null);
        game = GameHostAccess.startGame();
    }

    @Test
    public void initLoadShowHideAndOpen() {
        Bridge.Debug(true);
        Bridge.init("app-1");
        assertTrue(Bridge.isInit());
        Bridge.setUserId("u-9");
        assertEquals("u-9", Bridge.getUserId());
        Bridge.loadIcon("p1");
        assertTrue(Bridge.isIconReady("p1"));
        assertFalse(Bridge.isIconReady("p2"));
        // A width of 120.7 ends up as a layout width of 120, so it is truncated rather than
        // rounded, and 10 becomes the icon's x.
        Bridge.showIcon("p1", 120.7f, 50f, 10f, 20f);
        // Showing is posted to the main looper, so it must be idled before the views exist.
        ShadowLooper.idleMainLooper();
        String printed = GameHostAccess.printed();
        assertTrue(printed.contains("evalString: OKSpin.listener.onInitSuccess()\n"));
        assertTrue(printed.contains("evalString: OKSpin.listener.onIconLoadSuccess('p1')\n"));

        ViewGroup container = (ViewGroup) game.findViewById(android.R.id.content);
        // The icon container is the last child added to the content view, and the icon is its
        // first child.
        ViewGroup icons = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        View icon = icons.getChildAt(0);
        assertEquals(120, icon.getLayoutParams().width);
        assertEquals(10f, icon.getX(), 0f);
        icon.performClick();
        assertTrue(GameHostAccess.printed().contains("evalString: OKSpin.listener.onIconClicked('p1')\n"));

        Bridge.hideIcon("p1");
        ShadowLooper.idleMainLooper();
        // Hiding sets the icon to GONE rather than removing it.
        assertEquals(View.GONE, icon.getVisibility());

        Bridge.openInteractive("p1");
        Intent started = shadowOf(game).getNextStartedActivity();
        // Opening starts InteractiveActivity, carries the placement in the "PlacementId" extra,
        // and reports the opening.
        assertEquals(InteractiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("PlacementId"));
        assertTrue(GameHostAccess.printed().contains("evalString: OKSpin.listener.onInteractiveOpened('p1')\n"));
    }

    @Test
    public void errorsAreRoutedByCode() {
        // The empty app id fails init with code 101. Showing and opening the unknown placement
        // fail with 205 and 301. Reported codes 109, 204, 206 and 304 reach matching callbacks,
        // while 105, 207 and 300 print nothing.
        Bridge.init("");
        Bridge.init("app-1");
        Bridge.loadIcon("p1");
        Bridge.showIcon("nope", 1, 1, 0, 0);
        ShadowLooper.idleMainLooper();
        Bridge.openInteractive("nope");
        ErrorReporter.report(new Error(109, "x"));
        ErrorReporter.report(new Error(204, "x"));
        ErrorReporter.report(new Error(206, "x"));
        ErrorReporter.report(new Error(304, "x"));
        ErrorReporter.report(new Error(105, "dropped"));
        ErrorReporter.report(new Error(207, "dropped"));
        ErrorReporter.report(new Error(300, "dropped"));
        String printed = GameHostAccess.printed();
        assertTrue(printed.contains("OKSpin.listener.onInitFailed('{\"code\":101,"));
        assertTrue(printed.contains("OKSpin.listener.onIconShowFailed('','{\"code\":205,"));
        assertTrue(printed.contains("OKSpin.listener.onInteractiveOpenFailed('','{\"code\":301,"));
        assertTrue(printed.contains("OKSpin.listener.onInitFailed('{\"code\":109,\"msg\":\"x\"}')\n"));
        assertTrue(printed.contains("OKSpin.listener.onIconLoadFailed('','{\"code\":204,\"msg\":\"x\"}')\n"));
        assertTrue(printed.contains("OKSpin.listener.onIconShowFailed('','{\"code\":206,\"msg\":\"x\"}')\n"));
        assertTrue(printed.contains("OKSpin.listener.onInteractiveOpenFailed('','{\"code\":304,\"msg\":\"x\"}')\n"));
        assertFalse(printed.contains("dropped"));
    }

    @Test
    public void iconLoadBeforeInitFails() {
        // Loading before a successful init fails with code 201.
        Bridge.init("");
        Bridge.loadIcon("p1");
        assertTrue(GameHostAccess.printed().contains("OKSpin.listener.onIconLoadFailed('','{\"code\":201,"));
    }

    @Test
    public void errorJsonIsEscapedForASingleQuotedScript() {
        Bridge.init("app-1");
        GameHostAccess.printed();
        // Worked case: the apostrophe becomes \'. The backslash becomes two in the JSON and four
        // after escaping for the single-quoted script. The newline becomes \n, then \\n. The exact
        // match also relies on the earlier printed call having removed the init callback.
        ErrorReporter.report(new Error(302, "it's a\\b\nc"));
        assertEquals("evalString: OKSpin.listener.onInteractiveOpenFailed('','{\"code\":302,\"msg\":\"it\\'s a\\\\\\\\b\\\\nc\"}')\n",
                GameHostAccess.printed());
    }

    /**
     * Builds InteractiveActivity from the intent that openInteractive started, so it uses the
     * pooled web view loaded for p1.
     */
    private ActivityController<InteractiveActivity> openPooled() {
        Bridge.init("app-1");
        Bridge.loadIcon("p1");
        Bridge.openInteractive("p1");
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(InteractiveActivity.class, started).setup();
    }

    @Test
    public void pooledInteractiveLoadsPausesResumesAndCloses() {
        ActivityController<InteractiveActivity> controller = openPooled();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The web view is the first child of the first child of the content view.
        InteractiveWebView view = (InteractiveWebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(view.isPageLoaded());
        // Once the page has loaded, placement p1's status reads 1.
        assertEquals(1, SdkRegistry.Singleton.instance.getPlacements().get("p1").getStatus());
        GameHostAccess.printed();
        controller.pause();
        controller.resume();
        String printed = GameHostAccess.printed();
        // Pausing and resuming the activity forwards both calls to the page's script, in that
        // order.
        assertTrue(printed.contains("InteractiveWebView: evaluate wv.pause\nInteractiveWebView: evaluate wv.resume\n"));
        // Back finishes the pooled activity and reports it closed for p1.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertTrue(GameHostAccess.printed().contains("evalString: OKSpin.listener.onInteractiveClosed('p1')\n"));
    }

    @Test
    public void freshWebViewLoadsTheUrlAndIsNotPooled() {
        // With "newWv" set, a new web view loads the given Url. No placement id is passed.
        Intent intent = new Intent(game, InteractiveActivity.class)
                .putExtra("newWv", true).putExtra("Url", "https://example.org/ad");
        InteractiveActivity activity = Robolectric.buildActivity(InteractiveActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        InteractiveWebView view = (InteractiveWebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("https://example.org/ad", shadowOf(view).getLastLoadedUrl());
        // no placement id: back does nothing
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingPooledViewIsReportedAndFinishes() {
        Bridge.init("app-1");
        GameHostAccess.printed();
        // The placement is not in the registry, so there is no pooled view. The activity finishes
        // at once and reports code 302 with this message.
        Intent intent = new Intent(game, InteractiveActivity.class).putExtra("PlacementId", "absent");
        InteractiveActivity activity = Robolectric.buildActivity(InteractiveActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(GameHostAccess.printed().contains(
                "onInteractiveOpenFailed('','{\"code\":302,\"msg\":\"Interactive Create webView failed, no webView is available show failed \"}')"));
    }
}
