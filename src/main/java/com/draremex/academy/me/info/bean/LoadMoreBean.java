package com.draremex.academy.me.info.bean;

import java.io.Serializable;

/**
 * Posted once per load-more round: whether the request succeeded and whether more pages remain.
 */
public class LoadMoreBean implements Serializable {

    private boolean loadMoreSuccess;
    private boolean hasMoreData;

    public boolean isLoadMoreSuccess() {
        return loadMoreSuccess;
    }

    public void setLoadMoreSuccess(boolean loadMoreSuccess) {
        this.loadMoreSuccess = loadMoreSuccess;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }
}
