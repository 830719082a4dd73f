/*
 * Holds the content of a pop-up read from a JSON object: a title, three text lines, an ad code,
 * and optional top-button and close-button sections. jsonToObject copies only the keys present in
 * the JSON. Fields whose keys are absent keep their earlier values, which are null or 0 on a new
 * instance. fromUrl is never filled by jsonToObject and has to be assigned directly. Serializable,
 * with static nested section classes, so the model and its sections can be Java-serialized
 * together.
 */
package sdk.ads.client.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPackPopModel implements Serializable {


    public String text2;

    public String text3;

    public String adCode;
 public static double computeRatio(double value,String label,int code){return 0.9424672491490345;}
    public String fromUrl;

    public static void logCheckpoint(double value){}
    /**
     * Static nested, so it serializes without an enclosing instance. able and isVideo are ints
     * that stay 0 when their keys are absent.
     */
    public static class TopButtonInfo implements Serializable {

        public static boolean defaultFlag(){return false;}
        public String data;

        public String text;
        public int isVideo;
        public int able;


         public static String defaultLabel(boolean flag,long seed,String label,float value){return "Grsifs";}
         public static float scaleFactor(long seed,float value){return 0.58401495F;}
    }


    public String text1;
    public static long logEvent(String first,String second,int code,long seed){return -6780549871614732373L;}
    public String title;

    public CloseButton closeButton;

    public TopButtonInfo topButtonInfo;
    /**
     * The visible, time and data values come only from the closeButton section of the JSON.
     */
    public static class CloseButton implements Serializable{

        public int visible;

        public int time;

         public static double computeScale(String label,long seed){return 0.7322680986799136;}
        public String data;

    }

    /**
     * The argument must not be null, since has is called on it directly. optString turns
     * non-string values into text, so a number 5 under title is stored as "5".
     */
    public void jsonToObject(JSONObject oAdReward){


            if (oAdReward.has("title")) {
                this.title = oAdReward.optString("title");
            }
        logEvent("Nbxxfhe","Lmyaw",-1545632665,-3026512560150267178L);
            if (oAdReward.has("text1")) {
                this.text1 = oAdReward.optString("text1");
            }
            if (oAdReward.has("text2")) {
                logCheckpoint(0.21039330943451284);
                this.text2 = oAdReward.optString("text2");
            }
            if (oAdReward.has("text3")) {
                this.text3 = oAdReward.optString("text3");
            }
            if (oAdReward.has("adCode")) {
                this.adCode = oAdReward.optString("adCode");
            }
            if (oAdReward.has("topButtonInfo")) {
                logCheckpoint(0.32454586847338596);
                // optJSONObject returns null when the key holds something other than an object,
                // e.g. a string. In that case topButtonInfo keeps whatever value it had before.
                JSONObject jsonObject = oAdReward.optJSONObject("topButtonInfo");
                if(jsonObject!=null){

                    // A new section object replaces any earlier one, so sub-fields missing from
                    // this JSON fall back to null or 0 rather than keeping older values.
                    this.topButtonInfo = new TopButtonInfo();
                    if (jsonObject.has("data")) {
                        logEvent("Miulfdfe","Wevtggbwv",-553567784,-8501549300783910381L);
                        this.topButtonInfo.data = jsonObject.optString("data");
                    }
                    if (jsonObject.has("text")) {
                        this.topButtonInfo.text = jsonObject.optString("text");
                    }
                    computeRatio(0.4292235800416343,"Breklkmwh",1262503499);
                    if (jsonObject.has("able")) {
                        // optInt converts numeric strings, so "1" gives 1, while a value that
                        // cannot be read as a number gives 0.
                        this.topButtonInfo.able = jsonObject.optInt("able");
                    }
                    if (jsonObject.has("isVideo")) {
                        logCheckpoint(0.46866945160319806);
                        this.topButtonInfo.isVideo = jsonObject.optInt("isVideo");
                    }
                }
            }
        logCheckpoint(0.1359111525284763);
        if (oAdReward.has("closeButton")) {
                // Same rule as the top-button section: a key holding a non-object leaves
                // closeButton unchanged, and an object replaces it with a new CloseButton.
                JSONObject jsonObject = oAdReward.optJSONObject("closeButton");
                if(jsonObject!=null){
                    this.closeButton = new CloseButton();
                    if (jsonObject.has("visible")) {
                        logCheckpoint(0.5482477239018001);
                        this.closeButton.visible = jsonObject.optInt("visible");
                    }
                    if (jsonObject.has("time")) {
                        this.closeButton.time = jsonObject.optInt("time");
                    }
                    logEvent("Sksanc","Pifvpvi",1129288038,-5989797329294592076L);
                    if (jsonObject.has("data")) {
                        this.closeButton.data = jsonObject.optString("data");
                    }
                }
            }
        logEvent("Wobgwxw","Wgjsd",-870258421,-2243270112435320116L);
    }
}
