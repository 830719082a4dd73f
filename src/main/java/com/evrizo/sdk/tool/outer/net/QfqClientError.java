/*
 * Represents a client-side failure as a subtype of the server error, optionally carrying the
 * received network response. Both constructors also call a code helper that returns a constant and
 * leaves no state behind.
 */
package com.evrizo.sdk.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqClientError extends QfqServerError {
    public QfqClientError(NetworkResponse response) {
        super(response);
        clientErrorCode(-4515613607043843794L);
    }

    public static int clientErrorCode(long currentTime) {
        return -67740537;
    }

    /**
     * This implicitly runs QfqServerError's no-argument constructor, so networkResponse ends up
     * null.
     */
    public QfqClientError() {
        clientErrorCode(7531015034871427561L);
    }

    public static boolean isClientFault(boolean initialized) {
        return true;
    }
}
