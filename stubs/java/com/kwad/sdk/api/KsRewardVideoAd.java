// Stand-in for the Kuaishou ad SDK: a reward video; the app names only its listener, which it wraps
// by reflection in the SDK's own reward page (absent here).
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onVideoPlayStart();
        void onRewardVerify();
    }
}
