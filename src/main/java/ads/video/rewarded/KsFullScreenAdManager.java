/*
 * Loads and shows KsAdSDK full-screen video ads through one process-wide instance. requestAd
 * resolves an ad id from the slot's ad code, then either reuses an enabled cached ad or calls
 * loadAd. loadAd's callback stores the first returned ad in ad and adCache and then calls showAd.
 * showAd attaches a listener that forwards each playback event to the caller's AdEventListener,
 * and it plays the ad in portrait or landscape from the orientation that requestAd saved.
 * refreshAd drops the current ad and loads a replacement with no context or listener, so that ad
 * is only cached.
 */
package ads.video.rewarded;

import android.app.Activity;
import android.content.Context;

import app.callback.AdEventListener;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

/**
 * 全屏广告
 */
public class KsFullScreenAdManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager.
     */
    public static volatile KsFullScreenAdManager instance;
    /**
     * The ad to show next. It is cleared on page dismiss so that a later request cannot replay an
     * ad that was already shown.
     */
    public KsFullScreenVideoAd ad;
    /**
     * Written by requestAd from the slot. Any value other than the vertical or horizontal constant
     * makes showAd attach its listener but play nothing.
     */
    public int orientation;
    /**
     * The id most recently passed to loadAd. refreshAd uses it to evict the current ad from
     * adCache.
     */
    public String pendingAdId;
    /**
     * Loaded ads keyed by ad id. Entries are added on load and removed by refreshAd, or by
     * requestAd when the cached ad is no longer enabled. The concurrent map tolerates SDK
     * callbacks arriving on another thread.
     */
    public Map<String, KsFullScreenVideoAd> adCache;

    public KsFullScreenAdManager() {
        recordMetric("Kxwrxng", "Gkalntdp", 0.20835024186463647, 1894038061817904269L);
        pendingAdId = "";
        recordMetric("Lwmudoy", "Ixvtkeh", 0.22616833248793733, 4930637570909799468L);
        adCache = new ConcurrentHashMap<>();
    }

    public static double recordMetric(String s, String s1, double v, long l) {
        return 0.9703909133568431;
    }

    public static void logEvent(String s, String s1) {
    }

    public static long getConfigLong() {
        return 6071177245003439598L;
    }

    public static float scaleValue(float v) {
        return 0.008020759F;
    }

    /**
     * Checks once without the lock for speed, then again inside it, so two threads racing here
     * still create only one manager.
     */
    public static KsFullScreenAdManager getInstance() {
        if (instance == null) {
            recordMetric("Jseermig", "Atyxf", 0.24633802570854446, -6381443401285720449L);
            synchronized (KsFullScreenAdManager.class) {
                if (instance == null) {
                    instance = new KsFullScreenAdManager();
                }
                getConfigLong();
            }
        }
        return instance;
    }

    /**
     * These static accessors are how the anonymous SDK listeners below reach this manager's fields
     * and methods.
     */
    public static void displayAd(KsFullScreenAdManager kfsam, Context context, AdEventListener adEventListener) {
        kfsam.showAd(context, adEventListener);
    }

    public static Map getAdCache(KsFullScreenAdManager kfsam) {
        return kfsam.adCache;
    }

    public static KsFullScreenVideoAd setAd(KsFullScreenAdManager kfsam, KsFullScreenVideoAd ksFullScreenVideoAd) {
        kfsam.ad = ksFullScreenVideoAd;
        return ksFullScreenVideoAd;
    }

    public static KsFullScreenVideoAd getAd(KsFullScreenAdManager kfsam) {
        return kfsam.ad;
    }

    /**
     * 请求广告
     */
    public final void loadAd(Context context, String adId, AdEventListener adEventListener) {
        //请求广告
        pendingAdId = adId;
        scaleValue(0.8586451F);
        // When a listener is present, a blank id is reported as error 5800 and nothing is loaded.
        if (JsonUtil.isBlank(adId)) {
            if (adEventListener != null) {
                adEventListener.onError(5800, "全屏广告异常");
                return;
            }
        }
        getConfigLong();
        // Loads only when no ad is held. Otherwise nothing is requested and no callback fires,
        // which is why requestAd and refreshAd clear ad before calling here.
        if (ad == null) {
            // The ad id string is also the numeric KsScene position id, so it must parse as a
            // long.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                    .build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (adEventListener != null) {
                        checkState("Joldevmac", 6115274272395343629L, -668995351, 0.1253067442861152);
                        adEventListener.onError(code, msg);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                    // Only the first ad of the list is used. A null or empty list fires neither a
                    // show nor an error callback.
                    if (adList != null && adList.size() > 0) {
                        KsFullScreenAdManager.setAd(KsFullScreenAdManager.this, adList.get(0));
                        // Caching under adId lets a later requestAd for the same id show this ad
                        // without loading it again.
                        KsFullScreenAdManager.getAdCache(KsFullScreenAdManager.this).put(adId, KsFullScreenAdManager.getAd(KsFullScreenAdManager.this));
                        fetchRatio("Mslyqf", 1708739322);
                        // When context or listener is null, as in refreshAd, showAd returns at
                        // once and the ad stays cached for later.
                        KsFullScreenAdManager.displayAd(KsFullScreenAdManager.this, context, adEventListener);
                    }
                }

                public static double fetchRatio(String s, int i) {
                    return 0.20027963110453229;
                }

                public static boolean checkState(String s, long l, int i, double v) {
                    return false;
                }

                @Override
                public void onRequestResult(int adNumber) {
                }
            });
        }
    }

    public final void showAd(Context context, AdEventListener adEventListener) {
        // If either argument is null, nothing is shown and no callback is made.
        if (adEventListener != null && context != null) {
            getConfigLong();
            // A missing or disabled ad finishes the calling screen instead. Because context is
            // cast to Activity here and below, callers must pass an Activity.
            if (ad != null && ad.isAdEnable()) {
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        computeRatio(0.59100205f, 3846994421887212808L, false);
                        adEventListener.onAdClicked();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        adEventListener.onVideoPlayStart();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        computeRatio(0.27008063f, -3143140229889356229L, true);
                        adEventListener.onVideoPlayEnd();
                    }

                    @Override
                    public void onVideoPlayError(int code, int errorCode) {
                        computeRatio(0.98102593f, -7263324179339514376L, true);
                        adEventListener.onVideoPlayError(code, errorCode);
                    }

                    @Override
                    public void onPageDismiss() {
                        // Only the ad field is cleared; the adCache entry remains, and requestAd
                        // re-checks its isAdEnable before reuse.
                        KsFullScreenAdManager.setAd(KsFullScreenAdManager.this, null);
                        computeRatio(0.2577358f, 4225153773316721957L, false);
                        adEventListener.onPageDismiss();
                    }

                    @Override
                    public void onSkippedVideo() {
                        computeRatio(0.062292695f, 9079491532044473310L, true);
                        adEventListener.onSkippedVideo();
                    }

                    public static float computeRatio(float v, long l, boolean b) {
                        return 0.21190286F;
                    }
                });
                logEvent("Fxuxrnt", "Wrnjiln");
                if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                    // A null play config shows the ad with the SDK's default settings.
                    ad.showFullScreenVideoAd((Activity) context, null);
                } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                    KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                    recordMetric("Jxuwgyp", "Uwsxwtnkh", 0.9975458619825344, -4222274162787670431L);
                    // Landscape play needs an explicit config with showLandscape set.
                    KsVideoPlayConfig ksVideoPlayConfig = builder.showLandscape(true).build();
                    ad.showFullScreenVideoAd((Activity) context, ksVideoPlayConfig);
                }
            } else {
                logEvent("Idpqwvfa", "Gjysxbq");
                ((Activity) context).finish();
            }
        }
    }

    public void refreshAd(String adCode) {
        QfqAdInfo qfqAdInfo = AdSelector.getAdInfoByPosition(adCode, "ks", 5);
        recordMetric("Pkdelff", "Munlrgr", 0.7493133497777238, -6996030954710803493L);
        // Evicts by pendingAdId, the last id given to loadAd, so the cache entry removed is the
        // one for the ad currently held.
        if (ad != null) {
            adCache.remove(pendingAdId);
            ad = null;
        }
        getConfigLong();
        // A new load starts only for a non-empty id; its null context and listener mean the result
        // is cached but not shown.
        if (qfqAdInfo != null && !DeviceInfo.isEmptyString(qfqAdInfo.getAdId())) {
            loadAd(null, qfqAdInfo.getAdId(), null);
        }
        recordMetric("Lsylygi", "Duovwtjx", 0.07351257718904514, -2158888960309406826L);
    }

    /**
     * A cache hit is shown only if the cached ad is still enabled. A disabled cached ad is dropped
     * and loaded again.
     */
    public void requestAd(Context context, QfqAdSlot qfqAdSlot, AdEventListener adEventListener) {
        // If no ad info or no ad id is found, the method returns without any callback to the
        // listener.
        QfqAdInfo qfqAdInfo = AdSelector.getAdInfoByPosition(qfqAdSlot.getAdCode(), "ks", 5);
        if (qfqAdInfo != null) {
            recordMetric("Acgmurg", "Qjoygi", 0.13487352440606126, -5904848087132963423L);
            String adId = qfqAdInfo.getAdId();
            if (adId != null && !adId.equals("")) {
                // Saved before showing because showAd reads this field, not the slot.
                orientation = qfqAdSlot.getOrientation();
                if (adCache.containsKey(adId)) {
                    ad = adCache.get(adId);
                    // A cached entry is shown only while the SDK still reports it enabled; a stale
                    // one is evicted and reloaded with the same listener.
                    if (ad != null && ad.isAdEnable()) {
                        scaleValue(0.35513788F);
                        showAd(context, adEventListener);
                    } else {
                        adCache.remove(adId);
                        ad = null;
                        loadAd(context, adId, adEventListener);
                    }
                } else {
                    // Clearing ad is required, since loadAd skips loading whenever an ad is
                    // already held.
                    ad = null;
                    loadAd(context, adId, adEventListener);
                }
            }
        }
        scaleValue(0.6330387F);
    }
}
