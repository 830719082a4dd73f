// Stand-in for the GroMore mediation SDK: the per-network options of a slot (the stand-in has none).
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {
    /** Options for one network. */
    public static class Option {
        public static class Builder {
            public Option build() { return new Option(); }
        }
    }

    private GMAdOptionUtil() {}

    public static Option.Builder getGMAdSlotGDTOption() { return new Option.Builder(); }
    public static Option.Builder getGMAdSlotBaiduOption() { return new Option.Builder(); }
}
