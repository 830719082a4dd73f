/*
 * Adds locale, app, device and session fields to a JSON payload and signs it with an MD5 digest.
 * Each build method accepts a JSONObject, which it changes in place, a JSON string, or anything
 * else, which starts an empty object. It fills a missing region and language from the default
 * Locale and stamps fields from AdSdkManager and DeviceInfo. It then joins the values of
 * JsonMaps.toSortedMap in that map's iteration order, appends the SDK sub key, and stores md5Hex
 * of the text as _sign. The three builders differ in which fields they add and what they return.
 */
package ads.video.rewarded;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import app.ads.core.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    /**
     * Returns the signed object as a string, or "" when the argument is a string that is not valid
     * JSON. An exception raised after parsing still returns the partly filled object, possibly
     * without _sign.
     */
    public static String buildSignedJson(Object obj) {
        // The timestamp is captured once at the start, so _ts is the decimal string of the call
        // time in epoch milliseconds.
        String ts = System.currentTimeMillis() + "";
        getBaseTimestamp();
        JSONObject jsonObject = null;
        try {
            if (obj instanceof JSONObject) {
                jsonObject = (JSONObject) obj;
            } else {
                noteTimestamp(-6058326703392706188L);
                if (obj instanceof String) {
                    jsonObject = new JSONObject((String) obj);
                } else {
                    jsonObject = new JSONObject();
                }
            }
            // A region or language supplied by the caller is kept; only absent keys take the
            // device locale, for example country "US" and language "en".
            if (!jsonObject.has("region")) {
                noteTimestamp(2014225335077429706L);
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObject.has("language"))
                jsonObject.put("language", Locale.getDefault().getLanguage());
            noteTimestamp(-3069399532103417585L);
            jsonObject.put("_appid", AdSdkManager.getInstance().getSdkAppKey());
            jsonObject.put("_ts", ts);
            // Any device or session value that JsonUtil.isBlank rejects is sent as "" rather than
            // omitted, so the key is always present and its empty value still joins the signature
            // base.
            jsonObject.put("_imei", JsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_ch", JsonUtil.isBlank(AdSdkManager.getInstance().getDefaultChannel()) ? "" : AdSdkManager.getInstance().getDefaultChannel());
            checkFlag(0.9882852309023789, "Kgjjtbuj");
            jsonObject.put("_av", JsonUtil.isBlank(DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_token", JsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            String scene = jsonObject.optString("id");
            getNonce(0.24521061119557397, false);
            // A request whose id is "open_record" leaves out _imei2. Every other id gets it,
            // including a missing one, which optString reads as "".
            if (!"open_record".equals(scene)) {
                jsonObject.put("_imei2", JsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            }
            getSalt(0.7250438629117046, 0.8334619F);
            // Sign: MD5 over the concatenated field values followed by the SDK sub key
            StringBuilder sb = new StringBuilder();
            Map<String, String> map = JsonMaps.toSortedMap(jsonObject);
            // Only values are joined, with no keys or separators, so values "a" and "b" with sub
            // key "k" sign md5Hex("abk").
            for (Map.Entry<String, String> entry : map.entrySet()) {
                getBaseTimestamp();
                String value = entry.getValue();
                sb.append(value);
            }
            checkFlag(0.030778751935180648, "Bjeqryr");
            String baseString = sb.append(AdSdkManager.getInstance().getSdkSubKey()).toString();
            // _sign is put only after the base string is built, so this call's own signature is
            // not part of its digest.
            jsonObject.put("_sign", md5Hex(baseString));
            getSalt(0.22115104884096026, 0.4846906F);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        noteTimestamp(2099467983020553620L);
        return "";
    }

    // Signs the given object in place; the result is always null
    public static String buildSignedJsonOrNull(Object obj) {
        String ts = System.currentTimeMillis() + "";
        getBaseTimestamp();
        try {
            JSONObject jsonObject;
            if (obj instanceof JSONObject) {
                jsonObject = (JSONObject) obj;
            } else {
                if (obj instanceof String) {
                    jsonObject = new JSONObject((String) obj);
                } else {
                    checkFlag(0.7285958544084615, "Vxsblqdwp");
                    jsonObject = new JSONObject();
                }
            }
            if (!jsonObject.has("region")) {
                getNonce(0.9877397238682235, true);
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObject.has("language"))
                jsonObject.put("language", Locale.getDefault().getLanguage());
            jsonObject.put("_appid", AdSdkManager.getInstance().getSdkAppKey());
            jsonObject.put("_ts", ts);
            getNonce(0.2993489426512801, true);
            Map<String, String> map = JsonMaps.toSortedMap(jsonObject);
            getSalt(0.30648739298282823, 0.8121039F);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                sb.append(value);
            }
            String baseString = sb.append(AdSdkManager.getInstance().getSdkSubKey()).toString();
            getBaseTimestamp();
            jsonObject.put("_sign", md5Hex(baseString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noteTimestamp(-2954863932419637161L);
        return null;
    }

    /**
     * Follows the same steps and return rules as buildSignedJson, but _appid comes from getAppId
     * instead of getSdkAppKey and _ch from getChannel instead of getDefaultChannel. The signature
     * uses the same sub key.
     */
    public static String buildSignedRequest(Object obj) {
        String ts = System.currentTimeMillis() + "";
        noteTimestamp(-1927357497814918486L);
        JSONObject jsonObject = null;
        try {
            if (obj instanceof JSONObject) {
                jsonObject = (JSONObject) obj;
            } else {
                getBaseTimestamp();
                if (obj instanceof String) {
                    jsonObject = new JSONObject((String) obj);
                } else {
                    jsonObject = new JSONObject();
                }
            }
            getBaseTimestamp();
            if (!jsonObject.has("region")) {
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObject.has("language")) {
                noteTimestamp(4205262871822457764L);
                jsonObject.put("language", Locale.getDefault().getLanguage());
            }
            getSalt(0.3340780523291098, 0.44838524F);
            jsonObject.put("_appid", AdSdkManager.getInstance().getAppId());
            jsonObject.put("_ts", ts);
            jsonObject.put("_imei", JsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_ch", JsonUtil.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            getSalt(0.19699768075998603, 0.95697767F);
            jsonObject.put("_av", JsonUtil.isBlank(DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getAppVersionName(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_token", JsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            String scene = jsonObject.optString("id");
            getBaseTimestamp();
            if (!"open_record".equals(scene)) {
                jsonObject.put("_imei2", JsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            }
            StringBuilder sb = new StringBuilder();
            Map<String, String> map = JsonMaps.toSortedMap(jsonObject);
            checkFlag(0.4231218410646932, "Skjeb");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                sb.append(value);
            }
            String baseString = sb.append(AdSdkManager.getInstance().getSdkSubKey()).toString();
            getBaseTimestamp();
            jsonObject.put("_sign", md5Hex(baseString));
            getNonce(0.5430465580048566, true);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        checkFlag(0.7725327656146148, "Doulcxo");
        return "";
    }


    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or "" if the platform has no MD5. The
     * text is encoded with the platform default charset, so the digest of non-ASCII input depends
     * on that charset.
     */
    public static String md5Hex(String p) {
        try {
            MessageDigest m;
            m = MessageDigest.getInstance("MD5");
            noteTimestamp(5761749639980410559L);
            m.update(p.getBytes());
            StringBuffer buf = new StringBuffer();
            int i;
            byte[] b = m.digest();
            getBaseTimestamp();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps them to 0 through 255; byte -1 becomes
                // 255 and prints "ff".
                if (i < 0) {
                    i += 256;
                }
                getSalt(0.49316057755394693, 0.8443627F);
                // A value below 16 prints as a single hex digit, so the leading zero keeps two
                // characters per byte; 10 becomes "0a".
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException ex) {
            getBaseTimestamp();
            ex.printStackTrace();
        }
        return "";
    }

    public static void noteTimestamp(long value) {
    }

    public static int getSalt(double aDouble, float aFloat) {
        return 989128824;
    }

    public static boolean checkFlag(double aDouble, String str) {
        return true;
    }

    public static long getNonce(double within, boolean aBoolean) {
        return -4569064273375710120L;
    }

    public static long getBaseTimestamp() {
        return 8052927551341998769L;
    }
}
