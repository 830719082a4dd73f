package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * Requests to the app's server by path, handed to modules and plugins inside QfqSdkInfo.
 */
public interface QfqNetworkLoader {

    void getQfqDataWithPath(String appToken, String path, JSONObject data, QfqNetworkCallback callback);

    void postQfqDataWithPath(String appToken, String path, JSONObject data, QfqNetworkCallback callback);

    interface QfqNetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String errorMsg);
    }
}
