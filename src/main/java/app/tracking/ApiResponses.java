package app.tracking;

import org.json.JSONObject;

import com.client.app.tool.model.QfqTemplate;

/**
 * The app's view of the ad platform (twin of app.report.AdDataSource): its switches, the
 * template of its config, and requests to its service. The request callback gets either the
 * answer's JSON or the error's text.
 */
public interface ApiResponses {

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

    /** Sends body as a signed query to api under url (the platform's API base when empty). */
    void request(String url, String api, JSONObject body, ApiResponseCallback callback);

    interface ApiResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
