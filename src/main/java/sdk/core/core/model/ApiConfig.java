package sdk.core.core.model;

import android.net.Uri;
import android.text.TextUtils;

/**
 * API base URLs of the app (the built version's twin of app.user.ApiUrls). The hosts are
 * placeholders; the system property "qfq.server" (for example http://127.0.0.1:8080) points every
 * base URL of the app at a server on this machine: the getters here, and through resolve() each
 * request that the app's queue sends.
 */
public class ApiConfig {

    public static final String SERVER_PROPERTY = "qfq.server";

    public static String getBaseUrl() {
        return resolve("https://api.example/");
    }

    public static String getApiBaseUrl() {
        return resolve("https://api.example/");
    }

    public static String getLoginBaseUrl() {
        return resolve("https://api.example/v2/");
    }

    /**
     * With the setting given, a URL on a placeholder host (*.example) keeps its path and query on
     * the server the setting names; any other URL, or every URL without the setting, stays as it
     * is.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        String query = uri.getEncodedQuery();
        String rest = (uri.getEncodedPath() == null ? "" : uri.getEncodedPath()) + (query == null ? "" : "?" + query);
        return server.replaceAll("/+$", "") + (rest.startsWith("/") ? rest : "/" + rest);
    }
}
