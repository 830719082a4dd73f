// Stand-in for the GroMore mediation SDK: the request of a full-screen video.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public static class Builder {
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotFullVideo build() { return new GMAdSlotFullVideo(); }
    }
}
