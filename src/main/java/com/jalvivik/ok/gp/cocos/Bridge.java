/*
 * Exposes the OkSpin SDK to Cocos2d-x JavaScript as static methods and sends SDK events back as
 * JavaScript source. init registers one SpinListener before the first SDK init. Each listener
 * callback builds a call on OKSpin.listener and hands it to jniInitEventWrapper, which runs it on
 * the Cocos GL thread. Icon display goes through IconManager, whose overlay container is prepared
 * by the banner-ready callback. Errors are routed by code to one of four failure callbacks, with
 * the error passed as escaped JSON.
 */
package com.jalvivik.ok.gp.cocos;

import com.jalvivik.ok.gp.OkSpin;
import com.jalvivik.ok.gp.utils.Error;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Bridge {

    private static Bridge sInstance;

    private Bridge() {
    }

    public static Bridge getInstance() {
        if (sInstance == null) {
            sInstance = new Bridge();
        }
        return sInstance;
    }

    public static void init(String appId) {
        // The listener is set only while the SDK reports it is not initialized, so repeated init
        // calls keep the first listener; initSDK still runs every time.
        if (!isInit()) {
            OkSpin.setListener(new SpinListener());
        }
        OkSpin.initSDK(appId);
    }

    public static boolean isInit() {
        return OkSpin.isInit();
    }

    public static void Debug(boolean debug) {
        OkSpin.debug(debug);
    }

    /**
     * Script-side "icons" map to OkSpin banners.
     */
    public static void loadIcon(String placementId) {
        OkSpin.loadBanner(placementId);
    }

    public static boolean isIconReady(String placementId) {
        return OkSpin.isReady(placementId);
    }

    /**
     * Values pass straight to IconManager, which truncates width and height to whole pixels.
     */
    public static void showIcon(String placementId, float width, float height, float xPos, float yPos) {
        IconManager.getInstance().showBanner(placementId, width, height, xPos, yPos);
    }

    public static void hideIcon(String placementId) {
        IconManager.getInstance().hideBanner(placementId);
    }

    public static void openInteractive(String placementId) {
        OkSpin.openInteractive(placementId);
    }

    public static boolean isInteractiveReady(String placementId) {
        return false;
    }

    public static void openOfferWall(String placementId) {
    }

    public static boolean isOfferWallReady(String placementId) {
        return false;
    }

    public static void setUserId(String userId) {
        OkSpin.setUserId(userId);
    }

    public static String getUserId() {
        return OkSpin.getUserId();
    }

    public static void payout() {
    }

    public static void queryReward() {
    }

    static void jniInitEventWrapper(final String msg) {
        // Script evaluation is moved onto the engine's GL thread, whatever thread the SDK callback
        // arrived on.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
    }

    private static class SpinListener implements OkSpin.AdListener {

        @Override
        public void onInitSuccess() {
            jniInitEventWrapper("OKSpin.listener.onInitSuccess()");
        }

        @Override
        public void onBannerReady(String placementId) {
            // createContainer and IconManager.showBanner both post to the main looper. Posting the
            // container first means a showIcon issued from the script handler finds it already
            // built.
            IconManager.getInstance().createContainer();
            // For placement abc this evaluates OKSpin.listener.onIconLoadSuccess('abc').
            jniInitEventWrapper("OKSpin.listener.onIconLoadSuccess('" + placementId + "')");
        }

        @Override
        public void onBannerClick(String placementId) {
            jniInitEventWrapper("OKSpin.listener.onIconClicked('" + placementId + "')");
        }

        @Override
        public void onInteractiveOpen(String placementId) {
            jniInitEventWrapper("OKSpin.listener.onInteractiveOpened('" + placementId + "')");
        }

        @Override
        public void onInteractiveClose(String placementId) {
            jniInitEventWrapper("OKSpin.listener.onInteractiveClosed('" + placementId + "')");
        }

        @Override
        public void onError(Error error) {
            // Codes outside these groups are dropped without notifying the script. For code 302,
            // for example, the script gets onInteractiveOpenFailed('', json), with an empty
            // placement argument.
            switch (error.getCode()) {
                case 101:
                case 102:
                case 103:
                case 104:
                case 108:
                case 109:
                    jniInitEventWrapper(String.format("OKSpin.listener.onInitFailed('%1s')", getJsonObject(error)));
                    break;
                case 201:
                case 202:
                case 203:
                case 204:
                    jniInitEventWrapper(String.format("OKSpin.listener.onIconLoadFailed('','%1s')", getJsonObject(error)));
                    break;
                case 205:
                case 206:
                    jniInitEventWrapper(String.format("OKSpin.listener.onIconShowFailed('','%1s')", getJsonObject(error)));
                    break;
                case 301:
                case 302:
                case 303:
                case 304:
                    jniInitEventWrapper(String.format("OKSpin.listener.onInteractiveOpenFailed('','%1s')", getJsonObject(error)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds {"code":...,"msg":...} for embedding in script. Backslashes are doubled before quotes
     * are escaped, so the backslash added for a quote is not doubled again: a msg of it's ends as
     * it\'s.
     */
    private static String getJsonObject(Error error) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", error.getCode());
            object.put("msg", error.getMsg());
            // Escaped so the JSON can sit inside a single-quoted JS string literal
            return object.toString().replaceAll("(\r|\n)", "")
                    .replace("\\", "\\\\").replace("'", "\\'");
        } catch (Exception ignored) {
        }
        // Reached only if building the JSON throws. The %1s format in onError pads this empty
        // result to a single space.
        return "";
    }
}
