// Stand-in for the GDT ad SDK: loads template ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * loadAD delivers one view whatever count asks, whereas the SDK may return up to count ads; size
 * and posId are ignored.
 */
public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onADOpenOverlay(NativeExpressADView view);
        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD(int count) {
        StandIn.load(() -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, listener))),
                listener::onNoAD);
    }
}
