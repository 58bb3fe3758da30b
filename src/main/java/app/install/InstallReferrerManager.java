/*
 * Fetches the Play install referrer, reports selected query parameters from it as an analytics
 * event, stores it in preferences and notifies MainOverlay.callback. A caller uses
 * getInstance().init(context); init opens an InstallReferrerClient connection, and the listener
 * reads the referrer inside the OK callback and then ends the connection. The static
 * installHandled flag and retryCount are shared by every reconnect. Disconnects first trigger
 * immediate reconnects, then delayed ones through the static Handler, until the referrer is
 * handled or the count runs out.
 */
package app.install;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.MainOverlay;
import app.codec.StringDecoder;
import app.util.AnalyticsHelper;
import app.util.AndroidUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerManager {

    public static String TAG = StringDecoder.decode(new byte[]{
    }, "");
    /**
     * 是否已经获取了渠道信息
     */
    private static boolean installHandled = false;
    /**
     * 如果没有获取到渠道信息 ,重试次数
     */
    private static int retryCount = 0;
    //如果是启动第一次获取不到渠道信息，handler循环3分钟执行，
    private static final Handler handler = new Handler();
    /**
     * Delayed reconnect task, created once and reused for each postDelayed call, and set back to
     * null when retries are exhausted.
     */
    private Runnable runnable = null;
    /**
     * Replaced on every init call, so the listener's endConnection calls act on the most recently
     * built client.
     */
    private InstallReferrerClient referrerClient;

    /**
     * Holder idiom: the instance is built lazily on the first getInstance call, and class
     * initialization ensures it is built only once.
     */
    private static class SingletonHolder {
        private static final InstallReferrerManager instance = new InstallReferrerManager();
    }

    public static InstallReferrerManager getInstance() {
        return SingletonHolder.instance;
    }

    private InstallReferrerManager() {
    }

    public void init(final Context context) {
        // A restricted context skips setup entirely, so no connection, report or retry happens for
        // that call.
        if (context.isRestricted())
            return;
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        try {
                            // Install Referrer data could be fetched from Referrer API.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // A positive install-begin or click timestamp is taken as evidence of
                            // an install; otherwise the referrer is ignored and installHandled
                            // stays false.
                            if (response.getInstallBeginTimestampSeconds() > 0 || response.getReferrerClickTimestampSeconds() > 0) {
                                //说明用户本次是安装
                                String referrer = response.getInstallReferrer();
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                                if (!TextUtils.isEmpty(referrer)) {
                                    handleReferrer(context.getApplicationContext(), referrer);
                                    // Set only after handleReferrer returns; if it throws, the
                                    // catch below leaves the flag false, so later disconnects may
                                    // still retry.
                                    installHandled = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection could not be established.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // Connection could not be established.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                }
                // The connection is ended after every response code because the referrer is read
                // synchronously inside this callback; OK, unavailable and unsupported responses
                // never schedule a retry themselves.
                if (referrerClient != null)
                    referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (referrerClient != null)
                    referrerClient.endConnection();
                // Retry schedule traced from retryCount 0: disconnects 1 to 100 reconnect at once;
                // disconnects 101 to 119 post a reconnect 180000 ms (three minutes) later; the
                // disconnect that raises the count to 120 cancels any pending task and stops
                // retrying.
                if (!installHandled && retryCount < 100) {
                    retryCount++;
                    init(context.getApplicationContext());
                } else if (!installHandled) {
                    retryCount++;
                    if (retryCount >= 120) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                    } else {
                        // The Runnable captures the context of the init call that created it, and
                        // later delayed retries reuse that same task.
                        if (runnable == null) {
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    init(context.getApplicationContext());
                                }
                            };
                        }
                        // Runs on the Looper that the static Handler was bound to when the class
                        // was first loaded.
                        handler.postDelayed(runnable, 180000);
                    }
                }
            }
        });
    }

    /**
     * Reports the referrer's parameters, stores the referrer cut to 1024 chars and notifies the callback.
     */
    private void handleReferrer(Context context, String referrer) {
        // Parameters are extracted from the full referrer before it is cut, so values past
        // character 1024 still reach the analytics event.
        reportReferrerParams(context, referrer);
        if (referrer.length() > 1024) {
            referrer = referrer.substring(0, 1024);
        }
        AndroidUtils.setPrefString(context, StringDecoder.decode(new byte[]{}, ""), referrer);
        // The callback is optional; when none is registered, the referrer is only reported and
        // stored.
        if (MainOverlay.callback != null) {
            MainOverlay.callback.onReceiveAdwords();
        }
    }

    // Reports the selected query parameters of the referrer as an event
    private void reportReferrerParams(Context context, String referrer) {
        // The referrer is appended to a decoded prefix and parsed as a Uri, so that its parameters
        // can be read with getQueryParameter.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{
        }, "") + referrer);
        List<String> queryParams = Arrays.asList(
                StringDecoder.decode(new byte[]{
                }, ""),
                StringDecoder.decode(new byte[]{
                }, ""),
                StringDecoder.decode(new byte[]{
                }, ""),
                StringDecoder.decode(new byte[]{
                }, ""),
                StringDecoder.decode(new byte[]{
                }, ""));
        // LinkedHashMap keeps the event's parameters in the order of the list above.
        Map<String, String> map = new LinkedHashMap<>();
        for (String param : queryParams) {
            putQueryParam(uri, param, map);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        // The event is sent even when none of the listed parameters was found, in which case the
        // map is empty.
        AnalyticsHelper.onEvent(context, StringDecoder.decode(new byte[]{
        }, ""), map);
    }


    /**
     * getQueryParameter returns the first decoded value for the key, or null when the key is
     * absent; null and empty values are both skipped.
     */
    private void putQueryParam(Uri uri, String paramKey, Map<String, String> map) {
        String paramValue = uri.getQueryParameter(paramKey);
        if (!TextUtils.isEmpty(paramValue)) {
            map.put(paramKey, paramValue);
        }
    }
}
