// Stand-in for the CSJ/Pangle ad SDK: loads each kind of ad and answers on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "no ad";

    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    /**
     * Every load here ignores its slot: the answer comes from the StandIn flags, never from a
     * server, and holds one ad whatever code id, size or count the slot asks for, unlike the SDK,
     * which requests the slot from its server.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        if (!StandIn.answer) {
            new Handler(Looper.getMainLooper()).postDelayed(listener::onTimeout, timeoutMs);
            return;
        }
        StandIn.load(() -> listener.onSplashAdLoad(new TTSplashAd(context)),
                () -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(listener, false); }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(listener, false); }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(listener, true); }

    private void loadExpress(final NativeExpressAdListener listener, final boolean interstitial) {
        StandIn.load(() -> listener.onNativeExpressAdLoad(
                        Collections.singletonList(new TTNativeExpressAd(context, interstitial))),
                () -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        StandIn.load(() -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context))),
                () -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.load(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()),
                () -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.load(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()),
                () -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }
}
