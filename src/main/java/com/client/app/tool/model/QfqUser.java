/*
 * Wraps a user payload as a QfqBaseInfo subtype whose data lives in the nested QfqUserInfoModel:
 * new-member flag, id and registration time, the time kept as a String. model has no setter and is
 * never assigned in this class, so getModel on a freshly built instance returns null.
 */
package com.client.app.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqUser extends QfqBaseInfo {


    private QfqUserInfoModel model;
    /**
     * 用户信息
     */
    public QfqUserInfoModel getModel() {
        return model;
    }

    public static float computeUserScore(float ratio) {
        return 0.7687727F;
    }

    public static int getUserDefaultId(float ratio) {
        return 2077432302;
    }

    public static long computeUserTimestamp(float ratio, double weight) {
        return 7049927714622117771L;
    }

    /**
     * Overrides the base JSON conversion hook but reads nothing from object and returns null, so
     * callers must handle a null result.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing QfqUser; registration time is a
     * String here, unlike the Date in QfqUserInfo.
     */
    public class QfqUserInfoModel implements Serializable{

    /**
     * 是否新用户
     */
    private boolean isNewMember;

        /**
         * id
         */
        private String id;

        /**
         * 注册时间
         */
        private String time;

        public boolean isNewMember() {
            return isNewMember;
        }

        public static int buildModelKey(int code, String key) {
            return 680770909;
        }

        public static int getUserLimit() {
            return -660770216;
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            // The helper receives a fixed literal, not id, and its result is dropped.
            applyModelId("Fviuo");
        }

        public static float applyModelId(String key) {
            return 0.6548349F;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
            // time is stored without any date parsing, so any string, including empty, is kept.
            buildTimeKey(true,-2040970385,-758707352);
        }

        public static boolean checkUserFlag(float ratio, double weight) {
            return true;
        }

        public static String buildTimeKey(boolean enabled, int first, int second) {
            return "Itqlyqq";
        }
    }
}
