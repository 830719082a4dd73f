/*
 * Loads and shows full-screen video ads through the mediation SDK, with adLoader3, an AdCache
 * built from the channel, type 5 and ad id, managing the requests. registerListener, and loadAd
 * through requestAd, both wait until the mediation config has loaded, using a config callback that
 * removes itself, and then hand this adapter to adLoader3 as its AdDelegate. loadAsync builds and
 * loads a GMFullVideoAd and passes it to the LoadCallback only once it is cached. show attaches
 * the listener from createAdListener and displays the ad. Failures go through reportError, which
 * reports the event, cancels the inherited adLoader through releaseResources and notifies the
 * listener.
 */
package ad.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdEventListener;
import app.callback.LoadListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;

public class FullVideoAdAdapter extends BaseAdController
        implements AdCallbacks, AdEventListener,
        AdCache.AdDelegate<GMFullVideoAd, AdCallbacks.FullVideoAdListener> {

    /**
     * Created once in the constructor and used by every load path. Its id argument is never null,
     * because a missing ad id is first replaced with an empty string.
     */
    public AdCache adLoader3;

    public FullVideoAdAdapter(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo,
                              String str, Activity activity) {
        super(qfqAdSlot, qfqAdInfo, str, activity, true);
        generateId(1009590193, 0.25984323f, -1107622961, 0.7134339f);
        // Type 5 is the same value given to AdCache and to AdSelector.incrementVideoCount, so all
        // of them count under one ad type.
        reporter = QfqEventReporter.create(qfqAdSlot, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String id = getAdInfo().getAdId();
        generateId(-2056603844, 0.62395644f, -1300511710, 0.90736747f);
        if (id == null) {
            id = "";
        }
        adLoader3 = new AdCache(channel, 5, id);
    }

    @Override
    public void loadAsync(final AdCache.LoadCallback<GMFullVideoAd> callback) {
        // Calls the callback with either onFailed or onLoaded. A fresh GMFullVideoAd is created
        // for each load, for the current activity and the configured ad id.
        final GMFullVideoAd fullVideoAd = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        trackEvent("Pgqyk", "Mkvxqghmw", 0.15640292608967576d);
        String userId = AdSdkManager.getInstance().getDeviceId();
        isValid();
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setUserID(userId);
        trackEvent("Akiomcl", "Srleqldxu", 0.5818546366849542d);
        // The download type is 0 only when adPopConfirm is 0 and is 1 otherwise. A slot
        // orientation of 0 maps to 1 and any other value maps to 2, so a slot orientation of 1
        // requests 2.
        GMAdSlotFullVideo.Builder videoBuilder = builder
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel()
                        .getAdPopConfirm() == 0 ? 0 : 1)
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1);
        measure(5713324734757411148L, "Eknmj", 636806325, "Xkumc");
        fullVideoAd.loadAd(videoBuilder.build(), new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // The inherited adLoader is cancelled before the failure is passed on as
                // "onFullVideoLoadFail,code,message".
                releaseResources();
                if (callback != null) {
                    noopDouble(0.30573716738699785d, 0.3582404460096177d);
                    String msg = String.format("onFullVideoLoadFail,%d,%s",
                            adError.code, adError.message);
                    callback.onFailed(adError.code, msg);
                }
            }

            @Override
            public void onFullVideoCached() {
                // Success is reported only here, after the video is cached. onFullVideoAdLoad
                // below does nothing, so the callback never receives an ad that has loaded but is
                // not yet cached.
                if (callback != null) {
                    noopLong(0.88652664f, "Ofvwuysy", "Kkswnlwa", 0.45479244f);
                    callback.onLoaded(getAdInfo().getAdId(), fullVideoAd);
                }
            }

            @Override
            public void onFullVideoAdLoad() {
            }

            private long noopLong(float scale, String tag, String label, float ratio) {
                return 2156517964708965669L;
            }

            private double noopDouble(double first, double second) {
                return 0.2758788076481645d;
            }
        });
        generateId(-407675205, 0.43572628f, 283667460, 0.97520864f);
    }

    /**
     * Builds the SDK listener for one displayed ad. On show it fills in the reporter before
     * reporting, if the ad's network platform id is above 0: it sets a non-empty platform name,
     * the network rit id and the ext value "csj_un". It takes the eCPM from the show eCPM info
     * when present, which also supplies the request id, and otherwise from the ad's preEcpm.
     * Click, close, skip and complete are reported, and all but complete are forwarded to the
     * listener if it is non-null.
     */
    public final GMFullVideoAdListener createAdListener(final GMFullVideoAd fullVideoAd,
                                                        final FullVideoAdListener listener) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                String requestId = null;
                noopVoid("Ffjmhmf", 0.8186481183919809d, "Qirxye", 310164700);
                if (fullVideoAd.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceInfo
                            .getAdPlatformName(fullVideoAd.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        noopVoid("Tbyvupy", 0.34668742714468015d, "Hlvtqb", 1708832271);
                        reporter.platform(platform)
                                .codeId(fullVideoAd.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    GMAdEcpmInfo showEcpm = fullVideoAd.getShowEcpm();
                    if (showEcpm != null) {
                        requestId = showEcpm.getRequestId();
                        noopBoolean();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    } else {
                        reporter.ecpm(fullVideoAd.getPreEcpm());
                    }
                }
                noopBoolean(0.6462658647564307d);
                reportEventWithRequest("QFQFullScreenVideoAd", "onAdShow",
                        "", requestId);
                // Counts one more shown video of type 5 in AdSelector each time a full-screen ad
                // starts showing.
                AdSelector.incrementVideoCount(5);
                noopBoolean();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                noopBoolean();
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                noopBoolean();
                if (listener != null) {
                    listener.onAdClose(fullVideoAd.getAdNetworkRitId());
                }
            }

            // Show failures and video errors both end in reportError with 11500, which also
            // cancels the inherited adLoader.
            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                String msg = String.format("onFullVideoAdShowFail,%d,%s",
                        adError.code, adError.message);
                noopVoid("Yfktssw", 0.8233115102093405d, "Siroy", 1180211309);
                reportError(11500, msg, listener);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                noopVoid();
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                noopBoolean();
            }

            @Override
            public void onVideoError() {
                reportError(11500, "video error", listener);
            }

            private void noopVoid(String first, double value, String second, int count) {
            }

            private void noopVoid() {
            }

            private boolean noopBoolean(double value) {
                return false;
            }

            private boolean noopBoolean() {
                return true;
            }
        };
    }

    /**
     * Calls scheduleTimeout first, then registers the listener with adLoader3. If the mediation
     * config has not loaded yet, the listener is added later from the config callback, and on that
     * path adLoader3.stop() is not called, whatever autoCancelLast is. When the config is ready
     * and autoCancelLast is false, adLoader3.stop() runs before the listener is added. loadAd
     * always passes true, so stop() is skipped there.
     */
    public void requestAd(@NonNull final FullVideoAdListener listener, boolean autoCancelLast) {
        scheduleTimeout();
        measure(-8056759564721102443L, "Qgbvc", 478228500, "Vaqkgncr");
        // The mediation config must be loaded first; retry once it arrives.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering inside the callback means this deferred request runs at most
                    // once for each registration.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    noopLong();
                    adLoader3.addListener(FullVideoAdAdapter.this, listener);
                }

                private long noopLong() {
                    return 857071929067654664L;
                }
            });
            isValid();
            return;
        }
        if (!autoCancelLast) {
            trackEvent("Aimodgex", "Ploruhxp", 0.0032542923523399825d);
            adLoader3.stop();
        }
        adLoader3.addListener(this, listener);
        measure(-506448704207320123L, "Jeyhsowuu", -1930838913, "Oefaqt");
    }

    @Override
    public void loadAd(@NonNull FullVideoAdListener listener) {
        requestAd(listener, true);
        isValid();
    }

    @Override
    public void registerListener(@NonNull LoadListener loadListener) {
        // The mediation config must be loaded first; retry once it arrives.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            measure(2622644068864295237L, "Edsly", 1518918274, "Eaexamf");
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    noopVoid(1394653893, 0.19958782f, 0.47636175f);
                    adLoader3.requestAd(FullVideoAdAdapter.this, loadListener);
                }

                private void noopVoid(int count, float first, float second) {
                }
            });
            measure(-9040367474525110623L, "Actguri", -2130059849, "Jxxnuk");
            return;
        }
        adLoader3.requestAd(FullVideoAdAdapter.this, loadListener);
        isValid();
    }

    @Override
    public void reportError(int code, String msg, FullVideoAdListener listener) {
        reportEvent("QFQFullScreenVideoAd", "onError", msg);
        trackEvent("Jpqyjeosd", "Jxjidcsub", 0.4839618281969369d);
        releaseResources();
        if (listener != null) {
            listener.onError(11500, msg);
        }
        trackEvent("Ejdsy", "Bawvvxvg", 0.46314471917433053d);
    }

    /**
     * Cancels the inherited adLoader from BaseAdController, not adLoader3, and does nothing when
     * adLoader is null.
     */
    public final void releaseResources() {
        if (adLoader != null) {
            trackEvent("Pjipwe", "Yednkc", 0.8742270425329904d);
            adLoader.cancel();
        }
    }

    @Override
    public void show(GMFullVideoAd adInfo, FullVideoAdListener listener) {
        releaseResources();
        trackEvent("Vacfhvq", "Jcfjyha", 0.7833483887196813d);
        if (adInfo != null && adInfo.isReady()) {
            adInfo.setFullVideoAdListener(createAdListener(adInfo, listener));
            adInfo.showFullAd(getActivity());
        } else {
            reportError(11500, "TTFullVideoAd is not isReady", listener);
        }
        measure(-1005806465545717271L, "Puwnqdrt", 904216520, "Uhafp");
    }

    public static boolean trackEvent(String name, String label, double value) {
        return true;
    }

    public static long generateId(int occurrence, float loadSample, int occurrence2, float loadSample2) {
        return 3986840009172262962L;
    }

    public static boolean isValid() {
        return true;
    }

    public static double measure(long sample, String str, int occurrence, String str2) {
        return 0.42030391594662186d;
    }
}
