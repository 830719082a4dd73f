/*
 * Receives the SDK's splash load result for one SplashAdLoader attempt. On success it puts the
 * splash view into the container and attaches download and interaction listeners. On an error or
 * timeout it retries through loader.show until the loader's retry limit, then reports code 2100 to
 * the caller.
 */
package ad.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import adsdk.core.ad.api.AdSlotHandler;

public class SplashLoadListener implements TTAdNative.SplashAdListener {
    public final SplashAdLoader loader;
    public final ViewGroup container;
    public final AdSlotHandler.SplashAdListener listener;

    @Override
    public void onError(int code, String message) {
        // The message carries the attempt number from before the increment, e.g. "times(0)"
        // followed by the SDK message on the first failure.
        String mes = "times(" + loader.retryCount + ")" + message;
        loader.reportEvent("QFQSplashAd", "onError", mes);
        if (++loader.retryCount < loader.maxRetries) {
            loader.show(container, listener);
        } else {
            if (container != null) {
                // The final error goes to the container's message queue, which View.post runs on
                // the UI thread; without a container it is delivered directly.
                container.post(new ErrorRunnable(this, mes));
            } else {
                listener.onError(2100, mes, loader.getAdChannel());
            }
        }
    }

    public SplashLoadListener(SplashAdLoader loader, ViewGroup container, AdSlotHandler.SplashAdListener listener) {
        super();
        this.loader = loader;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            loader.reportEvent("QFQSplashAd", "onError", "广告为空");
            listener.onError(2100, "启动图异常", loader.getAdChannel());
            return;
        }

        // 清空容器后把 SplashView 添加到 ViewGroup 中
        container.removeAllViews();
        View view = ad.getSplashView();
        container.addView(view);

        // Both listeners are attached after the view is added; they reach the loader and the
        // caller through this object.
        ad.setDownloadListener(new DownloadListener2(this));
        ad.setSplashInteractionListener(new InteractionListener(this));
    }

    @Override
    public void onTimeout() {
        String mes = "times(" + loader.retryCount + ")" + "csj启动图广告加载超时";
        loader.reportEvent("QFQSplashAd", "onError", mes);
        if (++loader.retryCount < loader.maxRetries) {
            loader.show(container, listener);
        } else {
            listener.onError(2100, mes, loader.getAdChannel());
        }
    }
}
