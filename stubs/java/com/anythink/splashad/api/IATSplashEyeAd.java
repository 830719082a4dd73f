// Stand-in for the TopOn/AnyThink mediation SDK: the small view a splash may leave behind (none here).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
