package app.tracking;

/**
 * Asks the platform whether a newer version of the app is out (twin of
 * app.report.UpdateInfoProvider).
 */
public interface UpdateListener {
    void checkForUpdate(UpdateCallback callback);
}
