/*
 * Holds a coin count for a reward. The static helpers return fixed values or do nothing, whatever
 * is passed in.
 */
package ran2.gh9.jtkikr.storage;

public class QfqRewardModel {
    public int coin;

    public static float getRewardRatio() {
        return 0.86150116f;
    }

    public static void logReward(int coin, String showDialog, float needToCollapseAll) {
    }

    public static float scaleReward(float coin, boolean collapseItem) {
        return 0.85826355f;
    }

    public static boolean isRewardEligible(boolean coin, float canIgnoreDelete, int canGoNext) {
        return true;
    }
}
