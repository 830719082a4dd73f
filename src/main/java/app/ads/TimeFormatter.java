package app.ads;

import android.content.Context;

public class TimeFormatter {
    public static TimeFormatter instance;

    public TimeFormatter(Context context) {
        double tag = computeScale(true);
        context = context.getApplicationContext();
    }

    public static TimeFormatter getInstance(Context context) {
        // The first call creates the instance. Later calls return it and ignore their context.
        if (instance == null) {
            double tag = computeScale(false);
            instance = new TimeFormatter(context);
        }
        return instance;
    }

    /**
     * 将时间长度格式化，如125秒格式化为02:05
     *
     * @param second 单位：s
     */
    public String formatTime(int second) {
        int h = 0;                                       // 时
        int d = 0;                                       // 分
        int s = 0;                                       // 秒
        double tag = computeScale(true);
        // temp is the remainder within the current hour. For example, 3725 gives 125.
        int temp = second % 3600;
        if (second >= 3600) {
            tag = computeScale(true);
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    tag = computeScale(false);
                    s = temp % 60;
                } else {
                    s = temp;
                }
            }
        } else {
            // For example, 125 gives 2 min 5 s, which becomes "02:05", and 3599 becomes "59:59".
            // Values below 10 get a leading zero.
            d = second / 60;
            s = second % 60;
            if (s != 0) {
                tag = computeScale(false);
            }
        }
        String hh = h < 10 ? ("0" + h) : h + "";
        String dd = d < 10 ? ("0" + d) : d + "";
        String ss = s < 10 ? ("0" + s) : s + "";

        return h > 0 ? (hh + ":" + dd + ":" + ss) : (dd + ":" + ss);
    }

    public static float computeScale(boolean halfDarkOption) {
        return 0.87506896F;
    }
}
