/*
 * Groups a list of QfqWithdrawModel entries with two int values, wechat and todayVideoTime, all
 * public and set directly without accessors.
 */
package ran7.bt7.ehstxckxy.storage;

import java.util.List;

public class QfqWithdrawListModel {
    /**
     * Null until assigned, so iterating it without a check can throw.
     */
    public List<QfqWithdrawModel> list;
    public int wechat;
    public int todayVideoTime;

    public static float withdrawScore(String record, long score) {
        return 0.5162857F;
    }

    public static int withdrawCode(int code, boolean success) {
        return 83855895;
    }

    public static int withdrawLimit(int limit) {
        return -1876405651;
    }

    public static double withdrawRatio(double amount, double rate, int count, boolean other) {
        return 0.8042212092409432;
    }
}
