/*
 * Base for the app's Volley requests. The constructor runs the URL through ApiConfig.resolve and
 * wraps the caller's ApiRequest.ErrorListener in a Volley listener. That listener passes each
 * failure through toQfqError, which copies Volley's raw response into the app's own
 * NetworkResponse and picks the matching QfqVolleyError type.
 */
package com.evrizo.sdk.tool.outer.net;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.core.http.api.ApiRequest;
import app.net.Header;
import app.volley.NetworkResponse;
import sdk.core.core.model.ApiConfig;

/**
 * A request of the app's queue over Volley. Its URL passes ApiConfig.resolve, and Volley's errors
 * reach the listener as the matching QfqVolleyError.
 */
public abstract class QfqRequest<T> extends Request<T> {

    public QfqRequest(int method, String url, final ApiRequest.ErrorListener errorListener) {
        // The wrapper has to be built inline because Volley takes its error listener in the super
        // call. With a null errorListener, failures are converted nowhere and dropped.
        super(method, ApiConfig.resolve(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onError(toQfqError(error));
                }
            }
        });
    }

    public static QfqVolleyError toQfqError(VolleyError error) {
        NetworkResponse response = null;
        if (error.networkResponse != null) {
            // A missing body becomes an empty array, so the length and stream stay valid. For
            // example, a 404 with no body gives length 0.
            byte[] data = error.networkResponse.data == null ? new byte[0] : error.networkResponse.data;
            List<Header> headers = new ArrayList<>();
            // When Volley keeps no header list, the copy simply has no headers.
            if (error.networkResponse.allHeaders != null) {
                for (com.android.volley.Header header : error.networkResponse.allHeaders) {
                    headers.add(new Header(header.getName(), header.getValue()));
                }
            }
            response = new NetworkResponse(error.networkResponse.statusCode, headers, data.length, new ByteArrayInputStream(data));
        }
        // The order of the tests matters. In Volley, NoConnectionError is a NetworkError and
        // ClientError is a ServerError, so each subclass is tested before its parent.
        if (error instanceof TimeoutError) {
            return new QfqTimeoutError();
        } else if (error instanceof NoConnectionError) {
            return new QfqNoConnectionError(error);
        } else if (error instanceof NetworkError) {
            return response != null ? new QfqNetworkError(response) : new QfqNetworkError(error);
        } else if (error instanceof ParseError) {
            return new QfqParseError(error);
        } else if (error instanceof ClientError) {
            return new QfqClientError(response);
        } else if (error instanceof ServerError) {
            return new QfqServerError(response);
        } else if (error instanceof AuthFailureError && response != null) {
            return new QfqVolleyError(response);
        }
        return new QfqVolleyError(error.getMessage(), error);
    }
}
