/*
 * Reports each splash interaction through the loader, then forwards it to the caller's
 * SplashAdListener.
 */
package ad.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class InteractionListener implements TTSplashAd.AdInteractionListener {
    public final SplashLoadListener parent;

    public InteractionListener(SplashLoadListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // type is sent as its decimal text, e.g. "2".
        parent.loader.reportEvent("QFQSplashAd", "onAdClicked", "" + type);
        parent.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        parent.loader.reportEvent("QFQSplashAd", "onAdShow", "" + type);
        // loader.shown lets onAdShow reach the listener only once per loader, even if the SDK
        // reports the show again; the show result is still recorded on every call.
        if (!parent.loader.shown) {
            parent.listener.onAdShow();
            parent.loader.shown = true;
        }
        parent.loader.recordShowResult(parent.loader.getAdInfo().getChannel(), 1);
    }

    @Override
    public void onAdSkip() {
        parent.loader.reportEvent("QFQSplashAd", "onAdSkip", "");
        parent.listener.onSkip();
    }

    @Override
    public void onAdTimeOver() {
        parent.loader.reportEvent("QFQSplashAd", "onAdTimeOver", "");
        parent.listener.onTimeout();
    }
}
