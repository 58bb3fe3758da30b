/*
 * Builds Android UI feedback in code, without layout resources: a rounded loading dialog made of a
 * spinner beside a text label, and a short toast. Both skip showing anything when the activity is
 * finishing, and on API 17 and later also when it is destroyed, because Activity.isDestroyed does
 * not exist below that level. createLoadingDialog sets the content view before touching the window
 * attributes, then checks the activity state and shows the dialog only if the activity is still
 * alive.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.codec.StringDecoder;

public class DialogUtil {
    @SuppressLint("")
    public static Dialog createLoadingDialog(Activity context) {

        // Fully built and styled here; the caller gets it back and is responsible for dismissing
        // it.
        Dialog loadingDialog = new Dialog(context);

        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayoutParam.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(rootLayoutParam);
        // This padding and the label margin below are raw pixels, while the dialog width is
        // converted from dp.
        rootLayout.setPadding(16, 20, 16, 20);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(8.0F);    // 弧度
        // The rounded drawable is the visible background; Color.parseColor throws
        // IllegalArgumentException if the colour string is not a recognised colour.
        gd.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));  // 填充色

        rootLayout.setBackground(gd);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams loadingProgressParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(loadingProgressParam);

        TextView tipTextView = new TextView(context);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textParam.gravity = Gravity.CENTER_VERTICAL;
        textParam.leftMargin = 24;
        tipTextView.setLayoutParams(textParam);
        tipTextView.setText(StringDecoder.decode(new byte[]{}, ""));

        rootLayout.addView(progressBar);
        rootLayout.addView(tipTextView);

        loadingDialog.setContentView(rootLayout);

        // set layout params
        final Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the dialog at 280 dp wide, converted to pixels for the current screen density.
        lp.width = AndroidUtils.dpToPx(context, 280);
        window.setAttributes(lp);

        // The window is made transparent so only the rounded panel shows, instead of the dialog's
        // default square frame behind it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!context.isFinishing() && !context.isDestroyed()) {
                loadingDialog.show();
            }
        } else {
            if (!context.isFinishing()) {
                loadingDialog.show();
            }
        }
        // Returned even when it was not shown, so callers always get a non-null dialog.
        return loadingDialog;
    }

    public static void showToast(Activity context, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context.isFinishing() || context.isDestroyed()) {
                return;
            }
        } else {
            if (context.isFinishing()) {
                return;
            }
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
