/*
 * Sends a page's stutter summary to GrowingIO. onFrameSkip logs the summary and unpacks its fields
 * into reportSkip, which builds a JSON object and tracks it under the low-frame event key.
 */
package unnamed;

import android.util.Log;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.utils.Ln;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 FPS 数据
 */

public class FrameSkipReporter implements FrameSkipListener {
    @Override
    public void onFrameSkip(FrameSkipLogInfo skipInfo) {
        Log.d("FrameSkipLogger", "PageFrame page:" + skipInfo);
        String pageName = skipInfo.getPageName();
        int lowestFrame = skipInfo.getLowestFrame();
        long maxFrameTime = skipInfo.getMaxFrameTime();
        int skipCount = skipInfo.getSkipCount();
        long pageTime = skipInfo.getPageTime();
        reportSkip(pageName, lowestFrame, maxFrameTime, skipCount, pageTime);
    }

    /**
     * Adds skip_per_sec alongside the raw values. A JSONException while building the object is
     * logged, and nothing is tracked.
     */
    public final void reportSkip(String page, int lowestFrame, long maxFrameTime, int skipCount, long pageTime) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("page", page);
            obj.put("lowest_frame", lowestFrame);
            obj.put("max_frame_time", maxFrameTime);
            obj.put("skip_count", skipCount);

            double skips = skipCount;
            // Whole seconds by integer division, at least 1 s: pageTime 2500 ms gives 2 s, so 5 skips
            // reports 2.5 per second.
            long pageSeconds = Math.max(1L, pageTime / (long)1000);
            Double.isNaN(skips);
            double seconds = (double)pageSeconds;
            Double.isNaN(seconds);
            // Dividing doubles keeps the fraction, and because seconds is clamped to at least 1, a
            // page shorter than a second reports its raw skip count as the per-second rate.
            obj.put("skip_per_sec", skips / seconds);
            obj.put("page_time", pageTime);
            GrowingIO.getInstance().track(FrameSkipKeys.getLowFrameKey(), obj);
        } catch (JSONException e) {
            Ln.e((Throwable)e);
        }
    }
}
