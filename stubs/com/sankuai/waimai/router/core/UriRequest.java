package com.sankuai.waimai.router.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for WMRouter's UriRequest (com.sankuai.waimai.router, not served by any registry): a
 * page to open, by uri, with the extras the page is started with.
 */
public class UriRequest {

    private final Context mContext;
    private final String mUri;
    private final Bundle mExtras = new Bundle();

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = uri;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUri() {
        return mUri;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public UriRequest putExtra(String name, boolean value) {
        mExtras.putBoolean(name, value);
        return this;
    }

    public UriRequest putExtra(String name, int value) {
        mExtras.putInt(name, value);
        return this;
    }

    public UriRequest putExtra(String name, long value) {
        mExtras.putLong(name, value);
        return this;
    }

    public UriRequest putExtra(String name, String value) {
        mExtras.putString(name, value);
        return this;
    }

    public UriRequest putExtra(String name, Serializable value) {
        mExtras.putSerializable(name, value);
        return this;
    }

    public UriRequest putExtra(String name, Parcelable value) {
        mExtras.putParcelable(name, value);
        return this;
    }
}
