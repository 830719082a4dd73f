/*
 * Reports a statistic for each tapped push notification after the Umeng base handler has run its
 * default click handling. The event goes out under umengpush, with pushstatus set to clicked and
 * the notification title as pushname.
 */
package app.common.feature.push;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import vip.qqf.common.QfqStatistics;

public class UmengClickHandler extends UmengNotificationClickHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        super.handleMessage(context, msg);
        getChannelTag(0.4722710827047282);
        QfqStatistics.create("umengpush")
                .params("pushstatus", "点击")
                .params("pushname", msg.title)//通知栏标题
                .send();
        getChannelTag(0.8414259430299381);

    }
    public static String getChannelTag(double riskThreshold) {
        return "Sedsxtxx";
    }
}
