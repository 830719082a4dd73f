// Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi.MiPushRegistar): the push SDK and its
// vendor channels are not served by Maven, and the vendor's push service is not reached from
// here. Registration is only logged.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register Xiaomi push channel appId=" + appId);
    }
}
