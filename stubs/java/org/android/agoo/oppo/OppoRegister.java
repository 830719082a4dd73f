// Stand-in for Umeng push's OPPO channel (org.android.agoo.oppo.OppoRegister): the push SDK and its
// vendor channels are not served by Maven, and the vendor's push service is not reached from
// here. Registration is only logged.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "register OPPO push channel appKey=" + appKey);
    }
}
