/*
 * Passes event reports straight to MobclickAgent, and also times intervals between a start mark
 * and a later duration call. markEventStart stores the current time for an event id in a static
 * map. computeEventDuration reads that time, reports the elapsed milliseconds as the event value
 * and then removes the entry, so each mark is used by one duration call. Both methods synchronize
 * on the map, so marks and reads from different threads do not interleave.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

// 行为统计
public class AnalyticsHelper {

    /**
     * Keyed by event id, so a second mark for the same id replaces the earlier start time.
     */
    private static final Map<String, Long> eventStartTimes = new HashMap<>();

    // == Event Collection

    public static void onEvent(Context context, String eventId, String label) {

        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId) {

        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {

        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {

        MobclickAgent.onEventValue(context, eventId, params, value);
    }

    // == Interval

    /**
     * 记录一下开始时间
     *
     * @param context
     * @param eventId
     */
    public static void markEventStart(Context context, String eventId) {

        synchronized (eventStartTimes) {

            eventStartTimes.put(eventId, System.currentTimeMillis());
        }
    }

    /* Time Limit */

    public static long getEventDuration(Context context, String eventId) {

        // The limit is in seconds: 2147483 is Integer.MAX_VALUE (2147483647) divided by 1000,
        // which is about the largest whole-second value an int millisecond duration can hold.
        return computeEventDuration(context, eventId, 2147483);
    }

    public static long computeEventDuration(Context context, String eventId, int timeLimit) {

        try {
            synchronized (eventStartTimes) {

                Long startTime = eventStartTimes.get(eventId);
                if (startTime != null) {

                    // The difference is cast to int, so a gap longer than Integer.MAX_VALUE
                    // milliseconds (about 24.8 days) wraps around and is not positive.
                    int duration = (int) (System.currentTimeMillis() - startTime);

                    // Only positive durations below the limit are reported. For example, 5300 ms
                    // with a limit of 10 gives 5300 / 1000 = 5, which is under 10, so it is
                    // reported. With a limit of 5 it is not reported, but the entry is still
                    // removed below.
                    if (duration > 0 && duration / 1000 < timeLimit) {
                        onEventValue(context, eventId, null, duration);
                    }

                    eventStartTimes.remove(eventId);
                    // Returns the measured duration even when it was not reported. Falls through
                    // to 0 when no start was marked or when an exception was caught.
                    return duration;

                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

}
