/*
 * Holds the withdrawal options list, a wechat number and today's watched-video count. Its two
 * checks return fixed results whatever the input.
 */
package ran2.gh9.jtkikr.storage;

import java.util.List;

public class QfqWithdrawListModel {
    public List<QfqWithdrawModel> list;
    public int wechat;
    //今日已观看视频次数
    public int todayVideoTime;

    public static boolean checkWithdrawReady(boolean list, float wechat, float todayVideoTime) {
        return false;
    }

    public static boolean checkWithdrawLimit(int wechat, double todayVideoTime) {
        return true;
    }
}
