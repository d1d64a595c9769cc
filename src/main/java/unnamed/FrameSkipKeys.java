/*
 * Supplies the event key names used by frame monitoring. The low-frame key names the event
 * FrameSkipReporter tracks, and both keys appear in a debug log.
 */
package unnamed;

public final class FrameSkipKeys {
    private static final String LOW_FRAME_KEY = "low_frame";
    private static final String PAGE_INIT_TIME_KEY = "page_init_time";

    public static final String getLowFrameKey() {
        return LOW_FRAME_KEY;
    }

    public static final String getPageInitTimeKey() {
        return PAGE_INIT_TIME_KEY;
    }

}
