/*
 * Adapts the QfqAdLoader interface to two ad back ends. Cache requests and cache checks go to
 * static AdLoader methods chosen by an integer ad type. Feed, native feed, interaction, splash,
 * video and CPU loads go through QfqAdLoaderUtil. Each wrapped load puts the caller's Qfq callback
 * inside the back end's listener type and forwards only selected events, null-checking the
 * callback every time so callers may pass null.
 */
package ran7.bt7.ehstxckxy.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;

import renbezo.base.core.callback.AdBase;
import app.ad.sdk.listener.RewardVideoShowListener;

import app.renbezo.AdLoader;

import adsdk.core.ad.api.AdListeners;

import vip.qqf.common.loader.QfqAdLoader;

public class QfqAdLoaderImpl implements QfqAdLoader {
    @Override
    public void cacheAd(Activity activity, int adType, String adId) {
        try {
            switch (adType) {
                case 0:
                    AdLoader.showFeed(activity, adId);
                    break;
                case 1:
                    AdLoader.showSplash(activity, adId);
                    break;
                case 3:
                    AdLoader.showInteraction(activity, adId);
                    break;
                case 4:
                    AdLoader.loadNativeFeed(activity, adId);
                    break;
                case 5:
                    AdLoader.showVideo(activity, adId);
                    break;
                case 6:
                    AdLoader.showFullscreen(activity, adId);
                    break;
            }
        } catch (Throwable t) {
            Log.w("QfqAdLoader", "cacheAd error:" + t);
        }
    }

    @Override
    public boolean isAdCached(Activity activity, int adType, String adId) {
        try {
            switch (adType) {
                case 0:
                    return AdLoader.isFeedCached(activity, adId);
                case 1:
                    return AdLoader.isSplashCached(activity, adId);
                case 3:
                    return AdLoader.isInteractionCached(activity, adId);
                case 4:
                    return AdLoader.isNativeFeedCached(activity, adId);
                case 5:
                    return AdLoader.isVideoCached(activity, adId);
                case 6:
                    return AdLoader.isFullscreenCached(activity, adId);
            }
        } catch (Throwable t) {
            Log.w("QfqAdLoader", "check ad cached error:" + t);
        }

        // Reached for unmapped types such as 2 and after a caught Throwable.
        return false;
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, int adType, String adId, final QfqFeedCallback callback) {
        // AdBase is subclassed so each override calls super first and then relays the error or
        // show event to the optional callback; other AdBase events reach no callback.
        QfqAdLoaderUtil.loadFeedAdAutoPlay(activity, viewGroup, adId, new AdBase() {

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                if (callback != null) {
                    callback.onAdError(i, s);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, String adId, final QfqFeedCallback callback) {
        // Same relay as the overload above: onError and onAdShow call super, then the callback if
        // it is present.
        QfqAdLoaderUtil.loadFeedAdAutoPlay(activity, viewGroup, adId, new AdBase() {

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                if (callback != null) {
                    callback.onAdError(i, s);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup viewGroup, String adId) {
        // Passes a null callback, which the null checks in the listener above accept.
        loadFeed(activity, viewGroup, adId, null);
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup viewGroup, String adId, QfqFeedCallback callback) {
        // Delegates to the sized overload with width and height both 0.
        loadNativeFeed(activity, adType, viewGroup, 0, 0, adId, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup viewGroup, int width, int height, String adId, QfqFeedCallback callback) {
        // The Qfq callback is handed to QfqAdLoaderUtil unwrapped, so its events come straight
        // from there.
        QfqAdLoaderUtil.loadFeedAdWithCallback(activity, adType, viewGroup, width, height, adId, callback);
    }

    @Override
    public void loadInteraction(Activity activity, int adType, String adId, final QfqInteractionCallback callback) {
        QfqAdLoaderUtil.loadInteractionAd(activity, adType, adId, false, new AdListeners.AdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            // Dismissal ends in onFinish, the same signal the error path sends, so the caller gets
            // one completion event whichever way the interaction ad ends.
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            // The error code and message are dropped here; the caller cannot tell an error from a
            // dismissal.
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup container, String adId, QfqSplashGoCallback callback) {
        // The splash callback is passed straight through without wrapping.
        QfqAdLoaderUtil.loadSplashAd(activity, container, adId, callback);
    }

    @Override
    public void loadVideo(Activity activity, int adType, String adId, final QfqVideoCallback callback) {
        // Only the finish flag reaches QfqVideoCallback; errorMsg is not forwarded.
        QfqAdLoaderUtil.loadVideoAdSimple(activity, adType, adId, (finish, errorMsg) -> {
            if (callback != null) {
                callback.onFinish(finish);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String adId, String title, int index, String confirmText, final QfqVideoCallback callback) {
        // Same forwarding as loadVideo, with title, index and confirmText passed on to the
        // numbered-dialog variant.
        QfqAdLoaderUtil.loadVideoWithNumberDialog(activity, adType, adId, title, index, confirmText,
                (finish, errorMsg) -> {
                    if (callback != null) {
                        callback.onFinish(finish);
                    }
                });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String adId, String title, String confirmText, final QfqVideoCallback callback) {
        // Like the overload above but without an index, routed to loadVideoWithText.
        QfqAdLoaderUtil.loadVideoWithText(activity, adType, adId, title, confirmText,
                (finish, errorMsg) -> {
                    if (callback != null) {
                        callback.onFinish(finish);
                    }
                });
    }

    @Override
    public void loadVideo(Activity activity, int adType, String adId, final QfqVideoCallback2 callback) {
        // A full RewardVideoShowListener is used instead of a lambda so that the second event,
        // onRewardVerify, can be relayed too.
        QfqAdLoaderUtil.loadVideoAdSimple(activity, adType, adId, new RewardVideoShowListener() {
            @Override
            public void onResult(boolean finish, String errorMsg) {
                if (callback != null) {
                    callback.onFinish(finish);
                }
            }

            @Override
            public void onRewardVerify() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }
        });
    }

    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup viewGroup, String adId, QfqCpuAdCallback callback) {
        // The CPU ad callback is handed over unwrapped.
        QfqAdLoaderUtil.loadCpuAd(activity, viewGroup, adId, callback);
    }

}
