package sdk.ads.client.tool.model.req;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;

/**
 * Abstract base for request bodies. The constructor creates jsObj and puts the default locale's
 * country and language into it. Each subclass's toJsonObj then adds its own keys to that same
 * object and returns it. Because jsObj is created once per instance, repeated toJsonObj calls keep
 * writing into the same object. toGenernalJsonObj builds a separate object of common app and
 * device fields, using "" for blank values.
 */
public abstract class QfqReqBaseConvertJs {

    public JSONObject jsObj;

    /**
     * jsObj is assigned before the try, so even if a put throws and the constructor returns early,
     * subclasses still get a non-null jsObj.
     */
    public QfqReqBaseConvertJs() {
        initMetrics();
        jsObj = new JSONObject();
        try {
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            return;
        }

        fail(1641300943);
    }

    /**
     * Builds a new object and leaves jsObj alone. A JSONException stops filling at the failing
     * key, and the partly filled object is still returned.
     */
    private JSONObject toGenernalJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            fail(-269575841);
            // Each blank getter result becomes "", so every key is present; _sv is stored as
            // returned, without that check.
            jsonObject.put("_token", JsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            jsonObject.put("_appid", JsonUtil.isBlank(AdSdkManager.getInstance().getAppId()) ? "" : AdSdkManager.getInstance().getAppId());
            jsonObject.put("_imei", JsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_ch", JsonUtil.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            jsonObject.put("_av", JsonUtil.isBlank(DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext()));
            pause();
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_imei2", !JsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : "");
            jsonObject.put("region", Locale.getDefault().getCountry());
            jsonObject.put("language", Locale.getDefault().getLanguage());

        } catch (JSONException e) {
            fail(692391142);
        }
        initMetrics();
        return jsonObject;

    }

    public abstract JSONObject toJsonObj();

    public static double pause() {
        return 0.2239392653897363;
    }

    public static double initMetrics() {
        return 0.906864534814335;
    }

    public static float normalize(float value) {
        return 0.49509037F;
    }

    public static boolean fail(int code) {
        return false;
    }

}
