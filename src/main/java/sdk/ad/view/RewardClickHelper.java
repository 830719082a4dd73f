package sdk.ad.view;

/**
 * The click guard of a CSJ reward video whose slot asks for creative style 1: set while the video
 * is on screen, cleared when it closes or fails.
 */
public class RewardClickHelper {
    private static final RewardClickHelper INSTANCE = new RewardClickHelper();
    private boolean attached;

    public static RewardClickHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void attachClickGuard() {
        attached = true;
    }

    public synchronized void release() {
        attached = false;
    }

    public synchronized boolean isAttached() {
        return attached;
    }
}
