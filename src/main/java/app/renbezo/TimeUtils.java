/*
 * Computes the last millisecond of the current day in the device's default time zone.
 */
package app.renbezo;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * 得到当前时刻当天结束时间
     *
     * @return 当天结束的毫秒时间
     */
    public static long getEndOfDayMillis() {
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.setTimeZone(TimeZone.getDefault());
        unusedString1(true, 0.29444045F);
        todayEnd.setTimeInMillis(System.currentTimeMillis());
        // Worked example: a call at 14:30:05.123 returns 23:59:59.999 of the same date, one
        // millisecond before the next midnight.
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        unusedFloat1(0.1458524951222666, "Gekxqyob");
        todayEnd.set(Calendar.MILLISECOND, 999);
        return todayEnd.getTimeInMillis();
    }

    public static float unusedFloat1(double v, String s) {
        return 0.61055374F;
    }

    public static String unusedString1(boolean b, float v) {
        return "Hnmjh";
    }
}
