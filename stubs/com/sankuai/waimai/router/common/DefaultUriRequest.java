package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.UriRequest;

/**
 * Stand-in for WMRouter's DefaultUriRequest (com.sankuai.waimai.router, not served by any
 * registry): the usual {@link UriRequest} for opening a page.
 */
public class DefaultUriRequest extends UriRequest {

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }
}
