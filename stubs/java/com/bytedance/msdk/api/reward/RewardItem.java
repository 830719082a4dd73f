// Stand-in for the GroMore mediation SDK: the reward that a video grants.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
