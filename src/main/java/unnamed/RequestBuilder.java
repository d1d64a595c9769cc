/*
 * Builder for a POST request with a string body, reusing the tag, params, headers and id of its
 * parent builder.
 */
package unnamed;

import okhttp3.MediaType;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.PostStringRequest;
import com.zhy.http.okhttp.request.RequestCall;

public class RequestBuilder extends OkHttpRequestBuilder<RequestBuilder> {
    private MediaType mediaType;
    /**
     * Shadows the parent's url field and holds the text sent as the request body.
     */
    private String url;

    public RequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        // super.url is the target address, while this class's url and mediaType become the body
        // content and its type.
        return new PostStringRequest(super.url, tag, params, headers, url, mediaType, id).build();
    }
}
