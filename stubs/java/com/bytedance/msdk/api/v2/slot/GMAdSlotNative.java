// Stand-in for the GroMore mediation SDK: the request of native ads; style 1 asks for express ads.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private int adStyleType;

    public int getAdStyleType() { return adStyleType; }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setAdStyleType(int type) { slot.adStyleType = type; return this; }
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setAdCount(int count) { return this; }
        public GMAdSlotNative build() { return slot; }
    }
}
