// Stand-in for the Kuaishou ad SDK: loads each kind of ad and answers on the main looper.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onRequestResult(int adNumber);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    private static final String NO_AD = "no ad";

    KsLoadManager() {}

    /**
     * The scene is ignored: each load yields one ad whatever its position id or ad count, where
     * the SDK requests the position from its server.
     */
    public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
        StandIn.load(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())),
                () -> listener.onError(StandIn.NO_AD, NO_AD));
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        StandIn.load(() -> { listener.onRequestResult(1); listener.onSplashScreenAdLoad(new KsSplashScreenAd()); },
                () -> listener.onError(StandIn.NO_AD, NO_AD));
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.load(() -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        }, () -> listener.onError(StandIn.NO_AD, NO_AD));
    }
}
