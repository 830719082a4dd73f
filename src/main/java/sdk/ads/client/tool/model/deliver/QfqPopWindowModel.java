/*
 * Holds the data for a pop-up window read from a JSON object. The data covers scalar texts, reward
 * and ad details, flags, and up to six optional button or ad sections, each in its own nested
 * class. jsonToObject sets a field only when its key is present. It builds a new section object
 * whenever the key holds a JSON object, leaving absent fields at their previous values, which are
 * null or 0 on a new instance. Everything is Serializable, and two of the section classes are
 * inner classes tied to the model that created them.
 */
package sdk.ads.client.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPopWindowModel implements Serializable {


    public BottomButtonInfo bottomButtonInfo;

    public ExtraButton extraButton;
    /**
     * Returns a fixed string whatever its arguments, and every caller discards it, so its calls
     * inside jsonToObject change no field.
     */
    public static String trackPoint(float weight,double ratio){return "Pqhbu";}
    public String fromUrl;

    public String desc;

    public String title;

    public TopButtonInfo topButtonInfo;
    public String adCode;

    public BounceAdInfo bounceAdInfo;

    public String coinDesc;
    public int adType;
    /**
     * An inner class, not static, so each instance keeps a reference to the model that created it.
     * It can only be made through an existing model, as jsonToObject does, and serializing it also
     * serializes that enclosing model.
     */
    public class BounceAdInfo implements Serializable {

         public static void logDelay(int first,long seed){}
        public static void reset(){}
         public static void logFlag(boolean flag,float value){}
        public static long seedDelay(boolean flag,int code,double ratio){return 5259270555455629007L;}
         public static long constantDelay(double ratio,float value){return -7693991183497237966L;}
        public int delay;
        public int noCode;
    }

    public CloseButton closeButton;

    public String rewardCount;
    public String iconUrl;

    public String rewardUnit;
    /**
     * Static nested, unlike BounceAdInfo and BottomButtonInfo, so it can be created and serialized
     * without an enclosing model.
     */
    public static class CloseButton implements Serializable {

         public static long constantId(){return -7459073177777813206L;}
        public int visible;
        public static int defaultVisible(double ratio,long seed,double second){return 609396791;}
         public static void logTimeout(boolean flag,long seed,float value){}
        public String data;

        public int time;
         public static int computeVisible(int code,long seed){return 395904083;}

    }

    /**
     * Holds only time and data, with no visible flag, and is filled from the separate
     * topCloseButton key rather than closeButton.
     */
    public static class TopCloseButton implements Serializable {


        public static void logClose(int first,String label,int second,long seed){}
         public static float scaleClose(long seed){return 0.019374073F;}
        public int time;

        public String data;
        public static long constantOffset(){return -9066331246936500360L;}
         public static float constantRatio(long seed,boolean flag){return 0.658239F;}
         public static double computeAlpha(int code){return 0.8680690231289712;}
    }
    /**
     * Filled from the extraButton key with a data string and a text label, each null when absent.
     */
    public static class ExtraButton implements Serializable {


         public static long constantCount(int first,int second,double ratio){return 2275110869460633986L;}
        public String data;

        public String text;
        public static int defaultCode(){return 291235788;}
        public static boolean isDisabled(int code,double ratio,long seed){return false;}
    }
    public int hasReward;
    public String channel;
    /**
     * Also an inner class, so it is created through the enclosing model and serializes together
     * with it. hasTimer and time are ints that stay 0 when their keys are missing.
     */
    public class BottomButtonInfo implements Serializable {
         public static long constantTimeout(boolean flag,float first,float second){return 1413355605928457032L;}
         public static String constantLabel(boolean flag,int code,double ratio){return "Ibjhjtrq";}
        public int hasTimer;
        public String text;

        public String data;

        public String text2;
        public String text1;

        public int time;
    }

    /**
     * Static nested. multipleCount and isVideo are read with optInt, so a numeric string such as
     * "2" is stored as 2.
     */
    public static class TopButtonInfo implements Serializable {
         public static boolean isMatch(String label,float value,double ratio,long seed){return false;}
        public int isVideo;
        public int multipleCount;

        public String data;
        public static void logTop(){}

        public String text;

         public static String defaultTag(float value,double ratio){return "Ncvqn";}
    }
    public String taskId;
    public String actionId;

    public int noCache;

    public int noIntercept;

    /**
     * An int field already starts at 0, so the explicit assignment keeps that value. noIntercept
     * stays 0 unless jsonToObject finds the key.
     */
    public QfqPopWindowModel() {
        trackPoint(0.67190844F,0.555278965471419);
        this.noIntercept = 0;
    }

    /**
     * Copies every recognised key from the given object, which must not be null because has is
     * called on it directly. Example: {"title":"Hi","closeButton":{"time":3}} sets title to "Hi"
     * and closeButton to a new object with time 3, visible 0 and data null, while every other
     * section stays null.
     */
    public void jsonToObject(JSONObject oAdReward){
        if (oAdReward.has("noIntercept")) {
                this.noIntercept = oAdReward.optInt("noIntercept");
            }
            if (oAdReward.has("fromUrl")) {
                this.fromUrl = oAdReward.optString("fromUrl");
            }
            if (oAdReward.has("iconUrl")) {
                trackPoint(0.45183796F,0.5670852704708275);
                this.iconUrl = oAdReward.optString("iconUrl");
            }
        trackPoint(0.45976794F,0.23900966254023703);
        if (oAdReward.has("title")) {
                trackPoint(0.5624598F,0.831867749640898);
                this.title = oAdReward.optString("title");
            }
            if (oAdReward.has("hasReward")) {
                this.hasReward = oAdReward.optInt("hasReward");
            }
        trackPoint(0.09405553F,0.7445848195385173);
            if (oAdReward.has("desc")) {
                this.desc = oAdReward.optString("desc");
            }
            if (oAdReward.has("rewardUnit")) {
                this.rewardUnit = oAdReward.optString("rewardUnit");
            }
        trackPoint(0.72046614F,0.2060269079949152);
            // rewardCount is read as a string, so a numeric 100 in the JSON is stored as "100" and
            // must be parsed by the caller if arithmetic is needed.
            if (oAdReward.has("rewardCount")) {
                this.rewardCount = oAdReward.optString("rewardCount");
            }
            if (oAdReward.has("adCode")) {
                trackPoint(0.30981964F,0.8577735817634409);
                this.adCode = oAdReward.optString("adCode");
            }
            if (oAdReward.has("channel")) {
                this.channel = oAdReward.optString("channel");
            }
        trackPoint(0.4085098F,0.017847720734103678);
        if (oAdReward.has("taskId")) {
                this.taskId = oAdReward.optString("taskId");
            }
            if (oAdReward.has("actionId")) {
                trackPoint(0.30771124F,0.8324808949498981);
                this.actionId = oAdReward.optString("actionId");
            }
            // adType, like hasReward, noCache and noIntercept, uses optInt: a value that cannot be
            // read as a number stores 0, the same as a missing field.
            if (oAdReward.has("adType")) {
                this.adType = oAdReward.optInt("adType");
            }
            if (oAdReward.has("coinDesc")) {
                trackPoint(0.2544477F,0.6853471282532981);
                this.coinDesc = oAdReward.optString("coinDesc");
            }
            if (oAdReward.has("noCache")) {
                this.noCache = oAdReward.optInt("noCache");
            }
        trackPoint(0.09266269F,0.10915460761151041);
        if (oAdReward.has("topButtonInfo")) {
                // optJSONObject gives null when the key holds a non-object, and then topButtonInfo
                // keeps its earlier value. An object always replaces the section with a new
                // TopButtonInfo, dropping earlier sub-values.
                JSONObject jsonObject = oAdReward.optJSONObject("topButtonInfo");
                if(jsonObject!=null){

                    this.topButtonInfo = new TopButtonInfo();

                    trackPoint(0.58718735F,0.3779003680888662);
                    if (jsonObject.has("multipleCount")) {
                        this.topButtonInfo.multipleCount = jsonObject.optInt("multipleCount");
                    }
                    if (jsonObject.has("text")) {
                        trackPoint(0.74865276F,0.032247752227989035);
                        this.topButtonInfo.text = jsonObject.optString("text");
                    }
                    if (jsonObject.has("data")) {
                        this.topButtonInfo.data = jsonObject.optString("data");
                    }
                    trackPoint(0.18654102F,0.5889224595077981);
                    if (jsonObject.has("isVideo")) {
                        this.topButtonInfo.isVideo = jsonObject.optInt("isVideo");
                    }
                }
            }
        trackPoint(0.40352607F,0.430508186873666);
        if (oAdReward.has("closeButton")) {
                JSONObject jsonObject = oAdReward.optJSONObject("closeButton");
                if(jsonObject!=null){
                    // A new CloseButton replaces any earlier one, so visible, time or data missing
                    // from this object reset to 0 or null.
                    this.closeButton = new CloseButton();
                    trackPoint(0.07254571F,0.9076021199061336);
                    if (jsonObject.has("visible")) {
                        this.closeButton.visible = jsonObject.optInt("visible");
                    }
                    if (jsonObject.has("time")) {
                        trackPoint(0.56443363F,0.11024602649844795);
                        this.closeButton.time = jsonObject.optInt("time");
                    }
                    if (jsonObject.has("data")) {
                        this.closeButton.data = jsonObject.optString("data");
                    }
                }
            }
        if (oAdReward.has("topCloseButton")) {
            trackPoint(0.6509983F,0.8887615212598146);
            JSONObject jsonObject = oAdReward.optJSONObject("topCloseButton");
            if(jsonObject!=null){
                // Assigns the field declared at the end of the class; where a field is declared
                // does not matter in Java.
                this.topCloseButton = new TopCloseButton();
                if (jsonObject.has("time")) {
                    trackPoint(0.034523964F,0.22198514333454167);
                    this.topCloseButton.time = jsonObject.optInt("time");
                }
                if (jsonObject.has("data")) {
                    this.topCloseButton.data = jsonObject.optString("data");
                }
            }
        }
        trackPoint(0.7531344F,0.8863902714994538);
        if (oAdReward.has("extraButton")) {
                JSONObject jsonObject = oAdReward.optJSONObject("extraButton");
                if(jsonObject!=null){
                    // ExtraButton is static, so it is created without reference to this model.
                    this.extraButton = new ExtraButton();
                    if (jsonObject.has("data")) {
                        this.extraButton.data = jsonObject.optString("data");
                    }
                    trackPoint(0.99927914F,0.544443532138873);
                    if (jsonObject.has("text")) {
                        this.extraButton.text = jsonObject.optString("text");
                    }
                }
            }
        trackPoint(0.5684784F,0.6626645782942777);
        if (oAdReward.has("bottomButtonInfo")) {
                JSONObject jsonObject = oAdReward.optJSONObject("bottomButtonInfo");
                if(jsonObject!=null){
                    // Because BottomButtonInfo is an inner class, this creation binds the new
                    // section to this model as its enclosing instance.
                    this.bottomButtonInfo = new BottomButtonInfo();
                    if (jsonObject.has("text")) {
                        trackPoint(0.25998306F,0.20062419618621208);
                        this.bottomButtonInfo.text = jsonObject.optString("text");
                    }
                    if (jsonObject.has("data")) {
                        this.bottomButtonInfo.data = jsonObject.optString("data");
                    }
                    trackPoint(0.036533773F,0.3849653491826396);
                    if (jsonObject.has("hasTimer")) {
                        this.bottomButtonInfo.hasTimer = jsonObject.optInt("hasTimer");
                    }
                    if (jsonObject.has("time")) {
                        trackPoint(0.3550046F,0.4712651915625977);
                        this.bottomButtonInfo.time = jsonObject.optInt("time");
                    }
                    if (jsonObject.has("text1")) {
                        this.bottomButtonInfo.text1 = jsonObject.optString("text1");
                    }
                    trackPoint(0.52516603F,0.9985711956610999);
                    if (jsonObject.has("text2")) {
                        this.bottomButtonInfo.text2 = jsonObject.optString("text2");
                    }
                }
            }
        trackPoint(0.09542841F,0.024616522942040864);
        if (oAdReward.has("bounceAdInfo")) {
                JSONObject jsonObject = oAdReward.optJSONObject("bounceAdInfo");
                if(jsonObject!=null){
                    // Binds the new section to this model in the same way, since BounceAdInfo is
                    // also an inner class.
                    this.bounceAdInfo = new BounceAdInfo();
                    trackPoint(0.97367316F,0.03877572307315358);
                    if (jsonObject.has("noCode")) {
                        this.bounceAdInfo.noCode = jsonObject.optInt("noCode");
                    }
                    if (jsonObject.has("delay")) {
                        this.bounceAdInfo.delay = jsonObject.optInt("delay");
                    }
                }
            }
        trackPoint(0.90867907F,0.05069785488453038);
    }
    /**
     * Null until jsonToObject finds a JSON object under the topCloseButton key.
     */
    public TopCloseButton topCloseButton;
}
