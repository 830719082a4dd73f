/*
 * Signals that no connection could be made, extending the network error; it can carry a cause or
 * nothing, but never a response.
 */
package com.evrizo.sdk.tool.outer.net;

public class QfqNoConnectionError extends QfqNetworkError {
    public QfqNoConnectionError() {
        noConnectionCode();
    }

    public QfqNoConnectionError(Throwable reason) {
        super(reason);
        noConnectionCode();
    }

    public static int noConnectionCode() {
        return -751335671;
    }
}
