// Stand-in for the Baidu ad SDK: the content feed with ads in it, a view the app adds to its layout.
// The requested feed holds one ad, "Ad", counted as seen once the view is on screen.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class CpuAdView extends FrameLayout implements StandIn.User {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String reason);
        void onAdClick();
        void onAdImpression(String impressionAdNums);
        void onContentClick();
        void onContentImpression(String impressionContentNums);
        void onExitLp();
        void onLpContentStatus(Map<String, Object> data);
    }

    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        if (!StandIn.answer) return;
        StandIn.post(() -> {
            if (!StandIn.fill) { listener.loadDataError("no content"); return; }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            addView(ad);
            if (isAttachedToWindow()) { shown(); return; }
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { StandIn.post(CpuAdView.this::shown); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        });
    }

    private void shown() {
        StandIn.shown = this;
        listener.onContentImpression("1");
        listener.onAdImpression("1");
    }

    @Override public void click() { listener.onAdClick(); }
    @Override public void skip() { }
    /** The user leaves the ad's landing page. */
    @Override public void close() { listener.onExitLp(); }
}
