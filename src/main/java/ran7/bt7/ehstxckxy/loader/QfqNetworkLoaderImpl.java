package ran7.bt7.ehstxckxy.loader;

import org.json.JSONObject;

import adsdk.core.ad.api.AdManager;
import app.tracking.ApiResponses;

import vip.qqf.common.loader.QfqNetworkLoader;

/**
 * 网络请求加载器
 */
public class QfqNetworkLoaderImpl implements QfqNetworkLoader {

    /**
     * Holder class: the JVM takes the ad SDK's AdManager when ClientHolder is first used, not when
     * QfqNetworkLoaderImpl loads. One instance is then shared by every loader and request.
     */
    public static class ClientHolder {
        public static AdManager client = AdManager.getInstance();
    }

    @Override
    public void postQfqDataWithPath(String appToken, String path, JSONObject data, final QfqNetworkCallback callback) {
        // The response and the error message are passed through unchanged. With a null callback
        // the request is still sent, but its result is discarded.
        ClientHolder.client.postRequest(appToken, path, data, new ApiResponses.ApiResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                if (callback != null) {
                    callback.onErrorResponse(errorMsg);
                }
            }
        });
    }

    @Override
    public void getQfqDataWithPath(String appToken, String path, JSONObject data, final QfqNetworkCallback callback) {
        // Same forwarding as the POST variant, but goes through AdManager.getRequest with the same
        // arguments.
        ClientHolder.client.getRequest(appToken, path, data, new ApiResponses.ApiResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                if (callback != null) {
                    callback.onErrorResponse(errorMsg);
                }
            }
        });
    }
}
