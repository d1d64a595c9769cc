package unnamed;

import android.util.Log;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.utils.Ln;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long each page took from creation to its first resume, like FrameSkipReporter does
 * for dropped frames.
 */
public class PageInitTimeReporter implements PageInitTimeListener {
    @Override
    public void onPageInitTime(PageInitTimeInfo info) {
        Log.d("FrameSkipLogger", "PageInitTime page:" + info);
        try {
            JSONObject obj = new JSONObject();
            obj.put("page", info.getPageName());
            obj.put("init_time", info.getInitTime());
            GrowingIO.getInstance().track(FrameSkipKeys.getPageInitTimeKey(), obj);
        } catch (JSONException e) {
            Ln.e((Throwable) e);
        }
    }
}
