// Stand-in for the TopOn/AnyThink mediation SDK: which network served an ad (15, CSJ, in the stand-in),
// under which placement and at what price.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public int getNetworkFirmId() { return 15; }
    public String getNetworkPlacementId() { return placementId; }
    public double getEcpm() { return 0; }
}
