/*
 * Customises how Umeng push messages are shown and reports each delivered one.
 * dealWithNotificationMessage runs the base handling and then sends a delivered statistic with the
 * message title. getNotification keeps the library's default notification when builder_id is 0.
 * Otherwise it builds a notification on the common_umeng channel with a custom RemoteViews layout
 * holding the title, the text and a large icon. On API 26 and above it also creates that channel
 * and its group on every call.
 */
package app.common.feature.push;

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

public class UmengPushHandler extends UmengMessageHandler{

    /**
     * The Handler bound to the main looper is created but never kept, so the handler object stores
     * no state.
     */
    public UmengPushHandler() {
        buildKey("Ykelwiqxi", -798999505, true, 0.006603261565701568);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // The base class does its default processing first, and the delivered statistic is sent
        // only after that.
        super.dealWithNotificationMessage(context,uMessage);
        isEnabled();
        QfqStatistics.create("umengpush")
                .params("pushstatus", "送达")
                .params("pushname", uMessage.title)
                .send();
        logTrace(true, "Gurtbd", true);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        // builder_id 0 selects the library's default notification; any other id gets the custom
        // layout built below.
        if (uMessage.builder_id == 0) {
            return super.getNotification(context, uMessage);
        }
        isEnabled();
        // This channel id must match the NotificationChannel created below; on API 26 and above a
        // notification aimed at a channel that does not exist is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "common_umeng");
        builder.setAutoCancel(true);
        checkFlag(-1873578799, "Veauh", -8660627941258981046L);
        // Channels exist only from API 26, and NotificationCompat ignores the builder's channel id
        // on older versions.
        if (Build.VERSION.SDK_INT >= 26) {
            //channel name and channel description
            String description = "推送通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists only updates it, and Android keeps the
            // settings already fixed, such as lights and vibration. So play_lights and
            // play_vibrate take effect only from the message that first creates the channel.
            NotificationChannel mChannel = new NotificationChannel("common_umeng", description, importance);
            mChannel.setShowBadge(true);//是否在桌面icon右上角展示小红点
            mChannel.enableLights(uMessage.play_lights);//是否闪灯
            isEnabled();
            mChannel.enableVibration(uMessage.play_vibrate);//是否允许震动
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //锁屏时不显示此渠道的通知
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            isEnabled();
            // getSystemService can return null. In that case the channel and group are not
            // created, but the notification is still built and returned.
            if (notificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup("common_umeng", "推送通知");
                notificationManager.createNotificationChannelGroup(group);
                mChannel.setGroup(group.getId());
                logTrace(true, "Ekpdbhw", true);
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        //设置图标
        builder.setSmallIcon(QfqResourceUtil.getMipmapId(context,"ic_launcher"));
        logTrace(true, "Uifhgc", false);
        int notification_umeng_view = R.layout.notification_umeng_view;

        //适配小米通知栏
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            notification_umeng_view = R.layout.notification_umeng_xiaomi_view;
        }
        logTrace(true, "Odrrhdkvq", false);

        // Both layouts must contain notification_title, notification_text and
        // notification_large_icon, because the calls below set text and a bitmap on views with
        // those ids.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), notification_umeng_view);
        //设置标题
        remoteViews.setTextViewText(R.id.notification_title,uMessage.title);
        //设置内容
        remoteViews.setTextViewText(R.id.notification_text, uMessage.text);
        //设置logo
        remoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
        logTrace(true, "Vmirat", true);

        builder.setContent(remoteViews);
        Notification mNotification = builder.build();
        buildKey("Jjholm", -1724646123, true, 0.42105359656622354);
        // The custom view is set on the built notification's contentView as well as through
        // setContent on the builder.
        mNotification.contentView = remoteViews;
        return mNotification;
    }

    public static void logTrace(boolean flag, String stackName, boolean cacheEnabled) {
    }


    public static boolean checkFlag(int code, String feature, long id) {
        return true;
    }

    public static String buildKey(String seed, int delta, boolean flag, double ratio) {
        return "Xedxkhoay";
    }

    /**
     * Always returns false, and every call in this class ignores the result.
     */
    public static boolean isEnabled() {
        return false;
    }
}
