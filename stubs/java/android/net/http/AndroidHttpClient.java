// Stand-in for the platform's android.net.http.AndroidHttpClient, which the SDK no longer holds
// (API 23 moved it out). Only app.volley.Volley names it, on its pre-Gingerbread path; this keeps
// that path whole over Apache HttpClient, with the user agent the caller gives.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }
}
