package adsdk.core.ad.api;

import android.app.Activity;

/**
 * The "pull video" flow: a confirm dialog, then a reward or full-screen video.
 */
public interface VideoAdLoader {
    /**
     * @param type     dialog type (1 or 2)
     * @param jsonData the dialog's settings, with the video's adConfig (adType, adCode)
     */
    void loadAd(Activity activity, int type, String jsonData, VideoAdLoadListener listener);

    void release();

    interface VideoAdLoadListener {
        void onComplete();

        void onError(String message);
    }
}
