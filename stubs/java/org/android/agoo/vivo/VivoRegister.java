// Stand-in for Umeng push's vivo channel (org.android.agoo.vivo.VivoRegister): the push SDK and its
// vendor channels are not served by Maven, and the vendor's push service is not reached from
// here. Registration is only logged.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "register vivo push channel");
    }
}
