// Stand-in for the GDT ad SDK: a template ad's view; rendered, it tells its listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

/**
 * render always succeeds at once; there is no template to draw, only a text label.
 */
public class NativeExpressADView extends FrameLayout implements StandIn.User {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandIn.label(context));
    }

    public void render() {
        StandIn.post(() -> {
            listener.onRenderSuccess(this);
            StandIn.whenShown(this, () -> { StandIn.shown = this; listener.onADExposure(this); });
        });
    }

    public void destroy() { removeAllViews(); }

    @Override public void click() { listener.onADClicked(this); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onADClosed(this); }
}
