/*
 * Extends AppCompatBaseInfo with a MatchModel holding one match flag. model stays null until
 * setModel is called.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import org.json.JSONObject;

public class AppCompatMatchInfo extends AppCompatBaseInfo {
    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject obj) {
        return null;
    }

    /**
     * This is an inner class, so it is created from an instance, as in info.new MatchModel().
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
        }
    }

    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
    }
}
