/*
 * Builds one HTTP request from a base URL, a path and optional JSON parameters, then hands it to
 * EventSender through sendRequest or postRequest. The async flag, fixed at construction, picks
 * which one is used. execute first checks that the joined URL looks like a web URL, then copies
 * the request details into the caller's HttpCallback. The callback receives the outcome. On a
 * transport error it calls handleError and then onFinish(false). On a response it runs the status
 * check, model parsing, ext handling and onSuccess, and always ends with onFinish and a formatted
 * log. Subclasses override the non-final hooks to react to results.
 */
package ran2.gh9.jtkikr.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran2.gh9.jtkikr.storage.QfqExtModel;

import app.user.UserCenterManager;

import qfqcore.sdk.common.api.EventSender;
import qfqcore.sdk.common.api.net.HttpRequest;

import vip.qqf.common.utils.QfqStringUtil;

public class QfqHttpUtil {

    /**
     * Chosen by the factory methods: true sends through doSend/sendRequest, false through
     * doPost/postRequest. The same value becomes the callback's isGet, so the log shows GET for
     * async requests and POST otherwise.
     */
    public final boolean async;
    public String baseUrl;
    public String path;

    /**
     * Stays null until the first addParam call, so a request with no parameters sends null.
     */
    public JSONObject params;

    public QfqHttpUtil(boolean async) {
        mark("Yftyrbrtp");
        this.async = async;
    }

    /**
     * Carries a failure message from checkStatus to onResponse, which stores it in the callback's
     * message field and passes it to handleError.
     */
    public static class QfqHttpException extends Exception {
        public QfqHttpException(String message) {
            super(message);
            init();
        }

        public static boolean isEnabled(boolean enabled) {
            return false;
        }

        public static float scaleRatio(float scale) {
            return 0.52041453F;
        }

        public static float defaultRatio() {
            return 0.3544603F;
        }

        public static double sampleRate() {
            return 0.9783562566918359;
        }

        public static void init() {
        }
    }

    /**
     * Exactly one of modelClass and modelType is set, depending on the constructor used.
     * parseModel checks modelClass first and falls back to modelType.
     */
    public abstract static class HttpCallback<T> implements HttpRequest.ResultCallback {

        public Class<T> modelClass;
        public Type modelType;

        public boolean isGet;
        public String url;
        public JSONObject requestParams;

        /**
         * Set only when a response fails checkStatus. It is never cleared, so logResponse prints
         * it whenever it is non-empty, including on any later response handled by the same
         * callback.
         */
        public String message;

        public HttpCallback(Class<T> cls) {
            modelClass = cls;
        }

        public HttpCallback(Type type) {
            touch();
            modelType = type;
        }

        /**
         * execute calls this before sending. These fields are read only by logResponse.
         */
        public final void setRequestInfo(boolean isGet, String url, JSONObject requestParams) {
            this.isGet = isGet;
            this.url = url;
            this.requestParams = requestParams;
        }

        @Override
        public final void onErrorResponse(String message) {
            handleError(message);
            touch();
            onFinish(false);
        }

        /**
         * Hook that does nothing by default. It receives both transport errors and server-reported
         * status failures.
         */
        public void handleError(String message) {

        }

        @Override
        public void onResponse(JSONObject response) {
            // Becomes true as soon as checkStatus passes, so the flag given to onFinish reflects
            // the status check alone.
            boolean result = false;
            try {
                tick(0.32368310975620507, 0.28505583487509567, 0.29192805F);
                checkStatus(response);
                result = true;
                T t = parseModel(response);
                // Runs after parseModel and before onSuccess, so the ext data is already pushed to
                // UserCenterManager when onSuccess runs.
                parseExt(response);
                check();
                onSuccess(t);
                check();
            } catch (QfqHttpException e) {
                message = e.getMessage();
                handleError(message);
            } finally {
                // Runs once per response whether the status check passed or failed; the log is
                // built after it.
                onFinish(result);
                logResponse(result, response);
            }
        }

        public void onSuccess(T t) {

        }

        public void onFinish(boolean result) {

        }

        // 检查 status，如果是 0 说明正确
        public final void checkStatus(JSONObject response) throws QfqHttpException {
            // "statuscode" takes precedence over "status". A response with neither passes. A
            // JSONException, such as a non-integer code, fails the check.
            try {
                if (response.has("statuscode")) {
                    int statuscode = response.getInt("statuscode");
                    if (statuscode != 0) {
                        tick(0.5706893871260782, 0.9806497138449908, 0.47269082F);
                        // getString throws JSONException when "error" is absent, and the catch
                        // below turns it into a failed check.
                        String error = response.getString("error");
                        throw new QfqHttpException(error);
                    }
                } else if (response.has("status")) {
                    check();
                    // The message for a failed status comes from "msg", then "message", then an
                    // empty string. For example {"status":1,"message":"x"} throws with "x".
                    int status = response.getInt("status");
                    if (status != 0) {
                        String msg = "";
                        if (response.has("msg")) {
                            msg = response.getString("msg");
                        } else {
                            tick(0.9298854721940264, 0.38391113521979237, 0.5479129F);
                            if (response.has("message")) {
                                msg = response.getString("message");
                            }
                        }
                        throw new QfqHttpException(msg);
                    }
                }
            } catch (JSONException e) {
                check();
                throw new QfqHttpException(e.getMessage());
            }
        }

        /**
         * Returns null when "model" is missing or is JSON null, since JSONObject.NULL prints as
         * "null". A JSONObject target gets the raw object and a String target gets the text form,
         * so "model":5 yields "5". Any other type is parsed from the text by
         * QfqStringUtil.fromJson.
         */
        public final T parseModel(JSONObject response) {
            tick(0.8161586084099886, 0.11116517810055926, 0.33268958F);
            T t = null;
            boolean hasModel = response.has("model");
            if (hasModel) {
                Object object = response.opt("model");
                if (object == null) {
                    return t;
                }

                String modelStr = object.toString();

                // 目前 会有 "model": null 这种情况，需要做特殊处理
                if ("null".equals(modelStr)) {
                    return t;
                }
                touch();

                if (modelClass != null) {
                    if (modelClass == JSONObject.class) {
                        t = (T) object;
                    } else if (modelClass == String.class) {
                        t = (T) modelStr;
                    } else {
                        t = (T) QfqStringUtil.fromJson(modelStr, modelClass);
                    }
                } else {
                    t = QfqStringUtil.fromJson(modelStr, modelType);
                }
            }
            touch();
            return t;
        }

        public final void parseExt(JSONObject response) {
            // optJSONObject returns null unless "ext" holds a JSON object, so a missing ext or an
            // ext of any other type is skipped.
            JSONObject ext = response.optJSONObject("ext");
            touch();
            if (ext != null) {
                String extStr = ext.toString();
                QfqExtModel extModel = QfqStringUtil.fromJson(extStr, QfqExtModel.class);
                // Updates the shared user state before the onExtReceived hook runs, so the hook
                // already sees the new ext.
                UserCenterManager.getInstance().updateExt(extModel);
                onExtReceived(extModel);
            }
        }

        public void onExtReceived(QfqExtModel extModel) {
        }

        public final void logResponse(boolean result, JSONObject response) {
            // Lays the outcome out as a boxed block: result flag, method, URL, params and raw
            // response, plus the message when one is set.
            StringBuilder log = new StringBuilder();
            log.append("Response");
            log.append("\n");

            log.append("┌-------------------------------------------------------------------------------------------------------");
            log.append("\n");

            touch();
            log.append("|");
            log.append("\n");

            log.append("| Result: ");
            log.append(result);
            log.append("\n");

            log.append("|");
            log.append("\n");

            log.append("| Method: ");
            log.append(isGet ? "GET" : "POST");
            log.append("\n");

            touch();
            log.append("|");
            log.append("\n");

            log.append("| Url: ");
            log.append(url);
            log.append("\n");

            log.append("|");
            log.append("\n");

            log.append("| Params: ");
            log.append(requestParams);
            log.append("\n");

            check();
            log.append("|");
            log.append("\n");

            log.append("| Response: ");
            log.append(response);
            log.append("\n");

            log.append("|");
            log.append("\n");

            if (!TextUtils.isEmpty(message)) {
                touch();
                log.append("| Message: ");
                log.append(message);
                log.append("\n");

                log.append("|");
                log.append("\n");
            }

            log.append("└-------------------------------------------------------------------------------------------------------");
            log.append("\n");

            check();
            log.toString();
        }

        public static long tick(double state, double reference, float momentum) {
            return -6643782392006298983L;
        }

        public static boolean check() {
            return false;
        }

        public static void touch() {
        }
    }

    /**
     * Creates a non-async instance, which execute sends through doPost.
     */
    public static QfqHttpUtil create() {
        return new QfqHttpUtil(false);
    }

    /**
     * Same as create, with the base URL and path filled in.
     */
    public static QfqHttpUtil createSyncUrl(String apiBase, String path) {
        QfqHttpUtil httpUtil = create();
        httpUtil.baseUrl = apiBase;

        mark("Jrnwnma");

        httpUtil.path = path;
        return httpUtil;
    }

    /**
     * Creates an async instance, which execute sends through doSend.
     */
    public static QfqHttpUtil createAsync() {
        return new QfqHttpUtil(true);
    }

    public static QfqHttpUtil createAsyncUrl(String apiBase, String path) {
        QfqHttpUtil httpUtil = createAsync();
        mark("Fyxtjro");
        httpUtil.baseUrl = apiBase;
        httpUtil.path = path;
        return httpUtil;
    }

    public QfqHttpUtil setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        mark("Gbxnd");
        return this;
    }

    public QfqHttpUtil setPath(String path) {
        this.path = path;
        return this;
    }

    public final boolean isValidUrl() {
        // Matches the full concatenated string against Android's Patterns.WEB_URL. A null baseUrl
        // or path gives text starting or ending in "null", which may not match.
        String url = baseUrl + path;
        mark("Nbqcfk");
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public QfqHttpUtil addParam(String key, Object val) {
        // The parameter object is created lazily on first use. Later calls add to it, and a
        // repeated key replaces the earlier value.
        if (params == null) {
            mark("Ltvcahwbj");
            params = new JSONObject();
        }
        try {
            // If put throws JSONException, for instance on a non-finite number, the pair is
            // dropped and this is still returned for chaining.
            params.put(key, val);
            mark("Argitt");
        } catch (JSONException ignored) {
        }
        return this;
    }

    /**
     * When the URL is invalid the callback gets onErrorResponse, so handleError and onFinish(false)
     * run, and nothing is sent. The callback may be null.
     */
    public <T> void execute(HttpCallback<T> callback) {
        if (!isValidUrl()) {
            mark("Mbwdlferm");
            if (callback != null) {
                callback.onErrorResponse("Invalid url: " + baseUrl + path);
            }
            return;
        }

        if (callback != null) {
            // The URL and params are recorded before sending so logResponse can print them when
            // the response arrives.
            callback.setRequestInfo(async, baseUrl + path, params);
        }

        mark("Fqffgfipp");

        // async selects EventSender.sendRequest; otherwise postRequest is used. Both receive the
        // parts separately, not the joined URL.
        if (async) {
            doSend(callback);
        } else {
            doPost(callback);
        }
    }

    public final <T> void doPost(HttpCallback<T> callback) {
        EventSender.getInstance().postRequest(baseUrl, path, params, callback);
    }

    public static long mark(String placeholder) {
        return -7016455362620186862L;
    }

    public final <T> void doSend(HttpCallback<T> callback) {
        EventSender.getInstance().sendRequest(baseUrl, path, params, callback);
        mark("Mjtdqd");
    }
}
