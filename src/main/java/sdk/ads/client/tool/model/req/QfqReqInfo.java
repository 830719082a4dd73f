/*
 * Builds the device info request body. toJsonObj writes MAC, OS level, package name, screen size,
 * brand, model, Android id, the stored oaid and two saved counters into the inherited jsObj. It
 * then adds SensorsDataAPI preset properties as a string. Unlike the other request types shown, it
 * finishes with RequestSigner.buildSignedJson in a finally block.
 */
package sdk.ads.client.tool.model.req;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.RequestSigner;
import ads.video.rewarded.PrefsStore;

public class QfqReqInfo extends QfqReqBaseConvertJs {

    /**
     * Must be set before toJsonObj. JSONObject.put with a null value removes the key, so an unset
     * oaid leaves oaid out of the body.
     */
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceInfo.getDeviceMac(AdSdkManager.getInstance().getContext()));
            stage("Bwvwts", -4921572883901995564L, -151355052);
            // SDK_INT and the screen sizes are joined with "" so they are sent as strings; for
            // example 30 becomes "30".
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            stage("Tsxpngh", -7204557477637356973L, 1759101781);
            jsObj.put("androidId", DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsObj.put("oaid", oaid);
            // turn and adTurn are saved ints read under qfq_turn and qfq_ad_turn, with 0 passed as
            // the fallback.
            jsObj.put("turn", PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            jsObj.put("adTurn", PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));
            JSONObject sensorJsonObj = SensorsDataAPI.sharedInstance().getPresetProperties();
            stage("Afmql", 1663609534294659016L, 523324590);
            sensorJsonObj.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String temCv = AdSdkManager.getInstance().sdkConfig.getConfigVersion();
            sensorJsonObj.put("qfq_cv", JsonUtil.isBlank(temCv) ? "" : temCv);
            sensorJsonObj.put("qfq_ev", AdSdkManager.getInstance().getEvCache());
            stage("Ormwg", -802641190758367670L, -2005492214);
            jsObj.put("sensorData", sensorJsonObj.toString());
            stage("Osmcjvuj", 6009132077661543959L, -511180321);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedJson(jsObj);
        }

        return jsObj;
    }

    public static long stage(String name, long id, int code) {
        return -7178483366043396377L;
    }

}
