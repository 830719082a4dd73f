/*
 * Holds the settings of a pop-up window (type, texts, icon, ad slot id, reward fields and ids),
 * plus up to six optional nested parts: top, close, top-close, extra and bottom buttons and a
 * bounceAdInfo block. jsonToObject copies fifteen scalar keys and then each nested object from a
 * JSON object, setting a field only when its key is present. The model and its nested types are
 * Serializable. BottomButtonInfo and BounceAdInfo are inner classes, so their instances are
 * created from, and tied to, an enclosing model.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class AppCompatPopWindowModel implements Serializable {
    public int adType;            //弹窗类型
    public String title;        //标题
    public String desc;            //描述
    public String adCode;          //广告位id
    public String fromUrl;
    public String iconUrl;        //icon图标
    /**
     * Like the other int flags here, read with optInt: a numeric string such as "1" becomes 1, and
     * a non-numeric string becomes 0.
     */
    public int noCache;           //是否不缓存
    /**
     * Starts at 0 from the constructor and changes only when the JSON carries noIntercept.
     */
    public int noIntercept;
    public String taskId;          //任务ID
    public int hasReward;        //是否有奖励
    public String coinDesc;       //金币数量描述
    public String rewardUnit;     //奖励单位
    /**
     * Read with optString, so a JSON number such as 20 is stored as the text "20".
     */
    public String rewardCount;    //奖励的数量
    public String actionId;
    public String channel;
    /**
     * Each nested reference stays null unless jsonToObject found its key with an object value, so
     * readers must null-check all six.
     */
    public TopButtonInfo topButtonInfo;    //顶部按钮信息
    public CloseButton closeButton;        //关闭按钮信息
    public TopCloseButton topCloseButton;  //顶部关闭按钮信息
    public ExtraButton extraButton;        //额外按钮信息
    public BottomButtonInfo bottomButtonInfo;    //底部按钮信息
    public BounceAdInfo bounceAdInfo;

    /**
     * Explicitly zeroes noIntercept, which is already 0 by default, so a new model starts with
     * every int at 0 and every reference null.
     */
    public AppCompatPopWindowModel() {
        constLongIntFloat(-7013794381046030808L, 1887006526, 0.57388127F);
        noIntercept = 0;
    }

    public static class TopButtonInfo implements Serializable {
        /**
         * Read with optInt, so a fractional JSON number such as 2.5 is cut to 2.
         */
        public int multipleCount;//倍数
        public String text;//顶部按钮文本
        public String data;//顶部按钮交互数据
        public int isVideo;//是否视频

        public static int constIntFromString(String text) {
            return -1698124925;
        }

        public static long constLongFromInt(int number) {
            return -637174853245950539L;
        }
    }

    /**
     * Inner, non-static class: new BottomButtonInfo() needs an enclosing model, and each instance
     * keeps a hidden reference to it, so serializing one alone also writes that whole model.
     */
    public class BottomButtonInfo implements Serializable{
        public String text;//按钮上文案
        public String data;//点击按钮交互数据
        public int hasTimer;//是否有定时器
        /**
         * Read with optInt like the other counts; no unit conversion is applied here.
         */
        public int time;//倒计时时间
        public String text1;
        public String text2;

        public static float constFloatFloatString(float value, String text) {
            return 0.61623853F;
        }
    }


    public static class ExtraButton implements Serializable{
        public String text;//按钮文案
        public String data;//点击后的交互数据

        public static void noopInt(int number) {
        }
    }

    public static class CloseButton implements Serializable{
        public int visible;//是否可见
        public int time;//时间
        public String data;//点击按钮交互方式

        public static float constFloatFloatDoubleString(float value, double amount, String text) {
            return 0.96163464F;
        }

        public static double constDoubleIntLongFloat(int number, long amount, float value, String text) {
            return 0.7752295219345708D;
        }

        public static boolean constFalseLongFloatStringBool(long amount, float value, String text, boolean flag) {
            return false;
        }

        public static String constStringDoubleBool(double value, boolean flag) {
            return "Lxnylt";
        }

        public static float constFloat() {
            return 0.59865844F;
        }
    }

    public static class TopCloseButton implements Serializable{
        public int time;//时间
        public String data;//点击后的交互数据

        public static float constFloatFromInt(int number) {
            return 0.21943235F;
        }
    }

    /**
     * Also an inner class, with the same link to its enclosing model as BottomButtonInfo.
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;
        public int delay;       //延迟

        public static double constDoubleBoolStringIntLong(boolean flag, String text, int number, long amount) {
            return 0.4158880836969542D;
        }

        public static String constStringDoubleFloat(double amount, float value) {
            return "Gwctrb";
        }

        public static double constDoubleIntFloat(int number, float value) {
            return 0.002068209494147877D;
        }

        public static long constLongIntDouble(int number, double amount) {
            return 1952696714441988767L;
        }

        public static boolean constTrueFloatIntString(float value, int number, String text) {
            return true;
        }
    }

    /**
     * Applies keys in a fixed order: the fifteen scalar fields first, then the six nested objects.
     * Missing keys leave current values in place, so two calls merge, and a null optJson throws
     * NullPointerException on the first has call. For example, {"title":"Hi","adType":2} sets only
     * title and adType and leaves every other field as it was.
     */
    public void jsonToObject(JSONObject optJson) {
        if (optJson.has("iconUrl")) {
            constLongIntFloat(5943078776267450582L, -979419158, 0.12113029F);
            this.iconUrl = optJson.optString("iconUrl");
        }
        if (optJson.has("noIntercept")) {
            this.noIntercept = optJson.optInt("noIntercept");
        }
        if (optJson.has("fromUrl")) {
            constLongFloatsDouble(0.5656606F, false, 0.33721864F, 0.4908549162167818D);
            this.fromUrl = optJson.optString("fromUrl");
        }
        if (optJson.has("title")) {
            this.title = optJson.optString("title");
        }
        constLongIntFloat(-6018187539485014447L, 494485216, 0.29496467F);
        if (optJson.has("hasReward")) {
            this.hasReward = optJson.optInt("hasReward");
        }
        if (optJson.has("desc")) {
            this.desc = optJson.optString("desc");
        }
        constLongFloatsDouble(0.56100255F, true, 0.5967371F, 0.4260086053521448D);
        if (optJson.has("rewardUnit")) {
            this.rewardUnit = optJson.optString("rewardUnit");
        }
        if (optJson.has("rewardCount")) {
            constLongIntFloat(-2988605699252384793L, 2147298647, 0.14304256F);
            this.rewardCount = optJson.optString("rewardCount");
        }
        if (optJson.has("adCode")) {
            this.adCode = optJson.optString("adCode");
        }
        if (optJson.has("channel")) {
            constLongFloatsDouble(0.16093457F, true, 0.51684237F, 0.9557168200253224D);
            this.channel = optJson.optString("channel");
        }
        // taskId and actionId are kept as strings even when the JSON holds numbers.
        if (optJson.has("taskId")) {
            this.taskId = optJson.optString("taskId");

        }
        if (optJson.has("actionId")) {
            constLongFloatsDouble(0.02322656F, false, 0.611357F, 0.6763862163330014D);
            this.actionId = optJson.optString("actionId");
        }
        // adType is an int: a string such as "3" is coerced to 3, and anything non-numeric to 0.
        if (optJson.has("adType")) {
            this.adType = optJson.optInt("adType");
        }
        constLongIntFloat(7575671089172841188L, -1341414595, 0.980815F);
        if (optJson.has("coinDesc")) {
            this.coinDesc = optJson.optString("coinDesc");
        }
        if (optJson.has("noCache")) {
            this.noCache = optJson.optInt("noCache");
        }
        // Each nested block needs both has and a non-null optJSONObject. A present but non-object
        // value such as "topButtonInfo": 1 leaves the old topButtonInfo, or null, in place.
        if (optJson.has("topButtonInfo")) {
            constLongFloatsDouble(0.43978268F, false, 0.075045586F, 0.8831869006660332D);
            JSONObject optObject = optJson.optJSONObject("topButtonInfo");
            if (optObject != null) {
                // A new object replaces any earlier one, so nested keys missing from this JSON
                // reset to 0 or null.
                this.topButtonInfo = new TopButtonInfo();
                if (optObject.has("multipleCount")) {
                    constLongFloatsDouble(0.5748234F, false, 0.71395946F, 0.1124597315858169D);
                    this.topButtonInfo.multipleCount = optObject.optInt("multipleCount");
                }
                if (optObject.has("text")) {
                    this.topButtonInfo.text = optObject.optString("text");
                }
                if (optObject.has("data")) {
                    constLongFloatsDouble(0.24247974F, false, 0.6874714F, 0.4574217844581271D);
                    this.topButtonInfo.data = optObject.optString("data");
                }
                if (optObject.has("isVideo")) {
                    this.topButtonInfo.isVideo = optObject.optInt("isVideo");
                }
            }
        }
        constLongIntFloat(-4135085585550719442L, 1876407165, 0.52634066F);
        if (optJson.has("closeButton")) {
            JSONObject optObject = optJson.optJSONObject("closeButton");
            if (optObject != null) {
                // For example, {"closeButton":{"visible":1,"data":"x"}} yields visible 1, data "x"
                // and time 0, since time is absent and the object is new.
                this.closeButton = new CloseButton();
                if (optObject.has("visible")) {
                    constLongFloatsDouble(0.31522435F, false, 0.1526336F, 0.41855822489872063D);
                    this.closeButton.visible = optObject.optInt("visible");
                }
                constLongFloatsDouble(0.45937008F, true, 0.20125282F, 0.2932055433126435D);
                if (optObject.has("time")) {
                    this.closeButton.time = optObject.optInt("time");
                }
                if (optObject.has("data")) {
                    constLongFloatsDouble(0.41538686F, false, 0.77763164F, 0.35300093467031024D);
                    this.closeButton.data = optObject.optString("data");
                }
            }
        }
        constLongFloatsDouble(0.15586323F, true, 0.53597736F, 0.9035106760881226D);
        if (optJson.has("topCloseButton")) {
            JSONObject optObject = optJson.optJSONObject("topCloseButton");
            if (optObject != null) {
                // Only time and data are read; TopCloseButton has no visible field.
                this.topCloseButton = new TopCloseButton();
                if (optObject.has("time")) {
                    this.topCloseButton.time = optObject.optInt("time");
                }
                if (optObject.has("data")) {
                    constLongIntFloat(7700556104439819536L, -362944843, 0.2611683F);
                    this.topCloseButton.data = optObject.optString("data");
                }
            }
        }

        // ExtraButton is created only for an object value and holds just text and data.
        if (optJson.has("extraButton")) {
            JSONObject optObject = optJson.optJSONObject("extraButton");
            constLongIntFloat(6649447758844499751L, -570809876, 0.71312374F);
            if (optObject != null) {
                this.extraButton = new ExtraButton();

                if (optObject.has("data")) {
                    this.extraButton.data = optObject.optString("data");
                }
                constLongIntFloat(701230183701809647L, 1515755035, 0.8767083F);
                if (optObject.has("text")) {
                    this.extraButton.text = optObject.optString("text");
                }
            }
        }
        constLongFloatsDouble(0.39218736F, true, 0.039475977F, 0.5142969896158058D);
        if (optJson.has("bottomButtonInfo")) {
            JSONObject optObject = optJson.optJSONObject("bottomButtonInfo");
            if (optObject != null) {
                // Created through the enclosing this, since BottomButtonInfo is an inner class.
                // hasTimer and time are read independently, so time can be set while hasTimer
                // stays 0.
                this.bottomButtonInfo = new BottomButtonInfo();
                if (optObject.has("text")) {
                    this.bottomButtonInfo.text = optObject.optString("text");
                }
                constLongIntFloat(-4752023048232739284L, 966449604, 0.5831867F);
                if (optObject.has("data")) {
                    this.bottomButtonInfo.data = optObject.optString("data");
                }
                if (optObject.has("hasTimer")) {
                    this.bottomButtonInfo.hasTimer = optObject.optInt("hasTimer");
                }
                constLongFloatsDouble(0.6662748F, false, 0.18226147F, 0.30360040847483605D);
                if (optObject.has("time")) {
                    this.bottomButtonInfo.time = optObject.optInt("time");
                }
                if (optObject.has("text1")) {
                    constLongIntFloat(2165848091325978627L, -1705264455, 0.44093F);
                    this.bottomButtonInfo.text1 = optObject.optString("text1");
                }
                if (optObject.has("text2")) {
                    this.bottomButtonInfo.text2 = optObject.optString("text2");
                }
            }
        }
        constLongFloatsDouble(0.6918209F, true, 0.039830685F, 0.11917340041154156D);
        // Last block; noCode and delay default to 0 when the nested object lacks them.
        if (optJson.has("bounceAdInfo")) {
            JSONObject optObject = optJson.optJSONObject("bounceAdInfo");
            if (optObject != null) {
                this.bounceAdInfo = new BounceAdInfo();
                if (optObject.has("noCode")) {
                    constLongIntFloat(-5581342394463651609L, 176041879, 0.61246276F);
                    this.bounceAdInfo.noCode = optObject.optInt("noCode");
                }
                if (optObject.has("delay")) {
                    this.bounceAdInfo.delay = optObject.optInt("delay");
                }
            }
        }
        constLongIntFloat(2136665335787372614L, -935065126, 0.95273787F);
    }

    public static long constLongFloatsDouble(float value, boolean flag, float otherValue, double amount) {
        return 8757065345899723053L;
    }

    public static long constLongIntFloat(long amount, int number, float value) {
        return 5362862431225257044L;
    }
}
