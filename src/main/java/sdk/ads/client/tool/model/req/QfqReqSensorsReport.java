/*
 * Assembles an analytics event report. toJsonObj starts from the analytics library's preset
 * properties and adds the SDK version, the config version and an ev cache value. It then merges in
 * the caller's sensorData without overriding existing keys, and stores the result as a string
 * under sensorData next to eventName. setEventName and setSensorData must run before toJsonObj for
 * their values to be included, and signing runs in a finally block even if assembly fails.
 */
package sdk.ads.client.tool.model.req;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.RequestSigner;

public class QfqReqSensorsReport extends QfqReqBaseConvertJs {
    private String eventName;
    private JSONObject sensorData;

    public static double tick() {
        return 0.2919180364060032;
    }

    /**
     * Despite the names, "to" is the source: each of its keys is copied into from only when from
     * lacks it, so preset and qfq_ fields win on a clash. For example, from {a:1} with to
     * {a:2,b:3} gives {a:1,b:3}. A null to leaves from unchanged, and after a JSONException any
     * keys already copied stay in from.
     */
    private JSONObject writeToJson(JSONObject from, JSONObject to) {
        if (to != null) {
            try {
                tick();
                Iterator<String> keys = to.keys();
                while (keys.hasNext()) {
                    tick();
                    String key = keys.next();
                    Object value = to.opt(key);
                    if (!from.has(key)) {
                        from.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return from;
            }
            logStep(0.8010359224643636);
        }
        return from;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
        tick();
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
        tick();
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            JSONObject sensorDataJo = SensorsDataAPI.sharedInstance().getPresetProperties();
            sensorDataJo.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().sdkConfig.getConfigVersion();
            // A blank config version is stored as an empty string rather than as the raw value.
            sensorDataJo.put("qfq_cv", JsonUtil.isBlank(cv) ? "" : cv);
            logStep(0.49604793574946315);
            sensorDataJo.put("qfq_ev", AdSdkManager.getInstance().getEvCache());
            writeToJson(sensorDataJo, sensorData);
            // Stored as a serialized string rather than a nested object, so the receiver has to
            // parse it again.
            jsObj.put("sensorData", sensorDataJo.toString());
            jsObj.put("eventName", eventName);
            logStep(0.10697886837524917);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the returned object has always been through
            // the signer.
            RequestSigner.buildSignedRequest(jsObj);
        }
        return jsObj;
    }

    public static void logStep(double probability) {
    }
}
