/*
 * Adapts QfqRequest so Volley can send a JSON body and read the reply as a JSONObject. The
 * constructor picks the HTTP method from the body. getBody and getBodyContentType supply the
 * payload, parseNetworkResponse turns the raw reply into a JSONObject, and deliverResponse hands
 * that object to the listener.
 */
package app.volley;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrizo.sdk.tool.outer.net.QfqRequest;

import app.ad.sdk.core.http.api.ApiRequest;

/**
 * A JSON request: with a body it is a POST of that JSON, without one a GET. The answer is parsed
 * as a JSON object; the listener may be null.
 */
public class JsonRequest extends QfqRequest<JSONObject> {

    public final JSONObject body;
    public final ApiRequest.JsonResponseListener<JSONObject> listener;

    public JsonRequest(String url, JSONObject body, ApiRequest.JsonResponseListener<JSONObject> listener,
            ApiRequest.ErrorListener errorListener) {
        // The method is fixed at construction, so a null body means GET and getBody then returns
        // null.
        super(body == null ? Method.GET : Method.POST, url, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // Encoded as UTF-8 to match the charset named in getBodyContentType.
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to utf-8 when the
            // header names none.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // Malformed JSON or an unknown charset becomes a ParseError, which Volley delivers as
            // an error instead of calling deliverResponse.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
