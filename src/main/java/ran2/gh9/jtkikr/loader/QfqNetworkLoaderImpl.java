/*
 * Bridges QfqNetworkLoader calls to one shared AdDataImpl client. Each method sends path,
 * serverName and params through the client and relays the JSON response or error message to the
 * caller's optional QfqNetworkCallback. The client lives in a static field of NetworkClientHolder,
 * so both methods and every instance of this class use the same client object. Responses are not
 * parsed or altered on the way back.
 */
package ran2.gh9.jtkikr.loader;

import org.json.JSONObject;

import app.report.AdDataImpl;
import app.report.AdDataSource;

import vip.qqf.common.loader.QfqNetworkLoader;

public class QfqNetworkLoaderImpl implements QfqNetworkLoader {
    @Override
    public void getQfqDataWithPath(String path, String serverName, JSONObject params, final QfqNetworkCallback listener) {
        // Uses the client's sendRequest. The result callback hands the response object to the
        // listener as received, and does nothing when the listener is null.
        NetworkClientHolder.client.sendRequest(path, serverName, params, new AdDataSource.ResultCallback() {

            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    constantInt(0.36383557F, 0.7450376202748968);
                    listener.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if (listener != null) {
                    constantInt(0.067697704F, 0.9753616706460358);
                    listener.onErrorResponse(msg);
                }
            }

            // Returns a fixed value; the arguments are ignored
            public static int constantInt(float f, double d) {
                return -958856552;
            }
        });
    }

    @Override
    public void postQfqDataWithPath(String path, String serverName, JSONObject params, final QfqNetworkCallback listener) {
        // Same relay as getQfqDataWithPath, but through the client's postRequest.
        NetworkClientHolder.client.postRequest(path, serverName, params, new AdDataSource.ResultCallback() {

            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if (listener != null) {
                    listener.onErrorResponse(msg);
                }
                constantLongFromText("Anoeicu");
            }

            // Returns a fixed value; the argument is ignored
            public static long constantLongFromText(String text) {
                return 6731093734508982738L;
            }
        });
        constantLong(true, 0.590845F);
    }

    // Returns a fixed value; the argument is ignored
    public static int constantIntFromText(String txt) {
        return 1389443832;
    }

    // Returns a fixed value; the arguments are ignored
    public static long constantLong(boolean flag, float f) {
        return -8005141881879995523L;
    }

    // Returns a fixed text
    public static String constantText() {
        return "Ndxexcatn";
    }

    // Returns a fixed value; the argument is ignored
    public static int constantIntFromInt(int value) {
        return 1610902328;
    }

    /**
     * Holds the shared client. The static field is created once, when the holder class is first
     * initialized. Because it is public and non-final, code that reassigns it changes the client
     * for all callers.
     */
    public static class NetworkClientHolder {
        public static AdDataImpl client = new AdDataImpl();
    }
}
