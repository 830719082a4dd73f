// Stand-in for the OAID helper library that the app carries under the package deviceid.oaid.core.api
// (the renamed "Android_CN_OAID", not served by Maven). The OAID (the anonymous device id of
// Chinese phones) comes from a phone maker's system service. This device has none, so it is not
// supported, and a request for it fails.
package deviceid.oaid.core.api;

import android.content.Context;

public class OaidProvider {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static void getOaid(Context context, OaidCallback callback) {
        callback.onOAIDGetError(new UnsupportedOperationException("No OAID service on this device"));
    }
}
