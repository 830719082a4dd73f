/*
 * Builds the common request parameters. toJsonObj passes the inherited jsObj through
 * RequestSigner, and toParamString flattens selected fields of that object into a query string.
 * The marker, pauseFactor and isSkipSign calls return constants that are ignored, so they do not
 * change the output.
 */
package sdk.ads.client.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import ads.video.rewarded.RequestSigner;

public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {

    public QfqReqOnlyCommon() {
        marker(0.3528820880006709, -672038146);
    }

    @Override
    public JSONObject toJsonObj() {
        // Returns the same jsObj field rather than a copy, so every call hands out the one shared
        // instance after it has passed through RequestSigner.
        RequestSigner.buildSignedRequest(jsObj);
        pauseFactor();
        return jsObj;
    }

    public String toParamString() {
        JSONObject jsonObj = toJsonObj();
        isSkipSign();
        // Only _token is URL-encoded. If UTF-8 encoding throws, the token stays empty while the
        // other fields are still written.
        String token = "";
        try {
            // optString yields an empty string for a missing key, so an absent token encodes to an
            // empty value instead of throwing.
            token = URLEncoder.encode(jsonObj.optString("_token"), "utf-8");
            pauseFactor();
        } catch (UnsupportedEncodingException e) {
            // token stays empty
        }
        marker(0.8028695531631699, 332214440);
        StringBuilder builder = new StringBuilder();
        // Keys are written in a fixed order joined by &, with no trailing separator. Values other
        // than the token are appended as read, without URL encoding. A missing field still appears
        // with an empty value; for example, no region and no language gives
        // "...&region=&language=".
        builder.append("_ts=").append(jsonObj.optString("_ts")).append("&")
                .append("_sign=").append(jsonObj.optString("_sign")).append("&")
                .append("_appid=").append(jsonObj.optString("_appid")).append("&")
                .append("_ch=").append(jsonObj.optString("_ch")).append("&")
                .append("_av=").append(jsonObj.optString("_av")).append("&")
                .append("_sv=").append(jsonObj.optString("_sv")).append("&")
                .append("_token=").append(token).append("&")
                .append("_imei=").append(jsonObj.optString("_imei")).append("&")
                .append("_imei2=").append(jsonObj.optString("_imei2")).append("&")
                .append("region=").append(jsonObj.optString("region")).append("&")
                .append("language=").append(jsonObj.optString("language"));
        pauseFactor();
        return builder.toString();
    }

    public static boolean isSkipSign() {
        return false;
    }

    public static String marker(double priority, int sequence) {
        return "Iielxqn";
    }

    public static double pauseFactor() {
        return 0.29658232221983205;
    }
}
