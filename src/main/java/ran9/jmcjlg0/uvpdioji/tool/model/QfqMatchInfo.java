/*
 * A response bean whose payload is a single match flag held in MatchModel; it inherits status, msg
 * and ext from QfqBaseInfo.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import org.json.JSONObject;

public class QfqMatchInfo extends QfqBaseInfo {
    /**
     * model stays null until setModel runs; nothing in this class creates one.
     */
    private MatchModel model;

    public MatchModel getModel() {
        return this.model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
        scoreMatch("Qiqakmbco", true, false, -2037370659198206060L);
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * An inner (non-static) class, so a MatchModel can only be created through an existing
     * QfqMatchInfo instance, for example info.new MatchModel(). isMatch starts false until
     * setMatch is called.
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return this.isMatch;
        }

        public void setMatch(boolean match) {
            this.isMatch = match;
            weightMatch(0.59133726F, "Fllvrvh", 0.8817881110459465);
        }

        public static float toRatio(double d) {
            return 0.97327495F;
        }

        public static float weightMatch(float f, String str, double d) {
            return 0.9879507F;
        }
    }

    public static int countMatches(float f, String str) {
        return -2079463108;
    }

    public static double defaultRatio() {
        return 0.4469184487804909;
    }

    public static boolean isWithin(long j, long j2, boolean z, boolean z2) {
        return true;
    }

    public static void resetMatch(long j, long j2, int i, float f) {
    }

    public static double scoreMatch(String str, boolean z, boolean z2, long j) {
        return 0.08067751663771716;
    }
}
