/*
 * Wraps a rewarded video ad from the com.anythink SDK behind the app's RewardVideoAd and
 * CacheableAd interfaces, and hands loading to an AdCacheTrigger. The constructor builds an event
 * reporter and a trigger keyed by channel, type code 4 and ad id. onAdLoaded asks the trigger to
 * request an ad with this adapter as delegate, and loadAd then creates, configures and loads an
 * ATRewardVideoAd, passing the result to the trigger's callback. onAdFinished registers the
 * caller's listener with the trigger, and showRewardAd shows a ready ad with a listener from
 * createListener. SDK callbacks are forwarded to that listener and reported through
 * reportSimpleEvent, and the lifecycle helper is released on error, show and close.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import ad.sdk.core.api.AdPreloader;
import ad.sdk.core.api.CacheableAd;
import ad.sdk.core.api.RewardVideoAd;
import ad.manager.AdManager;
import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;
import app.device.util.LogUtils;

/**
 * Acts both as the public ad object and as the trigger's delegate, so one instance both starts
 * loads and receives the loaded ATRewardVideoAd to show.
 */
public class RewardVideoAdAdapter extends BaseAdController implements RewardVideoAd, CacheableAd, AdCacheTrigger.AdDelegate<ATRewardVideoAd, RewardVideoAd.AdEventListener> {

    public static final String TAG = "\u1636";
    /**
     * Created once in the constructor and shared by onAdLoaded (requestAd), onAdFinished (cancel
     * and addListener) and, through the delegate interface, by loadAd.
     */
    public AdCacheTrigger loader;

    public static String getTag()
    {
        return TAG;
    }
    public static int computeCode(final int code, final double ratio, final String label) {
        return -1860055744;
    }

    public static long stepValue(final double value, final String label) {
        return 7432865101943234509L;
    }

    /**
     * The reporter is built before the trigger, so events reported during loading already carry
     * the slot and ad info.
     */
    public RewardVideoAdAdapter(QfqAdSlot req, QfqAdInfo qfqAdInfo, String source, Activity activity) {
        super(req, qfqAdInfo, source, activity, true);
        computeRatio(0.2508165314299139, 0.832649774029175);
        this.reporter = QfqEventReporter.create(req, 4, this.getAdInfo());
        String channel = this.getAdInfo().getChannel();
        String adId = this.getAdInfo().getAdId();
        isEnabledFlag(0.0827597653594021, 0.5608062F, false, -9135545762979311275L);
        // A null ad id is replaced with an empty string, so the trigger is always constructed with
        // a non-null id.
        if (adId == null) {
            adId = "";
        }
        this.loader = new AdCacheTrigger<>(channel, 4, adId);
    }

    public static boolean isEnabledFlag(double d, float etaValue, boolean b, long num) {
        return false;
    }

    public static float computeRatio(double d, double cut) {
        return 0.60218275F;
    }


    /**
     * The incoming code is not forwarded: the listener always gets 12400, the message, the channel
     * and the request id. Reporting and release happen even when the listener is null.
     */
    @Override
    public void onAdError(int code, String message, RewardVideoAd.AdEventListener event) {
        this.reportSimpleEvent("QFQRewardVideoAd", "onError", message);
        this.releaseAd();
        stepValue(0.07256166176415546, "Yorrxafoc");
        if (event != null) {
            computeCode(1935556793, 0.44071505586154547, "Vffuedhh");
            event.onAdError(12400, message, this.getAdInfo().getChannel(), this.getRequestId());
        }
    }

    /**
     * Despite its name, this starts a load. The trigger receives this adapter as delegate together
     * with the caller's result callback.
     */
    @Override
    public void onAdLoaded(@NonNull AdPreloader.ResultCallback resultCallback) {
        this.loader.requestAd(this, resultCallback);
        computeCode(-316574165, 0.6754022363475386, "Vhfmjwsss");
    }

    /**
     * Runs beginShow first. Pending trigger work is cancelled only for a normal finish; skipAd
     * passes skipped=true, so a skip leaves it in place before the listener is registered.
     */
    @Override
    public void onAdFinished(@NonNull RewardVideoAd.AdEventListener event, boolean skipped) {
        this.beginShow();
        computeCode(686577604, 0.5272475781145277, "Tjrqsoye");
        if (!skipped) {
            this.loader.cancel();
        }
        stepValue(0.43474798427214134, "Dtbpxdtqp");
        this.loader.addListener(this, event);
    }

    /**
     * Static entry point so the anonymous SDK listeners can release the outer adapter's lifecycle
     * helper.
     */
    public static void finishAd(RewardVideoAdAdapter adapter) {
        adapter.releaseAd();
    }

    /**
     * Builds the show-time listener that maps SDK playback callbacks onto the caller's listener.
     * The listener may be null, so each forward checks it first, while reporting still happens.
     */
    public final ATRewardVideoExListener createListener(final RewardVideoAd.AdEventListener event) {
        return new ATRewardVideoExListener() {

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
            }

            // Releases the helper before reporting the close. The listener receives the network
            // placement id of the ad that was shown.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                finishAd(RewardVideoAdAdapter.this);
                RewardVideoAdAdapter.this.reportSimpleEvent("QFQRewardVideoAd", "onAdClose", "");
                reportStep("Vpeondly", "Vmgupltr");
                if (event != null) {
                    event.onAdClose(info.getNetworkPlacementId());
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdClosed listener is null");
                }
                recordValue(0.3482513115709007, 0.028608905717963262, "Fwhrpk", "Nwdyu");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                RewardVideoAdAdapter.this.reportSimpleEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                recordValue(0.6271930842650849, 0.7653693374847252, "Egkjylrho", "Tpjdlbcgy");
                if (event != null) {
                    event.onAdVideoBarClick();
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    recordId("Pussymejg", -6122816631087957940L);
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdPlayClicked listener is null");
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdPlayEnd");
                recordId("Icwrnbrx", -4736298962036179362L);
            }

            // The SDK error becomes a string, e.g. code 4001 with info "timeout" gives
            // "errCode:4001,errMsg:timeout". It then goes through onAdError, which reports,
            // releases and notifies with 12400.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
                String msg = String.format("errCode:%s,errMsg:%s", error.getCode(), error.getFullErrorInfo());
                RewardVideoAdAdapter.this.onAdError(12400, msg, event);
                shouldRetry();
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
            }

            // Platform data goes to the reporter only when info is present and the firm id maps to
            // a non-empty platform name. The show event is reported only after that, so it carries
            // the platform, placement id, "top_un" marker and eCPM. The type-4 video count is
            // incremented on every start, and the helper is released at the end.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                LogUtils.debug("QfqAdInfo", "reward:" + info);
                reportStep("Vefitbflk", "Xdpav");
                if (info != null) {
                    String platform = DeviceInfoUtil.getPlatformNameByCode(info.getNetworkFirmId());
                    String placementId = info.getNetworkPlacementId();
                    if (!DeviceInfoUtil.isNullOrEmpty(platform)) {
                        RewardVideoAdAdapter.this.reporter.platform(platform).codeId(placementId).extValue("top_un");
                        // eCPM is stored as its string form, as returned by info.getEcpm().
                        RewardVideoAdAdapter.this.reporter.ecpm(String.valueOf(info.getEcpm()));
                    }
                }

                RewardVideoAdAdapter.this.reportSimpleEvent("QFQRewardVideoAd", "onAdShow", "");
                recordValue(0.4370178972651728, 0.908379427804346, "Pygxmro", "Ywibwls");
                AdSelector.incrementVideoCount(4);
                if (event != null) {
                    event.onAdShow();
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    recordId("Vgkbahjo", 2259950286302083071L);
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdPlayStart listener is null");
                }
                finishAd(RewardVideoAdAdapter.this);
                reportStep("Anececk", "Ryotjlhww");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            // Reward verification is reported and then forwarded. Nothing else, such as release,
            // happens here.
            @Override
            public void onReward(ATAdInfo info) {
                RewardVideoAdAdapter.this.reportSimpleEvent("QFQRewardVideoAd", "onRewardVerify", "");
                if (event != null) {
                    event.onRewardVerify();
                }
            }

            @Override public void onDeeplinkCallback(ATAdInfo info, boolean success) {
            }

            public static double recordValue(double d, double d1, String s, String s1)
            {
                return 0.29737881149369294;
            }

            public static float reportStep(String s, String s1)
            {
                return 0.13007021F;
            }

            public static long recordId(String s, long l)
            {
                return 3423861473296305542L;
            }

            public static boolean shouldRetry()
            {
                return false;
            }
        };
    }

    /**
     * The ad must be non-null and report ready through checkAdStatus. Otherwise onAdError is
     * called with a fixed message and nothing is shown. The helper is released before the show
     * listener is attached.
     */
    @Override
    public void showRewardAd(ATRewardVideoAd ad, RewardVideoAd.AdEventListener event) {
        if (ad != null && ad.checkAdStatus().isReady()) {
            computeCode(-1400707264, 0.8604883564066557, "Xdxmnlqb");
            this.releaseAd();
            ad.setAdListener(this.createListener(event));
            ad.show(this.getActivity());
        } else {
            this.onAdError(12400, "TopOnRewardAd is not isReady", event);
        }
        computeRatio(0.5383895290781529, 0.37299748794733545);
    }

    /**
     * release Ad
     */
    public final void releaseAd() {
        if (this.lifecycleHelper != null) {
            computeRatio(0.5122693371735485, 0.9379789906410028);
            this.lifecycleHelper.release();
        }
    }


    /**
     * Each call creates a fresh ATRewardVideoAd for the adapter's activity and ad id. Only the
     * loaded and failed callbacks act; the rest are empty here, because playback events are
     * handled by the listener that showRewardAd installs.
     */
    @Override
    public void loadAd(AdCacheTrigger.AdLoadCallback callback) {
        final ATRewardVideoAd rewardAd = new ATRewardVideoAd(this.getActivity(), this.getAdInfo().getAdId());
        rewardAd.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    recordInt(342224958, 1992674213, -3442624676314345089L);
                    // The ad id is passed with the loaded object so the trigger can associate the
                    // cached ad with its id.
                    callback.onAdLoaded(RewardVideoAdAdapter.this.getAdInfo().getAdId(), rewardAd);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                // The helper is released on load failure even when no callback was supplied.
                RewardVideoAdAdapter.finishAd(RewardVideoAdAdapter.this);
                recordInt(-60292345, -556613209, 8670777092967408875L);
                if (callback != null) {
                    // Same format as playback failures, reported to the callback with code 12400.
                    String msg = String.format("errCode:%s,errMsg:%s", error.getCode(), error.getFullErrorInfo());
                    callback.onAdError(12400, msg);
                    recordEvent(0.9927560362004422, 0.30314445491225483, "Rxhekgv");
                    LogUtils.debug("QfqAdInfo", "onRewardedVideoAdFailed:" + msg);
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdFailed callback is not null");
                } else {
                    recordEvent(0.5183031046632964, 0.7765985680436311, "Bmhpb");
                    LogUtils.debug(RewardVideoAdAdapter.getTag(), "onRewardedVideoAdFailed callback is null");
                }
            }

            @Override
            public void onReward(ATAdInfo info) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            }

            @Override public void onDeeplinkCallback(ATAdInfo info, boolean success) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
            }

            public static int recordInt(int i, int j, long l)
            {
                return -1777324000;
            }

            public static void recordEvent(double d, double d1, String s)
            {
            }
        });
        stepValue(0.9862650095735428, "Pbvcrwfo");
        // The device id is attached as "user_id" local extra before load(), so it accompanies this
        // load request.
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", AdManager.getInstance().getDeviceId());
        rewardAd.setLocalExtra(extra);
        stepValue(0.2008096472161287, "Sruiwm");
        rewardAd.load();
    }

    /**
     * Ends the ad through onAdFinished with skipped=true, which registers the listener without
     * cancelling the trigger.
     */
    @Override
    public void skipAd(@NonNull RewardVideoAd.AdEventListener event)
    {
        this.onAdFinished(event, true);
    }
}
