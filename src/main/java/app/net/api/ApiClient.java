/*
 * Builds and dispatches the SDK's HTTP calls through one shared RequestExecutor. Each call picks a
 * test or production base URL from AdManager's app config at call time, assembles either a JSON
 * body or a URL query string, optionally runs it through RequestSigner, and hands a JsonRequest to
 * the executor, with results delivered only through the supplied listeners. The eagerly created
 * singleton needs AdManager to already hold a context.
 */
package app.net.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqDeviceInfo;
import sdk.core.lib.tool.model.req.QfqReqEventReport;
import sdk.core.lib.tool.model.req.QfqReqInfo;
import sdk.core.lib.tool.model.req.QfqReqInit;
import sdk.core.lib.tool.model.req.QfqReqOnlyCommon;
import sdk.core.lib.tool.model.req.QfqReqSensorsReport;
import sdk.core.lib.tool.outer.net.QfqRequest;

import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import app.device.util.JsonHelper;
import app.device.util.RequestSigner;
import app.net.request.NetCallbacks;
import app.net.request.RequestExecutor;
import app.net.request.impl.JsonRequest;
import app.net.request.impl.RequestExecutorFactory;

public class ApiClient {

    /**
     * Created when the class is first loaded, so AdManager's context must be set before any
     * ApiClient use, otherwise the constructor fails during class initialization.
     */
    public static ApiClient instance = new ApiClient();

    public RequestExecutor requestExecutor;


    public static ApiClient getInstance() {
        return instance;
    }

    public ApiClient() {
        // Uses the application context, so the executor does not keep an Activity alive.
        requestExecutor = RequestExecutorFactory.create(AdManager.getInstance().getContext().getApplicationContext());
    }

    /**
     * ========================================
     * 获取防刷配置
     * ========================================
     */
    public void fetchDefenceBrushConfig(QfqDeviceInfo deviceInfo, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        JSONObject jsonData = new JSONObject();
        try {
            // If serializing deviceInfo fails, the exception is swallowed and the request still
            // goes out without ext.
            jsonData.put("ext", JsonHelper.toJson(deviceInfo));
        } catch (Exception e) {
        }
        // A null host falls back to getApiUrl, so this posts a signed body to DefenceBrushConfig
        // under the v1 base.
        postJson(null, "DefenceBrushConfig", jsonData, responseListener, errorListener);
    }

    public void checkRisk(SecurityToken token, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        JSONObject postJson = new JSONObject();
        try {
            // A null token sends a body with no deviceToken key instead of failing.
            if (token != null) {
                postJson.put("deviceToken", token.token);
            }
        } catch (Exception e) {
        }

        postJson(null, "DefenceBrushIsRisk", postJson, responseListener, errorListener);
    }

    /**
     * ========================================
     * 上报事件
     * ========================================
     */
    public void reportEvent(QfqReqEventReport reqEventReport, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        // Event reports, info and init bodies are sent as built by their request models, without
        // the RequestSigner pass that postJson applies.
        JsonRequest req = new JsonRequest(getApiUrl() + "eventreport", reqEventReport.toJsonObj(), responseListener, errorListener);
        requestExecutor.execute(req);
    }

    public final String getHostUrl() {
        String url;
        // A null appConfig counts as production; the choice is made on every call, so toggling
        // test mode affects only later requests.
        if (AdManager.getInstance().appConfig != null
                && AdManager.getInstance().appConfig.isTest()) {
            url = "http://test.api.example/";
        } else {
            url = "https://api.example/";
        }
        return url;
    }

    /**
     * ========================================
     * 上报神策Tag
     * ========================================
     */
    public void reportSensors(QfqReqSensorsReport reqSensorsReport, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        // The full endpoint is passed as host with an empty method, so sendPost appends nothing
        // before the query string.
        sendPost(getHostUrl() + "SensorsData/Track", "", reqSensorsReport.toJsonObj(), responseListener, errorListener);
    }

    /**
     * ========================================
     * 发送json
     * ========================================
     */
    public void sendInfo(QfqReqInfo reqInfo, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        JsonRequest req = new JsonRequest(getApiUrl() + "Jbhuowa", reqInfo.toJsonObj(), responseListener, errorListener);
        requestExecutor.execute(req);
    }

    /**
     * ========================================
     * 获取config
     * ========================================
     */
    public void initConfig(QfqReqInit reqInit, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        QfqRequest<JSONObject> req = new JsonRequest(getApiUrl() + "init", reqInit.toJsonObj(), responseListener, errorListener);
        //请求打上TAG标记
        req.setTag("AD_CONFIG");
        requestExecutor.execute(req);
    }

    public final String getApiUrl() {
        String apiUrl;
        if (AdManager.getInstance().appConfig != null
                && AdManager.getInstance().appConfig.isTest()) {
            apiUrl = "http://test.api.example/v1/";
        } else {
            apiUrl = "https://api.example/v1/";
        }
        return apiUrl;
    }

    /**
     * 通用发送post请求
     */
    public void sendPost(String host, String method, JSONObject obj, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        // A null or empty host falls back to the v1 API base.
        if (DeviceInfoUtil.isNullOrEmpty(host)) {
            host = getApiUrl();
        }
        StringBuilder sb = new StringBuilder();
        // With no object, the query carries only the common parameters from QfqReqOnlyCommon, and
        // buildSignedJson is not called on this branch.
        if (null == obj) {
            QfqReqOnlyCommon onlyCommon = new QfqReqOnlyCommon();
            sb.append(onlyCommon.toParamString());
        } else {
            // Signing runs before the keys are read, so anything it adds to obj ends up in the
            // query.
            RequestSigner.buildSignedJson(obj);
            String k, v;
            try {
                if (null != obj) {
                    //noinspection unchecked
                    for (Iterator<String> nameItr = obj.keys(); nameItr.hasNext(); ) {
                        k = nameItr.next();
                        v = obj.getString(k);
                        // Pairs with an empty key or value are dropped; only values are
                        // URL-encoded, keys go in as they are.
                        if (!DeviceInfoUtil.isNullOrEmpty(k) &&
                                !DeviceInfoUtil.isNullOrEmpty(v)) {
                            sb.append("&");
                            sb.append(k);
                            sb.append("=");
                            sb.append(URLEncoder.encode(v, "utf-8"));
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the loop early, keeping the pairs gathered before it.
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Each pair was prefixed with an ampersand, so the first one is removed: keys a=1 and
            // b="x y" give a=1&b=x+y.
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
        }
        // All parameters travel in the URL and the request body is null; an empty query still
        // leaves a trailing question mark.
        JsonRequest req = new JsonRequest(host + method + "?" + sb.toString(), null, responseListener, errorListener);
        requestExecutor.execute(req);
    }

    /**
     * 发送json
     */
    public void postJson(String host, String method, JSONObject jsonData, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        // A null body becomes an empty object so signing still has an object to work on.
        if (null == jsonData) {
            jsonData = new JSONObject();
        }
        RequestSigner.buildSignedJson(jsonData);
        if (DeviceInfoUtil.isNullOrEmpty(host)) {
            host = getApiUrl();
        }
        // Unlike sendPost, host and method are joined with no query string and the signed object
        // is the body.
        JsonRequest req = new JsonRequest(host + method, jsonData, responseListener, errorListener);
        requestExecutor.execute(req);
    }


    /**
     * 封装get请求
     */
    public void sendGet(String method, NetCallbacks.JsonResponseListener<JSONObject> responseListener, NetCallbacks.ErrorListener errorListener) {
        // Sends the device identifiers mac, androidid and oaid, signed by buildSignedParams rather
        // than buildSignedJson, as a query string on the v1 API path, using the same pair-joining
        // rules as sendPost.
        Context context = AdManager.getInstance().getContext();
        JSONObject jsonData = new JSONObject();
        StringBuilder sb = new StringBuilder();
        try {
            jsonData.put("mac", DeviceInfoUtil.getMacAddress2(context));
            jsonData.put("androidid", DeviceInfoUtil.getAndroidId(context));
            jsonData.put("oaid", AdManager.getInstance().getOaid());
            RequestSigner.buildSignedParams(jsonData);
            String k, v;
            try {
                for (Iterator<String> nameItr = jsonData.keys(); nameItr.hasNext(); ) {
                    k = nameItr.next();
                    v = jsonData.getString(k);
                    if (!DeviceInfoUtil.isNullOrEmpty(k) &&
                            !DeviceInfoUtil.isNullOrEmpty(v)) {
                        sb.append("&");
                        sb.append(k);
                        sb.append("=");
                        sb.append(URLEncoder.encode(v, "utf-8"));
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
        } catch (JSONException e) {
        }
        JsonRequest jsonRequest = new JsonRequest(getApiUrl() + method + "?" + sb.toString(), null, responseListener, errorListener);
        requestExecutor.execute(jsonRequest);
    }
}
