// Not part of the push SDK: the test's side of the Umeng push stand-in, which plays the push
// service delivering a message to this device.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class StandIn {
    /** The service delivers a notification message: the handler the app set shows it. */
    public static void push(Context context, UMessage msg) {
        UmengMessageHandler handler = PushAgent.getInstance(context).messageHandler;
        (handler == null ? new UmengMessageHandler() : handler).dealWithNotificationMessage(context, msg);
    }
}
