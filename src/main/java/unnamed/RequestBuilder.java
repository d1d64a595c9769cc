package unnamed;

import okhttp3.MediaType;

public class RequestBuilder extends BaseRequestBuilder<RequestBuilder> {
    private MediaType mediaType;
    private String url;

    public RequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public Request2 build() {
        // path, tag, params, headers and id come from BaseRequestBuilder. url and mediaType stay
        // null unless they were set.
        return new OkHttpRequest(path, tag, params, headers, url, mediaType, id).build();
    }
}
