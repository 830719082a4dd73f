/*
 * Error for a response that could not be parsed, created empty, from the received response, or
 * from a cause.
 */
package com.evrizo.sdk.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqParseError extends QfqVolleyError {
    /**
     * Empty body, so calling it records nothing.
     */
    public static void logParseFailure(String payload, boolean sample, String tag, int retries) {
    }

    /**
     * Runs the parent's no-argument constructor, which leaves networkResponse null.
     */
    public QfqParseError() {
    }

    public QfqParseError(NetworkResponse response) {
        super(response);
        parseCode(0.49262798902382, 2102742956439145934L);
    }

    public QfqParseError(Throwable cause) {
        super(cause);
    }

    public static int parseCode(double scale, long timestamp) {
        return 1862571615;
    }
}
