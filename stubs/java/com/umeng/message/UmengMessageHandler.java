// Stand-in for Umeng push (com.umeng.message.UmengMessageHandler): the push SDK is not served by
// Maven. The handler of an arriving notification message: builds the notification (subclasses
// may build their own) and posts it; a tap on it goes to NotificationProxyBroadcastReceiver.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String DEFAULT_CHANNEL = "push_default";

    private static int nextId = 1;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            int id = nextId();
            if (notification.contentIntent == null) {
                Intent click = new Intent(NotificationProxyBroadcastReceiver.ACTION).setPackage(context.getPackageName())
                        .putExtra("title", msg.title).putExtra("text", msg.text).putExtra("builder_id", msg.builder_id);
                notification.contentIntent = PendingIntent.getBroadcast(context, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            manager.notify(id, notification);
        }
    }

    /** A plain notification with the message's title and text under the app's icon. */
    public Notification getNotification(Context context, UMessage msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return new NotificationCompat.Builder(context, DEFAULT_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }

    /** The app's icon as a bitmap, or null when the app has none. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int width = icon == null ? 0 : icon.getIntrinsicWidth();
        int height = icon == null ? 0 : icon.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }

    private static synchronized int nextId() {
        return nextId++;
    }
}
