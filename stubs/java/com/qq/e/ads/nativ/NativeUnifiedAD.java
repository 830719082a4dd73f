// Stand-in for the GDT ad SDK: loads self-rendered ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.Collections;

/**
 * loadData ignores count and the video setters, and always yields one image ad.
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) { }
    public void setMaxVideoDuration(int seconds) { }
    public void setVideoPlayPolicy(int policy) { }
    public void setVideoADContainerRender(int render) { }

    public void loadData(int count) {
        StandIn.load(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())),
                listener::onNoAD);
    }
}
