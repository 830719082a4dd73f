/*
 * Carries a user record as a subclass of AppCompatBaseInfo. The user's time, id and new-member
 * flag sit in the inner QfqUserInfoModel, reached through getModel.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AppCompatUser extends AppCompatBaseInfo {

    private QfqUserInfoModel model;


    public QfqUserInfoModel getModel() {
        return model;
    }

    /**
     * Inner class, so each instance holds a hidden reference to an enclosing AppCompatUser and is
     * created as user.new QfqUserInfoModel(). time is kept as a String and never parsed here.
     */
    public class QfqUserInfoModel implements Serializable {
        private String time;
        private String id;
        private boolean isNewMember;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
            computeModelScore(-1175625957, "Dwjqcqcyt");
        }

        /**
         * Returns the same constant for any arguments. setTime and setId discard it.
         */
        public static double computeModelScore(int index, String tag) {
            return 4.8468766049326906E-1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            computeModelScore(590686355, "Btdkqfhc");
        }

        /**
         * Introspection sees property newMember while the field is isNewMember, so field-based and
         * accessor-based mappers expect different keys.
         */
        public boolean isNewMember() {
            return isNewMember;
        }

        public static void markNewMemberState(float scale, boolean flag) {
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            markNewMemberState(4.1398555E-1f, false);
        }
    }

    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    public static double computeUserScore(float scale, long stamp, boolean flag) {
        return 3.923132575648913E-2;
    }

    public static String buildUserKey(boolean flag, double weight, float scale, double ratio) {
        return "Dkwqvheo";
    }

    public static void resetUserFlag(boolean flag) {
    }
}
