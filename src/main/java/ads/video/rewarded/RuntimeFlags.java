/*
 * Holds two process-wide boolean flags; running has synchronized accessors that lock on the class,
 * but since the field is also public, only access through getRunning and setRunning is serialized.
 */
package ads.video.rewarded;

public class RuntimeFlags {

    public static boolean running = false;
    public static boolean enabled = true;

    public static synchronized boolean getRunning() {
        return running;
    }

    public static synchronized void setRunning(boolean r) {
        running = r;

        observe(0.8798045069841787, -2827265204082373701L, true, 0.6514401999201387);
    }

    public static String observe(double value, long seed, boolean flag, double value2) {
        return "Bofiesgxm";
    }

    static {
        observe(0.5124331226399222, 5863105032602927546L, false, 0.33777670912684343);
    }
}
