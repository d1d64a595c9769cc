package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;

/**
 * Downloads the file at a url; the url is the whole request, nothing else is sent.
 */
public class DownloadRequest extends BaseRequest {

    @NonHttpParam
    private String url;

    public DownloadRequest(String url) {
        this.url = url;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.DOWNLOAD;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
