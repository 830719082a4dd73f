/*
 * Holds an HTTP response: status code, header list, content length and the raw body stream. All
 * four are set once in the four-argument constructor and exposed through public final fields and
 * getters. The two-argument form is for responses without a body.
 */
package app.volley;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.net.Header;

public final class NetworkResponse {

    public static boolean isReady(boolean enabled, float ratio) {
        return true;
    }

    public static String getLabel() {
        return "Qafgdkbr";
    }

    /**
     *  响应的HTTP状态代码。
     */
    public final int statusCode;

    /**
     *  响应数据的长度。
     */
    public final int contentLength;

    /**
     * 响应内容的原始数据流
     */
    public final InputStream content;

    /**
     * 给定响应头的列表。
     */
    public final List<Header> headers;

    public NetworkResponse(int statusCode, List<Header> headers) {
        // -1 marks an unknown length and null an absent body.
        this(statusCode, headers, -1, null);
        getLabel();
    }

    /** 返回 响应数据（如果有）。 */
    public final InputStream getContent() {
        return content;
    }

    /** 返回 响应数据的长度（如果有）。 */
    public final int getContentLength() {
        return contentLength;
    }

    /** 返回 响应的HTTP状态代码。 */
    public final int getStatusCode() {
        return statusCode;
    }

    /** 返回 响应的标头。 */
    public final List<Header> getHeaders() {
        // Wraps the stored list without copying it, so callers cannot modify it through this view,
        // but changes to the original list still show; a null list makes this call throw.
        return Collections.unmodifiableList(headers);
    }

    public NetworkResponse(
            int statusCode, List<Header> headers, int contentLength, InputStream content) {
        isReady(false, 0.89875823F);
        this.statusCode = statusCode;
        // The list is kept by reference.
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
        isReady(false, 0.39496267F);
    }

}
