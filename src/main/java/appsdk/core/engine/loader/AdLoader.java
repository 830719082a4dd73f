package appsdk.core.engine.loader;

/**
 * Holds the outcome of binding the stored WeChat account to the user (QfqManager.bindWechatInfo):
 * true once the server has it bound, false when there was nothing to bind or the bind failed.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    private volatile Boolean result;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void notifyResult(boolean bound) {
        result = bound;
    }
}
