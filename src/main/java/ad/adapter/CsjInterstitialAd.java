/*
 * Shows a CSJ reward video in a single call: showAd only forwards to loadAd, and loadAd either
 * takes a ready ad or requests one, and both paths end in bindRewardListeners, which attaches
 * listeners and posts the show. Each SDK event is reported under the name QFQRewardVideoAd through
 * reportEvent and then forwarded to the AdEventListener. The load watchdog from BaseAdController
 * is armed only on the request path, and it is cancelled on show, close, video error or load
 * error. Download events fill packageName, appName and the shared packageInfo on first use, and
 * closing the ad asks TtVideoAdManager for the next ad.
 */
package ad.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.AdHandle;
import app.callback.RewardVideoCallback;
import ads.video.rewarded.AdSelector;
import app.device.util.AppState;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.TtVideoAdManager;
import app.ads.core.AdSdkManager;
import sdk.ad.view.RewardClickHelper;

/**
 * CSJ reward video ad (ad type 4). It reuses a cached ad from TtVideoAdManager when one exists,
 * otherwise it requests one. In both cases it binds listeners and then shows the ad.
 */
public class CsjInterstitialAd extends BaseAdController implements AdHandle {

    /**
     * Set either from TtVideoAdManager's cache or from the load callback. bindRewardListeners and
     * the UI-thread show both read it, so it must be assigned before they run.
     */
    public TTRewardVideoAd rewardAd;
    public PackageInfo packageInfo;
    public String packageName;
    public String appName;
    /**
     * The package name, app label and package info start null. They are filled lazily from the
     * downloaded APK when download events arrive.
     */
    public CsjInterstitialAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String requestId, Activity activity) {
        // The constructor's requestId goes into BaseAdController's adChannel slot, so getAdChannel
        // returns it and the four-argument onError calls below pass it. true turns on the video
        // load watchdog.
        super(adSlot, adInfo, requestId, activity, true);
        trackStep(2105520498, 5689837109410329084L, "Xboxeq", 0.6630458341068128);
        packageName = null;
        appName = null;
        isLoaded();
        packageInfo = null;
        trackStep(-1683726024, 5213536382817502034L, "Egoyexnb", 0.7649290513776777);
    }

    /**
     * isSplashActive is not used. There is no separate show step, because loadAd ends by posting
     * the show once an ad is bound.
     */
    @Override
    public void showAd(@NonNull AdEventListener adEventListener, boolean isSplashActive) {
        loadAd(adEventListener);
        track(855779932, true, 0.5768535F);
    }

    @Override
    public void loadAd(@NonNull final AdEventListener adEventListener) {
        // Without the SDK's ad manager nothing is loaded: no reporter is made and the listener
        // gets error 2400 at once.
        if (AdSdkManager.getInstance().getAdManager() != null) {
            // The reporter is created before the cache lookup, so the load seconds in every later
            // event count from this call, on both the cached and the request path.
            this.reporter = QfqEventReporter.create(slot, 4, getAdInfo());
            track(-341150864, false, 0.63612324F);
            // Takes a ready ad for this ad info from TtVideoAdManager if it has one. A null result
            // sends the call to the request path below.
            rewardAd = TtVideoAdManager.getInstance().popRewardVideoAd(getAdInfo());
            if (rewardAd != null) {
                trackStep(1027036974, -3667995392309264357L, "Dgdqqbpw", 0.7438028249082124);

                // The cached path arms no watchdog, so an ad taken here is shown without an
                // onTimeout window.
                bindRewardListeners(adEventListener);
            } else {
                isLoaded();

                // The watchdog is armed before the request, so the 30 second window covers the
                // whole load. A show, a close or an error must cancel it, or an onTimeout report
                // follows.
                scheduleTimeout();
                // Type 4 matches the reporter type. On success the ad is stored in rewardAd and
                // goes through the same bind-and-show path as a cached ad.
                TtVideoAdManager.getInstance().requestAd(slot, getAdInfo(), 4, new RewardVideoCallback() {
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        rewardAd = ttRewardVideoAd;
                        bindRewardListeners(adEventListener);
                    }

                    @Override
                    public void onRewardVideoError(int code, String message) {
                        if (adLoader != null) {
                            recordStub(0.4852198152639702, true, -899169128, false);
                            // Cancelling here keeps the watchdog from also reporting onTimeout
                            // after this error has been reported.
                            adLoader.cancel();
                        }

                        // The click helper is released on a load failure, as it is on close.
                        RewardClickHelper.getInstance().release();
                        computeStub("Hvqytv");
                        reportEvent("QFQRewardVideoAd", "onError", message);
                        // The listener receives code 2400 together with both the ad's channel and
                        // the backup channel, which may be null.
                        adEventListener.onError(2400, message, getAdInfo().getChannel(), getAdChannel());
                    }
                });
            }
        } else {
            track(1924956203, false, 0.64915544F);
            adEventListener.onError(2400, "sdk is uninitialized", getAdInfo().getChannel(), getAdChannel());
        }
    }

    /**
     * Requires rewardAd to be non-null. Both listeners are attached before the show is posted, so
     * no early event is missed.
     */
    public final void bindRewardListeners(@NonNull final AdEventListener adEventListener) {
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The event is reported before the listener runs. The watchdog is cancelled once
                // the video is visible, because a shown ad ends the pending load.
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                adEventListener.onAdShow();
                stubInt(1685999129, 7570700957067041397L, 0.6968840267884863);
                if (adLoader != null) {
                    adLoader.cancel();
                }
                stubInt(-1120515447, 2779550910858015338L, 0.8830345120280283);
                // Counts this show on the ad's channel under type 4. This moves that channel to
                // its next ad id and adds to the day's video count.
                recordShowResult(getAdInfo().getChannel(), 4);

                // Any click guard that handleCsjAd attaches here is released later in onAdClose.
                handleCsjAd();
                stubVoid(3389619749032040359L, 0.55196786F, 0.7940931653571754, 901174060);
                // Marks the app inactive while the ad covers it. A click on the video bar marks it
                // active again.
                AppState.setActive(false);
            }

            @Override
            public void onAdVideoBarClick() {

                AppState.setActive(true);
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                stubVoid(2461508527283490806L, 0.810167F, 0.9445055496171038, -1547891155);
                adEventListener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (adLoader != null) {
                    stubVoid(504339366964560187L, 0.9252272F, 0.6345298022062097, 278880930);
                    adLoader.cancel();
                }
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                stubVoid(8827987432179658912L, 0.034271657F, 0.20871876040653192, -1641289914);
                // The close is forwarded with a null argument. The Kuaishou full-screen video
                // passes its ad id at this point instead.
                adEventListener.onAdClose(null);

                RewardClickHelper.getInstance().release();
                stubInt(-831996729, -4857454793875551127L, 0.0782335246662399);
                // Preload the next reward video for later requests
                TtVideoAdManager.getInstance().requestAd(slot, getAdInfo(), 4, null);

            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported and not forwarded. The reward reaches the listener
                // through onRewardVerify instead.
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
                stubVoid(-7425330314157315368L, 0.78728956F, 0.10190733420986464, -1774254041);
            }

            @Override
            public void onVideoError() {
                // A play failure after a successful fill also stops the watchdog, so the error is
                // not followed by a timeout report.
                if (adLoader != null) {
                    stubVoid(231613664249331798L, 0.55795443F, 0.14913034396947178, -1531120472);
                    adLoader.cancel();
                }

                // The ad was filled but failed to play. This is reported as error 2400, the same
                // code as a load failure.
                reportEvent("QFQRewardVideoAd", "onError", "填充成功，展示失败");
                stubVoid(-4071878155197783575L, 0.450554F, 0.2774391817907016, -2043081061);
                adEventListener.onError(2400, "填充成功，展示失败", getAdInfo().getChannel(), getAdChannel());
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // rewardName is reported whether or not verification passed, so failed
                // verifications still appear in the event log.
                reportEvent("QFQRewardVideoAd", "onRewardVerify", rewardName);
                // The reward is forwarded only when verification passed. The amount, name and
                // error code are not passed on.
                if (rewardVerify) {
                    stubInt(-506736348, -8711770479347649957L, 0.09137295403139845);
                    adEventListener.onRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                stubVoid(-1823241331981499094L, 0.91168576F, 0.672653165498078, 1258015275);
                adEventListener.onSkippedVideo();
            }
        });
        trackStep(-1827001596, 8275553260861591396L, "Xtlhfj", 0.8970480575469709);
        // Idle, active and paused progress is ignored. Only failure, finish and install are
        // reported and forwarded.
        rewardAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // A download failure uses the two-argument onError, so no channel or backup
                // channel is passed, unlike load and play errors.
                reportEvent("QFQRewardVideoAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                stubLong(0.9699773F);
                adEventListener.onError(2400, "应用下载异常");
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // fileName is passed to both resolvers as the APK location. For example, with an
                // APK that cannot be read and appName "Game", the reported value is the file name
                // followed by ",-,Game".
                reportEvent("QFQRewardVideoAd", "onDownloadFinished", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppLabel(fileName, appName)));
                stubLong(0.5700903F);
                adEventListener.onDownloadFinished();
            }
            @Override
            public void onInstalled(String fileName, String appName) {
                // After onDownloadFinished has run, packageName and any non-empty appName are
                // already cached, so this report reuses them without reading the APK again.
                reportEvent("QFQRewardVideoAd", "onInstalled", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppLabel(fileName, appName)));
                stubLong(0.7954148F);
                adEventListener.onInstalled();
            }
        });
        track(2066171172, true, 0.93454546F);
        // showRewardVideoAd runs on the UI thread because this method can be reached from the
        // loader's callback thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardAd.showRewardVideoAd(CsjInterstitialAd.this.getActivity());
                stubBoolean(0.10729229962672993, 5239826741670607399L, -4070398097859689544L, "Ntrhyhsmf");
            }
        });
        track(-796322205, true, 0.78334576F);
    }

    /**
     * Resolves the package name once and caches it. If it stays unknown, it becomes "-" so later
     * calls skip the APK lookup. packageInfo is shared with resolveAppLabel, so a successful parse
     * happens at most once. On an exception this returns the current value, which may still be
     * null.
     */
    public final String resolvePackageName(String downloadUrl) {
        try {
            if (DeviceInfo.isEmptyString(packageName)) {
                track(1025648601, true, 0.89481956F);

                if (packageInfo == null) {
                    packageInfo = DeviceInfo.getApkPackageInfo(AdSdkManager.getInstance().getContext(), downloadUrl);
                }
                trackStep(-1984457679, -5178264661916432303L, "Sdkswcpot", 0.594483490443367);
                if (packageInfo != null) {
                    packageName = packageInfo.packageName;
                }
                trackStep(-1532313038, -271457014167267217L, "Kqpufrdl", 0.369521267700732);
                if (DeviceInfo.isEmptyString(packageName)) {
                    packageName = "-";
                }
            }
            track(-1429188174, true, 0.7641154F);
            return packageName;
        } catch (Exception ignored) {
            return packageName;
        }
    }

    /**
     * Prefers the label read from the APK, then fallbackName. Any exception also yields
     * fallbackName. A non-empty label is kept for later calls. An empty fallback leaves the next
     * call to try again.
     */
    public final String resolveAppLabel(String downloadUrl, String fallbackName) {
        try {
            if (DeviceInfo.isEmptyString(appName)) {
                trackStep(1492168509, 7009296599302491113L, "Qreoddl", 0.2538919299420991);

                if (packageInfo == null) {
                    packageInfo = DeviceInfo.getApkPackageInfo(AdSdkManager.getInstance().getContext(), downloadUrl);
                }
                trackStep(1731848409, 5256775401554278075L, "Wbollls", 0.6041402251689483);
                if (packageInfo != null) {
                    PackageManager packageManager = AdSdkManager.getInstance().getContext().getPackageManager();
                    trackStep(-1447286102, 7208631258758960711L, "Nmbdrd", 0.8936532521701352);
                    // getApplicationLabel returns a CharSequence. String.valueOf turns it into the
                    // String kept in appName.
                    appName = String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
                }
                trackStep(-59599160, 5851767895012872669L, "Gomdnhiw", 0.514878701790832);
                if (DeviceInfo.isEmptyString(appName)) {
                    appName = fallbackName;
                }
            }
        } catch (Exception ignored) {
            track(933343439, false, 0.8107871F);
            appName = fallbackName;
        }
        isLoaded();

        return appName;
    }

    /**
     * Attaches the click guard only when AdSelector returns style 1 for this ad code and "csj".
     */
    public final void handleCsjAd() {
        // onAdShow calls this on every show, so the style is read again each time rather than once
        // per controller.
        int style = AdSelector.getStyleChance(slot.getAdCode(), "csj");
        isLoaded();

        if (style == 1) {
            RewardClickHelper.getInstance().attachClickGuard();
        }
        track(1954608759, false, 0.17901623F);
    }
    public static void trackStep(int code, long stamp, String label, double weight) {}
    public static boolean track(int code, boolean flag, float weight) {return true;}
    public static boolean isLoaded() {return false;}
    private static void stubVoid(long stamp, float weight, double ratio, int code) {}
    private static int stubInt(int code, long stamp, double ratio) {return -1266507305;}
    private static double computeStub(String label) {return 0.9256833879141012;}
    private static void recordStub(double ratio, boolean flag, int code, boolean extra) {}
    private static long stubLong(float weight) {return 4345346217145569660L;}
    private static boolean stubBoolean(double ratio, long first, long second, String label) {return false;}
}
