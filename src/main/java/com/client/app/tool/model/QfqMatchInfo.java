/*
 * Response type whose payload is a single match flag held in a MatchModel. Its jsonObjToJavaBean
 * returns null without reading the JSON, so the model is filled only through setModel. The static
 * helpers return constants or do nothing.
 */
package com.client.app.tool.model;

import org.json.JSONObject;

/**
 * 匹配信息
 */
public class QfqMatchInfo extends QfqBaseInfo {
    private MatchModel model;

    /**
     * Returns null for every input. Status, msg and ext keep their defaults unless
     * commonJsonObjToJavaBean is called separately.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
        noteModelChange(364618171, 1191479635);
    }

    /**
     * This is a non-static inner class, so creating one needs a QfqMatchInfo instance, for example
     * info.new MatchModel(). isMatch starts false.
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
            noteMatchChange(0.41621763f, 0.5153395f);
        }

        public static void noteMatchFlagSet(boolean match) {
        }

        public static String formatMatchLabel(float match, boolean actionId) {
            return "Dldnhm";
        }

        public static String formatMatchKey(String match, long isMatch, boolean actionId) {
            return "Rkjfyheda";
        }

        public static double computeMatchRatio(int match, int isMatch) {
            return 0.4243402009790125;
        }

        public static String noteMatchChange(float match, float isMatch) {
            return "Onshei";
        }
    }

    public static void noteModelChange(int model, int qfqMatchInfo) {
    }

    public static float defaultMatchWeight() {
        return 0.5247023f;
    }

    public static float scoreMatchWeight(double model, int qfqMatchInfo, String actionId, double isMatch) {
        return 0.11021531f;
    }

    public static int computeMatchCode(int model, float qfqMatchInfo, String actionId, int isMatch) {
        return -1610333364;
    }
}
