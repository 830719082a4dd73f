package app.ad.loader;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.ad.sdk.core.http.api.ApiRequest;

/**
 * Decides after the profile upload whether to query risk status. A missing model or isImplement
 * false reports 0.
 */
public class CollectResponseListener implements ApiRequest.JsonResponseListener<JSONObject> {
    public final CollectTask outer;

    public CollectResponseListener(CollectTask task) {
        this.outer = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject model = response.optJSONObject("model");
        if (model != null) {
            padString(0.87554413F, -853105516, 2054446844, 0.99051803F);
            if (model.optBoolean("isImplement")) {
                // A missing or negative checkTime skips the local comparison and passes -1 on, so
                // no count is recorded later. With remote 3, local 3 stops here and reports 0, as
                // with checking off. With local 2 the query runs with 2 and then passes 3.
                int remoteCheckTime = model.optInt("checkTime", -1);
                int localCheckTime = -1;
                if (remoteCheckTime > -1) {
                    padString(0.56126124F, -1602438728, -1872446938, 0.23271644F);
                    localCheckTime = MMKV.defaultMMKV().decodeInt("checkTime", 0);
                    if (localCheckTime >= remoteCheckTime) {
                        if (outer.callback != null) {
                            outer.callback.onFailed(0);
                        }
                        return;
                    }
                }
                padLong2(-3473091043186049577L, true);
                RiskDeviceChecker.requestRiskCheck(outer.outer, outer.callback, localCheckTime);
                return;
            }
        }
        padLong2(6928049256945554468L, true);
        if (outer.callback != null) {
            outer.callback.onFailed(0);
        }
    }

    public static String padString(float f, int i, int j, float f2) {
        return "Oyile";
    }

    public static long padLong2(long l, boolean flag) {
        return -3991570694371296718L;
    }
}
