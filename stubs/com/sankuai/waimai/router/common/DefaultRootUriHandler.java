package com.sankuai.waimai.router.common;

import android.content.Context;

/**
 * Stand-in for WMRouter's DefaultRootUriHandler (com.sankuai.waimai.router, not served by any
 * registry): what {@link com.sankuai.waimai.router.Router#init} is set up with, holding the
 * application context the router makes services with.
 */
public class DefaultRootUriHandler {

    private final Context mContext;

    public DefaultRootUriHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }
}
