package app.tracking;

import org.json.JSONObject;

import com.client.app.tool.model.QfqTemplate;

/**
 * The app's view of the ad platform (twin of app.report.AdDataSource): its switches, the
 * template of its config, and requests to its service. The request callback gets either the
 * answer's JSON or the error's text.
 */
public interface ApiResponses {
    /** POST of the signed JSON body to url + path. */
    void postRequest(String url, String path, JSONObject params, ApiResponseCallback callback);

    /** The signed params sent as the query of url + path. */
    void getRequest(String url, String path, JSONObject params, ApiResponseCallback callback);

    /** True once the platform runs in full mode (the user's consent reached it). */
    boolean isEnabled();

    /** True once the platform's ad config is loaded. */
    boolean isAvailable();

    /** True while the config's reward switch ("turn") is on; screens then guard against capture. */
    boolean isCaptureGuardEnabled();

    /** True once the platform's start (identification and config) has finished. */
    boolean isAppOpenDone();

    boolean getAppOpen();

    void setStorageGranted(boolean granted);

    void setPhoneStateGranted(boolean granted);

    /** The template of the loaded ad config, or null. */
    QfqTemplate getTemplateInfo();

    interface ApiResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
