/*
 * Umeng notification click handler that keeps the default click behaviour, then sends a umengpush
 * statistic with pushstatus 点击 and the push title as pushname.
 */
package app.push;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import vip.qqf.common.QfqStatistics;

/**
 * 友盟推送自定义点击处理器
 *
 * 目的：先走默认点击逻辑，再上报推送点击事件并传入推送标题
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * 拦截友盟点击回调
     *
     * @param context 上下文
     * @param msg 友盟消息体
     */
    @Override
    public void handleMessage(Context context, UMessage msg) {
        // The default handling runs first, so if it throws, no click statistic is sent.
        super.handleMessage(context, msg);
        // 上报点击事件，并带上推送标题
        QfqStatistics.create("umengpush").params("pushstatus", "点击").params("pushname", msg.title).send();
    }
}
