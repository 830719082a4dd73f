/*
 * Declares what an ad-settings provider offers: flags such as capture guard, app open and
 * availability, the template, coin and cash setters, and phone-state and storage grants. It also
 * declares JSON POST and GET calls, each of which answers through ApiResponseCallback.
 */
package app.tracking;

import org.json.JSONObject;

import com.client.app.tool.model.QfqTemplate;

/**
 * Contract for ad settings and consent-gated JSON requests.
 */
public interface ApiResponses {
    void setCoin2(int coin);

    boolean isCaptureGuardEnabled();

    void setPhoneStateGranted(boolean granted);

    void setBonusCash2(double bonus);

    boolean isAvailable();

    QfqTemplate getTemplateInfo();

    void postRequest(String api, String param, JSONObject body, ApiResponseCallback callback);

    void getRequest(String api, String param, JSONObject body, ApiResponseCallback callback);

    void setStorageGranted(boolean granted);

    boolean isEnabled();

    boolean isAppOpenDone();

    boolean getAppOpen();

    /**
     * Exactly one of these methods is called per request.
     */
    interface ApiResponseCallback {
        void onResponse(JSONObject response);
        void onErrorResponse(String error);
    }
}
