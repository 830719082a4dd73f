// Stand-in for the TopOn/AnyThink mediation SDK: requests a native ad and hands it out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) { }

    public void makeAdRequest() {
        StandIn.load(() -> {
            loaded = new NativeAd(new ATAdInfo(placementId));
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    /** The loaded ad, or null when there is none left. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
