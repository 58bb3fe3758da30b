package com.calrevex.match.hexagon.azurite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as StartApp does and records what it prints (scripts for the game, events). */
final class GameHost {

    private static final PrintStream ORIGINAL_OUT = System.out;
    private static ByteArrayOutputStream out;

    private GameHost() {
    }

    static ActivityController<MainActivity> start() {
        // a new process: the game has not told the host that its director is up
        GlobalState.directorReady = false;
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        if (!MainActivity.class.getName().equals(target.activityInfo.name)) {
            throw new AssertionError(target.activityInfo.name);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        record();
        return controller;
    }

    /** Starts recording what is printed from now on. */
    static void record() {
        out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
    }

    static String printed() {
        System.setOut(ORIGINAL_OUT);
        String text = out.toString();
        ORIGINAL_OUT.print(text);
        record();
        return text;
    }

    static int count(String text, String line) {
        int n = 0;
        for (String l : text.split("\n")) {
            if (l.equals(line)) {
                n++;
            }
        }
        return n;
    }
}
