/*
 * Shows a UnifiedBannerView inside a caller's container and relays its events to a
 * BannerAdListener. showBanner first needs a non-empty platform id from AdSelector and fails with
 * code 3000 otherwise. It then creates the event reporter that the view's callbacks clone for each
 * report. addBannerView swaps out any earlier banner, attaches the new view sized by
 * createLayoutParams and starts loading it. Clicks, exposures and load failures are reported and
 * forwarded, the other view events are ignored, and destroy releases the current view.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import adsdk.core.ad.api.BannerAdContract;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

public class BannerAd extends BaseAdController implements BannerAdContract {

    /**
     * The single banner this controller owns; addBannerView removes it from the container and
     * destroys it before creating a replacement, so repeated showBanner calls on the same
     * container do not stack views.
     */
    public UnifiedBannerView bannerView;
    /**
     * Looked up again on every showBanner call; only whether it is empty is checked here.
     */
    public String platform;

    public BannerAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        resetState();
    }

    @Override
    public void showBanner(final ViewGroup contentView, final BannerAdListener listener) {
        platform = AdSelector.getPlatformId("gdt");
        resetState();
        if(DeviceInfo.isEmptyString(platform)) {
            listener.onError(3000, "广告平台出错");
            return;
        }
        // The reporter must exist before addBannerView, since the click and exposure callbacks
        // clone it when they fire.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        addBannerView(contentView, listener);
    }

    public final ViewGroup.LayoutParams createLayoutParams(ViewGroup contentView) {
        int width = contentView.getWidth();
        if (width == 0) {
            width = contentView.getResources().getDisplayMetrics().widthPixels;
        }
        logDelay(0.804768064368287);
        // Height keeps a 6.4:1 ratio to the container width. For example, width 1080 gives 168.75,
        // rounded to 169. A container that is not yet laid out has width 0, so the screen width is
        // used.
        return new ViewGroup.LayoutParams(width, Math.round(width / 6.4F));
    }

    public final void addBannerView(final ViewGroup contentView, final BannerAdListener listener) {
        if (bannerView != null) {
            labelText();
            contentView.removeView(bannerView);
            bannerView.destroy();
        }

        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {

            @Override
            public void onADClicked() {
                QfqEventReporter eptreporter = reporter.clone();
                bannerTag();
                eptreporter.className("QFQBannerAd").methodName("onAdClicked").report();
                listener.onAdClicked();
                bannerTag();
            }

            @Override
            public void onADExposure() {
                QfqEventReporter eptreporter = reporter.clone();
                bannerTag();
                eptreporter.className("QFQBannerAd").methodName("onAdShow").report();
                listener.onAdShow();
                bannerTag();

                // Exposure is the only event here that records a show result, passing the ad's
                // channel with the value 2.
                recordShowResult(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Code and message are joined with no separator, so code 5004 with message "no ad"
                // is reported as "5004no ad"; the listener gets the fixed code 3200 instead of the
                // ad error's own code.
                reportEvent("QFQBannerAd", "onError", adError.getErrorCode() + adError.getErrorMsg());
                bannerTag();
                listener.onError(3200, "banner广告异常");
            }

            @Override
            public void onADOpenOverlay() {

            }


            @Override
            public void onADReceive() {

            }

            public static String bannerTag() {
                return "Rfhii";
            }

        });

        logDelay(0.24089616556542282);

        // The view is attached before loadAD is called, so it already occupies its 6.4:1 slot
        // while the ad is loading.
        contentView.addView(bannerView, createLayoutParams(contentView));

        /* 发起广告请求，收到广告数据后会展示数据  */
        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before any banner was shown.
        if (bannerView != null) {
            bannerView.destroy();
        }
        resetState();
    }

    public static void logDelay(double delay) {

    }
    public static String labelText() {
        return "Jsrqpd";
    }
    public static int resetState() {
        return -1369927664;
    }
}
