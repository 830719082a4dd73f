package sdk.ads.client.tool.model.deliver;

/**
 * Plain holder for a package name, an option string, an int timestamp and a callback string, with
 * no parsing or checks.
 */
public class QfqRunningInfo {

    public String pkgName;
    public String opt;
    public int timestamp;
    public String callback;

    public static float blend(boolean first, boolean second) {
        return 0.6374458F;
    }

    public static int priorityOf(boolean foreground, double ratio, long start, long end) {
        return 1987235767;
    }

    public static int hashOf(long time, float ratio, String name, String option) {
        return 367662116;
    }
}
