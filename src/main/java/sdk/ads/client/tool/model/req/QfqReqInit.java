package sdk.ads.client.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;
import ads.video.rewarded.PrefsStore;

/**
 * Builds the init request body by writing device and app details into the inherited jsObj: MAC, OS
 * level, package name, screen height and width, brand, model and the saved turn counter. Values
 * are read fresh on every call, so calling toJsonObj again overwrites the same keys. The object is
 * passed to RequestSigner.buildSignedRequest in a finally block and returned.
 */
public class QfqReqInit extends QfqReqBaseConvertJs {

    private String mac;
    private String osversion;
    private String packagename;
    private String screenheight;
    private String screenwidth;
    private String brand;
    private String model;

    @Override
    public JSONObject toJsonObj() {
        // Every exception, checked or runtime, is caught and printed. The keys after the failing
        // one are skipped, but jsObj is still passed on and returned.
        try {
            jsObj.put("mac", DeviceInfo.getDeviceMac(AdSdkManager.getInstance().getContext()));
            logStep("Opgcavcsr", 0.91694F);
            // Numbers are joined with "" so the OS level and screen sizes are sent as strings.
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            sumWeight(0.75984704F, 6419693873557853929L);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            logStep("Ahoaaq", 0.99656385F);
            // Reads the saved turn counter, passing 0 as the fallback when nothing is stored.
            jsObj.put("turn", PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            sumWeight(0.07786173F, -2205033268856968128L);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedRequest(jsObj);
        }
        return jsObj;
    }

    public static void logStep(String name, float weight) {
    }

    public static float sumWeight(float weight, long id) {
        return 0.385984F;
    }

    public static int defaultTurn() {
        return 1356258394;
    }

}
