/*
 * Requests reward and full-screen videos from the CSJ SDK for one ad id at a time. When a load
 * succeeds, the video goes to the caller's listener, or into a map for its type keyed by ad id. A
 * later pop removes the stored video and returns it, so each stored video is handed out once. Both
 * loads build their request with buildSlot and need AdSdkManager to hold an ad manager and a
 * context. The maps are guarded by the instance lock.
 */
package ads.video.rewarded;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.AdSdkManager;
import app.callback.FullScreenAdListener;
import app.callback.RewardVideoCallback;
import app.tracking.ActionNavigator;

/**
 * CSJ reward and full-screen videos. A load with a listener hands the video to it; a load with
 * none keeps it for the next show of the same ad id, which takes it with pop*.
 */
public class TtVideoAdManager {
    private static final TtVideoAdManager INSTANCE = new TtVideoAdManager();
    /**
     * One stored video per ad id: a second load for the same id with no callback replaces the
     * first, unless it was popped in between.
     */
    private final Map<String, TTRewardVideoAd> rewardAds = new HashMap<>();
    private final Map<String, TTFullScreenVideoAd> fullScreenAds = new HashMap<>();

    public static TtVideoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when no video is stored for the id, including right after an earlier pop took
     * it.
     */
    public synchronized TTRewardVideoAd popRewardVideoAd(QfqAdInfo info) {
        return rewardAds.remove(info.getAdId());
    }

    public synchronized TTFullScreenVideoAd popFullScreenVideoAd(QfqAdInfo info) {
        return fullScreenAds.remove(info.getAdId());
    }

    /** Loads a reward video (type 4). */
    public void requestAd(QfqAdSlot slot, final QfqAdInfo info, int type, final RewardVideoCallback callback) {
        TTAdNative adNative = createAdNative();
        // With no ad manager or context, the callback gets code 4000 at once and no request is
        // made.
        if (adNative == null) {
            if (callback != null) {
                callback.onRewardVideoError(4000, "sdk is uninitialized");
            }
            return;
        }
        adNative.loadRewardVideoAd(buildSlot(slot, info), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onRewardVideoError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (callback != null) {
                    callback.onRewardVideoAdLoad(ad);
                } else {
                    // Takes the same lock as the pop methods, so a put and a remove on the map
                    // never run at once.
                    synchronized (TtVideoAdManager.this) {
                        rewardAds.put(info.getAdId(), ad);
                    }
                }
            }
        });
    }

    /** Loads a full-screen video (type 5). */
    public void loadVideoAd(QfqAdSlot slot, final QfqAdInfo info, int type, final FullScreenAdListener listener) {
        TTAdNative adNative = createAdNative();
        // Same early exit as requestAd, but reported to the listener as code 5000.
        if (adNative == null) {
            if (listener != null) {
                listener.onAdError(5000, "sdk is uninitialized");
            }
            return;
        }
        adNative.loadFullScreenVideoAd(buildSlot(slot, info), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (listener != null) {
                    listener.onFullScreenVideoAdLoad(ad);
                } else {
                    synchronized (TtVideoAdManager.this) {
                        fullScreenAds.put(info.getAdId(), ad);
                    }
                }
            }
        });
    }

    private TTAdNative createAdNative() {
        // A null result means the SDK is not ready; both loaders report that as an error.
        if (AdSdkManager.getInstance().getAdManager() == null || AdSdkManager.getInstance().getContext() == null) {
            return null;
        }
        return AdSdkManager.getInstance().getAdManager().createAdNative(AdSdkManager.getInstance().getContext());
    }

    private AdSlot buildSlot(QfqAdSlot slot, QfqAdInfo info) {
        // The image size is fixed whatever the slot asks for. A horizontal slot gives orientation
        // 2, and any other value gives 1. Download type is 1 when direct download is disabled,
        // else 0.
        return new AdSlot.Builder()
                .setCodeId(info.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(slot.getUserId())
                // CSJ: 1 portrait, 2 landscape
                .setOrientation(slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL ? 2 : 1)
                .setDownloadType(ActionNavigator.isDirectDownloadDisabled() ? 1 : 0)
                .build();
    }
}
