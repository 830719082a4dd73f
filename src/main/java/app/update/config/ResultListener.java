/*
 * Callback interface that reports one boolean outcome, named downloaded, through onResult.
 */
package app.update.config;

public interface ResultListener {
    void onResult(boolean downloaded);
}
