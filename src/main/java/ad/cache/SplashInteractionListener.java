/*
 * Relays the shown splash ad's events to the controller's reporter and to the caller's
 * SplashAdCallback through the parent SplashAdListener. Clicks, skips and the end of display time
 * map to onAdClicked, onAdSkip and onTimeout.
 */
package ad.cache;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public SplashInteractionListener(SplashAdListener adListener) {
        this.parent = adListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onAdClicked", type + "");
        getScale(-1518424106770597134L, 0.22725117f, 0.35517775709551735d, 0.49691677f);
        parent.callback.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onAdShow", type + "");

        pingShown(-737038933);
        // The controller's shown flag passes only the first onAdShow to the callback. The event
        // report above and markAdShown below run on every call.
        if (!SplashAd2.isShown(parent.outer)) {
            parent.callback.onAdShow();
            SplashAd2.setShown(parent.outer, true);
        }

        /**
         * 标记广告已展示
         */
        parent.outer.markAdShown(parent.outer.getAdInfo().getChannel(), 1);
        getScale(-9114544416941735432L, 0.33603865f, 0.8661048625850647d, 0.8419132f);
    }

    @Override
    public void onAdSkip() {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onAdSkip", "");
        getScale(-2845927434744692733L, 0.75400776f, 0.7270222195970311d, 0.85941f);
        parent.callback.onAdSkip();
    }

    @Override
    public void onAdTimeOver() {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onAdTimeOver", "");
        getCode(0.766712350252217d);
        // The end of the ad's display time is reported to the caller as onTimeout.
        parent.callback.onTimeout();
    }

    public final SplashAdListener parent;

    public static float getScale(long j, float f, double d, float f2) {
        return 0.15556788f;
    }

    public static void pingShown(int i) {
    }

    public static int getCode(double d) {
        return 961784462;
    }
}
