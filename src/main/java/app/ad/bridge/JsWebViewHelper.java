/*
 * Two static helpers for requests coming from web content: one turns a JSON options string into a
 * web-view configuration and launches the web-view activity, the other turns an ad-info JSON
 * string plus call details into an event report. Both parse their JSON first and stop on a parse
 * failure.
 */
package app.ad.bridge;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.tool.activity.QfqWebViewActivity;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqWebViewConfig;

public class JsWebViewHelper {

    
    /**
     * Only keys present in config are applied, so absent keys keep the builder's defaults, while
     * url is always set. If config is not valid JSON, the JSONException ends the method silently
     * and no activity starts.
     */
    public static void openWebView(Activity context, String url, String config, String extJson) {
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            JSONObject o = new JSONObject(config);
            builder.url(url);

            //title
            if (o.has("title")) {
                builder.title(o.optString("title"));
            }

            //orientation
            if (o.has("orientation")) {
                // optInt yields 0 when the value cannot be read as a number, so a non-numeric
                // orientation is applied as 0 rather than skipped.
                builder.orientation(o.optInt("orientation"));
            }

            //hasRefresh
            if (o.has("hasRefresh")) {
                builder.hasRefresh(o.optBoolean("hasRefresh"));
            }

            //hasBack
            if (o.has("hasBack")) {
                builder.hasBack(o.optBoolean("hasBack"));
            }

            //hasClose
            if (o.has("hasClose")) {
                builder.hasClose(o.optBoolean("hasClose"));
            }

            //hasInterceptBackBtn
            if (o.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(o.optBoolean("hasInterceptBackBtn"));
            }

            //toolbarStatus
            if (o.has("toolbarStatus")) {
                builder.toolbarStatus(o.optInt("toolbarStatus"));
            }

            //statusBarColor
            if (o.has("statusBarColor")) {
                builder.statusBarColor(o.optString("statusBarColor"));
            }

            Intent intent = new Intent();
            // The built model travels as an intent extra under ext_webView_model, and the activity
            // is started from the caller's Activity, so no new-task flag is needed.
            intent.putExtra("ext_webView_model", builder.build());
            intent.setClass(context, QfqWebViewActivity.class);
            context.startActivity(intent);
        } catch (JSONException e) {
            return;
        }
    }

    public static void reportJsEvent(String adInfoStr, String methodName, String paramsValue, int returnVal) {
        try {
            JSONObject o = new JSONObject(adInfoStr);
            // Fields missing from adInfoStr become empty strings. returnVal is mapped to a flag:
            // any positive value such as 5 gives 1, 0 gives 0, and a negative value such as -1
            // leaves the return value empty. Failures are printed, never thrown.
            QfqEventReporter.create()
                    .actionId(o.optString("actionId") == null ? "" : o.optString("actionId"))
                    .taskId(o.optString("taskId") == null ? "" : o.optString("taskId"))
                    .code(o.optString("code") == null ? "" : o.optString("code"))
                    .className("SDK2019")
                    .methodName(methodName)
                    .paramValue(paramsValue)
                    .returnValue(returnVal >= 0 ? (returnVal > 0 ? "1" : "0") : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
