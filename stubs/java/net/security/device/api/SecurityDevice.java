// Stand-in for the device-risk SDK (net.security.device.api.SecurityDevice), not served by Maven:
// the SDK gathers a device fingerprint and has its vendor's service turn it into a token, which
// the app's server then checks with that vendor. The vendor is not reached from here: init always
// succeeds (code 10000, told on the main thread), and the token is one made for this install at
// init and kept in the app's preferences. Before init there is no token.
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SecurityDevice {
    private static final int CODE_SUCCESS = 10000;

    private static final String PREFS = "security_device";
    private static final String KEY_TOKEN = "device_token";

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private volatile String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, final SecurityInitListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_TOKEN, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, saved).apply();
        }
        token = saved;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinish(CODE_SUCCESS);
                }
            });
        }
    }

    public SecurityToken getDeviceToken() {
        String current = token;
        return current == null ? null : new SecurityToken(current);
    }
}
