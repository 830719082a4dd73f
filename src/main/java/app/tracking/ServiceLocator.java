/*
 * Holds single shared instances of the platform request client and the update checker, created
 * during static initialisation.
 */
package app.tracking;

import app.ad.tracking.TrackingClient;

public class ServiceLocator {
    public static ApiResponses platformReport = new TrackingClient();
    public static UpdateListener turnReport = new AppUpdateChecker();

    public static UpdateListener getTurnReport() {
        return turnReport;
    }

    public static ApiResponses getPlatformReport() {
        return platformReport;
    }
}
