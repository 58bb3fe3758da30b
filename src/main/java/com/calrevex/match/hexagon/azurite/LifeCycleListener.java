/*
 * Base hook with empty methods; App calls onAppCreate once and forwards activity resume and pause,
 * so a subclass overrides only what it needs.
 */
package com.calrevex.match.hexagon.azurite;

import android.app.Activity;

public class LifeCycleListener {

    public void onAppCreate(App app) {

    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }
}
