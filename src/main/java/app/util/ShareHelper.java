/*
 * Helpers for starting share, URL, email and settings screens, plus a clipboard copy, a rate
 * dialog, a rating-bar drawable setter and a foreground check. shareText, shareFile and openUri
 * each call onShareLaunched after starting their activity. That clears shareDone and posts a
 * Handler callback that sets it to true 3.5 seconds later. onResume and onDestroy cancel that
 * callback through cleanup, so shareDone only becomes true if the app is not resumed within that
 * window. All of this state is static and shared by every caller.
 */
package app.util;

import app.codec.StringDecoder;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bytedance.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 分享、剪切板、反馈邮件等辅助方法
 */
public class ShareHelper {

    // 分享的一些参数
    public static String shareLabel0 = StringDecoder.decode(new byte[]{}, "");
    public static String shareLabel1 = StringDecoder.decode(new byte[]{}, "");
    public static String shareLabel2 = StringDecoder.decode(new byte[]{}, "");
    public static String shareLabel3 = StringDecoder.decode(new byte[]{}, "");
    public static final String shareTextA = StringDecoder.decode(new byte[]{}, "");
    /**
     * When findShareTarget matches this package, it builds a fresh text share intent instead of
     * copying the one it queried with.
     */
    public static String preferredPackage = StringDecoder.decode(new byte[]{}, "");
    public static final String shareTextB = StringDecoder.decode(new byte[]{}, "");
    public static final String shareTextC = StringDecoder.decode(new byte[]{}, "");
    public static final String shareTextD = StringDecoder.decode(new byte[]{}, "");
    /**
     * MIME type for text shares. findShareTarget searches handlers for both this type and the
     * image type.
     */
    private static String shareMimeText = StringDecoder.decode(new byte[]{}, "");
    private static String shareMimeImage = StringDecoder.decode(new byte[]{}, "");
    public static boolean feedbackFlag = false;
    public static String pendingPath = null;

    public static String feedbackTextA = "";
    public static String feedbackTextB = "";
    public static String feedbackTextC = "";
    /**
     * Set to false when a share starts and to true by the delayed callback in startShare. Callers
     * read it through isShareDone.
     */
    private static boolean shareDone = false;


    /** @see ShareHelper#getShareLabel */
    public static final int TARGET_0 = 0;

    /** @see ShareHelper#getShareLabel */
    public static final int TARGET_1 = 1;

    /** @see ShareHelper#getShareLabel */
    public static final int TARGET_2 = 2;

    /** @see ShareHelper#getShareLabel */
    public static final int TARGET_3 = 3;

    /** @see ShareHelper#getShareLabel */
    public static final int TARGET_4 = 4;

    /**
     * @see ShareHelper#shareText
     */
    public static final int TARGET_10 = 10;

    public static final int TARGET_11 = 11;

    /**
     * Any value other than 0, 1 or 2 falls to shareLabel3. For example, TARGET_3, TARGET_4 and 99
     * all return shareLabel3.
     */
    public static String getShareLabel(int shareType) {
        switch (shareType) {
            case TARGET_0:
                return shareLabel0;
            case TARGET_1:
                return shareLabel1;
            case TARGET_2:
                return shareLabel2;
            default:
                return shareLabel3;

        }
    }

    /**
     * 复制文字到剪切板
     *
     * @param context 上下文
     * @param value 内容
     * @param tip 提示
     */
    public static void copyToClipboard(Context context, String value, String tip) {
        // If the clipboard service is null, nothing is copied and no toast is shown. The toast
        // appears only when tip is non-empty.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData textCd = ClipData.newPlainText(
                StringDecoder.decode(new byte[]{}, ""), value);
        if (cmb != null) {
            cmb.setPrimaryClip(textCd);
            if (!TextUtils.isEmpty(tip)) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 打开 URL
     *
     * @param activity
     * @param url
     * @param requestCode
     */
    public static void openUri(Activity activity, String url, int requestCode) {

        Uri uri = Uri.parse(url);
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, ""), uri);
        // An exception thrown here reaches the caller, and the share timer below is then not
        // started.
        activity.startActivityForResult(i, requestCode);

        onShareLaunched(activity);
    }

    /**
     * Share file
     *
     * @param activity
     * @param targetPackageName
     * @param subject
     * @param imagePath
     * @return
     */
    private static boolean shareFile(Activity activity, String targetPackageName, String subject,
                                     String imagePath) {

        if (activity == null)
            return false;

        // check file
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        // The path must name an existing file, otherwise the method returns false without starting
        // anything.
        final File file = new File(imagePath);
        if (!file.exists()) {
            return false;
        }

        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());

        // get Uri
        Uri uri = null;
        try {
            // From Android N on, a FileProvider content URI is built with an authority of the
            // package name plus a suffix. Older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + StringDecoder.decode(new byte[]{}, ""), file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
        }

        // Any exception while building the URI leaves it null, which ends here with false.
        if (uri == null) {
            Log.v(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        // find target package
        Intent intent = null;
        if (targetPackageName != null) {
            // The targeted intent comes back with the text MIME type and a bound component.
            // setType below replaces the type with the image type.
            intent = findShareTarget(activity, targetPackageName);
        } else {
            intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        }

        if (intent == null) {
            return false;
        }

        // ensure component
        intent.setType(shareMimeImage);
        // The file URI goes in as an extra. The subject extra is added only when non-empty.
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), uri);
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), subject);
        }

        // start activity
        activity.startActivityForResult(
                Intent.createChooser(intent, activity.getText(R.string.app_name)), TARGET_10);

        // Started only after the chooser has been launched, so a share that fails to launch never
        // starts the timer.
        onShareLaunched(activity);

        return true;
    }

    /**
     * Share text. 指定应用就按照对应的模式分享，否则就尝试使用默认应用，系统会弹框让用户选择进行操作
     *
     * @param activity
     * @param targetPackageName
     * @param text
     * @return
     */
    public static boolean shareText(Activity activity, String targetPackageName, String text) {

        if (activity == null)
            return false;

        Intent intent;
        if (targetPackageName != null) {
            // Returns null when no text or image share activity of that package exists, and then
            // nothing is launched. A null package uses a generic text intent, and the chooser lets
            // the user pick an app.
            intent = findShareTarget(activity, targetPackageName);
        } else {
            intent = createShareIntent(activity, shareMimeText);
        }

        if (intent == null) {
            return false;
        }

        // ensure component
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), text);

        // start activity
        activity.startActivityForResult(
                Intent.createChooser(intent, activity.getText(R.string.app_name)), TARGET_10);

        onShareLaunched(activity);

        return true;
    }


    private static void onShareLaunched(Activity activity) {
        // Clears any earlier completion so that isShareDone reflects only this launch. startShare
        // replaces any pending callback.
        shareDone = false;
        startShare();
    }

    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    private static boolean fileExists(String path) {

        File file = new File(path);
        return file.exists();
    }

    /**
     * @param context   上下文
     * @param mimeType  类型
     * @return Intent
     *          分享的意图
     */
    private static Intent createShareIntent(Context context, String mimeType) {
        // Both extras are set to the app name and NEW_TASK is added. findShareTarget copies this
        // intent, so targeted intents carry the same extras and flag.
        Intent shareIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        shareIntent.setType(mimeType);

        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""),
                context.getString(R.string.app_name));
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""),
                context.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    /**
     * 在能分享文字和图片的应用中查找指定的应用，找不到时返回 null
     */
    public static Intent findShareTarget(Context context, String targetPackageName) {

        // find by text
        Intent intent = createShareIntent(context, shareMimeText);
        // Flag 0 means activities that do not declare the default category are not filtered out.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);

        // find by image
        Intent imageIntent = createShareIntent(context, shareMimeImage);
        List<ResolveInfo> list2 = context.getPackageManager().queryIntentActivities(imageIntent, 0);
        // Image handlers come first and text handlers are appended. So when a package has both,
        // the loop matches its image-share activity first, while the returned intent still has the
        // text type.
        list2.addAll(list);

        // 判断指定的应用是不是在其中
        for (ResolveInfo res : list2) {

            ActivityInfo activity = res.activityInfo;
            if (!TextUtils.equals(targetPackageName, activity.packageName))
                continue;

            Intent target;
            // For preferredPackage a new intent is built by createShareIntent. Other packages get
            // a copy of the text query intent.
            if (TextUtils.equals(targetPackageName, preferredPackage)) {
                target = createShareIntent(context, shareMimeText);
            } else {
                target = new Intent(intent);
            }

            // Binding the component sends the intent straight to that activity.
            target.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
            return target;
        }

        // Null when no resolved activity belongs to the requested package.
        return null;
    }

    /**
     * Source retention means the annotation is dropped at compile time. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareHint {
    }

    /**
     * Interrupted and cleared by cleanup.
     */
    private static Thread shareThread;

    /**
     * 停止线程并取消等待中的回调
     */
    private static void cleanup() {
        // The null check makes cleanup safe to call repeatedly.
        if (shareThread != null) {
            shareThread.interrupt();
            shareThread = null;
        }

        ShareHelper.recycle();
    }

    public static void onResume() {
        // Returning to the app cancels the pending callback, so shareDone stays false if the user
        // comes back within 3.5 seconds.
        cleanup();
    }

    public static void onDestroy() {

        cleanup();
    }

    /**
     * 本应用是否在前台
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {

        // Compares the package of the top activity in the first running task with this app's
        // package. An empty name counts as not in the foreground.
        String foreground = ((ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, "")))
                .getRunningTasks(1).get(0).topActivity.getPackageName();

        return !TextUtils.isEmpty(foreground) && foreground.equals(context.getPackageName());
    }

    @SuppressWarnings("deprecation")
    private static Drawable invokeProgressBarMethod(String methodName, Object progressBar,
                                            Object[] parameters) {

        try {
            // Looks up a declared ProgressBar method with the given name that takes (Drawable,
            // boolean), and calls it on progressBar. Any failure is printed and null is returned.
            Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class,
                    Boolean.TYPE);
            method.setAccessible(true);
            return (Drawable) method.invoke(progressBar, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setShareDone(boolean b) {

        shareDone = b;
    }

    public static boolean isShareDone() {

        return shareDone;
    }

    public static void setRatingDrawable(@NonNull RatingBar ratingBar, @DrawableRes int drawable) {

        Drawable drawableProgress = ratingBar.getResources().getDrawable(drawable);

        // Below Lollipop the drawable is prepared through the reflective call above. From Lollipop
        // on, setProgressDrawableTiled does it directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ratingBar.setProgressDrawable(invokeProgressBarMethod(
                    StringDecoder.decode(new byte[]{}, ""), ratingBar,
                    new Object[] { drawableProgress, Boolean.valueOf(false) }));
        } else {
            ratingBar.setProgressDrawableTiled(drawableProgress);
        }
    }

    /**
     * 发送反馈邮件，附带设备、系统和应用版本信息
     *
     * @param context
     * @param email
     * @param subjectResId
     * @param message
     * @param userId
     * @param extraBodyTail
     * @param smallText3
     */
    public static void sendFeedbackEmail(Activity context, String email, int subjectResId, String message,
                                         String userId, String extraBodyTail, String smallText3) {

        // versionName stays "" if the package lookup fails, so the subject and body still get
        // built.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        String applicationName = context.getString(R.string.app_name);
        // The body is built in order: the message and a blank line, an optional extra tail, then
        // user id, device maker and model, Android release, app version and locale, each after a
        // decoded label, and a final blank line.
        String customData = message + "\n\n";

        if (!TextUtils.isEmpty(extraBodyTail)) {
            customData += StringDecoder.decode(new byte[]{}, "") + extraBodyTail;
        }

        customData += StringDecoder.decode(new byte[]{}, "") + userId;
        customData += StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL; // device
        customData += StringDecoder.decode(new byte[]{}, "") + Build.VERSION.RELEASE; // version of Android
        customData += StringDecoder.decode(new byte[]{}, "") + versionName; // version of us
        customData += StringDecoder.decode(new byte[]{}, "")
                + context.getResources().getConfiguration().locale.toString(); // locale
        customData += "\n\n";
        // replaceAll treats its first argument as a regex. Here every newline is replaced by the
        // decoded string before the body is URL-encoded.
        customData = customData.replaceAll("\n", StringDecoder.decode(new byte[]{}, ""));

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // The subject is the app name followed directly by versionName with no separator. For
        // example, "App" and "1.2" give "App1.2".
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(email)
                + StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(applicationName + versionName) + StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(customData)));

        // If no app can handle the intent, a toast is shown instead of the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }


    public static void showRateDialog(final Activity activity, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringDecoder.decode(new byte[]{}, ""));
        builder.setMessage(StringDecoder.decode(new byte[]{}, ""));
        // The positive button opens this app's settings screen. The negative button only closes
        // the dialog.
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openAppSettings(activity);
            }
        });
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // isDestroyed exists only from API 17, so older versions check isFinishing alone. In both
        // cases the dialog is skipped for an activity that is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                builder.show();
            }
        } else {
            if (!activity.isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * Open app settings screen.
     */
    public static void openAppSettings(Activity activity) {

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // The data URI carries this app's package name so that the settings screen opens for this
        // app.
        Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, ""), activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    private static Runnable runnable;

    public static void startShare() {
        // Cancelling first keeps at most one callback pending, so a new share restarts the
        // 3.5-second wait.
        ShareHelper.recycle();

        // 3.5 秒后标记分享结束
        ShareHelper.runnable = new Runnable() {

            @Override
            public void run() {
                shareDone = true;
            }
        };

        // The delay is in milliseconds. If onResume or onDestroy runs before it ends, the callback
        // is removed and shareDone is not set.
        HANDLER.postDelayed(ShareHelper.runnable, 3500);
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first
     * initializes this class. The callback runs on that thread.
     */
    private static final Handler HANDLER = new Handler();

    /**
     * Cancels the pending share-done callback.
     */
    public static void recycle() {

        // Does nothing when no callback is pending, so repeated calls are harmless.
        if (ShareHelper.runnable != null) {
            HANDLER.removeCallbacks(ShareHelper.runnable);
            ShareHelper.runnable = null;
        }
    }
}
