// Stand-in for the GDT ad SDK: how a video ad plays (the stand-in plays none).
package com.qq.e.ads.cfg;

/**
 * Builder setters ignore their arguments, unlike the SDK's, which shape how the video plays.
 */
public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
        private AutoPlayPolicy() {}
    }

    public static final class VideoADContainerRender {
        public static final int SDK = 1;
        private VideoADContainerRender() {}
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        public Builder setDetailPageMuted(boolean muted) { return this; }
        public Builder setNeedCoverImage(boolean need) { return this; }
        public Builder setNeedProgressBar(boolean need) { return this; }
        public Builder setEnableDetailPage(boolean enable) { return this; }
        public Builder setEnableUserControl(boolean enable) { return this; }
        public VideoOption build() { return new VideoOption(); }
    }
}
