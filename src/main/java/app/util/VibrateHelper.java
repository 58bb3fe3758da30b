/*
 * Vibrates once for a given number of milliseconds using the system vibrator service. It returns
 * without doing anything when the service is missing or the device has no vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.codec.StringDecoder;

/**
 * 震动帮助类
 */
public class VibrateHelper {

    /**
     * 震动多久
     *
     * @param context  上下文
     * @param duration 震动时长
     */
    public static void vibrate(Context context, long duration) {
        // Uses the application context so that no activity is held.
        Vibrator vibrator = (Vibrator) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // From Android O on, it uses a one-shot VibrationEffect at the default amplitude. Older
        // versions use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final VibrationEffect vibe = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(vibe);
        } else {
            vibrator.vibrate(duration);
        }
    }
}
