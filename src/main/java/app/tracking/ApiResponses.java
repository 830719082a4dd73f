package app.tracking;

import org.json.JSONObject;

/**
 * The app's request service (twin of app.report.AdDataSource). Its callback gets either the
 * answer's JSON or the error's text.
 */
public interface ApiResponses {

    interface ApiResponseCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
