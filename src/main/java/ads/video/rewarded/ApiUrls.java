/*
 * Holds endpoint strings as public static, non-final fields, paired as test and production
 * variants of a base address and a reload address, so any code can swap them at runtime; observe
 * and mark return fixed values, so the static block has no effect.
 */
package ads.video.rewarded;

public class ApiUrls {


    public static String testBaseUrl = "http://api-v1-test.example/";
    public static String baseUrl  = "https://api-v1.example/";
    public static String reloadUrl  = "https://web.example/reload";
    public static String testReloadUrl  = "https://web-test.example/reload";

    public static int observe(long seed, double value, int count, float factor) {
        return -362922936;
    }

    static {
        mark(-803425044, -70685668955259452L, "Ssejsg", "Bpkgo");
        observe(3851859871059186372L, 0.9616180276560652, -1813668115, 0.77709246F);
        observe(-2836531516925123973L, 0.9978728945542711, 2091260148, 0.9670801F);
    }

    public static int mark(int count, long seed, String tag, String tag2) {
        return 187396000;
    }
}
