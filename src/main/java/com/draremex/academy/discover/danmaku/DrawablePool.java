/*
 * Hands out left and right background drawables for a danmaku prefix. Each drawable is loaded from
 * resources on first use and then kept in a map. One exact prefix string selects the yellow pair,
 * and every other prefix, null included, selects the green pair.
 */
package com.draremex.academy.discover.danmaku;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DrawablePool {

    private static final String LEFT_GREEN = "LEFT_GREEN";
    private static final String LEFT_YELLOW = "LEFT_YELLOW";
    private static final String RIGHT_GREEN = "RIGHT_GREEN";
    private static final String RIGHT_YELLOW = "RIGHT_YELLOW";

    /**
     * Cache keyed by the four constant names. Each call returns a new array, but the drawables in
     * it are shared, so their bounds are whatever the last caller set.
     */
    private LinkedHashMap<String, Drawable> map;
    private Context context;

    DrawablePool(Context context) {
        this.context = context;
        map = new LinkedHashMap<>();
    }

    public Drawable[] get(String prefix) {
        // Index 0 holds the left piece and index 1 the right piece, the order CacheStuffer reads
        // them in.
        Drawable[] result = new Drawable[2];
        if ("主播送给".equals(prefix)) {
            //左侧背景
            Drawable leftPart = map.get(LEFT_YELLOW);
            if (leftPart == null) {
                leftPart = context.getResources().getDrawable(R.drawable.danmaku_left_yellow);
                map.put(LEFT_YELLOW, leftPart);
            }
            result[0] = leftPart;

            //右侧背景
            Drawable rightPart = map.get(RIGHT_YELLOW);
            if (rightPart == null) {
                rightPart = context.getResources().getDrawable(R.drawable.danmaku_right_yellow);
                map.put(RIGHT_YELLOW, rightPart);
            }
            result[1] = rightPart;
        } else {
            Drawable leftPart = map.get(LEFT_GREEN);
            if (leftPart == null) {
                leftPart = context.getResources().getDrawable(R.drawable.danmaku_left_green);
                map.put(LEFT_GREEN, leftPart);
            }
            result[0] = leftPart;

            //右侧背景
            Drawable rightPart = map.get(RIGHT_GREEN);
            if (rightPart == null) {
                rightPart = context.getResources().getDrawable(R.drawable.danmaku_right_green);
                map.put(RIGHT_GREEN, rightPart);
            }
            result[1] = rightPart;
        }

        return result;
    }

    public void destroy() {
        map.clear();
        // Once the context is nulled, a later get that needs to load a drawable no longer has
        // resources to load from.
        context = null;
    }
}
