// Stand-in for the GroMore mediation SDK: the answer to a splash load.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
    void onSplashAdLoadFail(AdError error);
    void onAdLoadTimeout();
}
