/*
 * Turns Umeng push messages into Android notifications and reports their arrival.
 * dealWithNotificationMessage lets the base class handle the message, then sends a umengpush
 * statistic with pushstatus 送达. For a non-zero builder_id, getNotification builds the notification
 * from a custom RemoteViews layout on channel common_umeng. On Android 8.0 and later it registers
 * that channel and a group with the same ID first. A builder_id of 0 returns the base class's
 * notification.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common_library.R;

/**
 * 友盟推送自定义消息处理器
 *
 * <p>目的：上报推送送达事件，并使用自定义布局和小图标构建通知</p>
 *
 */
public class PushMessageHandler extends UmengMessageHandler {

    public PushMessageHandler() {
        super();
        // 在主线程创建 Handler，未保留引用
        new Handler(Looper.getMainLooper());
    }

    private static final String CHANNEL_ID = "common_umeng";   // 通知渠道 ID，同时用作渠道分组 ID

    /**
     * 执行通知
     *
     * @param context Context 对象。
     * @param msg UMessage 对象。
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // The base call comes first, so arrival is reported after it, and not at all if it throws.
        super.dealWithNotificationMessage(context, msg);
        // 上报推送送达事件，带上推送标题
        QfqStatistics.create("umengpush").params("pushstatus", "送达").params("pushname", msg.title).send();
    }

    /**
     * 自定义通知样式与小图标
     *
     * @param context Context 对象
     * @param msg 消息体
     * @return 通知
     */
    @Override
    public android.app.Notification getNotification(Context context, UMessage msg) {
        // Only 0 keeps Umeng's stock notification; any other value, positive or negative, takes
        // the custom path.
        if (msg.builder_id != 0) {

            // 1）通知基础配置
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setAutoCancel(true); //设置点击通知之后自动消失

            // 2）Android 8.0 及以上创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH; // 设置渠道等级 为 高
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "推送通知", importance);
                channel.setShowBadge(true); // 小圆点提示
                channel.enableLights(msg.play_lights); // 是否亮灯
                channel.enableVibration(msg.play_vibrate); // 震动开关
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); // 锁屏不显示

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Without the service no channel is registered, but the notification is still
                // built against CHANNEL_ID.
                if (notificationManager != null) {
                    NotificationChannelGroup channelGroup = new NotificationChannelGroup(CHANNEL_ID, "推送通知");
                    notificationManager.createNotificationChannelGroup(channelGroup);
                    // The group is created before the channel that points at it.
                    channel.setGroup(channelGroup.getId());

                    // Android applies lights, vibration and lockscreen settings only when a
                    // channel ID is first created; later calls with the same ID leave them
                    // unchanged.
                    notificationManager.createNotificationChannel(channel); // 在 Notification Manager 中创建该通知渠道
                }
            }

            // 3）设置小图标
            builder.setSmallIcon(QfqResourceUtil.getMipmapId(context, "ic_launcher"));

            // 4）构造自定义通知布局并配置
            int layoutId = R.layout.notification_umeng_view;
            // The match ignores case, so "XIAOMI" or "xiaomi" also selects the Xiaomi layout.
            if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                // 小米机型使用单独的布局
                layoutId = R.layout.notification_umeng_xiaomi_view;
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
            remoteViews.setTextViewText(R.id.notification_title, msg.title); // 通知栏标题
            remoteViews.setTextViewText(R.id.notification_text, msg.text); // 通知栏内容
            // The bitmap comes from the inherited getLargeIcon.
            remoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg)); // 大图标
            builder.setContent(remoteViews);

            // 5）构建通知
            android.app.Notification notification = builder.build();
            // The collapsed view is set on the built Notification itself as well as through
            // builder.setContent.
            notification.contentView = remoteViews;
            return notification;
        } else {
            return super.getNotification(context, msg);
        }
    }
}
