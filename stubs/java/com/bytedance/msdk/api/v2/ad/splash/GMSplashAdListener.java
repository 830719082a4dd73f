// Stand-in for the GroMore mediation SDK: events of a shown splash.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();
    void onAdShowFail(AdError error);
    void onAdClicked();
    void onAdSkip();
    void onAdDismiss();
}
