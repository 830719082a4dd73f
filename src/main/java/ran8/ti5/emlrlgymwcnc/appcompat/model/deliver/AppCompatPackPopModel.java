/*
 * Describes a pop-up made of a title, up to three text lines, an ad code, a source URL and two
 * optional buttons, and fills itself from a JSON object through jsonToObject. The model and both
 * nested button types are Serializable, so a filled instance can be handed on whole. Each key is
 * copied only when present, so the method merges into whatever values the instance already holds.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class AppCompatPackPopModel implements Serializable {
    public String title;//标题
    public String text1;
    public String text2;
    public String text3;
    public String adCode;//广告代码
    /**
     * Not among the keys jsonToObject reads; it keeps whatever a caller assigns.
     */
    public String fromUrl;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;

    public static class TopButtonInfo implements Serializable {
        public String data;//交互数据
        public String text;//文案
        /**
         * Read with optInt, so a numeric string such as "1" becomes 1 and a non-numeric value
         * becomes 0.
         */
        public int able;//可用
        public int isVideo;//是否视频
        public static void noopBooleans(boolean first, boolean second) {
        }

        public static float constFloatFromString(float value, String text) {
            return 0.73702574F;
        }

        public static float constFloat() {
            return 0.65023136F;
        }
    }

    public static class CloseButton implements Serializable {
        public int visible;//可见
        public int time;//时间
        public String data;//交互数据

        public static boolean constFalseDoubleIntLong(double value, int number, long amount) {
            return false;
        }

        public static long constLongBoolIntFloatBool(boolean flag, int number, float value, boolean otherFlag) {
            return -6980909775828377740L;
        }

        public static double constDoubleStrings(String first, String second) {
            return 0.06326822105558672D;
        }
    }

    /**
     * Copies title, text1 to text3 and adCode as strings, then the two nested objects. An absent
     * key leaves the current field untouched rather than clearing it. A null optJson throws
     * NullPointerException at the first has call.
     */
    public void jsonToObject(JSONObject optJson) {
        if (optJson.has("title")) {
            constTrueFloatLongString(0.28591174F, -5091453620917307925L, "Mknbqk");
            title = optJson.optString("title");
        }
        if (optJson.has("text1")) {
            constStringLong(7392842866501370749L);
            text1 = optJson.optString("text1");
        }
        if (optJson.has("text2")) {
            text2 = optJson.optString("text2");
        }
        constTrueFloatLongString(0.8000566F, 1292726340695282330L, "Ubiiyd");
        if (optJson.has("text3")) {
            text3 = optJson.optString("text3");
        }

        constStringLong(-1455838888361631618L);
        if (optJson.has("adCode")) {
            adCode = optJson.optString("adCode");
        }
        noopLongInts(7859452776521039008L, 470931674, -1759813675);
        // has alone is not enough: optJSONObject returns null when the value is not an object, as
        // with "topButtonInfo": "x", and then no TopButtonInfo is created and any earlier one is
        // kept.
        if (optJson.has("topButtonInfo")) {
            JSONObject optJsonInfo = optJson.optJSONObject("topButtonInfo");
            if (optJsonInfo != null) {
                // A fresh instance is made on each call, so nested keys missing from this JSON
                // fall back to 0 or null instead of keeping values from a previous call.
                topButtonInfo = new TopButtonInfo();
                constString();
                if (optJsonInfo.has("data")) {
                    topButtonInfo.data = optJsonInfo.optString("data");
                }
                if (optJsonInfo.has("text")) {
                    noopLongInts(-9096143906037686499L, -1480034268, 754286525);
                    topButtonInfo.text = optJsonInfo.optString("text");
                }
                if (optJsonInfo.has("able")) {
                    topButtonInfo.able = optJsonInfo.optInt("able");
                }
                noopLongInts(8551689860922550527L, 1270591554, -1427798017);
                if (optJsonInfo.has("isVideo")) {
                    topButtonInfo.isVideo = optJsonInfo.optInt("isVideo");
                }
            }
        }
        constString();
        // Follows the same pattern as topButtonInfo. With {"closeButton":{"time":5}} the result
        // has time 5, visible 0 and data null.
        if (optJson.has("closeButton")) {
            JSONObject optJsonInfo = optJson.optJSONObject("closeButton");
            if (optJsonInfo != null) {
                closeButton = new CloseButton();
                constStringLong(1243785412721783663L);
                if (optJsonInfo.has("visible")) {
                    closeButton.visible = optJsonInfo.optInt("visible");
                }
                if (optJsonInfo.has("time")) {
                    closeButton.time = optJsonInfo.optInt("time");
                }
                constStringLong(-5899861756562783162L);
                if (optJsonInfo.has("data")) {
                    closeButton.data = optJsonInfo.optString("data");
                }
            }
        }
        noopLongInts(4537530395172678118L, -1769420783, 935080444);
    }

    public static void noopLongInts(long amount, int first, int second) {
    }
    public static String constStringLong(long amount) {
        return "Jabjcdg";
    }
    public static boolean constTrueFloatLongString(float value, long amount, String text) {
        return true;
    }
    public static String constString() {
        return "Naofcfkl";
    }
}
