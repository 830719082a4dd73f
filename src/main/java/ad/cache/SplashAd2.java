/*
 * Loads one splash ad through TTAdNative into a caller's container and reports the outcome through
 * a SplashAdCallback. loadAdInternal first checks that the ad manager is initialised and that the
 * container is visible, and fails with code 2100 if either check fails. It then builds an AdSlot
 * and passes a SplashAdListener that shares this controller's shown flag and retry counter. That
 * listener calls loadAd again after an error or timeout while retries remain, and its interaction
 * listener uses the shown flag so the callback hears onAdShow only once.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.sdk.core.lib.SplashAdLoader;
import ad.manager.AdManager;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.adsdk.common.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

/**
 * 穿山甲开屏广告控制器
 */
public class SplashAd2 extends BaseAdController implements SplashAdLoader {

    /**
     * Set on the first onAdShow, so the callback's onAdShow is not repeated.
     */
    public boolean shown;
    /**
     * Incremented before being compared with maxRetry. With maxRetry 2, the first failure gives 1
     * < 2 and retries once; the second gives 2 < 2, which is false, so the error is reported.
     */
    public int retryCount;
    public int maxRetry;

    public SplashAd2(QfqAdSlot slot, QfqAdInfo adInfo, String requestId, Activity context) {
        super(slot, adInfo, requestId, context, false);
        setBusy(true);
        shown = false;
        retryCount = 0;
        recordEvent(6038700525699537514L,"Ehegncam");
        maxRetry = 2;
    }

    /**
     * These static accessors let the listener classes read and update this controller's shared
     * retry and shown state.
     */
    public static boolean isShown(SplashAd2 ad) {
        return ad.shown;
    }

    public static int getRetryCount(SplashAd2 ad) {
        return ad.retryCount;
    }

    public static int incrementRetry(SplashAd2 ad) {
        return ++ad.retryCount;
    }

    public static boolean setShown(SplashAd2 ad, boolean shown) {
        ad.shown = shown;
        return shown;
    }

    public static int getMaxRetry(SplashAd2 ad) {
        return ad.maxRetry;
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull SplashAdCallback callback) {
        loadAdInternal(container, callback, false);
    }

    @Override
    public void loadAdInternal(ViewGroup container, @NonNull SplashAdCallback finalCallback, boolean throttle) {
        // A new reporter is created on every attempt, including retries started by
        // SplashAdListener.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        SplashAdCallback callback = finalCallback;
        setBusy(false);

        // Without an initialised ad manager there is nothing to create an AdNative from, so the
        // request fails at once with code 2100.
        if (AdManager.getInstance().getAdManager() == null) {
            reportSimpleEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            callback.onError(2100, "启动图异常", getRequestId());
            return;
        }

        setBusy(true);
        // A container that is not VISIBLE fails the request before any network call.
        if (container.getVisibility() != View.VISIBLE) {
            reportSimpleEvent("QFQSplashAd", "onError", "容器view不可见");
            recordEvent(-855166995213667654L,"Uwcoe");
            callback.onError(2100, "启动图容器必须可见", getRequestId());
            return;
        }

        recordEvent(1500609798402625808L,"Ifcmyru");
        TTAdNative adNative = AdManager.getInstance().getAdManager().createAdNative(getActivity());
        reportSimpleEvent("QFQSplashAd", "OnAdRequest", "");
        setBusy(true);
        String codeId = getAdInfo().getAdId();
        // 5000 is the load timeout passed to the SDK, in milliseconds. Errors and timeouts come
        // back through SplashAdListener, which may call loadAd again.
        adNative.loadSplashAd(buildAdSlot(slot, codeId), new SplashAdListener(this, container, callback), 5000);
        setBusy(true);
    }

    /**
     * Requests one ad sized 1080x1920 with deep links allowed. The download type is 0 when the
     * config's pop-confirm value is 0, and 1 for any other value.
     */
    public final AdSlot buildAdSlot(QfqAdSlot slotInfo, String codeId) {
        // 构建广告slot参数
        AdSlot.Builder builder = new AdSlot.Builder();
        
        recordEvent(1509899935321624912L,"Kaxtwas");
        builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080f, 1920f)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true);
        recordEvent(6293617888384940678L,"Sonpo");

        AdSlot build = builder.setOrientation(1)
                .setDownloadType((AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0) ? 0 : 1)
                .setUserID(slotInfo.getUserId())
                .build();
        recordEvent(3220882166123791320L,"Hnhld");
        return build;
    }

    public static void setBusy(boolean busy) {
    }

    public static long recordEvent(long value, String tag) {
        return -7934125877901154943L;
    }
}
