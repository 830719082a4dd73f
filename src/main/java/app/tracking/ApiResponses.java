package app.tracking;

import org.json.JSONObject;

/**
 * The app's request service (twin of app.report.AdDataSource). Its callback gets either the
 * answer's JSON or the error's text.
 */
public interface ApiResponses {
    /** POST of the signed JSON body to url + path. */
    void postRequest(String url, String path, JSONObject params, ApiResponseCallback callback);

    /** The signed params sent as the query of url + path. */
    void getRequest(String url, String path, JSONObject params, ApiResponseCallback callback);

    interface ApiResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
