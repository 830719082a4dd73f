/*
 * Shows a mediation-SDK banner inside a container the caller supplies, and reports its events.
 * showBanner checks for an ad manager, stores the container, and then waits for the SDK
 * configuration to load. Once it has, createAndLoadBanner replaces any earlier banner, attaches
 * listeners that report show and click events and pass them to the callback, and starts the load.
 * On success the banner view goes into the stored container. Failures reach the callback through
 * onError with code 11200 (missing manager or show failure) or 2200 (load failure or no view to
 * place).
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import app.ads.mediation.base.BannerAd;
import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.client.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class BannerAdController extends BaseAdController implements BannerAd {
    /**
     * Holds the current banner only; createAndLoadBanner destroys the previous instance before it
     * creates the next one.
     */
    public GMBannerAd bannerAd;
    /**
     * This is read when loading finishes, not when it starts, so a later showBanner call changes
     * where a pending banner's view is added.
     */
    public ViewGroup container;

    public BannerAdController(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        // The show listener later adds platform, code id and eCPM to this reporter before it
        // reports the show event.
        this.reporter = QfqEventReporter.create(adSlot, 2, getAdInfo());
    }

    @Override
    public void showBanner(final ViewGroup container, final BannerAdCallback callback) {
        // Without an ad manager the request ends here and the container is not stored.
        if (AdManager.getInstance().getAdManager() == null) {
            callback.onError(11200, "banner广告异常");
            return;
        }
        this.container = container;
        loadBannerWhenConfigReady(callback);
    }

    public final void createAndLoadBanner(final BannerAdCallback callback) {
        // 1. 创建 GMBannerAd 实例
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The new instance is bound to the current activity and this ad info's id. The slot built
        // next maps an ad-pop-confirm value of 0 to download type 0 and any other value to 1, and
        // it requests a 30-second refresh.
        bannerAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());

        // 2. 创建广告请求参数 AdSlot
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .build();

        // 3. 设置广告监听事件
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                String requestId = null;
                // Platform name, code id and eCPM are attached only for a positive platform id;
                // otherwise the show is reported with a null request id.
                if (bannerAd.getAdNetworkPlatformId() > 0) {
                    String networkName = DeviceInfoUtil.getPlatformNameByType(bannerAd.getAdNetworkPlatformId());
                    if (!DeviceInfoUtil.isNullOrEmpty(networkName)) {
                        reporter.platform(networkName).codeId(bannerAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The eCPM is taken from the show info when present, which also gives the
                    // request id; otherwise it falls back to the banner's pre-eCPM and leaves the
                    // request id null.
                    GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                    if (showEcpm != null) {
                        reporter.ecpm(showEcpm.getPreEcpm());
                        requestId = showEcpm.getRequestId();
                    } else {
                        reporter.ecpm(bannerAd.getPreEcpm());
                    }
                }
                reportEvent("QFQBannerAd", "onAdShow", "", requestId);
                callback.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // A show failure is reported under the "onRenderFail" event name with the SDK's
                // message, but the callback gets code 11200 rather than the load-path 2200.
                reportSimpleEvent("QFQBannerAd", "onRenderFail", adError.message);
                callback.onError(11200, "banner广告异常");
            }

            @Override
            public void onAdClicked() {
                reportSimpleEvent("QFQBannerAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            // Open, leave-application and close events are ignored, so the callback never hears
            // that the banner closed.
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        // 4. 开始 Banner 广告加载
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功后将广告 view 添加到容器中
                if (container != null) {
                    // The container is cleared first so it holds only this banner's view.
                    container.removeAllViews();
                    final View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        container.addView(bannerView);
                        // Returning here skips the error path. Reaching it means the container was
                        // null or the banner had no view.
                        return;
                    }
                }
                reportSimpleEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                reportSimpleEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }
        });
    }

    /**
     * GroMore 配置加载完成后再创建并加载 banner。
     * @param callback 回调对象。
     */
    public final void loadBannerWhenConfigReady(final BannerAdCallback callback) {
        // If the configuration has already loaded, the banner is created at once; otherwise
        // creation waits inside the registered config callback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            createAndLoadBanner(callback);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    createAndLoadBanner(callback);
                }
            });
        }
    }

    @Override
    public void destroy() {
        // The null check covers destroy being called before any banner was created. Neither the
        // field nor the container is cleared.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
