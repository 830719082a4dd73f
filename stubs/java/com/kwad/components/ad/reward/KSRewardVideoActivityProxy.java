// Stand-in for the Kuaishou ad SDK: the delegate behind the SDK's reward video page. The stand-in
// shows no such page; the app only tests a delegate against this type.
package com.kwad.components.ad.reward;

public class KSRewardVideoActivityProxy {
}
