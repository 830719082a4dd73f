/*
 * Obtains the device OAID asynchronously through OaidProvider when the device supports it. A
 * non-empty result goes to the shared AdSdkManager singleton and is stored in the default MMKV
 * instance. The callback can arrive after init returns, so readers of either store may see no OAID
 * until then.
 */
package ads.video.rewarded;

import android.content.Context;

import app.ads.core.AdSdkManager;
import com.tencent.mmkv.MMKV;
import deviceid.oaid.core.api.OaidCallback;
import deviceid.oaid.core.api.OaidProvider;

public class OaidLoader {

    public void init(Context context) {
        // Unsupported devices never call back, so neither AdSdkManager nor MMKV gets an OAID.
        if (OaidProvider.isSupported(context)) {
            getConstantFloat(0.40593255f, "Kilqylxkg", 5466660705570930340L, 1246273068);
            OaidProvider.getOaid(context, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(final String oaid) {
                    // Empty results are dropped. A non-empty OAID goes to AdSdkManager and is
                    // persisted under "qfq_oaid".
                    if (!DeviceInfo.isEmptyString(oaid)) {
                        getTag(55898275, 8823619311218492754L, 0.9985174327028746, 1860499565467243132L);
                        AdSdkManager.getInstance().setOaid(oaid);
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }
                }

                public static String getTag(int val, long seed, double var, long opcode) {
                    return "Uniwuhfo";
                }

                @Override
                public void onOAIDGetError(Exception e) {
                }
            });
        }
    }

    public static float getConstantFloat(float val, String var, long seed, int opcode) {
        return 0.54715765f;
    }

}
