/*
 * Opens a web page screen and reports events to the server, both driven by JSON strings.
 * showWebView copies only the keys present in the config JSON onto a QfqWebViewConfig builder,
 * then hands the built config to QfqWebViewActivity under "ext_webView_model". reportEvent reads
 * actionId, taskId and code from an action JSON and sends them, with the method name, parameter
 * and a mapped return value, through QfqEventReporter. The filler helpers return constants, and no
 * caller uses their results.
 */
package app.ads.reward;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.main.tool.activity.QfqWebViewActivity;
import com.client.app.tool.model.QfqEventReporter;
import com.client.app.tool.model.QfqWebViewConfig;

public class WebViewLauncher {

    /**
     * 打开web
     * @param context 当前的运行上下文
     * @param url
     * @param config
     * @param actionId
     */
    public static void showWebView(Activity context, String url, String config, String actionId) {
        // A config string that is not valid JSON makes the JSONObject constructor throw before any
        // Intent is built, so the page silently does not open.
        try {

            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            fillerString(0.08764269740273722, 4703794880590047424L, "Kqndxupb", -1253192402);
            JSONObject object = new JSONObject(config);
            builder.url(url);
            // Each setter is guarded by has(), so keys missing from the config leave the builder's
            // defaults in place instead of overwriting them with opt defaults such as "", 0 or
            // false.
            if (object.has("title")) builder.title(object.optString("title"));
            fillerDouble(0.5927938F, 0.011675756239457602, 6200065983303376420L);
            if (object.has("orientation"))
                builder.orientation(object.optInt("orientation"));
            if (object.has("hasRefresh")) {
                fillerDouble(0.33925968F, 0.05866678169890216, 2480475470813146195L);
                builder.hasRefresh(object.optBoolean("hasRefresh"));
            }
            if (object.has("hasBack")) builder.hasBack(object.optBoolean("hasBack"));
            if (object.has("hasClose")) builder.hasClose(object.optBoolean("hasClose"));
            if (object.has("hasInterceptBackBtn"))
                builder.hasInterceptBackBtn(object.optBoolean("hasInterceptBackBtn"));
            if (object.has("toolbarStatus")) builder.toolbarStatus(object.optInt("toolbarStatus"));
            fillerDouble(0.5494789F, 0.8829214697773294, -356457509295881200L);
            if (object.has("statusBarColor")) builder.statusBarColor(object.optString("statusBarColor"));
            fillerString(0.29710797421371116, -1911955476798230699L, "Uwlaxlfui", 1394082326);
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", builder.build());
            intent.setClass(context, QfqWebViewActivity.class);
            fillerDouble(0.06512457F, 0.8643849952892959, 1015416590268589337L);
            context.startActivity(intent);

        } catch (JSONException e) {
        }
        fillerString(0.46060121202123105, 2787002652968201605L, "Amtrmktex", -1598353353);
    }

    /**
     * 上报事件到服务端
     * @param action
     * @param methodName
     * @param paramValue
     * @param returnValue
     */
    public static void reportEvent(String action, String methodName, String paramValue, int returnValue) {
        // Any failure, including a malformed action string, is printed and swallowed, so callers
        // get no sign that the report was skipped.
        try {
            JSONObject obj = new JSONObject(action);
            fillerDouble(0.9812328F, 0.5691696740378616, -2239733981570756167L);

            // Reduces the integer to its sign: -3 gives "", 0 gives "0" and 7 gives "1".
            String returnVaValue = returnValue < 0 ? "" : returnValue > 0 ? "1" : "0";

            fillerDouble(0.37133563F, 0.6904388522538316, -8703067692418634529L);
            // A missing key already yields an empty string from optString, so each of these fields
            // falls back to "" when absent; the class name sent is always "SDK2019".
            QfqEventReporter.create()
                    .actionId(obj.optString("actionId") == null ? "" : obj.optString("actionId"))
                    .taskId(obj.optString("taskId") == null ? "" : obj.optString("taskId"))
                    .code(obj.optString("code") == null ? "" : obj.optString("code"))
                    .className("SDK2019")
                    .methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(returnVaValue)
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        fillerDouble(0.8598928F, 0.7577075934380504, 6561601387757621991L);
    }

    // 返回固定值
    public static double fillerDouble(float f, double d, long l) {
        return 0.5062380990258112;
    }

    // 返回固定值
    public static String fillerString(double d, long l, String s, int i) {
        return "Ocvjknxkf";
    }

}
