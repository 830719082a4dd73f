/*
 * Loads a splash ad into a caller's container through TTAdNative, with SplashLoadListener handling
 * the result. show checks the SDK manager and the container, then requests one portrait ad with a
 * 5 s timeout. On an error or timeout, the listener calls show again until retryCount reaches
 * maxRetries.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import adsdk.core.ad.api.AdSlotHandler;
import app.ads.core.AdSdkManager;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * @description:开屏广告加载类
 */
public class SplashAdLoader extends BaseAdController implements AdSlotHandler {
    /**
     * SplashLoadListener increments this before comparing it with maxRetries. With maxRetries 2,
     * the first failure (1 < 2) retries and the second (2) ends in an error, so there are at most
     * two load attempts.
     */
    public int retryCount = 0;
    public int maxRetries = 2;
    /**
     * Set after the first onAdShow so the caller hears about the show only once.
     */
    public boolean shown = false;
    public SplashAdLoader(QfqAdSlot slot, QfqAdInfo adInfo, String mCodeId, Activity activity) {
        super(slot, adInfo, mCodeId, activity,false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        show(container, listener,false);
    }


    /**
     * Requests a single 1080x1920 portrait ad; the download type is 1 (confirm before downloading)
     * when the configured pop-confirm value is non-zero.
     */
    public final AdSlot buildAdSlot(QfqAdSlot slot, String mCodeId) {
        return new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)

                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                // 1: 竖屏
                .setOrientation(1)
                // 1: 下载前弹窗确认，0: 不弹窗
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() != 0 ? 1 : 0)
                .setUserID(slot.getUserId())
                .build();
    }

    @Override
    public void show(final ViewGroup container, @NonNull final SplashAdListener listener, boolean tolerable) {
        // Recreated on every call, retries included.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        if (AdSdkManager.getInstance().getAdManager() == null) {
            reportEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            listener.onError(2100, "启动图异常", getAdChannel());
            return;
        }

        if (container.getVisibility() != View.VISIBLE) {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onError(2100, "启动图容器必须可见", getAdChannel());
            return;
        }

        // 创建广告加载控制器
        TTAdNative mTTAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        // 首先上报接口调用
        reportEvent("QFQSplashAd", "OnAdRequest", "");

        // Each attempt gets a new SplashLoadListener that shares this loader's retry counter; the
        // SDK call's 5000 is the wait in milliseconds.
        String adId = getAdInfo().getAdId();

        // 最多等 5 秒
        mTTAdNative.loadSplashAd(buildAdSlot(slot, adId), new SplashLoadListener(this, container, listener), 5000);
    }
}
