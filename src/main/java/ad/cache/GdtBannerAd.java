/*
 * Shows a GDT unified banner inside a container supplied by the caller and passes its events on to
 * a BannerAdCallback. showBanner first checks that a platform id for "gdt" exists and builds the
 * event reporter. It then calls createBannerView, which replaces any earlier banner, adds the new
 * view sized by createLayoutParams and starts loading. Exposure and click events are reported
 * through clones of the shared reporter before the callback hears of them. A failed load is
 * reported and turned into error 3200.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;
import ad.BannerAd;
import app.reward.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class GdtBannerAd extends BaseAdController implements BannerAd {

    public UnifiedBannerView bannerView;
    public String platform;

    public GdtBannerAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void showBanner(final ViewGroup container, final BannerAdCallback callback) {

        // A null or empty platform id ends here with error 3000, and no view is created or loaded.
        platform = AdSelector.getPlatformId("gdt");
        if (!DeviceInfoUtil.isNullOrEmpty(platform)) {
            // The reporter must exist before createBannerView runs, because the listener's
            // exposure and click handlers call reporter.clone() on it.
            reporter = QfqEventReporter.create(slot, 2, getAdInfo());
            createBannerView(container, callback);
        } else {
            callback.onError(3000, "广告平台出错");
            return;
        }
    }

    public final ViewGroup.LayoutParams createLayoutParams(ViewGroup container) {
        int width = container.getWidth();
        if (width == 0) {
            width = container.getResources().getDisplayMetrics().widthPixels;
        }
        // The 6.4:1 ratio makes a 1080 px wide container give 1080 / 6.4 = 168.75, rounded to 169
        // px high. A container that is not yet laid out has width 0, so the screen width is used.
        int height = Math.round((float) width / 6.4f);
        return new ViewGroup.LayoutParams(width, height);
    }

    public final void createBannerView(final ViewGroup container, final BannerAdCallback callback) {
        // A second showBanner call removes and destroys the earlier banner, so the container holds
        // at most one banner view from this object.
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView.destroy();
        }
        UnifiedBannerView bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                reporter.clone().className("QFQBannerAd").methodName("onAdShow").report();
                callback.onAdShow();
                // The shown mark uses the ad info's channel with type 2, the same type given to
                // the reporter in showBanner.
                markAdShown(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {
                reporter.clone().className("QFQBannerAd").methodName("onAdClicked").report();
                callback.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // The error code and message are joined with no separator, so code 12 with message
                // "x" is reported as "12x".
                reportSimpleEvent("QFQBannerAd", "onError", adError.getErrorCode() + adError.getErrorMsg());
                callback.onError(3200, "banner广告异常");
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        this.bannerView = bannerView;
        // The layout params are computed here, from the container's width at the moment the view
        // is added and before loadAD starts.
        container.addView(this.bannerView, createLayoutParams(container));
        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
