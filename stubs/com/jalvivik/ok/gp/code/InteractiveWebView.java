// Stand-in for the interactive-ad SDK's web view: it shows a placement's name as its page, runs
// the scripts it is given, and tells the SDK's listener when a pooled placement closes.
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jalvivik.ok.gp.OkSpin;
import com.jalvivik.ok.gp.utils.SdkRegistry;

public class InteractiveWebView extends WebView {

    private String placementId;
    private Activity host;
    private boolean newWindow;
    private boolean foreground;
    private boolean resumed;
    private boolean shown;
    private boolean pageLoaded;

    public InteractiveWebView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setNewWindow(boolean newWindow) {
        this.newWindow = newWindow;
    }

    public void attach(Activity activity) {
        host = activity;
    }

    public void prepare() {
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadPlacement(String id) {
        placementId = id;
        loadData("<html><body>" + id + "</body></html>", "text/html", "utf-8");
        SdkRegistry.Singleton.instance.getPlacements().get(id).setStatus(1);
        pageLoaded = true;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public void evaluate(String script) {
        System.out.println("InteractiveWebView: evaluate " + script);
        evaluateJavascript(script, null);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** Whether the app is in the foreground, that is, one of its activities is started. */
    public boolean isForeground() {
        return ActivityTracker.getInstance().isForeground();
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void notifyClose() {
        shown = false;
        if (OkSpin.getListener() != null) {
            OkSpin.getListener().onInteractiveClose(placementId);
        }
    }
}
