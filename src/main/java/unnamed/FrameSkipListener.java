/*
 * Receives a page's frame-skip summary when the monitor decides to report it.
 */
package unnamed;

public interface FrameSkipListener {
    void onFrameSkip(FrameSkipLogInfo info);
}
