// Stand-in for the GroMore mediation SDK: the answer to an interstitial load.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullAdLoad();
    void onInterstitialFullCached();
    void onInterstitialFullLoadFail(AdError error);
}
