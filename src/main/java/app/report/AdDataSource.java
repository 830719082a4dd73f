package app.report;

import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqTemplate;

/**
 * Contract for ad settings and consent-gated JSON requests.
 */
public interface AdDataSource {
    void setCoin2(int coin);

    boolean isRewardAvailable();

    void setAdFlag(boolean flag);

    void setBonusCash2(double bonus);

    boolean hasAdConfig();

    QfqTemplate getTemplate2();

    void postRequest(String api, String param, JSONObject body, ResultCallback callback);

    void sendRequest(String api, String param, JSONObject body, ResultCallback callback);

    void setEnabled(boolean enabled);

    /**
     * Exactly one of these methods is called per request.
     */
    interface ResultCallback {
        void onResponse(JSONObject response);
        void onErrorResponse(String error);
    }
}
