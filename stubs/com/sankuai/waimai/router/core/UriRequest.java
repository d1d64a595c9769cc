package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Stand-in for WMRouter's UriRequest (com.sankuai.waimai.router, not served by any registry): a
 * page to open, by uri, with the extras the page is started with. The uri goes to the page whole
 * (as the intent's data, its query included); only the extras put here become intent extras.
 */
public class UriRequest {

    private final Context mContext;
    private final Uri mUri;
    private final Bundle mExtras = new Bundle();

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * True for a request without a uri, which the router refuses.
     */
    public boolean isUriEmpty() {
        return Uri.EMPTY.equals(mUri);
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

    @Override
    public String toString() {
        return mUri.toString();
    }
}
