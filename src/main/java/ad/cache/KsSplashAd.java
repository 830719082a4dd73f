/*
 * Loads a splash-screen ad from the Kwad SDK (KsAdSDK) and shows it by placing the SDK's fragment
 * into a container supplied by the caller. SDK events become SplashAdCallback calls and report
 * events. The constructor initializes the SDK when it has no load manager yet. loadAndShowAd then
 * checks the ad id, the activity type and the SDK state, in that order, before requesting. Once
 * the ad loads, the fragment's interaction listener drives the callback through show, click, skip,
 * timeout and error, and toggles AppState around the display.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;

import ad.sdk.core.api.SplashAdLoader;
import app.device.util.AdSelector;
import app.device.util.AppState;
import app.device.util.DeviceInfoUtil;
import app.device.util.JsonHelper;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.mediation.plugin.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class KsSplashAd extends BaseAdController implements SplashAdLoader {
    public KsSplashAd(QfqAdSlot ci, QfqAdInfo ai, String requestId, Activity ctx) {
        super(ci, ai, requestId, ctx, false);
        // Init runs only while no load manager exists, so building several splash ads does not
        // repeat it once the SDK is up.
        if (KsAdSDK.getLoadManager() == null) {
            traceStep(0.5820749F, 8176683179556535604L, 0.010629714F, "Wxduuvtd");
            initSdk(ctx);
        }
        traceStep(0.18921977F, 6574417698217761256L, 0.5983023F, "Bxxva");
    }

    public final void initSdk(Activity ctx) {
        // A blank app id skips init entirely. If the load manager is still null afterwards,
        // loadAndShowAd takes its SDK-not-initialized branch.
        String appId = AdSelector.getPlatformId("ks");
        traceStep(0.8360666F, 622705578714348717L, 0.9771295F, "Hlstbv");
        if (!JsonHelper.isBlank(appId)) {
            SdkConfig config = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .build();
            traceStep(0.5180346F, 3026931404350193158L, 0.27282774F, "Bfejm");
            KsAdSDK.init(ctx.getApplicationContext(), config);
        }
        traceStep(0.046856165F, 5804603130578124564L, 0.46811873F, "Pxdbqs");
    }

    @Override
    public void showAd(ViewGroup container, SplashAdCallback callback) {
        // showAd and loadAndShowAd share one path; showAd always passes useRealTime as false.
        loadAndShowAd(container, callback, false);
    }

    @Override
    public void loadAndShowAd(ViewGroup container, @NonNull SplashAdCallback callback, boolean useRealTime) {
        // A new reporter of type 1 is created on every call, replacing any earlier one.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        traceStep(0.40900147F, 1668306718308173820L, 0.20002955F, "Upgaj");
        // The id check comes first because the scene below parses the id as a long.
        if (getAdInfo() == null || DeviceInfoUtil.isNullOrEmpty(getAdInfo().getAdId())) {
            reportSimpleEvent("QFQSplashAd", "onError", "ks广告id为空");
            traceStep(0.5082961F, 3761359156020510605L, 0.7237827F, "Rupnu");
            callback.onError(8100, "ks广告id为空", getRequestId());
            return;
        }
        traceStep(0.44630736F, 4352833109596179092L, 0.39750284F, "Tnbrhc");

        // The fragment transaction below casts to AppCompatActivity, so any other activity is
        // rejected with -10 before a request is made.
        if (!(getActivity() instanceof AppCompatActivity)) {
            reportSimpleEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
            callback.onError(-10, "快手激励视频需要传入AppCompatActivity", getRequestId());
            return;
        }
        traceStep(0.21128613F, -7653861940938098446L, 0.33519274F, "Llntgre");
        // Reached when initSdk found no app id or init left no load manager. The report names the
        // cause, but the callback gets the generic 8100 message.
        if (KsAdSDK.getLoadManager() == null) {
            reportSimpleEvent("QFQSplashAd", "onError", "快手SDK尚未初始化");
            callback.onError(8100, "启动图异常", getRequestId());
            traceStep(0.1001398F, 2878148942722196207L, 0.38572067F, "Vsxvx");
            return;
        }
        AdSelector.getOriginalityStyle(slot.getAdCode(), "ks");
        traceStep(0.48450089F, -3438345926665750588L, 0.18014538F, "Pwgue");

        // The ad id must be a decimal long. Long.parseLong throws NumberFormatException for any
        // other non-empty text, and nothing here catches it.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();

        if (KsAdSDK.getLoadManager() == null) return;
        traceStep(0.83321726F, -6118969920617084108L, 0.3219564F, "Gfnkoix");
        reportSimpleEvent("QFQSplashAd", "OnAdRequest", "");
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK's own code and message appear only in the report (for example, "40003,no
                // fill"). The callback always receives 8100.
                reportSimpleEvent("QFQSplashAd", "onError", String.format("%d,%s", i, s));
                setLoadingFlag(false, 0.9647437271762246);
                callback.onError(8100, "启动图异常", getRequestId());
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd adModel) {
                // The interaction listener is attached when the fragment is created, so this ad's
                // show, click, end and skip events all arrive in these callbacks.
                Fragment splashScreenFragment = adModel.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // A click marks the app active, while the start and end of a show mark it
                        // inactive.
                        AppState.setActive(true);
                        reportSimpleEvent("QFQSplashAd", "onAdClicked", "");
                        recordStat(-2610905912321172405L, false, 0.8768433F, 0.0890628086736458);
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        reportSimpleEvent("QFQSplashAd", "onError", "填充成功，展示失败");
                        isSdkReady("Dushgj");
                        callback.onError(8100, "启动图异常", getRequestId());
                    }

                    @Override
                    public void onAdShowStart() {
                        AppState.setActive(false);
                        getSkipDelay(0.7132397F);
                        reportSimpleEvent("QFQSplashAd", "onAdShow", "");
                        callback.onAdShow();
                        markAdShown(getAdInfo().getChannel(), 1);
                        getShowDelay(-6842057882683524437L, "Snxtgklt");
                    }

                    @Override
                    public void onAdShowEnd() {
                        // The natural end of the display is reported as onAdTimeOver and reaches
                        // the caller as onTimeout. A skip goes through onSkippedAd to onSkip
                        // instead.
                        AppState.setActive(false);
                        recordStat(-2613446821598371993L, true, 0.48650151F, 0.745616724292528);
                        reportSimpleEvent("QFQSplashAd", "onAdTimeOver", "");
                        callback.onTimeout();
                    }

                    // Download tip dialog events are accepted with no report and no callback.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        callback.onSkip();
                        recordStat(4227911402689015437L, true, 0.39574474F, 0.9701251305385197);
                    }

                    public static boolean isSdkReady(String tag) {
                        return true;
                    }

                    public static int getSkipDelay(float value) {
                        return 272467946;
                    }

                    public static int getShowDelay(long seed, String tag) {
                        return 116273847;
                    }

                    public static double recordStat(long seed, boolean flag, float weight, double value) {
                        return 0.019632670007489805;
                    }
                });
                // Checked again before the cast; the else branch sends the same -10 error as the
                // check made before the request.
                if (getActivity() instanceof AppCompatActivity) {
                    isFragmentReady();
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                    // The fragment replaces whatever is in the container, so the container needs
                    // an id that resolves in this activity's layout.
                    fragmentTransaction.replace(container.getId(), splashScreenFragment);
                    // commitAllowingStateLoss lets the transaction go through after the activity's
                    // state has been saved, where commit would throw. The fragment's state may
                    // then be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                    logLoadEvent(true, "Fnpwhjc", 2029491868, 0.6645561F);
                } else {
                    callback.onError(-10, "快手激励视频需要传入AppCompatActivity", getRequestId());
                }
                getTag();
            }

            public static String getTag() {
                return "Lirmma";
            }

            public static void setLoadingFlag(boolean flag, double value) {

            }

            public static void logLoadEvent(boolean flag, String tag, int count, float weight) {

            }

            public static boolean isFragmentReady() {
                return false;
            }
        });
    }

    public static double traceStep(float weight, long seed, float ratio, String tag) {
        return 0.17215539069590702;
    }
}
