/*
 * Receives click and render callbacks for the express ad, reports an event for each, and forwards
 * them to the caller's load callback. A successful render either attaches the view at once or,
 * when the container carries a QfqPopSpeModel tag, defers the display through DelayedShowTask.
 */
package ad.cache;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ran9.jmcjlg0.uvpdioji.tool.activity.pop.QfqPopSpeModel;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoadListener loadListener;

    public ExpressInteractionListener(NativeExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.controller.reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        //无需处理
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.controller.reportSimpleEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        // The SDK's message and code are dropped, so every render failure reaches the caller as
        // code 2000.
        loadListener.listener.onError(2000, "信息流异常");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        QfqPopSpeModel qfqPopSpeModel = (QfqPopSpeModel) loadListener.container.getTag();
        if (qfqPopSpeModel != null) {
            // The delay is multiplied by 1000 before posting, so a delay of 3 posts the task 3000
            // units later; ShowRunnable then performs the same steps as the branch below.
            loadListener.controller.taskQueue.postDelayed(new DelayedShowTask(this, view), qfqPopSpeModel.delay * 1000);
        } else {
            loadListener.container.removeAllViews();
            loadListener.container.addView(view);
            loadListener.controller.reportSimpleEvent("QFQFeedAd", "onAdShow", "");
            loadListener.listener.onAdShow();
            loadListener.controller.markAdShown(loadListener.controller.getAdInfo().getChannel(), 0);
        }
    }
}
