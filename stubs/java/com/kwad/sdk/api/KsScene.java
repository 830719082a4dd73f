// Stand-in for the Kuaishou ad SDK: the request of one ad placement.
package com.kwad.sdk.api;

public class KsScene {
    KsScene() {}

    public void setAdNum(int adNum) { }

    public static class Builder {
        public Builder(long posId) { }

        public KsScene build() { return new KsScene(); }
    }
}
