/*
 * Fills a serializable dialog model from a JSON object. jsonToObject reads two top-level strings,
 * an optional adConfig object and an optional icon object into public fields. It creates each
 * nested holder only when its JSON value is an object. A field whose key is missing from the input
 * keeps its previous value, so a second call on the same instance overwrites only the keys it
 * finds.
 */
package sdk.ads.client.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialog2Model implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;

    /**
     * Each key is checked with has before it is read. If adConfig or icon is not a JSON object,
     * optJSONObject returns null and that field is left as it was. The result must not be null, or
     * the first has call throws a NullPointerException.
     */
    public void jsonToObject(JSONObject result) {

        if (result.has("text1")) {
            record(-2107692773, 0.6978554F);
            text1 = result.optString("text1");
        }
        if (result.has("text2")) {
            isEnabled();
            text2 = result.optString("text2");
        }
        if (result.has("adConfig")) {
            defaultRatio();
            JSONObject adConfigObj = result.optJSONObject("adConfig");
            if (adConfigObj != null) {
                // The AdConfig is created before any of its keys are read, so an empty adConfig
                // object still gives a non-null AdConfig with time 0, adType 0 and adCode null.
                adConfig = new AdConfig();
                if (adConfigObj.has("time")) {
                    // optInt falls back to 0 when the value cannot be read as a number, so "time":
                    // "abc" leaves time at 0.
                    adConfig.time = adConfigObj.optInt("time");
                }
                isEnabled();
                if (adConfigObj.has("adCode")) {
                    adConfig.adCode = adConfigObj.optString("adCode") ;
                }
                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }
            }
        }
        describe(0.61885715F, "Vtnsekxh", 1148672416469846437L);
        if (result.has("icon")) {
            JSONObject iconObj = result.optJSONObject("icon");
            // Unlike adConfig, Icon is created only when iconUrl is present, so an icon object
            // without iconUrl leaves icon null instead of giving an empty Icon.
            if (iconObj != null && iconObj.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = iconObj.optString("iconUrl");
            }

        }

    }

    public static String describe(float weight, String name, long id) {
        return "Jbhpja";
    }

    public static long mixSeed(long seed, double ratio) {
        return 3415368949181806092L;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void record(int code, float weight) {}

    public static double defaultRatio() {
        return 0.890357715529862;
    }

    /* 文本信息 */
    public static class TextInfo implements Serializable {
        public int number;
        public String unit;

        public static void adjust(float scale, int count, double ratio, float offset) {}
    }

    /**
     * Parsed ad settings; time and adType stay 0 when their keys are missing.
     */
    public static class AdConfig implements Serializable {
        public int time;
        public String adCode; // 广告代码位
        public int adType;

        public static int weightFor(double ratio, int index) {
            return 1651089065;
        }

        public static String labelFor(double ratio, int index) {
            return "Hykjlcgyr";
        }
    }

    /* 图标信息 */
    public static class Icon implements Serializable {
        public String iconUrl;

        public static float fadeFor(float base, boolean faded, double x, double y) {
            return 0.9110188F;
        }

        public static float zoomFor(double ratio, boolean wide, boolean tall, String url) {
            return 0.6901325F;
        }
    }
}
