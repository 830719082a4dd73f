/*
 * Receives the result of an express ad request and sets up the first returned ad before rendering
 * it. It keeps the controller, caller callback and container that ExpressInteractionListener,
 * DislikeCallback, AppDownloadListener and ShowRunnable reach through their loadListener field.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.core.loader.AdLoader3;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final FeedAdController controller;
    public final AdLoader3.AdLoadListener listener;
    public final ViewGroup container;

    public NativeExpressLoadListener(FeedAdController controller, AdLoader3.AdLoadListener listener, ViewGroup container) {
        this.controller = controller;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        controller.reportSimpleEvent("QFQFeedAd", "onError", message);
        // The SDK code is dropped, so every request failure reaches the caller as code 2000, with
        // the SDK message only in the event.
        listener.onError(2000, "信息流异常");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
                controller.reportSimpleEvent("QFQFeedAd", "onError", "信息流异常");
                listener.onError(2000, "信息流异常");
        } else {
            controller.expressAd = ads.get(0);
            // The container's context must be an Activity for this cast; all listeners are
            // attached before render, so render outcomes reach ExpressInteractionListener.
            controller.expressAd.setDislikeCallback((Activity) container.getContext(), new DislikeCallback(this));
            controller.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            // 4：下载类广告
            if (controller.expressAd.getInteractionType() == 4) {
                controller.expressAd.setDownloadListener(new AppDownloadListener(this));
            }
            //开始渲染广告
            controller.expressAd.render();
        }
    }

}
