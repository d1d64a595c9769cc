/*
 * Mutable record of one page's stutter statistics. FrameSkipMonitor creates it when a page resumes
 * and updates it from frame callbacks until monitoring stops.
 */
package unnamed;

/**
 * 用于记录当前检测到的页面卡顿情况
 */

public final class FrameSkipLogInfo {

    private String pageName;
    private int skipCount;
    private int lowestFrame;
    /**
     * While the page is watched, this holds the monitoring start time in epoch milliseconds.
     * stopPageMonitor overwrites it with the elapsed duration before reporting.
     */
    private long pageTime;
    private long maxFrameTime;

    public FrameSkipLogInfo(String pageName, int skipCount, int lowestFrame, long pageTime, long maxFrameTime) {
        this.pageName = pageName;
        this.skipCount = skipCount;
        this.lowestFrame = lowestFrame;
        this.pageTime = pageTime;
        this.maxFrameTime = maxFrameTime;
    }

    public FrameSkipLogInfo() {
        // Defaults for a fresh page are no skips, a lowest frame rate of 60 and a maximum frame
        // gap of 25 ms, the same gap above which the monitor counts a skip.
        this("", 0, 60, 0L, 25L);
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public final int getSkipCount() {
        return this.skipCount;
    }

    public final void setLowestFrame(int lowestFrame) {
        this.lowestFrame = lowestFrame;
    }

    public final int getLowestFrame() {
        return this.lowestFrame;
    }

    public final void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public final long getPageTime() {
        return this.pageTime;
    }

    public final void setMaxFrameTime(long maxFrameTime) {
        this.maxFrameTime = maxFrameTime;
    }

    public final long getMaxFrameTime() {
        return this.maxFrameTime;
    }

    @Override
    public String toString() {
        return "FrameSkipLogInfo(pageName='" + pageName + "', skipCount=" + skipCount + ", lowestFrame=" + lowestFrame
                + ", pageTime=" + pageTime + ", maxFrameTime=" + maxFrameTime + ")";
    }
}
