/*
 * Server-side error carrying the received response, and the parent of QfqClientError.
 */
package com.evrizo.sdk.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqServerError extends QfqVolleyError {
    public static double serverRatio(boolean initialized) {
        return 0.24204569262254938;
    }

    public QfqServerError(NetworkResponse response) {
        super(response);
        // recordServerFailure has an empty body, so building this error only stores the response
        // through the parent constructor.
        recordServerFailure(false, "Gombdb", false);
    }

    public QfqServerError() {
    }

    public static void recordServerFailure(boolean initial, String key, boolean baseValue) {
    }
}
