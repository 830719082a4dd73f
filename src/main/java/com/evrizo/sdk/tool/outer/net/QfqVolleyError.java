/*
 * Base of the network error hierarchy: a checked exception that may carry the NetworkResponse that
 * caused it, plus a network time in milliseconds. Each constructor assigns networkResponse exactly
 * once: the NetworkResponse overload stores the response, and every other overload stores null.
 * Message and cause are passed to Exception unchanged. The init helpers each return a constant
 * regardless of their arguments, and their results are discarded.
 */
package com.evrizo.sdk.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqVolleyError extends Exception {
    /**
     * Final and public: set once per constructor and never replaced, so errors built without a
     * response keep null here and readers must check for null.
     */
    public final NetworkResponse networkResponse;
    /**
     * Stays 0 until setNetworkTimeMs is called, because no constructor sets it.
     */
    private long networkTimeMs;

    public static int initCode(long timeoutMillisLimit, double processedString, float lastColumn, int errorLevel) {
        return -1175893953;
    }

    public static float initTiming(long lengthLimit, float filled, double emptyArraySize, double insertStart) {
        return 0.9674635f;
    }

    public static long initFlags(double lowerPercent, double scale, boolean imported) {
        return 7368310832916960968L;
    }

    public QfqVolleyError() {
        networkResponse = null;
        initTiming(1992074104816420907L, 0.5793476f, 0.513491894757038, 0.11609975356326385);
    }

    public QfqVolleyError(NetworkResponse response) {
        networkResponse = response;
        initTiming(-4280257997758854165L, 0.018723547f, 0.27597847371125106, 0.0686905607217656);
    }

    public QfqVolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
        initFlags(0.024902682121144437, 0.547633159816789, false);
    }

    public QfqVolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
        initFlags(0.5109378260568261, 0.6753017010536153, true);
    }

    public QfqVolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
        initCode(-6334643615256568661L, 0.45256197121504105, 0.06764257f, 372765860);
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
        initTiming(-2511404274633219803L, 0.18807566f, 0.8442796166179393, 0.520466053127257);
    }
}
