/*
 * Builds a GET or POST request from a base url, a path and optional JSON parameters, checks the
 * joined url and hands the request to the AdManager singleton, which reports back through an
 * HttpCallback. Before sending, the callback is given the request details. When a response
 * arrives, the callback checks the status fields, parses "model" into the requested type and
 * publishes any "ext" block to the shared UserCenterViewModel. It then fires onSuccess or
 * onFailure, followed by onFinish.
 */
package ran7.bt7.ehstxckxy.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.storage.QfqExtModel;

import adsdk.core.ad.api.AdManager;
import app.tracking.ApiResponses;

import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * 简单的http请求封装
 */

public class QfqHttpUtil {

    /**
     * Fixed at construction; execute uses it to choose between sendGet and sendPost.
     */
    public final boolean isGet;
    public String url;
    public String path;
    public JSONObject params;

    public QfqHttpUtil(boolean isGet) {
        this.isGet = isGet;
    }

    public static QfqHttpUtil get(String url, String path) {
        return new QfqHttpUtil(true).setUrl(url).setPath(path);
    }

    public static QfqHttpUtil newGet() {
        return new QfqHttpUtil(true);
    }

    public static QfqHttpUtil post(String url, String path) {
        return new QfqHttpUtil(false).setUrl(url).setPath(path);
    }

    public static QfqHttpUtil newPost() {
        return new QfqHttpUtil(false);
    }

    /**
     * The parameter object is created on first use, so params stays null when no parameter is ever
     * added; adding the same name again replaces the earlier value.
     */
    public QfqHttpUtil addParam(String name, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(name, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public QfqHttpUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    public QfqHttpUtil setPath(String path) {
        this.path = path;
        return this;
    }

    public final boolean isValidUrl() {
        String urlAddress = url + path;
        return Patterns.WEB_URL.matcher(urlAddress).matches();
    }

    public <T> void execute(HttpCallback<T> callback) {
        // An invalid URL is reported to the callback as a failure, then returns here.
        if (!isValidUrl()) {
            if (callback != null) {
                callback.onErrorResponse("Invalid url: " + url + path);
            }
            return;
        }
        // Storing the method, full url and params here lets the callback's log describe the
        // request once the response arrives.
        if (callback != null) {
            callback.setRequestInfo(isGet, url + path, params);
        }
        if (isGet) {
            sendGet(callback);
        } else {
            sendPost(callback);
        }
    }

    public final <T> void sendGet(HttpCallback<T> callback) {
        AdManager.getInstance().getRequest(url, path, params, callback);
    }

    public final <T> void sendPost(HttpCallback<T> callback) {
        AdManager.getInstance().postRequest(url, path, params, callback);
    }

    public static class QfqHttpException extends Exception {
        public QfqHttpException(String message) {
            super(message);
        }
    }

    /**
     * Base class for request listeners, whose subclasses override the empty hooks. The Class
     * constructor handles plain model types, JSONObject and String. The Type constructor handles
     * generic types and always goes through JSON deserialization.
     */
    public abstract static class HttpCallback<T> implements ApiResponses.ApiResponseCallback {
        public boolean isGet;
        public String url;
        public JSONObject params;
        public String message;
        public Class<T> modelClass;
        public Type modelType;

        public HttpCallback(Type modelType) {
            this.modelType = modelType;
        }

        public HttpCallback(Class<T> modelClass) {
            this.modelClass = modelClass;
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }

        /**
         * Invalid urls and transport errors both arrive here and are reported as onFailure
         * followed by onFinish(false), with no logging.
         */
        @Override
        public final void onErrorResponse(String message) {
            onFailure(message);
            onFinish(false);
        }

        @Override
        public void onResponse(JSONObject response) {
            // result becomes true as soon as the status check passes, so onFinish and the log
            // report success even if parsing or onSuccess then throws. A QfqHttpException from the
            // check stores its text in message for the log and for onFailure.
            boolean result = false;
            try {
                checkStatus(response);
                result = true;
                T model = parseModel(response);
                parseExt(response);
                onSuccess(model);
            } catch (QfqHttpException e) {
                this.message = e.getMessage();
                onFailure(message);
            } finally {
                onFinish(result);
                logResponse(result, response);
            }
        }

        /**
         * 校验请求的状态，状态不正常时抛出异常
         * @throws QfqHttpException
         */
        public final void checkStatus(JSONObject response) throws QfqHttpException {
            // Only the first key present is checked, and "statuscode" wins over "status". For
            // {"statuscode":3,"error":"busy"} the thrown message is "busy". A non-zero code
            // without "error" fails in getString and is rethrown with the JSON error text. A
            // response with neither key passes.
            try {
                if (response.has("statuscode")) {
                    int statuscode = response.getInt("statuscode");
                    if (statuscode != 0) {
                        String error = response.getString("error");
                        throw new QfqHttpException(error);
                    }
                } else if (response.has("status")) {
                    int statuscode = response.getInt("status");
                    if (statuscode != 0) {
                        // Under "status", "msg" is preferred, then "message", then an empty
                        // string; e.g. {"status":1,"message":"x"} gives "x".
                        String error;
                        if (!response.has("msg")) {
                            error = response.has("message") ? response.getString("message") : "";
                        } else {
                            error = response.getString("msg");
                        }
                        throw new QfqHttpException(error);
                    }
                }
            } catch (JSONException e) {
                throw new QfqHttpException(e.getMessage());
            }
        }

        public final T parseModel(JSONObject response) {
            // A missing "model" key, a JSON null, or a value whose text is "null" all yield null.
            if (response.has("model")) {
                Object o = response.opt("model");
                if (o == null || "null".equals(o.toString())) {
                    return null;
                }
                if (modelClass != null) {
                    // JSONObject returns the raw value and String returns its text; any other
                    // class is deserialized from the value's JSON text.
                    if (modelClass == JSONObject.class) {
                        return (T) o;
                    } else if (modelClass == String.class) {
                        return (T) o.toString();
                    } else {
                        return QfqStringUtil.fromJson(o.toString(), modelClass);
                    }
                } else {
                    return (T) QfqStringUtil.fromJson(o.toString(), modelType);
                }
            }
            return null;
        }

        public final void parseExt(JSONObject response) {
            // The ext block is stored in the UserCenterViewModel singleton before onExtReceived
            // runs, so the hook sees the shared state already updated.
            JSONObject extJson = response.optJSONObject("ext");
            if (extJson != null) {
                QfqExtModel extModel = QfqStringUtil.fromJson(extJson.toString(), QfqExtModel.class);
                UserCenterViewModel.getInstance().setExt(extModel);
                onExtReceived(extModel);
            }
        }

        public final void logResponse(boolean result, JSONObject response) {
            // Builds a boxed text summary of the result, method, url, params and response; the
            // Message line is added only when a failure message was recorded.
            StringBuilder b = new StringBuilder("Response\n");
            b.append("┌-------------------------------------------------------------------------------------------------------\n")
                    .append("|\n")
                    .append("| Result: ").append(result).append("\n")
                    .append("|\n")
                    .append("| Method: ").append(isGet ? "GET" : "POST").append("\n")
                    .append("|\n")
                    .append("| Url: ").append(url).append("\n")
                    .append("|\n")
                    .append("| Params: ").append(params).append("\n")
                    .append("|\n")
                    .append("| Response: ").append(response).append("\n")
                    .append("|\n");
            if (!TextUtils.isEmpty(message)) {
                b.append("| Message: ").append(message).append("\n")
                        .append("|\n");
            }
            b.append("└-------------------------------------------------------------------------------------------------------\n")
                    .toString();
        }

        public void onExtReceived(QfqExtModel extModel) {

        }

        public void onSuccess(T model) {

        }

        public void onFailure(String message) {

        }

        public void onFinish(boolean result) {

        }
    }
}
