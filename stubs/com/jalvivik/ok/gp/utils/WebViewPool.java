// Stand-in for the interactive-ad SDK's pool of web views, one per placement.
package com.jalvivik.ok.gp.utils;

import com.jalvivik.ok.gp.code.InteractiveWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewPool {

    private static final WebViewPool INSTANCE = new WebViewPool();

    private final Map<String, InteractiveWebView> views = new HashMap<>();

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    public InteractiveWebView acquire(String placementId) {
        return placementId == null ? null : views.get(placementId);
    }

    public void put(String placementId, InteractiveWebView view) {
        view.setPlacementId(placementId);
        views.put(placementId, view);
    }
}
