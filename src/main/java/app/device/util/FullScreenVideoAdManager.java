/*
 * Keeps one shared instance that loads KsAdSDK full-screen video ads, plays them and forwards
 * their interaction events to a RewardVideoEventListener. requestAndShow turns a slot's ad code
 * into an ad id, then either shows a cached, enabled ad or calls requestAd, whose load callback
 * caches the first ad returned and calls showAd. refreshAd drops the current ad and preloads with
 * no context or listener, so that load only fills the cache. The ksFullScreenVideoAd field is
 * shared by all these paths.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.ad.sdk.tool.model.QfqAdSlot;
import sdk.callback.RewardVideoEventListener;

/**
 * 全屏广告Manager
 */

public class FullScreenVideoAdManager {
    /**
     * Created lazily by getInstance using double-checked locking.
     */
    private static volatile FullScreenVideoAdManager instance = null;
    /**
     * Set from the slot in requestAndShow. showAd plays only for the vertical or horizontal
     * constant and shows nothing for any other value.
     */
    private int orientation;
    /**
     * The id last passed to requestAd, which refreshAd uses to evict that cache entry.
     */
    private String currentAdId = "";

    KsFullScreenVideoAd ksFullScreenVideoAd;

    /**
     * Loaded ads keyed by ad id. An entry is removed when it is found disabled, or when refreshAd
     * replaces the current ad.
     */
    Map<String, KsFullScreenVideoAd> adCache;

    private FullScreenVideoAdManager() {
        adCache = new ConcurrentHashMap<>();
    }

    public static FullScreenVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenVideoAdManager.class) {
                if (instance == null) {
                    instance = new FullScreenVideoAdManager();
                }
            }
        }
        return instance;

    }

    private void requestAd(final Context context, final String adId, final RewardVideoEventListener listener) {
        currentAdId = adId;
        if (TextUtils.isBlank(adId) && listener != null) {
            listener.onError(5800, "全屏广告异常");
            return;
        }

        // An ad already held is not reloaded, so refreshAd and requestAndShow null the field
        // before asking for a new load.
        if (ksFullScreenVideoAd != null) {
            return;
        }

        // The ad id must be a decimal number, since Long.parseLong throws NumberFormatException
        // otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onError(i,s);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // Only the first ad is kept. An empty or null list leaves the field null and calls
                // no listener method.
                if (null != list && list.size() > 0) {
                    ksFullScreenVideoAd = list.get(0);
                    adCache.put(adId, ksFullScreenVideoAd);
                    // For a preload from refreshAd the context and listener are null, so showAd
                    // returns at once and the ad just stays cached.
                    showAd(context, listener);
                }
            }
        });
    }

    private void showAd(Context context, final RewardVideoEventListener listener) {
        if (listener == null || context == null) {
            return;
        }

        // A missing or disabled ad is not played; the else branch finishes the hosting activity
        // instead, so context must be an Activity.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
            ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                /**
                 * 广告点击
                 */
                @Override
                public void onAdClicked() {
                    listener.onAdClicked();
                }

                /**
                 * 页面关闭
                 */
                @Override
                public void onPageDismiss() {
                    // Clearing the field lets the next requestAd load again, while this ad's cache
                    // entry stays in place.
                    ksFullScreenVideoAd = null;
                    listener.onPageDismiss();
                }

                /**
                 * 播放失败
                 */
                @Override
                public void onVideoPlayError(int code, int extra) {
                    listener.onVideoPlayError(code, extra);
                }

                /**
                 * 播放完成
                 */
                @Override
                public void onVideoPlayEnd() {
                    listener.onVideoPlayEnd();
                }

                /**
                 * 播放跳过
                 */
                @Override
                public void onSkippedVideo() {
                    listener.onSkippedVideo();
                }

                /**
                 * 开始播放
                 */
                @Override
                public void onVideoPlayStart() {
                    listener.onVideoPlayStart();
                }
            });
            if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                ksFullScreenVideoAd.showFullScreenVideoAd((Activity) context, null);
            } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();
                ksFullScreenVideoAd.showFullScreenVideoAd((Activity) context, config);
            }

        } else {
            ((Activity) context).finish();
        }
    }

    /**
     * 启动缓存加载
     *
     * @param adCode
     */
    public void refreshAd(String adCode) {

        // The current ad is discarded even when this lookup yields no usable id.
        QfqAdInfo qfqAdInfo = AdSelector.loadPositionAd(adCode, "ks", 5);

        if (null != ksFullScreenVideoAd) {
            adCache.remove(currentAdId);
            ksFullScreenVideoAd = null;
        }
        if (null != qfqAdInfo && !DeviceInfoUtil.isNullOrEmpty(qfqAdInfo.getAdId())) {
            requestAd(null, qfqAdInfo.getAdId(), null);
        }
    }


    /**
     * A cached, enabled ad is shown at once. A cached but disabled ad is dropped and loaded again. An
     * uncached id is loaded and then shown.
     */
    public void requestAndShow(Context context, QfqAdSlot slot, RewardVideoEventListener listener) {
        QfqAdInfo qfqAdInfo = AdSelector.loadPositionAd(slot.getAdCode(), "ks", 5);
        if(qfqAdInfo!=null){
            String adId = qfqAdInfo.getAdId();
            // A missing lookup result or an empty id ends the call without notifying the listener.
            if (adId == null || adId.equals("")) {
                return;
            }
            orientation = slot.getOrientation();
            // Example: if the cached ad for id 123 is no longer enabled, the entry is removed and
            // requestAd loads id 123 anew, then shows it.
            if (adCache.containsKey(adId)) {
                ksFullScreenVideoAd = adCache.get(adId);
                if(ksFullScreenVideoAd!=null && ksFullScreenVideoAd.isAdEnable()) {
                    showAd(context, listener);
                } else {
                    adCache.remove(adId);
                    ksFullScreenVideoAd = null;
                    requestAd(context, adId, listener);
                }
            } else {
                // Clearing the field first keeps requestAd's already-loaded check from blocking
                // the load for this id.
                ksFullScreenVideoAd = null;
                requestAd(context, adId, listener);
            }
        }


    }

}
