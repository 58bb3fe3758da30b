/*
 * Robolectric tests of the app's start-up, lifecycle and exit, as seen from the game side. Most
 * tests start the game through GameHost.start, which launches AppActivity, follows the intent it
 * sends to MainActivity and then records System.out. GameHost.printed returns what was printed
 * since its last call and starts a fresh recording, so a bare call clears earlier output before
 * the steps a test counts. Scripts for the game show up as "evalString: " lines. exitStatus
 * installs a SecurityManager that refuses System.exit and keeps the status asked for.
 */
package com.calrevex.match.hexagon.azurite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.calrevex.match.hexagon.azurite.protocol.CocosNativeCallAndroid;

import app.MainOverlay;
import app.bridge.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsMaskAndLifecycleReachesTheGame() {
        ActivityController<MainActivity> controller = GameHost.start();
        MainActivity activity = controller.get();
        // After start, the same MainActivity is registered in both MainActivity and AppState, and
        // the mask overlay is attached to its frame layout.
        assertSame(activity, MainActivity.activeInstance);
        assertSame(activity, AppState.currentActivity);
        assertSame(activity.getFrameLayout(), MainOverlay.getInstance().maskView.getParent());
        assertNotNull(MainOverlay.getInstance().loadingView);

        // the game is told nothing before its director is up
        controller.pause();
        assertEquals("", GameHost.printed());

        // From here on, lifecycle calls send scripts. The bare printed call drops what the success
        // report itself printed, so only the calls below are counted.
        CocosNativeCallAndroid.directorInitSuccess_azurite();
        GameHost.printed();
        controller.resume();
        controller.pause();
        activity.onBackPressed();
        // onResume, afterShare (nothing pending), onPause, onBackPressed: their scripts are hidden
        assertEquals(3, GameHost.count(GameHost.printed(), "evalString: "));
    }

    @Test
    public void connectivityBroadcastTellsTheGame() {
        MainActivity activity = GameHost.start().get();
        CocosNativeCallAndroid.directorInitSuccess_azurite();
        GameHost.printed();
        // the receiver's action is hidden (empty), so it is sent under that action
        activity.sendBroadcast(new Intent(""));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String printed = GameHost.printed();
        // The printed text is the assertion message, so a failure shows what was actually sent.
        assertTrue(printed, printed.contains("evalString: false"));
    }

    /** Runs the action with System.exit refused; returns the status asked for, or null. */
    @SuppressWarnings("removal")
    private static Integer exitStatus(Runnable action) {
        // The status is kept in a one-element array so the anonymous SecurityManager can write it;
        // it stays null unless an exit is asked for.
        final Integer[] status = {null};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so installing this manager and the
        // action's other work go through; only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The code is stored before throwing, so it is kept even though the exit never
                // happens.
                status[0] = code;
                throw new SecurityException("exit refused by the test");
            }
        });
        try {
            action.run();
        } finally {
            // Restoring in finally keeps later tests from running under this manager, even when
            // the refusal's exception leaves the action.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    @Test
    public void destroyReportsAndExits() {
        ActivityController<MainActivity> controller = GameHost.start();
        // Going through pause, stop and destroy makes destroy ask for exit status 0. The two
        // spaces in the expected line fit an event printed with an empty name and an empty
        // parameter.
        assertEquals(Integer.valueOf(0), exitStatus(() -> controller.pause().stop().destroy()));
        assertTrue(GameHost.printed().contains("MobclickAgent: onEvent  \n"));
    }

    @Test
    public void launchIntoTheGamesTaskFinishesWithoutEndingTheGame() {
        MainActivity game = GameHost.start().get();
        // The second MainActivity is marked as not its task's root before create. Its create then
        // finishes it, its destroy asks for no exit, and the first instance stays active.
        ActivityController<MainActivity> second = org.robolectric.Robolectric.buildActivity(MainActivity.class);
        org.robolectric.Shadows.shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertEquals(null, exitStatus(() -> second.destroy()));
        assertSame(game, MainActivity.activeInstance);
    }

    @Test
    public void exitAppExits() {
        GameHost.start();
        assertEquals(Integer.valueOf(0), exitStatus(CocosNativeCallAndroid::exitApp_azurite));
    }

    @Test
    public void googleAdIdGoesThroughPlayServices() throws Exception {
        final Exception[] error = {null};
        // The id is read on its own thread, since the ad-id client refuses the main thread
        // (googleAdId_azurite returns "" there). join makes error[0] visible before it is checked.
        Thread reader = new Thread(() -> {
            try {
                app.util.AdIdProvider.getGoogleAdId(org.robolectric.RuntimeEnvironment.getApplication());
            } catch (Exception e) {
                error[0] = e;
            }
        });
        reader.start();
        reader.join();
        // no Play services on this device: the id can't be read, so none is stored at start
        assertEquals("GooglePlayServicesNotAvailableException", error[0].getClass().getSimpleName());
        assertEquals("", CocosNativeCallAndroid.idfa_azurite());
    }

    @Test
    public void firstLaunchIsNewUser() {
        GameHost.start();
        // Robolectric gives each test new app data, so start finds no earlier launch.
        assertTrue(CocosNativeCallAndroid.isNewUser_azurite());
    }
}
