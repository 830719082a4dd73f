// Stand-in for the GroMore mediation SDK: the price and request id of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String preEcpm, String requestId) {
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getPreEcpm() { return preEcpm; }
    public String getRequestId() { return requestId; }
}
