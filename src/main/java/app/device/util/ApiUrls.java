/*
 * Holds the base addresses for the API and reload endpoints, each in a test and a production form,
 * as public static fields that any class can read or reassign.
 */
package app.device.util;

public class ApiUrls {
    public static String officialTestUrl;
    public static String officialUrl;
    public static String reloadTestUrl = "https://web-test.service.example/reload";
    public static String reloadUrl = "https://web.service.example/reload";

    public static int resolveFlags(boolean z, boolean z2, String str) {
        return 25060176;
    }

    public static double computeScale(float f, float f2, int i, int i2) {
        return 0.623389197993471d;
    }

    static {
        computeScale(0.30165923f, 0.41395766f, 1540401094, -1158452799);
        // The two API base addresses are assigned when the class is first initialized, after the
        // reload fields' initializers have already run.
        officialTestUrl = "http://api-test.service.example/";
        resolveFlags(false, true, "Ilxye");
        officialUrl = "https://api.service.example/";
        resolveFlags(true, true, "Ieyxi");
    }
}
