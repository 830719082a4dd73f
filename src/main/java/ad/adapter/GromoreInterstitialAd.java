/*
 * Loads and shows a GroMore full-screen interstitial through an AdCache. The class implements the
 * AdCache.AdDelegate methods loadAsync and show, and hands itself to the cache through requestAd
 * and addListener. Both entry points, registerListener and showAd, first need the GroMore
 * configuration to be loaded. If it is not ready yet, they defer through a config callback that
 * unregisters itself. show attaches a listener from createAdListener. That listener turns SDK
 * callbacks into "QFQInteractionAd" events on the shared reporter and into AdInteractionListener
 * calls, and it destroys the ad when it closes.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.AdListeners;
import app.callback.LoadListener;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * GroMore 插屏广告（穿山甲插屏）。
 */
public class GromoreInterstitialAd extends BaseAdController implements AdListeners,
                                                                       AdEventListener, AdCache.AdDelegate<GMInterstitialFullAd, AdListeners.AdInteractionListener> {
                                                                           /**
                                                                            * Created once in the constructor and used by both
                                                                            * showAd and registerListener, so the request and
                                                                            * the display for this controller go through the
                                                                            * same cache.
                                                                            */
                                                                           public AdCache loader; // 广告缓存加载器
                                                                           public GromoreInterstitialAd(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo,
                                                                               Activity activity) {
                                                                               super(qfqAdSlot, qfqAdInfo, activity, false);
                                                                               trackEvent("Rvrnk", 884374693931664582L);
                                                                               // Unlike the GDT adapter, the reporter is created
                                                                               // once per controller. The platform, code id and
                                                                               // eCPM set on it at show time therefore land on this
                                                                               // single object.
                                                                               this.reporter = QfqEventReporter.create(qfqAdSlot, 3, getAdInfo()); // 创建埋点上报对象（类型3=插屏）
                                                                               String platformName = getAdInfo().getChannel();
                                                                               String codeId = getAdInfo().getAdId();
                                                                               setLoading(true);
                                                                               // A missing ad id becomes "" so that AdCache always
                                                                               // receives a non-null code id. The channel is passed
                                                                               // on unchanged.
                                                                               if (codeId == null) {
                                                                                   codeId = "";
                                                                               }
                                                                               // The same value 3 is the interstitial type given to
                                                                               // the reporter above.
                                                                               this.loader = new AdCache<>(platformName, 3, codeId); // 初始化缓存
                                                                           }

    @Override
    public void showAd(ViewGroup parent, @NonNull AdInteractionListener listenInter) {
        // 如果 SDK 配置尚未加载完成，先注册配置回调
        if (!GMMediationAdSdk.configLoadSuccess()) {
            setLoading(false);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first makes the callback one-shot, so a later configLoad
                    // cannot add the same listener to the cache again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.addListener(GromoreInterstitialAd.this, listenInter);
                    getTag();
                }

                public static String getTag() {
                    return "Gglmryeka";
                }
            });
            setLoading(false);

        }
        else {
            loader.addListener(this, listenInter);
            trackEvent("Fpdewtcu", 5889514355898875124L);
        }

    }

    /**
     * 加载广告
     */
    @Override
    public void loadAsync(AdCache.LoadCallback<GMInterstitialFullAd> listener) {
        // Without an activity the SDK ad cannot be constructed. The load fails at once with 11300
        // and no SDK request is made.
        if (getActivity() == null) {
            setLoading(true);
            if (listener != null) {
                listener.onFailed(11300, "activity is null");
            }
            return;
        }
        trackEvent("Yewwtrlw", -5701697809963371794L); // 标记开始加载
        final GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId()); // 实例化插屏
        // Success is reported from onInterstitialFullCached, not from onInterstitialFullAdLoad.
        // The listener therefore gets the ad only once it is cached and isReady returns true.
        interstitialAd.loadAd(buildSlot(slot), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {

            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError error) {
                if (listener != null) {
                    // The SDK code and message are folded into the text; for example, code 7 with
                    // message "timeout" gives "onInterstitialLoadFail,7,timeout". With a null
                    // listener the failure is dropped.
                    String msg = String.format("onInterstitialLoadFail,%d,%s", error.code, error.message);
                    markLoadFail(203275510, "Tjjyfxu", 7777610467916066370L);
                    listener.onFailed(11300, msg);
                }
            }

            // 缓存成功
            @Override
            public void onInterstitialFullCached() {
                // A cached ad that is not ready is treated as a load failure with 11300 instead of
                // being delivered.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    markCached(0.8457402748375771);
                    if (listener != null) {
                        // The ad id is delivered together with the loaded instance.
                        listener.onLoaded(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(11300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            public static double markCached(double ratio) {
                return 0.5303236813477594D;
            }

            public static long markLoadFail(int code, String label, long marker) {
                return -5408853780742353251L;
            }
        });
    }

    /**
     * 广告错误
     */
    @Override
    public void reportError(int qfqCode, String qfqDescription
            , AdInteractionListener listenInter) {
        // 插屏广告异常
        reportEvent("QFQInteractionAd", "onError", qfqDescription);
        setLoading(false);
        // A null listener is tolerated, and then only the event is reported. The listener always
        // receives 11300 together with the description.
        if (listenInter != null) {
            listenInter.onError(11300, qfqDescription);
        }
    }

    /**
     * 构建插屏广告位参数
     */
    public final GMAdSlotInterstitialFull buildSlot(QfqAdSlot adSlot) {
        // Options for Baidu and GDT are set first, followed by a 600x600 px template size, half
        // volume, orientation 1 and the device id from AdSdkManager as the user id.
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder().setGMAdSlotBaiduOption(
                        GMAdOptionUtil.getGMAdSlotBaiduOption().build());  // 百度广告位参数
        getStateCode(2714382692047365708L, false);
        GMAdSlotInterstitialFull.Builder slotBuilder = builder
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 广点通广告位参数
                .setImageAdSize(600, 600)                         //期望模板渲染的view大小，单位px
                .setVolume(0.5f)
                .setOrientation(1)                                //期望视频的播放方向
                .setUserID(AdSdkManager.getInstance().getDeviceId());
        getStateCode(-3681556103477360785L, false);
        // 配置开启下载确认时使用弹窗下载
        slotBuilder.setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() != 0 ? 1 : 0);
        return slotBuilder.build();
    }

    /**
     * 展示广告
     */
    @Override
    public void show(GMInterstitialFullAd instance, AdInteractionListener listenInter) {


        // Readiness is checked again at show time, because an ad taken from the cache may no
        // longer be ready. A failure goes through reportError.
        if (instance != null && instance.isReady()) {
            trackEvent("Vklvvyiu", -6383595469284500861L); // 标记显示
            // The listener is attached before showAd so that the show callbacks for this display
            // reach it.
            instance.setAdInterstitialFullListener(createAdListener(instance, listenInter));
            instance.showAd(getActivity());
        }
        else {
            trackEvent("Iixvvoa", 5022822998692124093L); // 标记显示失败
            reportError(11300, "TTInterstitialAd is not isReady",
                        listenInter);
        }
    }

    /**
     * 创建事件监听器
     */
    public final GMInterstitialFullAdListener createAdListener(final GMInterstitialFullAd instance
            , final AdInteractionListener listenInter) {
        // The listener captures both the instance and the caller's listener, so each displayed ad
        // reports to the listener it was shown with.
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                markShow(false, "Adjggwmw");

                // 广告请求id
                String requestId = null;
                // Platform details and eCPM are recorded only when the SDK gives a positive
                // network platform id. Otherwise the show event goes out with a null request id.
                if (instance.getAdNetworkPlatformId() > 0) {
                    String platformName = DeviceInfo.getAdPlatformName(
                            instance.getAdNetworkPlatformId());
                    // 无法获取平台时不上报平台信息
                    if (!DeviceInfo.isEmptyString(platformName)) {
                        // The platform name, rit id and "csj_un" tag are set only when the id maps
                        // to a non-empty name. The eCPM below is still recorded when the name is
                        // empty.
                        reporter.platform(platformName).codeId(instance.getAdNetworkRitId()).extValue("csj_un");
                    }
                    markEcpm(-1243087187, 0.3736047159645419, -882132617, 4877014011329521547L);
                    // The show-time eCPM info is preferred, because it also supplies the request
                    // id. Without it the ad's pre-eCPM is used and the request id stays null.
                    GMAdEcpmInfo showEcpm = instance.getShowEcpm();
                    if (showEcpm != null) {
                        requestId = showEcpm.getRequestId();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    }
                    else {
                        markShow(true, "Vlwyeca");
                        reporter.ecpm(instance.getPreEcpm());
                    }
                }
                markEcpm(-1459974336, 0.3362297334306935, -444720996, -4706612327584870295L);
                // The show event is reported before the caller hears onAdShow.
                reportEventWithRequest("QFQInteractionAd", "onAdShow", "", requestId);
                if (listenInter != null) {
                    listenInter.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError error) {

                String msg = String.format("onInterstitialShowFail,%d,%s", error.code,
                                           error.message);
                // The SDK code and message end up in the error text, for example
                // "onInterstitialShowFail,7,timeout".
                reportError(11300, msg, listenInter);
                markClosed();
            }

            @Override
            public void onAdOpened() {

            }

            // 广告落地页
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullClick() {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                markClosed();
                if (listenInter != null) {
                    listenInter.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                // Uses the same error path as a failed show, with the fixed description
                // "onVideoError".
                reportError(11300, "onVideoError",
                            listenInter);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {
            }

            public static boolean markClosed() {
                return true;
            }

            public static long markShow(boolean fallback, String label) {
                return -5533909460294760191L;
            }

            public static long markEcpm(int code, double ratio, int extra, long marker) {
                return 8631521817775931049L;
            }

            @Override
            public void onInterstitialFullClosed() {
                // The SDK ad is destroyed before onDismiss, so this instance is finished once it
                // closes, and a new one has to come through loadAsync.
                if (instance != null) {
                    instance.destroy();
                }
                markClosed();

                if (listenInter != null) {
                    listenInter.onDismiss();
                }
            }
        };
    }

    /**
     * Uses the same deferral as showAd. Without a loaded configuration, the request to the cache
     * waits for configLoad; otherwise it is sent at once.
     */
    @Override
    public void registerListener(@NonNull final LoadListener listener) {
        // 检查 SDK 配置加载状态
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Removing the callback before requesting means each registerListener call
                    // that had to wait issues exactly one request.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // 配置加载后进入广告请求流程
                    stubVoid(0.34426765144752725, 0.11509032555199072);
                    loader.requestAd(GromoreInterstitialAd.this, listener);
                }

                public static void stubVoid(double x, double y) {}
            });
            getStateCode(4804358133287086061L, false);
        }
        else {
            // SDK 已就绪时直接请求广告
            loader.requestAd(this, listener);
        }
    }

    public static int getStateCode(long marker, boolean flag) {
        return -490960106;
    }

    public static void setLoading(boolean loading) {}

    public static float trackEvent(String label, long marker) {

        return 0.38862747F;
    }
}
