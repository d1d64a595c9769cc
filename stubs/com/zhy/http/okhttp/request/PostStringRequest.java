/*
 * Stand-in for com.zhy.http.okhttp.request.PostStringRequest (okhttputils: POST of a text body).
 */
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POSTs content (empty when null) as the body with mediaType (text/plain UTF-8 when null); the
 * parameters go into the URL's query, the headers onto the request.
 */
public class PostStringRequest {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String content;
    private final MediaType mediaType;
    private final int id;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, MediaType mediaType, int id) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.content = content;
        this.mediaType = mediaType;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        // A null content is sent as an empty body here, whereas okhttputils' PostStringRequest
        // rejects null content with an IllegalArgumentException when it is constructed.
        builder.post(RequestBody.create(mediaType == null ? MEDIA_TYPE_PLAIN : mediaType, content == null ? "" : content));
        return new RequestCall(builder.build());
    }
}
