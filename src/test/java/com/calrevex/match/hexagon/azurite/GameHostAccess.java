/*
 * Exposes GameHost's package-private start and printed to test classes in other packages.
 */
package com.calrevex.match.hexagon.azurite;

import android.app.Activity;

/** GameHost for tests in other packages. */
public final class GameHostAccess {

    private GameHostAccess() {
    }

    public static Activity startGame() {
        return GameHost.start().get();
    }

    public static String printed() {
        return GameHost.printed();
    }
}
