package app.ad.sdk.core.http.api;

import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

/**
 * Callbacks of the requests that NetworkApi puts on its queue; both are called on the main thread.
 */
public interface ApiRequest {

    interface JsonResponseListener<T> {
        void onResponse(T response);
    }

    interface ErrorListener {
        void onError(QfqVolleyError error);
    }
}
