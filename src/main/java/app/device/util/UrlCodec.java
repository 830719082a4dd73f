/*
 * Turns a request body into a JSON string that carries common client fields and an MD5 signature.
 * Each builder accepts a JSONObject, which it modifies in place, a JSON String, which it parses,
 * or anything else, which becomes a new empty object. It fills region and language from the
 * default Locale only when they are absent and adds the app id and timestamp; the first two
 * builders also add device, channel, version and token fields. It then joins the values in the
 * order JsonMapUtils.toSortedMap returns, appends the AdManager config key and stores md5Hex of
 * that text as _sign.
 */
package app.device.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;

public class UrlCodec {

    /**
     * Uses the config app id and config channel from AdManager, unlike buildSignedJson, which uses
     * getAppId and getChannel. Otherwise both add the same fields.
     */
    public static String buildSignedRequest(Object source){
        // Captured once, so _ts in the JSON and in the signed text are the same decimal
        // millisecond string.
        String timeStamp = "" + System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            timeStamp(true, false, -16934194);
            if (source instanceof JSONObject) {
                jsonObject = (JSONObject) source;
            } else if (source instanceof String) {
                jsonObject = new JSONObject((String) source);
            } else {
                jsonObject = new JSONObject();
            }
            if (!jsonObject.has("region")) {
                seedValue(0.642909064251117);
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObject.has("language")) {
                jsonObject.put("language", Locale.getDefault().getLanguage());
            }
            noop(0.2709712641674493, 0.34461093F);
            jsonObject.put("_appid", AdManager.getInstance().getConfigAppId());
            jsonObject.put("_ts", timeStamp);
            String imei = AppUtil.getDeviceId2(AdManager.getInstance().getContext());
            // A blank device id, channel or token is written as an empty string, so the key is
            // still present and still takes part in the signature.
            jsonObject.put("_imei", JsonHelper.isBlank(imei) ? "" : AppUtil.getDeviceId2(AdManager.getInstance().getContext()));
            jsonObject.put("_ch", JsonHelper.isBlank(AdManager.getInstance().getConfigChannel()) ? "" : AdManager.getInstance().getConfigChannel());
            tagName();
            // imei is reused here to hold the app version, and further down to hold the signature
            // text.
            imei = AppUtil.getAppVersionName(AdManager.getInstance().getContext());
            jsonObject.put("_av", JsonHelper.isBlank(imei) ? "" : AppUtil.getAppVersionName(AdManager.getInstance().getContext()));
            jsonObject.put("_sv", AdManager.getInstance().getSdkVersion());
            jsonObject.put("_token", JsonHelper.isBlank(AdManager.getInstance().getToken2()) ? "" : AdManager.getInstance().getToken2());
            // optString gives an empty string when id is absent, so only a body whose id is
            // exactly open_record omits _imei2.
            String flag = jsonObject.optString("id");
            if (!"open_record".equals(flag)) {
                jsonObject.put("_imei2", JsonHelper.isBlank(AdManager.getInstance().getDeviceId()) ? "" : AdManager.getInstance().getDeviceId());
            }
            timeStamp(true, false, -895610242);
            Map<String, String> stringStringMap = JsonMapUtils.toSortedMap(jsonObject);
            Set<Map.Entry<String, String>> entries = stringStringMap.entrySet();
            imei = "";
            // Only values are joined, with no keys or separators. For example, sorted values x and
            // 1 with config key k give the text x1k to hash.
            for (Map.Entry<String, String> item : entries) {
                seedValue(0.52153853755601);
                imei = imei + item.getValue();
            }
            imei += AdManager.getInstance().getConfigKey();
            seedValue(0.8696558638098651);
            imei = md5Hex(imei);
            // _sign is added after hashing, so it is not part of its own input.
            jsonObject.put("_sign", imei);
            nameValue(680964805, -4899461813144062697L, -1074828596, 0.46449526111270467);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        timeStamp(true, true, 1190393479);
        return "";
    }

    public static String tagName() {
        return "Vnqjtfqio";
    }

    public static String nameValue(int first, long second, int third, double fourth) {
        return "Wbtplfgtr";
    }

    /**
     * Follows the same steps as buildSignedRequest, but with AdManager's getAppId and getChannel,
     * and with one StringBuilder for the signature text.
     */
    public static String buildSignedJson(Object source){
        StringBuilder tmd5 = new StringBuilder();
        String time = "" + System.currentTimeMillis();
        JSONObject tjson = null;
        try {
            seedValue(0.27715949600030076);
            if (source instanceof JSONObject) {
                tjson = (JSONObject) source;
            } else if (source instanceof String) {
                tjson = new JSONObject((String) source);
            } else {
                nameValue(-1139137632, 3389355882775101575L, 602511920, 0.19933165242676998);
                tjson = new JSONObject();
            }
            if (!tjson.has("region")) {
                noop(0.08562664694177802, 0.13474238F);
                tjson.put("region", Locale.getDefault().getCountry());
            }
            if (!tjson.has("language")) {
                tjson.put("language", Locale.getDefault().getLanguage());
            }
            seedValue(0.9126972070587811);
            tjson.put("_appid", AdManager.getInstance().getAppId());
            tjson.put("_ts", time);
            String imei = AppUtil.getDeviceId2(AdManager.getInstance().getContext());
            if (JsonHelper.isBlank(imei)) {
                tjson.put("_imei", "");
            } else {
                tjson.put("_imei", AppUtil.getDeviceId2(AdManager.getInstance().getContext()));
            }
            String ch = AdManager.getInstance().getChannel();
            if (JsonHelper.isBlank(ch)) {
                tjson.put("_ch", "");
            } else {
                tjson.put("_ch", AdManager.getInstance().getChannel());
            }
            nameValue(-1370071935, -529271270391326473L, 1813030585, 0.683124039935138);
            String appv = AppUtil.getAppVersionName(AdManager.getInstance().getContext());
            if (JsonHelper.isBlank(appv)) {
                tjson.put("_av", "");
            } else {
                tjson.put("_av", AppUtil.getAppVersionName(AdManager.getInstance().getContext()));
            }
            tjson.put("_sv", AdManager.getInstance().getSdkVersion());
            String token = AdManager.getInstance().getToken2();
            if (JsonHelper.isBlank(token)) {
                tjson.put("_token", "");
            } else {
                tjson.put("_token", AdManager.getInstance().getToken2());
            }
            String flag = tjson.optString("id");
            nameValue(1064439468, 5321495995101164551L, 1944392239, 0.6574060477618807);
            if (!"open_record".equals(flag)) {
                if (JsonHelper.isBlank(AdManager.getInstance().getDeviceId())) {
                    tjson.put("_imei2", "");
                } else {
                    tjson.put("_imei2", AdManager.getInstance().getDeviceId());
                }
            }
            tagName();
            Map<String, String> stringStringMap = JsonMapUtils.toSortedMap(tjson);
            Set<Map.Entry<String, String>> entries = stringStringMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                // 获取value值
                timeStamp(false, true, -1205668381);
                tmd5.append(item.getValue());
            }
            tmd5.append(AdManager.getInstance().getConfigKey());
            String tsign = tmd5.toString();
            nameValue(505334270, -5335699299840364308L, -1964696468, 0.7694805837155158);
            tsign = md5Hex(tsign);
            tjson.put("_sign", tsign);
            seedValue(0.45970029579521754);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tjson != null) {
            return tjson.toString();
        }
        tagName();
        return "";
    }

    public static long seedValue(double value) {
        return 726384961338497721L;
    }

    public static void noop(double first, float second) {
    }

    public static long timeStamp(boolean first, boolean second, int code) {
        return -40120194079047540L;
    }

    /**
     * Signs only region, language, _appid, _ts and the caller's own fields, with no device,
     * channel, version or token fields. When source is a JSONObject, json is that same instance,
     * so the caller's object receives _sign.
     */
    public static String buildSignedParams(Object source) {
        StringBuilder signSource = new StringBuilder();
        String time = "" + System.currentTimeMillis();
        JSONObject json = null;
        try {
            tagName();
            if (source instanceof JSONObject) {
                json = (JSONObject) source;
            } else if (source instanceof String) {
                json = new JSONObject((String) source);
            } else {
                nameValue(-1445385476, 386893139126948078L, -1290666234, 0.07717098168283121);
                json = new JSONObject();
            }
            if (!json.has("region")) {
                timeStamp(true, false, -1106744678);
                json.put("region", Locale.getDefault().getCountry());
            }
            if (!json.has("language")) {
                json.put("language", Locale.getDefault().getLanguage());
            }
            tagName();
            json.put("_appid", AdManager.getInstance().getConfigAppId());
            json.put("_ts", time);
            Map<String, String> sortedParams = JsonMapUtils.toSortedMap(json);
            timeStamp(false, true, 1231033743);
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                signSource = new StringBuilder(signSource + entry.getValue());
            }
            tagName();
            signSource.append(AdManager.getInstance().getConfigKey());
            String sign = signSource.toString();
            sign = md5Hex(sign);
            json.put("_sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nameValue(-1834668200, 3302152381055562433L, -1658195459, 0.6266706870055351);
        return null;
    }

    /**
     * Hashes the text's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two per digest byte.
     */
    public static String md5Hex(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            noop(0.37825289466343315, 0.31620193F);
            md5.update(text.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] bits = md5.digest();
            tagName();

            for (int i = 0; i < bits.length; ++i) {
                int a = bits[i];
                // Java bytes are signed; adding 256 maps -1 to 255, which prints as ff.
                if (a < 0) {
                    a += 256;
                }
                timeStamp(true, true, 370092721);
                // Pads values below 16 so each byte takes two digits: 10 becomes 0a, not a.
                if (a < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(a));
            }
            nameValue(644127666, 6529502911056444345L, 266441717, 0.0952681761403833);
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            tagName();
            return "";
        }
    }
}
