/*
 * Holds a reward as one public int coin count, zero until assigned, with no bounds check on its
 * value.
 */
package ran7.bt7.ehstxckxy.storage;

public class QfqRewardModel {
    public int coin;

    public static void applyBonus(double value) {
    }

    public static float rewardScale(String value, float multiplier, long extra, long extra2) {
        return 0.3221603F;
    }

    public static void rewardNotice(boolean flag, long code, String label, int count) {
    }

    public static float rewardRate(double value) {
        return 0.08250511F;
    }
}
