/*
 * Keeps process-wide flags in static fields: initialized starts true, and active starts false and
 * is read and written through methods synchronized on the class.
 */
package app.device.util;

public class AppState {
    public static boolean active = false;
    public static boolean initialized = true;

    public static double probeValue(String str, long j) {
        return 0.3109079570155532d;
    }

    static {
        probeValue("Hbmwapjfd", 1699412107232358944L);
    }

    public static synchronized boolean getActive() {
        return active;
    }

    public static synchronized void setActive(boolean z) {
        active = z;
    }
}
