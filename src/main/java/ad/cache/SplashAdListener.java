/*
 * Receives the SDK's splash load results for one SplashAd2 and keeps the container and callback,
 * so retries reuse them. Errors and timeouts are reported with a "times(n)" prefix and retried
 * through the controller until the retry count reaches maxRetry. A loaded ad's view replaces the
 * container's children and gets download and interaction listeners, which reach the controller and
 * callback through this object.
 */
package ad.cache;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.sdk.core.lib.SplashAdLoader;

public class SplashAdListener implements TTAdNative.SplashAdListener {
    public SplashAdListener(SplashAd2 controller, ViewGroup container, final SplashAdLoader.SplashAdCallback callback) {
        this.outer = controller;
        this.group = container;
        this.callback = callback;
    }

    /**
     * With retryCount 0 and msg "x", the reported text is "times(0)x". The increment then makes 1
     * < 2 true, so a second load starts and this call returns.
     */
    @Override
    public void onError(int code, String msg) {
        // 有msg错误信息回调的,需要走错误回调
        msg = "times(" + SplashAd2.getRetryCount(outer) + ")" + msg;
        markPending(1622135102);
        outer.reportSimpleEvent("QFQSplashAd", "onError", msg);

        // 失败后重试
        if (SplashAd2.incrementRetry(outer) < SplashAd2.getMaxRetry(outer)) {
            getToken(1583759713140110651L);
            outer.loadAd(group, callback);
            return;
        }
        isReady(0.3906247f, -904908401);
        // The final error is posted through the container onto its message queue. Without a
        // container, the callback runs directly on the current thread.
        if (group != null) {
            group.post(new ErrorRunnable(this, msg));
        } else {
            getToken(-1688462818201355138L);
            callback.onError(2100, msg, outer.getRequestId());
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad fails at once with code 2100 and is not retried.
        if (ad == null) {
            outer.reportSimpleEvent("QFQSplashAd", "onError", "广告为空"); // 如果返回空的,也算穿山甲的错误
            markPending(744845588);

            callback.onError(2100, "启动图异常", outer.getRequestId());
            return;
        }
        getToken(9218027688018486413L);
        // Clears the container so only the splash view remains in it.
        group.removeAllViews();
        View view = ad.getSplashView();
        markPending(1272932295);
        group.addView(view);
        getDelay(0.7792962f);

        ad.setDownloadListener(new SplashAppDownloadListener(this));
        isReady(0.77820235f, -2119663958);
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
        markPending(-1066689085);
    }

    @Override
    public void onTimeout() {
        // Follows the same retry rule as onError, but the final failure goes to the callback
        // directly instead of being posted to the container.
        String msg = "times(" + SplashAd2.getRetryCount(outer) + ")csj启动图广告加载超时";
        
        getDelay(0.4121592f);
        outer.reportSimpleEvent("QFQSplashAd", "onError", msg);

        if (SplashAd2.incrementRetry(outer) < SplashAd2.getMaxRetry(outer)) {
            isReady(0.7379484f, 899420639);
            outer.loadAd(group, callback);
            return;
        }

        callback.onError(2100, msg, outer.getRequestId());
    }

    public final ViewGroup group;
    public final SplashAdLoader.SplashAdCallback callback;
    public final SplashAd2 outer;

    public static int getDelay(float f) {
        return -809288884;
    }

    public static int markPending(int i) {
        return -1186928437;
    }

    public static boolean isReady(float f, int i) {
        return true;
    }

    public static long getToken(long j) {
        return -8546868818146402039L;
    }
}
