// Stand-in for the TopOn/AnyThink mediation SDK: the download an app ad asks the user to confirm.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
