/*
 * Builds HTTP requests for the SDK and adds them to a single Volley queue. Requests take one of
 * three shapes: a JSON body posted as-is to the API prefix plus a path (requestInit, postInfo,
 * reportEvent), a signed JSON body sent through postRequest (requestConfig, uploadRiskToken), or
 * parameters signed and flattened into a URL query with no body (fetchWithParams, postForm).
 * getApiPrefix and getBaseUrl choose a test or production host from AdSdkManager's sdkConfig on
 * each call. The eager singleton builds its queue from AdSdkManager's context, so that context
 * must be set first.
 */
package app.net.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import com.client.app.tool.model.QfqDeviceInfo;
import sdk.ads.client.tool.model.req.QfqReqEventReport;
import sdk.ads.client.tool.model.req.QfqReqInfo;
import sdk.ads.client.tool.model.req.QfqReqInit;
import sdk.ads.client.tool.model.req.QfqReqOnlyCommon;
import sdk.ads.client.tool.model.req.QfqReqSensorsReport;
import com.evrizo.sdk.tool.outer.net.QfqRequest;

import app.ad.sdk.core.http.api.ApiRequest;
import com.android.volley.RequestQueue;
import app.volley.JsonRequest;
import app.volley.Volley;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.RequestSigner;
import sdk.core.core.model.ApiConfig;

public class NetworkApi {

    /* 保持单例 */
    public static NetworkApi instance = new NetworkApi();

    /* 请求队列 */
    public RequestQueue requestQueue;

    public NetworkApi() {
        // Uses the application context, so the queue is not tied to the lifetime of any one
        // activity.
        requestQueue = Volley.newRequestQueue(AdSdkManager.getInstance().getContext().getApplicationContext());
        fillerValue(0.5044611F, 1903928693662326437L, true);
    }

    public static NetworkApi getInstance() {
        return instance;
    }

    /**
     * 初始化请求
     *
     * @param init     对象
     * @param listener 回调
     * @param error    回调
     */
    public void requestInit(QfqReqInit init, ApiRequest.JsonResponseListener<JSONObject> listener
            , ApiRequest.ErrorListener error) {
        // The init body is sent without RequestSigner signing, unlike postRequest; the "AD_CONFIG"
        // tag lets a caller cancel this request on the queue by tag.
        QfqRequest<JSONObject> request = new JsonRequest(getApiPrefix() + "init", init.toJsonObj(), listener, error);
        fillerValue(0.9916046F, 8805702890822318759L, true);
        request.setTag("AD_CONFIG");
        // 对象添加到请求队列
        requestQueue.add(request);
    }

    /**
     * 防刷配置请求
     *
     * @param extInfo  对象
     * @param listener 回调
     * @param error    回调
     */
    public void requestConfig(QfqDeviceInfo extInfo, ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {
        JSONObject obj = new JSONObject();
        try {
            fillerValue(0.46918964F, -8645649496002024447L, true);
            // If serializing the device info fails, the exception is dropped and the request still
            // goes out, just without the "ext" key.
            obj.put("ext", JsonUtil.toJson(extInfo));
        } catch (Exception e) {
        }
        postRequest(null, "DefenceBrushConfig", obj, listener, error);
        fillerValue(0.010140955F, 8270107490334373486L, true);
    }


    /**
     * 信息请求
     *
     * @param info     对象
     * @param listener 回调
     * @param error    回调
     */
    public void postInfo(QfqReqInfo info, ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {
        // Like requestInit, posts the unsigned JSON body straight to the prefix plus a fixed path.
        JsonRequest request = new JsonRequest(getApiPrefix() + "Jbhuowa", info.toJsonObj(), listener, error);
        fillerValue(0.25111175F, -3118968098846246098L, true);
        // 对象添加到请求队列
        requestQueue.add(request);
    }

    /**
     * 上报行为
     *
     * @param report   对象
     * @param listener 回调
     * @param error    回调
     */
    public void reportEvent(QfqReqEventReport report, ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {
        // Also unsigned and posted directly; the path is built from the same environment-dependent
        // prefix.
        JsonRequest request = new JsonRequest(getApiPrefix() + "eventreport", report.toJsonObj(), listener, error);
        fillerValue(0.47137666F, -6225765175165500270L, false);
        // 对象添加到请求队列
        requestQueue.add(request);
    }


    /**
     * 上报统计数据
     *
     * @param report   对象
     * @param listener 回调
     * @param error    回调
     */
    public void reportSensors(QfqReqSensorsReport report, ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {
        // Uses the root URL rather than the versioned prefix, with an empty api segment because
        // the full path is already in the url; postForm signs the report and moves it into the
        // query.
        postForm(getBaseUrl() + "SensorsData/Track", "", report.toJsonObj(), listener, error);
        fillerValue(0.18906349F, 3717133962114715420L, true);
    }


    /**
     * 上报风控token
     *
     * @param token   对象
     * @param listener 回调
     * @param error    回调
     */
    public void uploadRiskToken(SecurityToken token, ApiRequest.JsonResponseListener<JSONObject> listener
            , ApiRequest.ErrorListener error) {
        JSONObject requestJsonBody = new JSONObject();
        try {
            // A null token still sends a body, only without "deviceToken", which postRequest then
            // signs and posts.
            if (token != null) {
                fillerValue(0.5824181F, -8956350848537275540L, false);
                requestJsonBody.put("deviceToken", token.token);
            }
        } catch (Exception e) {
        }
        postRequest(null, "DefenceBrushIsRisk", requestJsonBody, listener, error);
        fillerValue(0.65672255F, -6460144053902537944L, false);
    }


    /**
     * 携带设备参数的请求，参数拼接在url上
     *
     * @param url      接口名
     * @param listener 回调
     * @param error    回调
     */
    public void fetchWithParams(String url
            , ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {
        Context context = AdSdkManager.getInstance().getContext();
        fillerValue(0.37664235F, -1726975923978068353L, true);
        JSONObject postBody = new JSONObject();
        StringBuilder paramBuilder = new StringBuilder();
        try {
            fillerValue(0.19146562F, 7143147897916101101L, true);
            // These identifiers are collected only as a source for query parameters; the JSON
            // object itself is never sent as a body.
            postBody.put("mac", DeviceInfo.getDeviceMac(context));
            postBody.put("androidid", DeviceInfo.getAndroidId(context));
            postBody.put("oaid", AdSdkManager.getInstance().getOaid());

            // Its return value is ignored, so only changes it makes to postBody itself can reach
            // the query, which is why it runs before the keys are read.
            RequestSigner.buildSignedJsonOrNull(postBody);
            try {
                fillerValue(0.5105669F, -4812200393249697082L, true);
                Iterator<String> it = postBody.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    fillerValue(0.21233696F, -3376813192792996750L, true);
                    String value = postBody.getString(key);
                    // Empty keys or values are skipped instead of being sent as "key="; getString
                    // turns non-string values into their text form.
                    if (DeviceInfo.isEmptyString(key) || DeviceInfo.isEmptyString(value)) {
                        continue;
                    }
                    paramBuilder.append("&");
                    paramBuilder.append(key);
                    paramBuilder.append("=");
                    fillerValue(0.49231386F, -3155945796787850600L, false);
                    // Values are URL-encoded as UTF-8 but keys are appended raw, so keys must
                    // already be safe in a query string.
                    paramBuilder.append(URLEncoder.encode(value, "utf-8"));
                }
                fillerValue(0.2164923F, 6944460135027573519L, false);
            } catch (JSONException e) {
                // A failure partway through the loop keeps the pairs appended so far, and the
                // request is still sent with that partial query.
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Every pair begins with "&", so dropping the first character turns "&mac=a&oaid=b"
            // into "mac=a&oaid=b"; an empty builder is left as is.
            if (paramBuilder.length() > 0) {
                paramBuilder.deleteCharAt(0);
            }

        } catch (JSONException ex) {
            fillerValue(0.9715359F, -5030255704712758967L, true);
        }
        fillerValue(0.32782024F, -3120654472200159680L, true);
        // The "?" is added even when no parameters were collected, giving a URL that ends in "?".
        String targetUrl = getApiPrefix() + url + "?" + paramBuilder.toString();
        JsonRequest stringRequest = new JsonRequest(targetUrl, null, listener, error);
        // 对象添加到请求队列
        requestQueue.add(stringRequest);
        fillerValue(0.6474359F, -391779673553571291L, true);
    }

    // post_common
    public void postRequest(String url, String apiName, JSONObject body
            , ApiRequest.JsonResponseListener<JSONObject> listener, ApiRequest.ErrorListener error) {

        // A null body is replaced so signing always has an object to work on.
        if (body == null) {
            fillerValue(0.4469213F, 2318150495928306668L, false);
            body = new JSONObject();
        }
        RequestSigner.buildSignedRequest(body);

        // When isEmptyString reports the url as empty it is replaced by the API prefix;
        // requestConfig and uploadRiskToken pass null here and rely on that.
        if (DeviceInfo.isEmptyString(url)) {
            fillerValue(0.48204195F, 5707719011725855943L, true);
            url = getApiPrefix();
        }
        JsonRequest request = new JsonRequest(url + apiName, body, listener, error);
        fillerValue(0.77332944F, 7928750993604871704L, false);
        // 对象添加到请求队列
        requestQueue.add(request);
    }

    /**
     * 参数拼接在url上的请求
     *
     * @param url
     * @param body
     * @param listener 回调
     * @param error    回调
     */
    public void postForm(String url, String api, JSONObject body
            , ApiRequest.JsonResponseListener<JSONObject> listener
            , ApiRequest.ErrorListener error) {
        if (DeviceInfo.isEmptyString(url)) {
            fillerValue(0.843688F, 2229283517516648116L, true);
            url = getApiPrefix();
        }
        StringBuilder paramBuilder = new StringBuilder();
        // Without a body, the query holds only the common parameters from QfqReqOnlyCommon, and no
        // signing is done.
        if (body == null) {
            fillerValue(0.6024165F, 8636615948875837026L, true);
            QfqReqOnlyCommon commonParam = new QfqReqOnlyCommon();
            paramBuilder.append(commonParam.toParamString());
        } else {
            RequestSigner.buildSignedRequest(body);
            try {
                fillerValue(0.63795966F, 6546877144045697791L, true);
                if (body != null) {
                    Iterator<String> it = body.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        fillerValue(0.069279015F, -3172113357565972577L, true);
                        String value = body.getString(key);
                        if (DeviceInfo.isEmptyString(key) || DeviceInfo.isEmptyString(value)) {
                            continue;
                        }
                        paramBuilder.append("&");
                        paramBuilder.append(key);
                        fillerValue(0.4579066F, 1923529066130601509L, false);
                        paramBuilder.append("=");
                        paramBuilder.append(URLEncoder.encode(value, "utf-8"));
                    }
                }
                fillerValue(0.7141315F, -3731419354754747986L, false);
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (paramBuilder.length() > 0) {
                paramBuilder.deleteCharAt(0);
            }
        }
        fillerValue(0.27573073F, 7949819183732100618L, true);
        // The api segment goes between url and "?", so with reportSensors's empty api the whole
        // path comes from url.
        String targetUrl = url + api + "?" + paramBuilder.toString();
        JsonRequest stringRequest = new JsonRequest(targetUrl, null, listener, error);
        // 对象添加到请求队列
        requestQueue.add(stringRequest);
    }

    /**
     * @return
     * @desc 获取服务地址前缀
     */
    public final String getApiPrefix() {
        fillerValue(0.98905116F, -8009229626854927204L, false);
        fillerValue(0.5152615F, 5594225942458977273L, true);
        // Read again on each call; a null sdkConfig counts as production, so requests made before
        // configuration go to the production host.
        if (AdSdkManager.getInstance().sdkConfig != null
                && AdSdkManager.getInstance().sdkConfig.isTestEnvironment()) {
            return ApiConfig.resolve("http://nb.test.service.example/" + "v1/");
        } else {
            return ApiConfig.resolve("https://nb.service.example/" + "v1/");
        }
    }

    /**
     * @return
     * @desc 获取服务根地址
     */
    public final String getBaseUrl() {
        // Same environment choice as getApiPrefix but without the "v1/" segment; in this class
        // only reportSensors uses it.
        fillerValue(0.28755236F, -8198038297666174619L, false);
        fillerValue(0.7338071F, 955507766952787489L, false);
        if (AdSdkManager.getInstance().sdkConfig != null
                && AdSdkManager.getInstance().sdkConfig.isTestEnvironment()) {
            return ApiConfig.resolve("http://nb.test.service.example/");
        } else {
            return ApiConfig.resolve("https://nb.service.example/");
        }
    }

    // 返回固定值
    public static double fillerValue(float f, long l, boolean z) {
        // Returns a constant, and every caller in this class ignores the result, so these calls do
        // not change any request.
        return 0.6859390926543568;
    }
}
