// Stand-in for the GroMore mediation SDK: the request of a splash.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int timeOut;

    public int getTimeOut() { return timeOut; }

    /**
     * Only the timeout is kept; the SDK's builder keeps every setting.
     */
    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setTimeOut(int ms) { slot.timeOut = ms; return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotSplash build() { return slot; }
    }
}
