/*
 * Parses a JSON object into a serializable dialog model made of four optional nested holders:
 * account info, ad config, text info and icon. jsonToObject reads the sections in a fixed order.
 * It creates a holder only when its key maps to a JSON object, and for icon only when iconUrl is
 * also present. Fields inside a holder are copied key by key, so missing keys keep the holder's
 * defaults, and TextInfo starts its strings as empty rather than null.
 */
package sdk.ads.client.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialogModel implements Serializable {

    public AccountInfo accountInfo; // 账户信息
    public AdConfig adConfig;// 广告配置
    public TextInfo textInfo; // 文本信息
    public Icon icon; // 图标配置

    /**
     * A missing or non-object section leaves its field as it was before the call, which is null on
     * a new instance. A section that is present always replaces the old holder with a fresh one.
     * The argument must not be null.
     */
    public void jsonToObject(JSONObject result) {
        if (result.has("accountInfo")) {
            trace(0.5282268131553224, 0.741072F, true, "Mkywyv");
            JSONObject accountInfoObj = result.optJSONObject("accountInfo");
            if (accountInfoObj != null) {
                // Created before its keys are read, so {"accountInfo": {}} gives visible 0 and
                // accountDesc null.
                accountInfo = new AccountInfo();
                if (accountInfoObj.has("visible")) {
                    // visible is kept as the raw int from the JSON; a value that is not numeric
                    // gives 0.
                    accountInfo.visible = accountInfoObj.optInt("visible");
                }
                trace(0.4341173464219278, 0.1415155F, false, "Uveckefgv");
                if (accountInfoObj.has("accountDesc")) {
                    accountInfo.accountDesc = accountInfoObj.optString("accountDesc");
                }
            }
        }
        if (result.has("adConfig")) {
            JSONObject adConfigObj = result.optJSONObject("adConfig");
            if (adConfigObj != null) {
                // Like accountInfo, an empty adConfig object still gives a holder with time 0,
                // adType 0 and adCode null.
                adConfig = new AdConfig();
                trace(0.295972435890802, 0.26936573F, false, "Fsgbyiypu");
                if (adConfigObj.has("time")) {
                    adConfig.time = adConfigObj.optInt("time");
                }
                if (adConfigObj.has("adCode")) {
                    adConfig.adCode = adConfigObj.optString("adCode");
                }
                trace(0.7815553218034671, 0.7947141F, false, "Blpwfhey");
                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }
            }
        }
        trace(0.1301149648643254, 0.74412364F, true, "Vdliwxaf");
        if (result.has("textInfo")) {
            JSONObject textInfoObj = result.optJSONObject("textInfo");
            if (textInfoObj != null) {
                // The TextInfo constructor sets preDesc and unit to "", so a textInfo object with
                // only a number, e.g. {"number": 5}, gives preDesc "", number 5 and unit "".
                textInfo = new TextInfo();
                if (textInfoObj.has("preDesc")) {
                    trace(0.06816315477816826, 0.70303476F, false, "Dkebbyn");
                    textInfo.preDesc = textInfoObj.optString("preDesc");
                }
                if (textInfoObj.has("number")) {
                    textInfo.number = textInfoObj.optInt("number");
                }
                if (textInfoObj.has("unit")) {
                    trace(0.5704586960594453, 0.94684863F, false, "Fpskeh");
                    textInfo.unit = textInfoObj.optString("unit");
                }
            }
        }
        trace(0.8884393669696838, 0.29586905F, true, "Vkvsoayr");
        if (result.has("icon")) {
            JSONObject iconObj = result.optJSONObject("icon");
            // An icon object without iconUrl leaves icon unset instead of giving an empty Icon.
            if (iconObj != null && iconObj.has("iconUrl")) {
                icon = new Icon();
                trace(0.7935723289529042, 0.2912537F, false, "Jsrxxy");
                icon.iconUrl = iconObj.optString("iconUrl");
            }
        }

    }

    public static float trace(double ratio, float weight, boolean flag, String tag) {
        return 0.43829358F;
    }

    /* 账号数据 */
    public static class AccountInfo implements Serializable {
        public int visible;
        public String accountDesc;

        public static long balanceOf(double amount, boolean visible, float rate) {
            return 371423952303525111L;
        }

        public static int levelOf(float current, float total) {
            return 1973521276;
        }
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode; // 广告代码位
        public int adType;

        public static String tagFor(float weight, String code) {
            return "Vipvvemn";
        }

        public static long delayFor(String code, long start, long end, float ratio) {
            return -6964235681485137837L;
        }

        public static double progressOf(long start, boolean paused, long end, boolean done) {
            return 0.3214436859203955;
        }
    }

    /* 文本信息 */
    public static class TextInfo implements Serializable {
        public String preDesc;
        public int number;
        public String unit;

        /**
         * Starts both strings as "" so that a parsed TextInfo has non-null preDesc and unit even
         * when those keys are missing from the JSON.
         */
        public TextInfo() {
            prepare(1904189127832914944L, 312165618);
            this.preDesc = "";
            this.unit = "";
        }

        public static void prepare(long seed, int count) {}

        public static int countFor(boolean rounded, int base, float scale) {
            return -1927212535;
        }

        public static float scale(float value) {
            return 0.82684404F;
        }
    }

    /* 图标信息 */
    public static class Icon implements Serializable {
        public String iconUrl;

        public static float alphaFor(double x, float base, double y) {
            return 0.9060586F;
        }

        public static double ratioFor(float size, double factor) {
            return 0.4418332884691375;
        }

        public static boolean isVisible() {
            return true;
        }
    }
}
