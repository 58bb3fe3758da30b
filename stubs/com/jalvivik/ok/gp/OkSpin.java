// Stand-in for the interactive-ad SDK (an ad service, not rebuilt here): placements load at once
// on this device, a banner is a plain coloured view, and an interactive opens in
// InteractiveActivity with a pooled web view that shows the placement's name.
package com.jalvivik.ok.gp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.jalvivik.ok.gp.activity.InteractiveActivity;
import com.jalvivik.ok.gp.code.InteractiveWebView;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.ErrorReporter;
import com.jalvivik.ok.gp.utils.Placement;
import com.jalvivik.ok.gp.utils.SdkRegistry;
import com.jalvivik.ok.gp.utils.WebViewPool;

import org.cocos2dx.lib.Cocos2dxHelper;

public class OkSpin {

    public interface AdListener {
        void onInitSuccess();

        void onBannerReady(String placementId);

        void onBannerClick(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveClose(String placementId);

        void onError(Error error);
    }

    private static AdListener listener;
    private static String userId;

    public static AdListener getListener() {
        return listener;
    }

    public static void setListener(AdListener adListener) {
        listener = adListener;
    }

    public static void initSDK(String appId) {
        if (TextUtils.isEmpty(appId)) {
            ErrorReporter.report(new Error(101, "Init failed: empty app id"));
            return;
        }
        if (SdkRegistry.Singleton.instance == null) {
            SdkRegistry.Singleton.instance = new SdkRegistry();
        }
        listener.onInitSuccess();
    }

    public static boolean isInit() {
        return SdkRegistry.Singleton.instance != null;
    }

    public static void debug(boolean debug) {
    }

    public static void loadBanner(String placementId) {
        if (!isInit()) {
            ErrorReporter.report(new Error(201, "Icon " + placementId + " load failed: SDK not initialized"));
            return;
        }
        Placement placement = SdkRegistry.Singleton.instance.getPlacements().get(placementId);
        if (placement == null) {
            placement = new Placement();
            SdkRegistry.Singleton.instance.getPlacements().put(placementId, placement);
        }
        placement.setReady(true);
        listener.onBannerReady(placementId);
    }

    public static boolean isReady(String placementId) {
        if (!isInit()) {
            return false;
        }
        Placement placement = SdkRegistry.Singleton.instance.getPlacements().get(placementId);
        return placement != null && placement.isReady();
    }

    public static View showBanner(final String placementId) {
        if (!isReady(placementId)) {
            ErrorReporter.report(new Error(205, "Icon " + placementId + " show failed: not ready"));
            return null;
        }
        View view = new View(Cocos2dxHelper.getActivity());
        view.setBackgroundColor(Color.rgb(233, 30, 99));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClick(placementId);
            }
        });
        return view;
    }

    public static void openInteractive(String placementId) {
        if (!isReady(placementId)) {
            ErrorReporter.report(new Error(301, "Interactive " + placementId + " open failed: not ready"));
            return;
        }
        Activity activity = Cocos2dxHelper.getActivity();
        if (WebViewPool.getInstance().acquire(placementId) == null) {
            WebViewPool.getInstance().put(placementId, new InteractiveWebView(activity.getApplicationContext()));
        }
        activity.startActivity(new Intent(activity, InteractiveActivity.class).putExtra("PlacementId", placementId));
        listener.onInteractiveOpen(placementId);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
