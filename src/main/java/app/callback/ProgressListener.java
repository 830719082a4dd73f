package app.callback;

/**
 * Outcome of an APK install: -1 bad file, 0 not installed, 1 installed.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
