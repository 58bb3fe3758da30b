/*
 * Walk-through run by hand rather than an assertion test: it starts the launcher, follows the
 * intent the launcher sends, and prints the resulting activity's view tree. It then reports the
 * director as up, lets 700 ms of main-looper time pass, prints the tree again, and pauses and
 * resumes. All output goes to System.out, so the run shows how the overlay changes and which
 * scripts reach the game.
 */
package com.calrevex.match.hexagon.azurite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.match.hexagon.azurite.protocol.CocosNativeCallAndroid;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, under Robolectric: Android starts App and the launcher AppActivity, then
 * resolves and starts the activity that AppActivity asks for. Prints what the app shows and sends
 * to the game. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== App.onCreate done; starting AppActivity");
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("== AppActivity asked for: " + next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        // The class name comes from the intent's explicit component when it has one, and otherwise
        // from the package manager's resolved activity.
        String name = next.getComponent() != null ? next.getComponent().getClassName()
                : target != null ? target.activityInfo.name : null;
        System.out.println("== starting " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
        System.out.println("== shown:");
        print(controller.get().getWindow().getDecorView(), "  ");

        System.out.println("== the game's director is up (as the game's script reports it)");
        CocosNativeCallAndroid.directorInitSuccess_azurite();
        // Idling lets the work posted by the success report run before the second print.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        print(controller.get().getWindow().getDecorView(), "  ");
        System.out.println("== pause and resume");
        controller.pause().resume();
    }

    /**
     * Prints the tree depth first, indenting each level by two more spaces. Any view not VISIBLE
     * (invisible or gone) is marked "(hidden)".
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
