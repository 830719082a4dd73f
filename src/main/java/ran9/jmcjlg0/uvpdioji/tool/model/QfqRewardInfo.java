/*
 * Carries a reward result as a QfqBaseInfo subtype whose inner model holds a single coin count.
 * The outer object keeps a reference to that model, and setModel replaces it.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {
    /**
     * Null until setModel is called. Nothing here creates a default model.
     */
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return this.model;
    }

    public void setModel(QfqRewardInfoModel qfqRewardInfoModel) {
        this.model = qfqRewardInfoModel;
        checkRewardState(-1483276375);
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jSONObject) {
        return null;
    }

    /**
     * This is an inner class, so a model is built from an existing QfqRewardInfo, as in info.new
     * QfqRewardInfoModel(). The coin field defaults to 0 and accepts any int, negatives included.
     */
    public class QfqRewardInfoModel {
        private int coin;

        public int getCoin() {
            return this.coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static long computeRewardSeed() {
            return 7326948088567600919L;
        }

        public static void logRewardModel(boolean z, double d, int coin) {
        }
    }

    public static void logRewardEvent(String tag, int count, float rate) {
    }

    /**
     * Returns false for every input. setModel ignores the result, so it never blocks the
     * assignment.
     */
    public static boolean checkRewardState(int count) {
        return false;
    }
}
