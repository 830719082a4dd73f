// Stand-in for the GroMore mediation SDK: the CSJ app id and code of the fallback splash.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }

}
