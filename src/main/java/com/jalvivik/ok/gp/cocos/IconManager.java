/*
 * Lays SDK banner views over the Cocos2d-x activity inside a transparent full-screen FrameLayout,
 * added as an extra content view. All view work is posted to a main-looper handler, so calls from
 * the GL thread reach the UI thread in order. mIconViews remembers the last view shown for each
 * placement so hideBanner can find it. The container is created once, either early by
 * createContainer or on demand by showBanner.
 */
package com.jalvivik.ok.gp.cocos;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.OkSpin;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class IconManager {

    /**
     * Read and written only inside runnables on the main looper; showing a placement again
     * replaces its entry.
     */
    private final Map<String, View> mIconViews = new HashMap<>();
    private FrameLayout mIconContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private IconManager() {
    }

    static IconManager getInstance() {
        return IconHolder.INSTANCE;
    }

    /**
     * Returns after posting; the container exists only once the main looper runs the task. The
     * null check stops a second call from adding another overlay.
     */
    synchronized void createContainer() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (IconManager.class) {
                    if (mIconContainer == null) {
                        mIconContainer = new FrameLayout(Cocos2dxHelper.getActivity());
                        mIconContainer.setBackgroundColor(Color.TRANSPARENT);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Cocos2dxHelper.getActivity().addContentView(mIconContainer, layoutParams);
                    }
                }
            }
        });
    }

    private synchronized void createIconContainer() {
        if (mIconContainer == null) {
            mIconContainer = new FrameLayout(Cocos2dxHelper.getActivity());
            mIconContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Cocos2dxHelper.getActivity().addContentView(mIconContainer, layoutParams);
        }
    }

    /**
     * setX and setY position the view in pixels from the container's top-left, and the size is
     * truncated, so a width of 120.7 becomes 120.
     */
    void showBanner(final String placementId, final float width, final float height, final float xPos, final float yPos) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                View bannerView = OkSpin.showBanner(placementId);
                if (bannerView != null) {
                    mIconViews.put(placementId, bannerView);

                    // A View can have only one parent. This also lets the same placement be shown
                    // again after being added earlier.
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
                    bannerView.setX(xPos);
                    bannerView.setY(yPos);
                    // Undoes the GONE set by an earlier hideBanner.
                    bannerView.setVisibility(View.VISIBLE);

                    // Covers a show that arrives before any banner-ready callback created the
                    // container.
                    if (mIconContainer == null) {
                        createIconContainer();
                    }

                    mIconContainer.addView(bannerView, params);
                }
            }
        });
    }

    void hideBanner(final String placementId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding keeps the view in the container and the map; an unknown placement is
                // ignored.
                View bannerView = mIconViews.get(placementId);
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The JVM builds INSTANCE when IconHolder is first loaded, on the first getInstance call, and
     * class initialization runs once even under concurrent callers.
     */
    private static final class IconHolder {
        private static final IconManager INSTANCE = new IconManager();
    }
}
