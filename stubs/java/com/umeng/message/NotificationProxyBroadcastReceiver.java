// Stand-in for Umeng push's notification receiver (com.umeng.message): the push SDK is not served
// by Maven. A tapped push notification comes here and goes to the app's click handler, as the SDK
// hands it on; the manifest declares it as the SDK's own manifest would.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION = "com.umeng.message.NOTIFICATION_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).notificationClickHandler;
        if (handler == null) {
            handler = new UmengNotificationClickHandler();
        }
        UMessage msg = new UMessage();
        msg.title = intent.getStringExtra("title");
        msg.text = intent.getStringExtra("text");
        msg.builder_id = intent.getIntExtra("builder_id", 0);
        handler.handleMessage(context, msg);
    }
}
