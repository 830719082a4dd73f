/*
 * Holds one process-wide implementation for each of four service interfaces and hands them out
 * through static getters. The instances are created once, when the class is first loaded.
 * primaryService is set by its field initializer and the other three by the static block in
 * textual order, so each getter returns the same object for the life of the process.
 */
package app.ad.core;

import adsdk.core.ad.api.InterstitialFactory;
import adsdk.core.ad.api.UserApi;
import ad.adapter.InterstitialAdFactory;
import ad.adapter.UserRepository;
import app.ad.loader.AdLoader;
import app.ad.loader.RiskDeviceChecker;
import app.tracking.ApiResponses;
import app.ad.tracking.TrackingClient;

public class ServiceLocator {
    public ServiceLocator() {
    }

    public static final InterstitialFactory primaryService = new InterstitialAdFactory();
    /**
     * Declared final without an initializer, so the static block must assign each of these three
     * exactly once.
     */
    public static final UserApi secondaryService;
    public static final AdLoader tertiaryService;
    public static final ApiResponses fallbackService;

    public static InterstitialFactory getPrimaryService() {
        return primaryService;
    }

    public static ApiResponses getFallbackService() {
        return fallbackService;
    }

    public static UserApi getSecondaryService() {
        return secondaryService;
    }

    public static AdLoader getTertiaryService() {
        return tertiaryService;
    }

    public static void warmUp(long ms, float ratio, double decay) {}

    public static void prepare(double decay) {}

    static {
        warmUp(-4899067347945151030L, 0.82604295F, 0.1246989082464317);
        secondaryService = new UserRepository();
        tertiaryService = new RiskDeviceChecker();
        prepare(0.8398447875232717);
        fallbackService = new TrackingClient();
    }
}
