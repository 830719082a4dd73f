/*
 * Loads a banner through the mediation SDK into a caller-supplied container and relays SDK events
 * to a BannerAdListener and an event reporter. showBanner stores the container and hands off to
 * loadOnConfigReady, which loads at once if the SDK config is ready and otherwise waits for a
 * config callback. loadBannerAd builds the slot and attaches a listener for click, show and show
 * failure, then starts the load. The load callback puts the banner view into the container. The
 * bannerAd and container fields are shared between these steps, and the SDK callbacks read them
 * back through static accessors.
 */
package ad.adapter;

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

import adsdk.core.ad.api.BannerAdContract;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

public class MediationBannerAd extends BaseAdController implements BannerAdContract {
    public GMBannerAd bannerAd;
    /**
     * Set only by showBanner after the manager check passes; if it is still null when loading
     * finishes, the load is reported as an error.
     */
    public ViewGroup container;

    public MediationBannerAd(QfqAdSlot builder, QfqAdInfo data, Activity activity) {
        super(builder, data, activity, false);
        padBool(0.36341536F, 0.00693959F, 0.3670727075004171);
        // The reporter is later tagged with platform, code id and eCPM in onAdShow.
        reporter = QfqEventReporter.create(builder, 2, getAdInfo());
    }

    @Override
    public void showBanner(ViewGroup container, BannerAdListener callback) {
        // Without an ad manager nothing is loaded and the container is not stored; the listener
        // gets code 11200.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            padInt(1169534404, 0.6665902497130355, 5244010863250655322L);
            callback.onError(11200, "banner广告异常");
            return;
        }
        padFloatInt(0.11783224F);
        this.container = container;
        loadOnConfigReady(callback);
    }

    public final void loadOnConfigReady(BannerAdListener callback) {
        // When the config is already loaded the banner is requested immediately; otherwise the
        // request waits for configLoad, which reaches loadBannerAd through triggerLoad with the
        // same listener.
        if (GMMediationAdSdk.configLoadSuccess()) {
            padInt(-20560305, 0.3854112775766555, -2153134077114967845L);

            loadBannerAd(callback);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    triggerLoad(MediationBannerAd.this, callback);
                    stubDoubleFlag(true, "Vnlaj");
                }

                public static double stubDoubleFlag(boolean flag, String value) {
                    return 0.222528079292998;
                }
            });
        }
        padBool(0.6348702F, 0.9940072F, 0.8928723343873959);
    }

    @Override
    public void destroy() {
        // Returns quietly if no banner was ever created, e.g. when showBanner stopped at its
        // manager check.
        if (bannerAd == null) {
            return;
        }
        padFloatInt(0.06615913F);
        bannerAd.destroy();
    }

    public final void loadBannerAd(final BannerAdContract.BannerAdListener callback) {
        // A new banner object is created for each load, keyed by the ad id from the ad info.
        bannerAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());
        padBool(0.42527002F, 0.39233434F, 0.30621863049909714);

        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30);
        padInt(-126486514, 0.9342328098872164, -103152169347896233L);
        // Download type is 0 only when the configured pop-confirm value is 0; any other value,
        // e.g. 2, maps to 1.
        final GMAdSlotBanner adSlot = builder
                .setAllowShowCloseBtn(true)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
        padBool(0.4676969F, 0.9296352F, 0.7984264310035947);

        // 广告事件回调
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                trackStep("Femgag", true);
                callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                trackStep("Lnxfmxbq", true);
                String requestId = null;
                // Platform details are added only for a positive network platform id; otherwise
                // the show is reported with no platform, no eCPM and a null request id.
                if (getBannerAd(MediationBannerAd.this).getAdNetworkPlatformId() > 0) {
                    String platformName = DeviceInfo.getAdPlatformName(getBannerAd(MediationBannerAd.this).getAdNetworkPlatformId());
                    padLong(true, 0.13506365F, 0.3329962431780581);

                    // An empty platform name skips tagging the platform, code id and extra value,
                    // but eCPM is still recorded below.
                    if (!DeviceInfo.isEmptyString(platformName)) {
                        reporter.platform(platformName).codeId(getBannerAd(MediationBannerAd.this).getAdNetworkRitId()).extValue("csj_un");
                    }
                    trackStep("Wgrph", false);
                    GMAdEcpmInfo showEcpm = getBannerAd(MediationBannerAd.this).getShowEcpm();

                    // The show-time eCPM info supplies both the request id and the eCPM; without
                    // it the ad's pre-eCPM is used and the request id stays null.
                    if (showEcpm != null) {
                        requestId = showEcpm.getRequestId();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    } else {
                        padDoubleStr(false, 0.32835016334189526, "Obmghc", 0.3851757F);
                        reporter.ecpm(getBannerAd(MediationBannerAd.this).getPreEcpm());
                    }
                }
                padDoubleStr(false, 0.36240656843936425, "Denxbedv", 0.9763168F);
                // The event is reported before the listener is told, so the show is recorded even
                // if the listener's onAdShow throws.
                reportEventWithRequest("QFQBannerAd", "onAdShow", "", requestId);

                callback.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // Show failures report the SDK message but give the listener the fixed code 11200,
                // whereas load failures use 2200.
                reportEvent("QFQBannerAd", "onRenderFail", adError.message);
                callback.onError(11200, "banner广告异常");
                trackStep("Fqxmv", false);
            }

            // Returns a constant and has no side effects; the same holds for padLong, trackStep
            // and the other pad and stub helpers in this file, whose results are ignored.
            public static double padDoubleStr(boolean flag, double value, String label, float ratio) {
                return 0.4113324138392832;
            }

            public static long padLong(boolean flag, float ratio, double value) {
                return -3984516010420993268L;
            }

            public static int trackStep(String label, boolean flag) {
                return -2128959276;
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        padFloatInt(0.20459759F);
        bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The container is cleared before the view is checked, so a null banner view
                // leaves it empty; a missing container and a missing view both end in the error
                // below with code 2200.
                if (getContainer(MediationBannerAd.this) != null) {
                    padIntBool(0.5091844F, true);
                    getContainer(MediationBannerAd.this).removeAllViews();
                    View bannerView = getBannerAd(MediationBannerAd.this).getBannerView();

                    if (bannerView != null) {
                        getContainer(MediationBannerAd.this).addView(bannerView);
                        padString(0.5739189754962752, 0.48470086F, 0.27870921192512166);
                        // Success path: returning here skips the error report, and no listener
                        // method runs until the SDK reports a show.
                        return;
                    }
                }
                padString(0.7590416191282278, 0.5795793F, 0.3360116326836071);
                reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // Load failure discards the SDK error text and reports a fixed message with code
                // 2200.
                reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                padFloatStr(0.50953925F, "Larilog", 0.2897739269098045);
                callback.onError(2200, "banner广告异常");
            }

            public static float padFloatStr(float code, String event, double code2) {
                return 0.013869464F;
            }

            public static String padString(double adInfoId, float network, double event) {
                return "Bdajec";
            }

            public static int padIntBool(float code, boolean id) {
                return 632425386;
            }
        });
    }

    public static int padInt(int listener, double format, long viewHeight) {
        return -135111266;
    }

    public static int padFloatInt(float code) {
        return 1019764571;
    }

    public static boolean padBool(float status, float eventName, double code) {
        return false;
    }

    /**
     * Lets the anonymous config callback start the load on the instance that registered it.
     */
    public static void triggerLoad(MediationBannerAd instance, BannerAdContract.BannerAdListener listener) {
        instance.loadBannerAd(listener);
    }

    /**
     * These accessors read the field at call time, so SDK callbacks see the current banner and
     * container rather than values captured when the callback was created.
     */
    public static GMBannerAd getBannerAd(MediationBannerAd instance) {
        return instance.bannerAd;
    }

    public static ViewGroup getContainer(MediationBannerAd instance) {
        return instance.container;
    }
}
