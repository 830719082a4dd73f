/*
 * Sends "limitWindow" statistics events tagged with the window name, plus either the user's
 * agree/disagree answer or a popup-shown marker. A null or empty window name sends nothing.
 */
package app.renbezo;

import android.text.TextUtils;

import vip.qqf.common.QfqStatistics;

public class LimitWindowStats {
    public static void sendLimitWindowEvent(String windowName, boolean agreed) {
        if (TextUtils.isEmpty(windowName)) {
            return;
        }
        QfqStatistics params = QfqStatistics.create("limitWindow").params("limit_win_name", windowName);
        params.params("limit_win_event", agreed ? "同意" : "不同意").send();
    }

    public static void sendPopupShown(String windowName) {
        if (TextUtils.isEmpty(windowName)) {
            return;
        }
        QfqStatistics params = QfqStatistics.create("limitWindow").params("limit_win_name", windowName);
        params.params("limit_win_event", "弹窗展示").send();
    }
}
