/*
 * Gives callers one flat set of static entry points for device facts, identifiers, sharing, store
 * navigation, analytics events, preferences and feedback mail. Most UI work is posted to
 * AppState.currentActivity through runOnUiThread, so that activity must be set before those
 * methods run. The id helpers instead block the calling thread while they poll. Identifier lookups
 * cascade: aid tries the Adjust id, then a stored id, then the Android id, while getShortDeviceId
 * hashes the Android id through digest and toHexString and caches one character of it. Keys,
 * actions and algorithm names come from StringDecoder at each call.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.bytedance.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrevex.match.hexagon.azurite.App;
import com.ut.device.UTDevice;

import ads.TrackingManager;

import app.MainOverlay;
import app.model.Message;
import app.model.UpdatePackage;

import app.codec.StringDecoder;

import app.util.AdIdProvider;
import app.util.AnalyticsHelper;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.RootChecker;
import app.util.ShareHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeBridge {
    /**
     * Decoded once when the class loads; logV, logD and the failure log in updateConfigMap all
     * write under this tag.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Lowercase digits indexed by nibble value 0 to 15, read by toHexString.
     */
    protected static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Three-state cache for checkFirstLaunch: null means the preference has not yet been read in
     * this process.
     */
    private static Boolean firstLaunch = null;

    public static void logV(String content) {
        Logger.logVerbose(TAG, content);
    }

    public static void logD(String content) {
        Logger.logDebug(TAG, content);
    }


    /**
     * Does nothing when no activity is set or it is finishing or destroyed. The runnable reads
     * AppState.currentActivity again when it runs, so the toast appears on whatever activity is
     * current at that moment.
     */
    public static void toast(final String message) {
        if (AppState.currentActivity == null || AppState.currentActivity.isDestroyed() || AppState.currentActivity.isFinishing()) {
            return;
        }

        AppState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppState.currentActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the JSON on the calling thread, so malformed input throws to the caller. Then, on the
     * UI thread, it opens a store page or URL, or launches the named package if it is installed.
     * Requires AppState.currentActivity to be non-null; errors inside the runnable, such as no
     * activity handling the intent, are caught and printed.
     */
    public static void update(String json) {
        final UpdatePackage updatePackage = AppState.GSON.fromJson(json, UpdatePackage.class);
        AppState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), updatePackage.getFileName());
                    // Three conditions force the store-or-URL path even when the package is
                    // installed: the file name matches a decoded constant, two decoded constants
                    // compare equal, or TrackingManager reports a billing test package.
                    if (TextUtils.equals(updatePackage.getFileName(), StringDecoder.decode(new byte[]{}, "")) ||
                            TextUtils.equals(StringDecoder.decode(new byte[]{},
                                    ""), StringDecoder.decode(new byte[]{}, "")) ||
                            TrackingManager.getInstance().isBillingTestPackName(App.instance)) {
                        // An empty URL means open the store details page for the file name;
                        // buildMarketDetailsIntent may return null, in which case nothing opens.
                        if (TextUtils.isEmpty(updatePackage.getUrl())) {
                            Intent intent = NetworkUtils.buildMarketDetailsIntent(AppState.currentActivity, updatePackage.getFileName(), false);
                            if (intent != null) {
                                AppState.currentActivity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""),
                                    Uri.parse(updatePackage.getUrl()));
                            AppState.currentActivity.startActivity(intent);
                        }
                    } else {
                        // getLaunchIntentForPackage returns null when the package is absent or has
                        // no launcher entry, which sends the flow back to the same store-or-URL
                        // choice.
                        Intent launchIntent = AppState.currentActivity.getPackageManager().getLaunchIntentForPackage(updatePackage.getFileName());
                        if (launchIntent == null) {
                            if (TextUtils.isEmpty(updatePackage.getUrl())) {
                                Intent intent = NetworkUtils.buildMarketDetailsIntent(AppState.currentActivity, updatePackage.getFileName(), false);
                                if (intent != null) {
                                    AppState.currentActivity.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""),
                                        Uri.parse(updatePackage.getUrl()));
                                AppState.currentActivity.startActivity(intent);
                            }
                        } else {
                            AppState.currentActivity.startActivity(launchIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isRoot() {
        return RootChecker.isDeviceRooted();
    }

    public static boolean isVPN() {
        return AndroidUtils.isVPN();
    }

    public static boolean isProxy() {
        return AndroidUtils.isProxy();
    }

    /**
     * Returns the first non-empty value among the Adjust id, the stored id and the Android id.
     * Each wait can take about 3 seconds, so a device with neither of the first two ids blocks the
     * caller for about 6 seconds before falling back.
     */
    public static String aid() {
        String adjustAdId = waitAdjustAdId();
        if (!TextUtils.isEmpty(adjustAdId)) {
            return adjustAdId;
        }
        String storedAdId = waitStoredAdId();
        if (!TextUtils.isEmpty(storedAdId)) {
            return storedAdId;
        }
        return getAndroidId();
    }

    // Polls the stored id up to 30 times, 100 ms apart.
    public static String waitStoredAdId() {
        // Worst case is 30 times 100 ms, about 3 seconds of blocking. An interrupt ends the wait
        // early with one last read, and a timeout returns an empty string.
        for (int i = 0; i < 30; i++) {
            try {
                String storedAdId = readStoredAdId();
                if (!TextUtils.isEmpty(storedAdId)) {
                    return storedAdId;
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return readStoredAdId();
            }
        }
        return "";
    }

    /**
     * Waits for the Adjust id, which may still be empty after the wait, and pairs it with the
     * Android id under two decoded keys. Any failure while building the JSON returns null rather
     * than an empty object.
     */
    public static String buildIdJson() {
        try {
            String adid = waitAdjustAdId();
            String fallbackId = getFallbackId();
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, ""), adid);
            object.put(StringDecoder.decode(new byte[]{}, ""), fallbackId);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Polls Adjust for its id up to 30 times, 100 ms apart.
    public static String waitAdjustAdId() {
        // Blocks for up to about 3 seconds. An interrupt returns one immediate Adjust.getAdid()
        // result, which may still be empty, and the timeout returns an empty string.
        for (int i = 0; i < 30; i++) {
            try {
                String adjustAdId = Adjust.getAdid();
                if (!TextUtils.isEmpty(adjustAdId)) {
                    return adjustAdId;
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return Adjust.getAdid();
            }
        }
        return "";
    }

    private static String getFallbackId() {
        return getAndroidId();
    }

    /**
     * Reads Settings.Secure under a decoded name. An empty value and any exception, including a
     * null current activity, both yield the same decoded default instead of propagating.
     */
    public static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(AppState.currentActivity.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Uses App.instance rather than the current activity, so it works before an activity is set;
     * an unset preference returns an empty string.
     */
    private static String readStoredAdId() {
        return AndroidUtils.getPrefString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Any exception from AdIdProvider yields an empty string.
     */
    public static String getGoogleAdId() {
        try {
            return AdIdProvider.getGoogleAdId(AppState.currentActivity);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public static String umid() {
        return UTDevice.getUtdid(AppState.currentActivity);
    }

    /**
     * Hashes the first signing certificate of this package and returns the digest in Base64. A
     * null activity returns an empty string. A missing package, factory or certificate leaves a
     * null that throws later in the outer handler, which also returns an empty string. A digest or
     * encoding failure returns null.
     */
    public static String hash() {
        try {
            Context ctx = AppState.currentActivity;
            if (ctx == null) {
                return "";
            }
            PackageManager pm = ctx.getPackageManager();
            String packName = ctx.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo(packName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = packageInfo.signatures;
            // Only index 0 is hashed; with several signers the others are ignored.
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            String certHash = null;
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                byte[] certDigest = md.digest(c.getEncoded());
                // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
                certHash = Base64.encodeToString(certDigest, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return certHash;

        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Locale.toString joins language and country with an underscore, for example en_US, or gives
     * just the language when no country is set.
     */
    public static String lang() {
        return AppState.currentActivity.getResources().getConfiguration().locale.toString();
    }

    public static String dev_fac() {
        return AndroidUtils.collapseWhitespace(Build.MANUFACTURER);
    }

    public static String dev_model() {
        return AndroidUtils.collapseWhitespace(Build.MODEL);
    }

    public static int ver_code() {
        return 1;
    }

    public static String ver() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String os_ver() {
        return "";
    }

    public static String channel() {
        return "";
    }

    public static int sdk_int() {
        return Build.VERSION.SDK_INT;
    }

    public static String network() {
        return AndroidUtils.getNetworkTypeName(AppState.currentActivity);
    }

    /**
     * isDebugBlocked returns true, so this always returns false regardless of isDebugMode.
     */
    public static boolean debug() {
        if (isDebugBlocked()) {
            return false;
        }
        if (isDebugMode()) {
            return true;
        }
        return false;
    }

    public static boolean isDebugBlocked() {
        return true;
    }

    /**
     * Compares two decoded strings, so the result is fixed for a given build.
     */
    public static boolean isDebugMode() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Since isDebugBlocked returns true, this always returns true, the opposite of debug().
     */
    public static boolean isReleaseMode() {
        return isDebugBlocked() || !isDebugMode();
    }

    public static void showLoading() {
    }

    public static void hideLoading() {
    }

    public static boolean isResume() {
        return false;
    }

    public static boolean needReConnect() {
        return false;
    }

    public static void directorInitSuccess() {
    }

    /**
     * Parses on the caller's thread, then sets ShareHelper.feedbackFlag before sharing. If sharing
     * the title to a decoded target fails, the body is copied to the clipboard and offered through
     * a share with no target.
     */
    public static void oneKeyShare(String json) {
        final Message msg = new Gson().fromJson(json, Message.class);
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                ShareHelper.feedbackFlag = true;
                if (!ShareHelper.shareText(AppState.currentActivity, StringDecoder.decode(new byte[]{},
                        ""), msg.title)) {
                    ShareHelper.copyToClipboard(AppState.currentActivity, msg.body, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.shareText(AppState.currentActivity, null, msg.body);
                }
            }
        });

    }

    /**
     * Same share-with-fallback flow as oneKeyShare, but it first records path in
     * ShareHelper.pendingPath and leaves feedbackFlag alone. It posts to MainOverlay.activity,
     * which must therefore be set.
     */
    public static void setShareConfig(String path, String json) {
        ShareHelper.pendingPath = path;
        final Message message = new Gson().fromJson(json, Message.class);
        MainOverlay.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!ShareHelper.shareText(MainOverlay.activity, StringDecoder.decode(new byte[]{},
                        ""), message.title)) {
                    ShareHelper.copyToClipboard(MainOverlay.activity, message.body,
                            StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.shareText(MainOverlay.activity, null, message.body);
                }
            }
        });
    }

    /**
     * A null intent from buildMarketDetailsIntent opens nothing, and any failure to start the
     * store activity is swallowed.
     */
    public static void openAppInGooglePlay(final String packageName) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Intent market = NetworkUtils.buildMarketDetailsIntent(AppState.currentActivity, packageName);
                if (market != null) {
                    try {
                        AppState.currentActivity.startActivity(market);
                    } catch (Exception exception) {
                    }
                }
            }
        });

    }

    public static void copy(final String text) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                ShareHelper.copyToClipboard(AppState.currentActivity, text, "");
            }
        });
    }

    public static void googleLogin() {
    }

    public static void facebookLogin() {
    }

    public static void firebaseSignOut() {
    }

    public static boolean firebaseIsLogin() {
        return true;
    }

    public static void getFirebaseUserInfo() {
    }

    public static String getFirebaseToken() {
        return "";
    }

    public static void accountKitTokenCheck(String json) {
    }

    public static void toFeedbackEmail(String title) {
    }


    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(AppState.currentActivity);
    }

    /**
     * Each event method posts to the UI thread and reads AppState.currentActivity both when
     * posting and when running.
     */
    public static void onEvent(final String evt) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                AnalyticsHelper.onEvent(AppState.currentActivity, evt);
            }
        });

    }

    public static void onEventParam(final String evt, final String param) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                AnalyticsHelper.onEvent(AppState.currentActivity, evt, param);
            }
        });

    }

    /**
     * Sends time as the event's numeric value with an empty parameter map.
     */
    public static void onEventTime(final String evt, final int time) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                AnalyticsHelper.onEventValue(AppState.currentActivity, evt, new HashMap<String, String>(), time);
            }
        });

    }


    /**
     * These four preference accessors use the current activity as context, so it must be set.
     * readStoredAdId, getShortDeviceId and checkFirstLaunch use App.instance instead.
     */
    public static void putString(String k, String v) {
        AndroidUtils.setPrefString(AppState.currentActivity, k, v);
    }

    public static String getString(String k, String v) {
        return AndroidUtils.getPrefString(AppState.currentActivity, k, v);
    }

    public static boolean getBoolean(String k, boolean b) {
        return AndroidUtils.getPrefBoolean(AppState.currentActivity, k, b);
    }

    public static void putBoolean(String k, boolean v) {
        AndroidUtils.setPrefBoolean(AppState.currentActivity, k, v);
    }

    /**
     * resolveActivity prevents a crash when no app handles the decoded action for this URL; in
     * that case nothing happens.
     */
    public static void openWebPage(final String pageUrl) {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Uri url = Uri.parse(pageUrl);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), url);
                if (intent.resolveActivity(AppState.currentActivity.getPackageManager()) != null) {
                    AppState.currentActivity.startActivity(intent);
                }
            }
        });

    }

    /**
     * System.exit ends the process from the UI thread; any exception it throws is ignored.
     */
    public static void exit() {
        AppState.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    System.exit(0);
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Presence is inferred from a launch intent, so installed packages without a launcher activity
     * report false; any exception also reports false.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            if (AppState.currentActivity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds a URI from decoded pieces, with the recipient, subject and body each percent-encoded
     * by Uri.encode. It then shows a chooser or, when nothing can handle the intent, a short
     * toast.
     */
    public static void sendFeedbackEmail(Context context, String recipient, int resIdTitle, String message, String userId, String extraBodyTail) {
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // The app name from R.string.app_name starts the subject, and the version name is appended
        // with no separator. The version name stays empty if the package lookup fails.
        String appName = context.getString(R.string.app_name);

        String subject = appName + versionName;
        String body = message + "\n\n";

        // The extra tail line is added only when non-empty; every other line, each starting with a
        // decoded label, is always added.
        if (!TextUtils.isEmpty(extraBodyTail)) {
            body += StringDecoder.decode(new byte[]{}, "") + extraBodyTail;
        }

        body += StringDecoder.decode(new byte[]{}, "") + userId;

        body += StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL;
        body += StringDecoder.decode(new byte[]{}, "") + Build.VERSION.RELEASE;
        body += StringDecoder.decode(new byte[]{}, "") + versionName;
        body += StringDecoder.decode(new byte[]{}, "") + context.getResources().getConfiguration().locale.toString();
        body += "\n\n";

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setData(Uri.parse(
                StringDecoder.decode(new byte[]{}, "") + Uri.encode(recipient) +
                        StringDecoder.decode(new byte[]{}, "") + Uri.encode(subject) +
                        StringDecoder.decode(new byte[]{}, "") + Uri.encode(body)
        ));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{},
                    "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{},
                    ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getBytes uses the platform default charset, so the same text can hash differently where
     * defaults differ.
     */
    public static String hashString(String in) {
        return digestHex(in.getBytes());
    }

    public static String digestHex(byte[] in) {
        return toHexString(digest(in));
    }

    private static byte[] digestBytes(String in) {
        return digest(in.getBytes());
    }

    // Falls back to the input itself when the algorithm is unavailable.
    private static byte[] digest(byte[] in) {
        MessageDigest algorithm;
        try {
            // If the decoded algorithm name is unknown, the raw input is returned. digestHex then
            // yields the hex of the input itself, and its length follows the input rather than a
            // fixed digest size.
            algorithm = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            algorithm.update(in);
            return algorithm.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return in;
    }

    private static String toHexString(byte[] buf) {
        char[] hexDigits = HEX_DIGITS;
        // Two characters per byte, so a 16-byte digest gives 32 characters.
        char[] result = new char[buf.length * 2];
        int c = 0;
        for (byte b : buf) {
            // The byte is promoted to int with sign extension, so the mask is needed. For example,
            // 0xAB is -85; shifting gives 0x0FFFFFFA and masking gives 10, which is 'a'. b & 0x0f
            // gives 11, which is 'b', producing "ab".
            result[c++] = hexDigits[(b >>> 4) & 0x0f];
            result[c++] = hexDigits[b & 0x0f];
        }
        return new String(result);
    }

    /**
     * Returns a cached one-character id. On first use it hashes the Android id and keeps only the
     * last hex character, one of 16 values such as 7 or e. It stores that character under a
     * decoded preference key and returns it.
     */
    public static String getShortDeviceId() {
        String shortDeviceId = AndroidUtils.getPrefString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(shortDeviceId)) {
            String hexDeviceId = hashString(getAndroidId());
            // Empty only when digest fell back to the raw input and that input was itself empty.
            if (TextUtils.isEmpty(hexDeviceId)) {
                return "";
            }
            shortDeviceId = hexDeviceId.substring(hexDeviceId.length() - 1).toLowerCase();
            AndroidUtils.setPrefString(App.instance, StringDecoder.decode(new byte[]{}, ""), shortDeviceId);
        }
        return shortDeviceId;
    }

    /**
     * Expects an object of objects and keeps, for each outer key, the inner value under one
     * decoded key; an inner map lacking that key maps to null. Null or empty input returns early.
     * Any failure, including a null inner object, is logged under TAG and leaves the tracker's map
     * unchanged.
     */
    public static void updateConfigMap(String json) {
        try {
            Type type = new TypeToken<Map<String, Map<String, String>>>() {
            }.getType();
            Map<String, Map<String, String>> map = App.GSON.fromJson(json, type);
            if (map == null || map.isEmpty()) {
                return;
            }
            Map<String, String> tokenMap = new HashMap<>();
            for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
                tokenMap.put(entry.getKey(), entry.getValue()
                        .get(StringDecoder.decode(new byte[]{}, "")));
            }
            if (!tokenMap.isEmpty()) {
                TrackingManager.getInstance()
                        .setTrackEventTokenMap(tokenMap);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Reads the preference once per process, defaulting to true, and immediately writes false. A
     * fresh install therefore sees true on every call until the process ends, and false from the
     * next start on.
     */
    public static Boolean checkFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = AndroidUtils.getPrefBoolean(App.instance, StringDecoder.decode(new byte[]{},
                    ""), true);
            if (firstLaunch) {
                AndroidUtils.setPrefBoolean(App.instance, StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunch;
    }
}
