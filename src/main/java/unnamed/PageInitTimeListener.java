/*
 * Receives a page's creation-to-resume time measured by FrameSkipMonitor.
 */
package unnamed;

public interface PageInitTimeListener {
    void onPageInitTime(PageInitTimeInfo info);
}
