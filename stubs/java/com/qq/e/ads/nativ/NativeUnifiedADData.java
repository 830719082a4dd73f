// Stand-in for the GDT ad SDK: a self-rendered ad (image and text, no image to fetch), drawn by the
// app in its own views and shown once they are on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.constants.AdPatternType;

import java.util.Collections;
import java.util.List;

/**
 * Fixed title and description, no image; bindAdToView ignores clickViews, so clicks come only
 * through StandIn.click, and bindMediaView never plays, so no video event fires.
 */
public class NativeUnifiedADData implements StandIn.User {
    private NativeADEventListener listener;

    NativeUnifiedADData() {}

    public int getAdPatternType() { return AdPatternType.NATIVE_2IMAGE_2TEXT; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public String getImgUrl() { return null; }
    public List<String> getImgList() { return Collections.emptyList(); }
    public int getPictureWidth() { return 0; }
    public int getPictureHeight() { return 0; }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        StandIn.whenShown(container, () -> {
            StandIn.shown = this;
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) { }

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }

    @Override public void click() { listener.onADClicked(); }
    @Override public void skip() { }
    @Override public void close() { }
}
