/*
 * Static helpers for an Android app, grouped loosely: looking up resources by name, reading screen
 * metrics and converting between dp, sp and px, cropping drawables into bitmaps, typed preference
 * getters and setters, view and animation helpers, reading and inflating streams, javax.crypto
 * encrypt and decrypt calls, and probes of the device and network (network type label, proxy
 * properties, VPN interface names, a secure setting, the signing certificate digest). Most names
 * they pass on, such as resource types, algorithms, property keys and labels, come from
 * StringDecoder.decode. The only shared state is the cached SharedPreferences, which every pref
 * method fills on first use and then reuses.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.StringDecoder;

public class AndroidUtils {

    public static int[] EMPTY_STATE_SET = new int[0];
    public static int[] PRESSED_ENABLED_STATE_SET = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    public static int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    /**
     * A negative attribute id in a state set means that state must be absent, so this set matches
     * views that are not enabled.
     */
    public static int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    public static int[] ENABLED_STATE_SET = new int[]{android.R.attr.state_enabled};

    /**
     * Looks the name up under the decoded resource type; an unknown name (id 0) raises
     * IllegalAccessError, whose message is a decoded prefix plus the name, instead of returning a
     * default.
     */
    public static String getStringByName(Context context, String name) {
        int id = getResourceId(context, name, StringDecoder.decode(new byte[]{}, ""));
        if (id == 0)
            throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, "") + name);
        return context.getString(id);
    }
    /**
     * Unlike getStringByName, a name that does not resolve returns the caller's fallback b instead
     * of throwing.
     */
    public static boolean getBooleanByName(Context context, String name, boolean b){
        int id = getResourceId(context, name, StringDecoder.decode(new byte[]{}, ""));
        if (id == 0)
            return b;
        return context.getResources().getBoolean(id);
    }
    /**
     * A null context gives 0, the same value getIdentifier returns for an unknown name, so the
     * callers' single id == 0 check covers both cases; the lookup is limited to the app's own
     * package.
     */
    public static int getResourceId(@Nullable Context context, String name, String type) {
        if (context == null)
            return 0;

        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Nullable
    public static Uri getResourceUri(Context context, String name, String type){
        int id = getResourceId(context, name, type);
        if (id == 0) return null;
        return new Uri.Builder()
                .scheme(StringDecoder.decode(new byte[]{}, ""))
                .authority(context.getPackageName())
                .appendPath(type)
                .appendPath(Integer.toString(id))
                .build();
    }

    public static Drawable getDrawableByName(Context context, String name) {
        int id = getResourceId(context, name, StringDecoder.decode(new byte[]{}, ""));

        if (id == 0)
            throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, "") + name);
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Both orientation branches pick the smaller of width and height, so for those they agree;
     * only an undefined orientation falls back to raw widthPixels. A 1080x2340 portrait screen
     * gives 1080.
     */
    public static int getScreenMinSide(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Configuration.ORIENTATION_PORTRAIT == resources.getConfiguration().orientation) {
            return displayMetrics.heightPixels > displayMetrics.widthPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        } else if (Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation) {
            return displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        }
        return displayMetrics.widthPixels;
    }

    /**
     * Mirror of getScreenMinSide that picks the longer side; an undefined orientation falls back
     * to heightPixels whichever side is longer.
     */
    public static int getScreenMaxSide(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Configuration.ORIENTATION_PORTRAIT == resources.getConfiguration().orientation) {
            return displayMetrics.heightPixels > displayMetrics.widthPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        } else if (Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation) {
            return displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        }
        return displayMetrics.heightPixels;
    }

    /**
     * density is the scale factor against 160 dpi, while densityDpi is the bucket value; the dp
     * and px converters below read only density.
     */
    public static float getScreenDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.density;
    }

    public static int getScreenDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.densityDpi;
    }

    /**
     * Uses the intrinsic size as the drawn bounds; drawables without one report -1, so they need
     * the overload that takes w and h explicitly.
     */
    public static Drawable toCroppedDrawable(@Nullable Drawable drawable, int left, int top, int right, int bottom) {
        if (null == drawable) {
            return null;
        }
        return toCroppedDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), left, top, right, bottom);
    }
    /**
     * Draws the drawable at w x h and keeps the window from (left, top) to (right, bottom);
     * translating the canvas by (-left, -top) moves that window's corner to the bitmap origin.
     * With w = h = 10 and (2, 3, 8, 9) the result is 6x6. Right and bottom must exceed left and
     * top, or createBitmap rejects the size.
     */
    public static Drawable toCroppedDrawable(@Nullable Drawable drawable, int w, int h, int left, int top, int right, int bottom) {
        if (null == drawable) {
            return null;
        }
        // setBounds changes the caller's drawable, and the new bounds remain after this returns.
        drawable.setBounds(0, 0, w, h);
        // A drawable that is not opaque needs the alpha channel of ARGB_8888; opaque ones get the
        // smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(right - left, bottom - top, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-left, -top);
        drawable.draw(canvas);
        return new BitmapDrawable(bitmap);
    }

    /**
     * Set by the first pref call that has a non-null context and then used by every getter and
     * setter; contexts passed on later calls are not used to find the preferences.
     */
    private static SharedPreferences prefs;

    /**
     * Setters silently do nothing for a null context. apply() updates the in-memory copy at once,
     * so later getters in this process see the value, and writes to disk in the background.
     */
    public static void setPrefInt(Context context, String key, int value) {
        if (null == context)
            return;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(key, value).apply();
    }
    public static void setPrefFloat(Context context, String key, float value) {
        if (null == context)
            return;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putFloat(key, value).apply();
    }

    public static void setPrefLong(Context context, String key, long value) {
        if (null == context)
            return;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        if (null == context)
            return;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        if (null == context)
            return;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Getters return defValue for a null context, a missing key, or a key stored under another
     * type.
     */
    public static int getPrefInt(Context context, String key, int defValue) {
        if (null == context)
            return defValue;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            // the hidden keys are empty here, so one key can hold another type
            return defValue;
        }
    }

    public static float getPrefFloat(Context context, String key, float defValue) {
        if (null == context)
            return defValue;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getFloat(key, defValue);
        } catch (ClassCastException e) {
            // the hidden keys are empty here, so one key can hold another type
            return defValue;
        }
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        if (null == context)
            return defValue;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            // the hidden keys are empty here, so one key can hold another type
            return defValue;
        }
    }

    public static String getPrefString(Context context, String key, String defValue) {
        if (null == context)
            return defValue;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            // the hidden keys are empty here, so one key can hold another type
            return defValue;
        }
    }

    /**
     * defValue is unboxed for getBoolean, so it must not be null when context is non-null; the
     * resulting NullPointerException is not the ClassCastException caught below.
     */
    public static Boolean getPrefBoolean(Context context, String key, Boolean defValue) {
        if (null == context)
            return defValue;
        if (null == prefs)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            // the hidden keys are empty here, so one key can hold another type
            return defValue;
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing while walking the
     * indexes would shift later children down and skip one. Only direct children are checked.
     */
    public static void removeViewsById(ViewGroup parent, int viewId) {
        List<View> toRemove = new LinkedList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == viewId) {
                toRemove.add(child);
            }
        }

        for (View view : toRemove) {
            parent.removeView(view);
        }
    }

    /**
     * Returns the same animator so the delay can be set inline while building an animation.
     */
    public static ObjectAnimator withStartDelay(final ObjectAnimator animator, long delay) {
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * The evaluator makes the int be treated as a packed colour, interpolated channel by channel
     * rather than as one number.
     */
    public static ObjectAnimator createIntAnimator(Object target, String propertyName, int... values) {
        final ObjectAnimator animator = ObjectAnimator.ofInt(target, propertyName, values);
        animator.setEvaluator(ArgbEvaluator.getInstance());
        return animator;
    }

    /**
     * Holds no state, so the one shared INSTANCE serves every animator.
     */
    public static class ArgbEvaluator implements TypeEvaluator {

        private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

        public static ArgbEvaluator getInstance() {
            return INSTANCE;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Both values must be Integers for the casts. Each channel becomes start +
            // (int)(fraction * (end - start)); since + binds tighter than << and << tighter than
            // |, every channel is summed before it is shifted back into place. From 0xFF000000 to
            // 0xFFFF0000 at 0.5, red is (int)127.5 = 127, giving 0xFF7F0000.
            int startInt = (int) startValue;
            int startA = (startInt >> 24) & 0xff;
            int startR = (startInt >> 16) & 0xff;
            int startG = (startInt >> 8) & 0xff;
            int startB = startInt & 0xff;
            int endInt = (int) endValue;
            int endA = (endInt >> 24) & 0xff;
            int endR = (endInt >> 16) & 0xff;
            int endG = (endInt >> 8) & 0xff;
            int endB = endInt & 0xff;
            return startA + (int) (fraction * (endA - startA)) << 24 |
                    startR + (int) (fraction * (endR - startR)) << 16 |
                    startG + (int) (fraction * (endG - startG)) << 8 |
                    startB + (int) (fraction * (endB - startB));
        }
    }

    /**
     * Gives -1, 0 or 1 through comparisons only, so values far apart cannot overflow as lhs - rhs
     * could.
     */
    public static int compareInts(int lhs, int rhs) {
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    public static int compareLongs(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    /**
     * Returns {y, x}, row offset first, read from the translation entries of the image matrix and
     * truncated to ints. With includePadding the top and left padding and margins are added, which
     * needs MarginLayoutParams (otherwise the cast throws) and a non-null includePadding, since it
     * is unboxed.
     */
    public static int[] getImageContentOffset(ImageView img, Boolean includePadding) {
        float[] values = new float[9];
        img.getImageMatrix().getValues(values);
        final int[] offsets = new int[2];
        offsets[0] = (int) values[Matrix.MTRANS_Y];
        offsets[1] = (int) values[Matrix.MTRANS_X];
        if (includePadding) {
            ViewGroup.MarginLayoutParams mLp = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            int paddingTop = img.getPaddingTop();
            int paddingLeft = img.getPaddingLeft();
            offsets[0] += paddingTop + mLp.topMargin;
            offsets[1] += paddingLeft + mLp.leftMargin;
        }
        return offsets;
    }

    /**
     * First shrinks so that orgWidth fits maxWidth, then shrinks again if width at that scale
     * still exceeds limitWidth. With width 1600, orgWidth 1000, limitWidth 600 and maxWidth 500,
     * scale is 0.5, then 1600 * 0.5 = 800 > 600 gives 0.5 * 0.75 = 0.375, so width * scale is
     * exactly 600.
     */
    public static float calculateScaleFactor(int width, int orgWidth, int limitWidth, int maxWidth) {
        float scale = 1.0f;
        if (orgWidth > maxWidth) {
            scale = maxWidth / ((orgWidth) * 1.0f);
        }
        if (width * scale > limitWidth) {
            scale *= (limitWidth / (width * scale));
        }
        return scale;
    }

    public static final boolean isExternalStorageMounted() {
        String sStorageStatus = Environment.getExternalStorageState();
        return sStorageStatus.equals(StringDecoder.decode(new byte[]{}, ""));
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    /**
     * Inflates a zlib-format stream fully into memory. An IOException is logged and ends the loop,
     * so the method returns whatever bytes were inflated so far instead of throwing; closing the
     * wrapper also closes the source stream.
     */
    public static byte[] inflateStream(InputStream is){
        InflaterInputStream iis = new InflaterInputStream(is);
        int len = 1024;
        ByteArrayOutputStream  baos = new ByteArrayOutputStream (1024);
        try {
            byte[] outBuf = new byte[1024];
            // each read is capped at the length returned by the previous one
            while ((len = iis.read(outBuf, 0, len)) > 0) {
                baos.write(outBuf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                iis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }
    /**
     * Decrypts b in one doFinal call with the given key bytes and IV. The key algorithm, the
     * transformation and the provider names all come from StringDecoder, and getInstance throws if
     * no such provider is installed.
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] b)
            throws Exception {
        SecretKeySpec keySpec =new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        IvParameterSpec ivSpec =new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(b);
    }
    /**
     * Reads until end of stream (-1) and does not close the input, which stays the caller's to
     * close.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26 px.
     */
    public static int dpToPx(Context context, int dp){
        float scale=context.getResources().getDisplayMetrics().density;
        return Math.round(dp*scale);
    }

    public static float dpToPxFloat(Context context, float dp){
        Resources r = context.getResources();
        DisplayMetrics dm=r.getDisplayMetrics();
        return dp*dm.density;
    }

    /**
     * scaledDensity includes the user's font scale; adding 0.5 before truncating rounds
     * non-negative values, so 42 px at scaledDensity 3.0 gives 14.
     */
    public static int pxToSp(Context context, float pxValue) {

        final float fontScale = context.getResources()

                .getDisplayMetrics().scaledDensity;

        return (int) (pxValue / fontScale + 0.5f);

    }
    /**
     * Divides by density and rounds: 26 px at 2.625 is about 9.9, which gives 10 dp again.
     */
    public static int pxToDp(Context context,int pxValue){
        float scale=context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue/scale);
    }

    private static final String emptyText = StringDecoder.decode(new byte[]{}, "");
    /**
     * Null or empty input gives ""; otherwise every match of the decoded regex becomes one space
     * and both ends are trimmed.
     */
    public static String collapseWhitespace(@Nullable String orig) {
        if (TextUtils.isEmpty(orig)) {
            return "";
        }
        return orig.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ").trim();
    }

    /**
     * Labels the active network: a decoded label for Wi-Fi, the whitespace-collapsed extra info
     * for mobile (or a decoded label when that is empty), and decoded labels for other types or
     * for no active network. "" comes back only for a null context or a missing service, and the
     * decoded service name must name the ConnectivityManager or the cast fails.
     */
    public static String getNetworkTypeName(Context context) {
        if (null == context) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (manager == null) {
            return "";
        }
        String name;
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (networkinfo != null) {
            if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                name = StringDecoder.decode(new byte[]{}, "");
            } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extra = networkinfo.getExtraInfo();
                if (null != extra) {
                    extra = collapseWhitespace(extra);
                }
                if (TextUtils.isEmpty(extra)) {
                    name = StringDecoder.decode(new byte[]{}, "");
                } else {
                    name = extra;
                }
            } else {
                name = StringDecoder.decode(new byte[]{}, "");
            }
        } else {
            name = StringDecoder.decode(new byte[]{}, "");
        }
        return name;
    }
    /**
     * Fires once before the next draw: the listener removes itself before running the runnable, so
     * a draw pass started by the runnable does not fire it again. Passing false for returnValue
     * cancels that frame's drawing.
     */
    public static void runOnPreDraw(View view, boolean returnValue, Runnable runnable) {
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return returnValue;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    /**
     * Only checks whether any of the four decoded system property names has a value; the values
     * themselves are not inspected.
     */
    public static boolean isProxy(){
        boolean isProxy = false;
        Properties prop = System.getProperties();
        String firstValue = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondValue = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdValue = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthValue = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        if (firstValue != null || secondValue != null || thirdValue != null || fourthValue != null) {
            isProxy = true;
        }
        return isProxy;
    }

    /**
     * Tests each interface name against three decoded patterns, two as substrings and one as an
     * exact match. Any exception while listing the interfaces is logged and counted as no VPN.
     */
    public static boolean isVPN() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            while (niList.hasMoreElements()) {
                NetworkInterface intf = niList.nextElement();
                String name = intf.getName();
                if (null == name){
                    name = "";
                }
                // interface name matches one of the VPN patterns
                if (name.contains(StringDecoder.decode(new byte[]{}, ""))
                        || name.equals(StringDecoder.decode(new byte[]{}, ""))
                        || name.contains(StringDecoder.decode(new byte[]{}, ""))){
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        return false;
    }

    /**
     * Acts only below API 21. The name is resolved with null type and package, so it must be fully
     * qualified; an id of 0 makes findViewById return null, and the exception this causes is
     * caught and logged.
     */
    public static void clearDialogBackground(final Context mContext, final Dialog dialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                int id = mContext.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, ""), null, null);
                dialog.findViewById(id).setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * getDeclaredField looks only at the layout's own runtime class, not its superclasses. Margins
     * are converted from dp by truncation: dip1 = 8 at density 2.625 gives 21 px.
     */
    public static void setTableChildMargins(final Context mContext, final TableLayout layout, int dip1, int dip2) {
        // the inner LinearLayout is read by reflection
        Class c = layout.getClass();
        Field field;
        try {
            field = c.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        LinearLayout innerLayout;
        try {
            innerLayout = (LinearLayout) field.get(layout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        float d = mContext.getResources().getDisplayMetrics().density;
        int leftMargin = (int) (d * dip1);
        int rightMargin = (int) (d * dip2);
        for (int i = 0; i < innerLayout.getChildCount(); i++) {
            View row = innerLayout.getChildAt(i);
            row.setPadding(0, 0, 0, 0);
            // A zero width with weight 1 gives every child an equal share of the row's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            params.rightMargin = rightMargin;
            params.leftMargin = leftMargin;
            row.setLayoutParams(params);
            row.invalidate();
        }
    }
    /**
     * Reads a Settings.Secure value under a decoded key; an empty value or any exception is
     * replaced by a decoded fallback.
     */
    public static String getAndroidId(Context context){
        String android_id;
        try {
            android_id =Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(android_id)) {
                android_id = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            android_id = StringDecoder.decode(new byte[]{}, "");
        }
        return android_id;
    }

    public static byte[] encryptString(byte[] key, String input) throws Exception {
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return encrypt(key, input.getBytes());
    }

    private static byte[] encrypt(byte[] key, byte[] cleartext) throws
            Exception
    {
        // Pads with zero bytes up to the next multiple of 16; input that is already a multiple,
        // including empty input, is left as it is.
        if (cleartext.length%16 != 0){
            byte[] old = cleartext;
            // Rounds the length up to a multiple of 16: 20 bytes gives (1 + 1) * 16 = 32, so 12
            // zero bytes follow the data.
            int newArraySize = (old.length/16+(old.length%16!=0?1:0))*16;
            cleartext = new byte[newArraySize];
            Arrays.fill(cleartext, (byte)0);
            System.arraycopy(old, 0, cleartext, 0, old.length);
        }
        SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
        // init is given only the key, with no IV parameter.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        return cipher.doFinal(cleartext);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSigningCertHash(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        String sigCert = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            X509Certificate c = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
                c = (X509Certificate) cf.generateCertificate(input);
                byte[] certDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, "")).digest(c.getEncoded());
                sigCert = Base64.encodeToString(certDigest, Base64.NO_WRAP);

            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sigCert;
    }

}
