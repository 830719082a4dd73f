package app.report;

/**
 * Registers the single callback that receives update info.
 */
public interface UpdateInfoProvider {
    void setUpdateCallback(UpdateInfoCallback callback);
}
