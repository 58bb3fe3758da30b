/*
 * Static Android helpers for connectivity checks, package lookups, launching activities without
 * crashing, building app-store intents, reading streams and making hex digests. The store-intent
 * builders can first call isNetworkAvailable, then build an intent from a stored URI prefix, then
 * pin it to the activity from targetPackage when that package resolves it. All hash methods share
 * one static MessageDigest created in a static block; hashFile resets it first and every digest()
 * call resets it afterwards.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.bridge.NativeBridge;
import app.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class NetworkUtils {
    /**
     * Used by isTargetAppInstalled and, in both store-intent builders, as the package whose
     * activity is preferred when several apps can handle the intent.
     */
    private static String targetPackage = StringDecoder.decode(new byte[]{}, "");
    public static String marketDetailsPrefix = StringDecoder.decode(new byte[]{}, "");
    private static String marketSearchPrefix = StringDecoder.decode(new byte[]{}, "");

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        // The service name is decoded on each call; the result is cast to ConnectivityManager and
        // a null result is handled just below.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, ""));

        if (connectivityManager == null)
            return false;

        // On API 21 and later a network counts only if it is connected and not of VPN type, so a
        // device whose only connected network is a VPN reports false; below 21 any connected
        // NetworkInfo counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] nets = connectivityManager.getAllNetworks();
            for (Network network : nets) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);

                if (networkInfo != null
                        && networkInfo.getType() != ConnectivityManager.TYPE_VPN
                        && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info == null)
                return false;

            for (NetworkInfo networkInfo : info) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike isNetworkAvailable this does not exclude VPN networks, and below API 21 it looks only
     * at the Wi-Fi and mobile networks; a null ConnectivityManager gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivity != null) {
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    return true;
                } else if (mobileInfo != null && mobileInfo.isConnected()) {
                    return true;
                }

            }
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivity != null) {
                Network[] networks = connectivity.getAllNetworks();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo info = connectivity.getNetworkInfo(networks[i]);
                    if (info != null && info.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isTargetAppInstalled(Context context) {
        return isPackageInstalled(context, targetPackage);
    }

    /**
     * A null context or a null or empty name returns false without any lookup; a lookup that
     * throws NameNotFoundException also means not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return false;

        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * CONTEXT_IGNORE_SECURITY lets the other package's code and resources be loaded; a null
     * context, an unknown package or missing resources all give null instead of an exception.
     */
    public static Context createPackageContextSafe(Context context, String packageName) {
        try {
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (NullPointerException | PackageManager.NameNotFoundException | Resources.NotFoundException ex) {
            return null;
        }
    }


    /**
     * Returns 0 when the package is not found, otherwise the install time in milliseconds since
     * the epoch as reported by PackageInfo.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return packageInfo.firstInstallTime;
    }

    /**
     * A null intent is a no-op, and any exception thrown while starting, such as no matching
     * activity, is swallowed, so the caller cannot tell whether a launch happened.
     */
    public static void startActivitySafely(Context sContext, Intent intent) {
        if (intent == null) return;
        try {
            sContext.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same contract as startActivitySafely, with the request code passed through to the activity's
     * result callback.
     */
    public static void startActivityForResultSafely(Activity sActivity, Intent intent, int requestCode) {
        if (intent == null) return;
        try {
            sActivity.startActivityForResult(intent, requestCode);
        } catch (Exception ignored) {

        }
    }

    /**
     * Always checks connectivity, so it returns null when isNetworkAvailable is false.
     */
    public static Intent buildMarketDetailsIntent(Context context, String targetPackage) {
        return buildMarketDetailsIntent(context, targetPackage, true);
    }

    /**
     * Returns null only when checkNet is true and there is no usable network; channel is appended
     * to marketSearchPrefix without encoding. If no resolving activity belongs to targetPackage
     * the intent stays implicit and the system picks a handler.
     */
    public static Intent buildMarketSearchIntent(Context context, String channel, boolean checkNet) {
        if (checkNet && !isNetworkAvailable(context)) {
            return null;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketSearchPrefix + channel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo reInfo : resolves) {
            String packageName = reInfo.activityInfo.applicationInfo.packageName;
            if (TextUtils.equals(packageName, targetPackage)) {
                intent.setComponent(new ComponentName(reInfo.activityInfo.applicationInfo.packageName,
                        reInfo.activityInfo.name));
                break;
            }
        }
        return intent;
    }

    /**
     * Builds a store details URI for target, adding this app's shortened package name and an
     * optional stored referrer when target is another app.
     */
    public static Intent buildMarketDetailsIntent(Context context, String target, boolean checkNet) {
        if (checkNet && !isNetworkAvailable(context)) {
            return null;
        }

        // Drops the first four characters and turns dots into underscores; for example
        // "com.example.game" (16 characters) becomes "example.game" and then "example_game". Names
        // of four characters or fewer skip only the substring step.
        String packageName = context.getPackageName();
        if(packageName.length() > 4){
            packageName = packageName.substring(4,packageName.length());
        }
        packageName = packageName.replace('.','_');
        String tString;
        String ref = "";
        // When target is empty or is this app, the URI points at this app's own package name with
        // no suffix; otherwise it is target, a separator and the shortened name, plus the value
        // stored in NativeBridge under a decoded key when that value is not empty.
        if (!TextUtils.isEmpty(target) && !TextUtils.equals(target, context.getPackageName())) {
            tString = target + StringDecoder.decode(new byte[]{}, "") + packageName;
            ref = NativeBridge.getString(StringDecoder.decode(new byte[]{}, ""),"");
            if (!TextUtils.isEmpty(ref)) {
                tString += StringDecoder.decode(new byte[]{}, "") + ref;
            }
        } else {
            tString = context.getPackageName();
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketDetailsPrefix + tString));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo reInfo : resolves) {
            String resolvedPackage = reInfo.activityInfo.applicationInfo.packageName;
            // Matches against the static targetPackage field, not the target parameter, so the
            // pinned store app is independent of which app the URI describes.
            if (TextUtils.equals(resolvedPackage, targetPackage)) {
                intent.setComponent(new ComponentName(reInfo.activityInfo.applicationInfo.packageName,
                        reInfo.activityInfo.name));
                break;
            }
        }
        return intent;
    }

    /**
     * Reads up to 1024 chars at a time with the platform default charset until read returns -1; an
     * IOException ends the loop and whatever was read so far is returned, and an empty stream
     * gives an empty string. Closing the reader also closes the given stream.
     */
    public static String readStreamToString(InputStream stream) {
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        BufferedReader bufferReader = new BufferedReader(inputStreamReader);
        char[] buffer = new char[1024];
        int bytes_read;
        StringBuilder sb = new StringBuilder("");
        try {
            while ((bytes_read = bufferReader.read(buffer)) > 0) {
                sb.append(buffer, 0, bytes_read);
            }
        } catch (IOException ignored) {

        } finally {
            try {
                bufferReader.close();
                inputStreamReader.close();
            } catch (IOException ignored) {

            }
        }
        return sb.toString();
    }

    /**
     * Lower-case digits, so every hash string produced here is lower-case hex.
     */
    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Shared by all hash methods; it stays null if the algorithm lookup in the static block fails,
     * and the hash methods then throw NullPointerException when called.
     */
    protected static MessageDigest messageDigest = null;

    static {
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        }
    }

    /**
     * Encodes the string with the platform default charset before hashing, so the same text can
     * hash differently on platforms with different defaults.
     */
    public static String hashString(String s) {
        return hashBytes(s.getBytes());
    }

    /**
     * Compares exact strings, so an expected hash in upper-case hex never matches.
     */
    public static boolean verifyHash(String s, String hashResult) {
        return hashString(s).equals(hashResult);
    }

    /**
     * Resets the digest first to drop any pending input, feeds the file in 1024-byte chunks, and
     * closes the stream in finally; read errors propagate to the caller.
     */
    public static String hashFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        byte[] buf = new byte[1024];
        int l = 0;
        messageDigest.reset();
        try {
            while ((l = is.read(buf)) > 0)
                messageDigest.update(buf, 0, l);
        } finally {
            is.close();
        }

        return toHexString(messageDigest.digest());
    }

    /**
     * Relies on the previous call having finished with digest(), which resets the instance, so no
     * earlier input is mixed in.
     */
    public static String hashBytes(byte[] array) {
        messageDigest.update(array);
        return toHexString(messageDigest.digest());

    }

    private static String toHexString(byte b[]) {
        return bytesToHex(b, 0, b.length);
    }

    private static String bytesToHex(byte[] b, int offset, int len) {
        // Sized at two characters per byte, the exact length of the hex result.
        StringBuffer buf = new StringBuffer(len * 2);
        for (int i = offset, end = offset + len; i < end; ++i) {
            appendHexByte(b[i], buf);
        }
        return buf.toString();
    }

    /**
     * Masking before the shift keeps the index between 0 and 15 even for negative bytes; for
     * example (byte) 0xAB gives 0xA0 >> 4 = 10 for 'a' and 0x0B = 11 for 'b', so it appends "ab".
     */
    private static void appendHexByte(byte b, StringBuffer buf) {
        char high = HEX_DIGITS[(b & 0xf0) >> 4];
        char low = HEX_DIGITS[b & 0x0f];
        buf.append(high);
        buf.append(low);
    }
}
