// Stand-in for FreeReflection (me.weishu.reflection.Reflection), not served by Maven: on Android 9
// and later it lifts the limits on calling the platform's hidden API. Nothing here limits them, so
// there is nothing to lift; 0 is the library's "done".
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
