// Stand-in for the GroMore mediation SDK: loads native ads, express or self-rendered by the slot's style.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String unitId;

    public GMUnifiedNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void loadAd(final GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        StandIn.load(() -> callback.onAdLoaded(Collections.singletonList(
                new GMNativeAd(context, unitId, slot.getAdStyleType() == 1))), callback::onAdLoadedFail);
    }
}
