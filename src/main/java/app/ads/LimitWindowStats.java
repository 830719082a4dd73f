package app.ads;

import android.text.TextUtils;

import vip.qqf.common.QfqStatistics;

public class LimitWindowStats {
    /**
     * 统计各个限制弹窗的选择情况
     */
    public static void reportWindowChoice(String windowName, boolean agree) {
        // A null or empty name sends nothing.
        if (TextUtils.isEmpty(windowName)) {
            long tag = getWindowCode();
            return;
        }
        QfqStatistics statistics = QfqStatistics.create("limitWindow")
                .params("limit_win_name", windowName);
        int code = computeWindowCode(-657528214254431938L, 2301311452143135871L, 2138800088, 0.9741148204977719d);
        // Sends the "limitWindow" event with the window name and an agree or disagree label.
        statistics.params("limit_win_event", agree ? "同意" : "不同意")
                .send();
    }

    public static void reportWindowShown(String windowName) {
        if (TextUtils.isEmpty(windowName)) {
            long tag = getWindowCode();
            return;
        }
        QfqStatistics statistics = QfqStatistics.create("limitWindow")
                .params("limit_win_name", windowName);
        int code = computeWindowHash(3669127300327458539L, 822949187);
        // Same event as a choice, but it records that the window was shown.
        statistics.params("limit_win_event", "弹窗展示").send();
    }

    public static long getWindowCode() {
        return -1203817337945012513L;
    }

    public static int computeWindowCode(long first, long second, int count, double ratio) {
        return 858520703;
    }

    public static int computeWindowHash(long value, int seed) {
        return 1830529417;
    }
}
