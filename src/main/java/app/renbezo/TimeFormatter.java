/*
 * Turns a count of seconds into a zero-padded clock string through a lazily created shared
 * instance.
 */
package app.renbezo;

import android.content.Context;

public class TimeFormatter {
    /**
     * Created on the first getInstance call and reused afterwards. The constructor keeps no state,
     * but it dereferences the context, so the first context passed must be non-null.
     */
    public static TimeFormatter mInstance;

    public TimeFormatter(Context context) {
        context.getApplicationContext();
    }

    public static TimeFormatter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TimeFormatter(context);
        }
        return mInstance;
    }

    // Formats seconds as mm:ss, or as hh:mm:ss for durations of an hour or more
    public String formatDuration(int totalSeconds) {
        // Examples: 125 gives "02:05". 3725 gives "01:02:05", and exactly 3600 gives "01:00:00".
        int seconds = totalSeconds % 3600;
        int minutes = 0;
        int hours = 0;
        // In the hour branch, seconds already holds the remainder below one hour. For example,
        // 3725 gives remainder 125, so hours 1, minutes 2 and seconds 5.
        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                }
            } else {
                seconds = 0;
            }
        } else {
            // Under an hour, minutes run from 0 to 59. For example, 599 gives 9 minutes and 59
            // seconds, which prints as "09:59".
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            // Each part below 10 gets a leading zero. Larger values print in full, so 100 hours
            // prints as "100".
            sb.append(hours < 10 ? "0" + hours : Integer.valueOf(hours));
            sb.append(":");
        }
        sb.append(minutes < 10 ? "0" + minutes : Integer.valueOf(minutes));
        sb.append(":");
        sb.append(seconds < 10 ? "0" + seconds : Integer.valueOf(seconds));
        return sb.toString();
    }
}
