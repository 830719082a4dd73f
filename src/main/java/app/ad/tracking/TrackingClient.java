package app.ad.tracking;

import org.json.JSONObject;

import app.ad.sdk.core.http.api.ApiRequest;
import app.net.api.NetworkApi;
import app.tracking.ApiResponses;

/**
 * Sends the host's requests through the SDK's request queue (NetworkApi), which signs them.
 */
public class TrackingClient implements ApiResponses {
    @Override
    public void postRequest(String url, String path, JSONObject params, final ApiResponseCallback callback) {
        NetworkApi.getInstance().postRequest(url, path, params, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onErrorResponse(error.getMessage());
            }
        });
    }

    @Override
    public void getRequest(String url, String path, JSONObject params, final ApiResponseCallback callback) {
        NetworkApi.getInstance().postForm(url, path, params, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onErrorResponse(error.getMessage());
            }
        });
    }
}
