/*
 * Mutable holder for a tab refresh request: whether to refresh, which tab position, and whether to
 * show a loading indicator. ifNeedShowLoading starts true under both constructors and must be
 * cleared explicitly for a silent refresh.
 */
package com.draremex.academy.discover.model;

public class TabRefreshBean {
    private boolean needRefresh;
    private int currentPosition;
    /**
     * Initialised at declaration, so it stays true even when the two-argument constructor is used.
     */
    private boolean ifNeedShowLoading = true;

    /**
     * Leaves needRefresh false and currentPosition 0.
     */
    public TabRefreshBean() {

    }

    public TabRefreshBean(boolean needRefresh, int currentPosition) {
        this.needRefresh = needRefresh;
        this.currentPosition = currentPosition;
    }

    public boolean isIfNeedShowLoading() {
        return ifNeedShowLoading;
    }

    public void setIfNeedShowLoading(boolean ifNeedShowLoading) {
        this.ifNeedShowLoading = ifNeedShowLoading;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
