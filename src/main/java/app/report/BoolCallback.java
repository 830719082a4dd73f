/*
 * Callback interface with one method, so it can be implemented by a lambda, that receives a single
 * boolean result.
 */
package app.report;

public interface BoolCallback {
    void onResult(boolean result);
}
