/*
 * Wraps the outcome of a pull-to-refresh, which AlbumModel and AuthorModel post as true when the
 * works request succeeds and as false when it fails during a refresh.
 */
package com.draremex.academy.me.info.bean;

import java.io.Serializable;

public class RefreshBean implements Serializable {

    private boolean isRefreshSuccess;

    public RefreshBean() {
    }

    public RefreshBean(boolean isRefreshSuccess) {
        this.isRefreshSuccess = isRefreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return isRefreshSuccess;
    }

    public void setRefreshSuccess(boolean refreshSuccess) {
        isRefreshSuccess = refreshSuccess;
    }
}
