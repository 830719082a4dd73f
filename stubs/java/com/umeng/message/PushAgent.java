// Stand-in for Umeng push (com.umeng.message.PushAgent): the push SDK is not served by Maven and
// its service is not reached from here. Registration always succeeds: the device gets a token
// made once per install and kept in the app's preferences, handed to the callback on the main
// thread as the SDK does. The service pushes nothing by itself: a test plays it through
// StandIn.push, which hands the message to the handler set here; a tap on the notification
// reaches the click handler set here (NotificationProxyBroadcastReceiver).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static final String PREFS = "push_agent";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    UmengMessageHandler messageHandler;
    UmengNotificationClickHandler notificationClickHandler;
    private String resourcePackageName;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        Log.i(TAG, "setup appKey=" + appKey);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void register(final UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart");
    }
}
