/*
 * Mutable event-style holder describing a pull-to-refresh request: whether a refresh is needed,
 * which position it targets, and whether it came from a SKU update. Instances can be built empty
 * and filled through setters, or fully set by the three-argument constructor.
 */
package com.draremex.academy.discover.model;

public class DiscoverPullRefreshBean {
    private boolean needRefresh;
    private int currentPosition;
    private boolean isFromSkuRefresh;//发现视频页更新sku

    public boolean isFromSkuRefresh() {
        return isFromSkuRefresh;
    }

    public void setFromSkuRefresh(boolean fromSkuRefresh) {
        isFromSkuRefresh = fromSkuRefresh;
    }

    /**
     * Leaves needRefresh and isFromSkuRefresh false and currentPosition 0, so a caller must set
     * the fields it needs.
     */
    public DiscoverPullRefreshBean() {

    }

    /**
     * Argument order is refresh flag, position, then SKU flag; swapping the two booleans compiles
     * silently.
     */
    public DiscoverPullRefreshBean(boolean needRefresh, int currentPosition, boolean isFromSkuRefresh) {
        this.needRefresh = needRefresh;
        this.currentPosition = currentPosition;
        this.isFromSkuRefresh = isFromSkuRefresh;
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
