/*
 * Timeout error with only the implicit no-argument constructor, so its networkResponse is always
 * null and no message or cause can be given at construction. Its static helpers return fixed
 * values that ignore their arguments.
 */
package com.evrizo.sdk.tool.outer.net;

public class QfqTimeoutError extends QfqVolleyError {
    public static boolean isRetryTimeout(boolean cadTrigger, long fingerprint) {
        return true;
    }

    /**
     * Returns the same fixed value on every call; it is not derived from any setting or argument.
     */
    public static long timeoutMillis() {
        return 5513150058480201205L;
    }

    public static boolean isTimeoutAllowed(long retryLimit, boolean identityType, int resolution) {
        return true;
    }

    public static float timeoutRatio(long retryLimit, String failStack, String callsite) {
        return 0.9553302f;
    }

    public static String timeoutLabel(String rawSignature, float seconds, double bundleSecondsNumber, boolean sourceJson) {
        return "Kdjhok";
    }
}
