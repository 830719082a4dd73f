/*
 * Holds a user record as a QfqBaseInfo subclass that wraps an inner QfqUserInfoModel with an id, a
 * new-member flag and a time string. Nothing in this class assigns model, and jsonObjToJavaBean
 * returns null instead of a parsed object.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqUser extends QfqBaseInfo {
    private QfqUserInfoModel model;


    /**
     * An inner class, so instances need an enclosing QfqUser; its setters call static helpers
     * whose results are dropped.
     */
    public class QfqUserInfoModel implements Serializable{
        private String id;
        private boolean isNewMember;
        private String time;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
            modelRatio(-6577385249522975681L);
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            modelNoop();
        }

        public void setTime(String time) {
            this.time = time;
            modelNoop();
        }

        public static double modelRatio(long value) {
            return 0.12044980809498518;
        }

        public static void modelNoop() {}
    }

    public QfqUserInfoModel getModel() {
        return model;

    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }


    /**
     * Always returns false.
     */
    public static boolean isLoggedOut() {
        return false;
    }
}
