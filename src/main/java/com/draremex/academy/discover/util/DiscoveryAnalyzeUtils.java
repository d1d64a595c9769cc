/*
 * Wraps GrowingIO analytics calls for the discovery screens. Two methods register impression
 * markers on views with markViewImpression, and two send click events directly with track. Each
 * builds a JSONObject of string attributes where needed and passes the event name through
 * prefixHandle. JSON errors are logged through Ln instead of being thrown.
 */
package com.draremex.academy.discover.util;

import android.view.View;

import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.collection.ImpressionMark;
import com.draremex.academy.utils.Ln;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryAnalyzeUtils {
    /**
     * Event names sent to GrowingIO; changing a value changes the event name every matching call
     * sends.
     */
    private static final String LAND_SEA_DETAIL_START_CLICK = "landsea_detail_start_click";

    private static final String NEWS_COLUMN_EXPOSE = "news_column_expose";

    private static final String NEWS_COLUMN_GUIDE_EXPOSE = "news_column_guide_expose";

    private static final String NEWS_COLUMN_CLICK = "news_column_click";

    public static void newsColumnExpose(View view, String columnId, String position, String columnName){
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("column_id", columnId);
            jSONObject.put("location", position);
            jSONObject.put("column_name", columnName);
            String prefixHandle = prefixHandle(NEWS_COLUMN_EXPOSE);
            // The view and its attribute JSON are tied together in one ImpressionMark, so the
            // impression carries the same column fields as the click event.
            ImpressionMark impressionMark = new ImpressionMark(view, prefixHandle).setVariable(jSONObject);
            GrowingIO.getInstance().markViewImpression(impressionMark);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * Package-private and called from TabGuideUtil when the guide overlay is added. Unlike the
     * other methods it attaches no variables and catches any Exception.
     */
    static void newsColumnGuideExpose(View view) {
        try {
            String prefixHandle = prefixHandle(NEWS_COLUMN_GUIDE_EXPOSE);
            ImpressionMark impressionMark = new ImpressionMark(view, prefixHandle);
            GrowingIO.getInstance().markViewImpression(impressionMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void newsColumnClick(String columnId, String position, String columnName) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("column_id", columnId);
            jSONObject.put("location", position);
            jSONObject.put("column_name", columnName);
            String prefixHandle = prefixHandle(NEWS_COLUMN_CLICK);
            // Unlike the expose methods, no view is involved; the event and its attributes go
            // straight to track.
            GrowingIO.getInstance().track(prefixHandle, jSONObject);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    public static void landSeaDetailStartClick(String landseaTaskId, String landseaTaskName, String from) {
        try {
            JSONObject jSONObject = new JSONObject();

            jSONObject.put("landsea_task_id", landseaTaskId);
            jSONObject.put("landsea_task_name", landseaTaskName);
            jSONObject.put("from", from);

            String prefixHandle = prefixHandle(LAND_SEA_DETAIL_START_CLICK);
            GrowingIO.getInstance().track(prefixHandle, jSONObject);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * Every event name passes through here before it is sent, and it is returned as given, so a
     * change here affects all four events.
     */
    private static String prefixHandle(String eventId) {
        return eventId;
    }


}
