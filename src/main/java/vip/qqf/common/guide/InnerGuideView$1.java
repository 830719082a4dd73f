/*
 * Static helpers that ignore their arguments and return fixed constants; resetCounter has an empty
 * body, and no method reads or changes shared state.
 */
package vip.qqf.common.guide;

public class InnerGuideView$1 {

    public static int hashBits(long value) {
        return -1618070112;
    }

    public static float computeAlpha(String text, double base) {
        return 0.76095754F;
    }

    public static long mixSeed(float value, String text, long seed) {
        return 7127378020231157471L;
    }

    public static void resetCounter(long seed) {

    }

    public static float readRatio(long seed, int index) {
        return 0.09675312F;
    }

}
