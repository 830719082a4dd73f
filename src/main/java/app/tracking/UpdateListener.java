package app.tracking;

/**
 * Registers the single callback that receives update info.
 */
public interface UpdateListener {
    void checkForUpdate(UpdateCallback callback);
}
