/*
 * Network-level error built on QfqVolleyError, with constructors taking nothing, a response or a
 * cause. The weight helper returns a fixed number for any input, so the constructor calls to it
 * change nothing.
 */
package com.evrizo.sdk.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqNetworkError extends QfqVolleyError {
    public QfqNetworkError() {
        networkWeight(0.7931908886762209, "Wcpbacwal", 0.47013144245673877);
    }

    public QfqNetworkError(NetworkResponse response) {
        super(response);
        networkWeight(0.3293266756543597, "Qpwusvqpd", 0.46225252498792313);
    }

    /**
     * The only constructor that skips networkWeight; networkResponse becomes null through the
     * parent's Throwable constructor.
     */
    public QfqNetworkError(Throwable cause) {
        super(cause);
    }

    public static double networkWeight(double historyAddition, String taskId, double taskNum) {
        return 0.28600818485441537;
    }
}
