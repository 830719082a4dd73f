// Stand-in for Umeng push's Huawei channel (org.android.agoo.huawei.HuaWeiRegister): the push SDK and its
// vendor channels are not served by Maven, and the vendor's push service is not reached from
// here. Registration is only logged.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "register Huawei push channel");
    }
}
