/*
 * Shows one placement's web page full screen. onCreate reads the placement id, an optional URL and
 * the "newWv" flag from the launching intent, and checks whether the registered placement reports
 * ready. onStart then gets a web view: a new one, or the one the shared pool returns for that
 * placement. It attaches the view, loads the URL or the placement page, and adds it to the
 * container. onPause and onResume pass foreground state to the page, and onDestroy detaches the
 * view and destroys it only if this activity built it. Failures finish the activity and, for
 * pooled views, report an error with code 302.
 */
package com.jalvivik.ok.gp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.code.ActivityTracker;
import com.jalvivik.ok.gp.code.InteractiveWebView;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.SdkRegistry;
import com.jalvivik.ok.gp.utils.ErrorReporter;
import com.jalvivik.ok.gp.utils.WebViewPool;
import com.jalvivik.ok.gp.utils.Placement;

public class InteractiveActivity extends Activity {

    private String url = null;
    private String placementId;
    private InteractiveWebView webView = null;
    private FrameLayout container = null;
    /**
     * Set from the intent; decides whether onStart builds or acquires the view and whether
     * onDestroy destroys it. When true, error reports and close notifications are not sent.
     */
    private boolean newWebView = false;
    /**
     * Computed once in onCreate; while false, back presses do nothing.
     */
    private boolean placementReady = false;

    @Override
    public void onBackPressed() {
        // Back is ignored until the placement is ready, so the activity stays open.
        if (placementReady) {
            super.onBackPressed();
            // Only a pooled view is told about the close; the pool is asked again for this
            // placement's view to deliver it.
            if (!newWebView) {
                InteractiveWebView wv = WebViewPool.getInstance().acquire(placementId);
                if (wv != null) {
                    wv.notifyClose();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything thrown while building the layout or reading extras finishes the activity at
        // once.
        try {
            container = new FrameLayout(this);
            setContentView(container);
            ActivityTracker.getInstance().track(this);

            placementId = getIntent().getStringExtra("PlacementId");
            // A null or empty id, or no registry instance, leaves placementReady false.
            if (!TextUtils.isEmpty(placementId) && SdkRegistry.Singleton.instance != null) {
                Placement placement = SdkRegistry.Singleton.instance.getPlacements().get(placementId);
                placementReady = placement != null && placement.isReady();
            }
            url = getIntent().getStringExtra("Url");
            // If an exception is thrown before this line, newWebView is still false, so the catch
            // below reports the failure.
            newWebView = getIntent().getBooleanExtra("newWv", false);

        } catch (Exception e) {
            finish();
            if (!newWebView) {
                ErrorReporter.report(new Error(302,
                        String.format("Interactive %1s show failed ", e.getMessage())));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // webView is still null if onStart found no view or failed early.
        if (null != webView) {
            container.removeView(webView);
            // Pooled views are only removed from the container; only a view this activity built is
            // destroyed.
            if (newWebView) {
                webView.destroy();
            }
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.setForeground(false);
            if (webView.isForeground()) {
                webView.evaluate("wv.pause");
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.setForeground(true);
            if (webView.isForeground()) {
                webView.evaluate("wv.resume");
                webView.setResumed(true);
            } else {
                webView.setResumed(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The null check makes a later onStart, after a stop, keep the view already shown
            // instead of acquiring another.
            if (this.container != null && webView == null) {
                if (newWebView) {
                    // Built on the application context rather than on this activity.
                    webView = new InteractiveWebView(getApplicationContext());
                    webView.setNewWindow(true);
                } else {
                    webView = WebViewPool.getInstance().acquire(placementId);
                }
                if (webView != null) {
                    webView.attach(this);
                    webView.prepare();
                    // An explicit URL wins. Otherwise the placement page loads only when the
                    // placement status is 0 or the view still shows about:blank, so a pooled view
                    // keeps a page it already loaded.
                    if (url != null) {
                        webView.loadUrl(url);
                    } else if (SdkRegistry.Singleton.instance.getPlacements().get(placementId).getStatus() == 0 || TextUtils.equals(webView.getUrl(), "about:blank")) {
                        webView.loadPlacement(placementId);
                    }
                    // A View can have only one parent, so a pooled view still attached elsewhere
                    // must be removed before addView.
                    if (webView.getParent() != null) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    webView.setShown(true);
                    // A pooled view that is in the foreground but has not finished its page is
                    // reported as a load failure for this placement.
                    if (!newWebView && placementId != null && webView.isForeground() && !webView.isPageLoaded()) {
                        ErrorReporter.reportLoadFailed(placementId);
                    }
                } else {
                    // No view could be obtained, so the activity closes and, unless a new view was
                    // requested, the failure is reported.
                    finish();
                    if (!newWebView) {
                        ErrorReporter.report(new Error(302,
                                String.format("Interactive %1s show failed ", "Create webView failed, no webView is available")));
                    }
                }
            }
        } catch (Exception e) {
            finish();
            if (!newWebView) {
                ErrorReporter.report(new Error(302,
                        String.format("Interactive %1s show failed ", e.getMessage())));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
