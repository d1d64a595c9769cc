/*
 * Keeps this device's push tags in a process-wide singleton, holding at most one category tag and
 * one direction tag. Each time either tag changes, the whole set is sent to JPush. The tag text
 * differs between release and test builds.
 */
package com.draremex.academy.common;

import cn.jpush.android.api.JPushInterface;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.utils.Ln;

import java.util.HashSet;
import java.util.Iterator;

public class PushBaseConfig {

    public static final String TAG_CATEGORY = "category";

    public static final String TAG_DIRECTION = "direction";

    public static final String ALL_COURSE = "all_course";

    public static final String CATEGORY_TAG = BaseContanst.getInstance().isRelease() ? "category_hxkt" : "test_category_hxkt";

    public static final String DIRECTION_TAG = BaseContanst.getInstance().isRelease() ? "direction_hxkt" : "test_direction_hxkt";

    public static final PushBaseConfig mInstance = new PushBaseConfig();

    /**
     * Each send uses the next number, so the first one uses 1001; JPush returns this sequence with
     * the result so a reply can be matched to its call.
     */
    private int sequence = 1000;

    private PushBaseConfig() {
    }

    public static PushBaseConfig getInstance() {
        return mInstance;
    }

    private HashSet<String> mPushTags = new HashSet<>();

    public void setPushTags() {
        Ln.e("setPushTags" + " = " + mPushTags);
        sequence++;
        // Sends the whole current set, not just the tag that changed.
        JPushInterface.addTags(BaseContanst.getInstance().getContext(), sequence, mPushTags);
    }

    public void setCategoryTag(int categoryId) {
        // Drops every tag containing "category" so that only the new one remains. The contains
        // check matches both the release and test forms.
        Iterator<String> iterator = mPushTags.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (next != null && next.contains(TAG_CATEGORY)) {
                iterator.remove();
            }
        }
        // Inserts the id after "category": in a release build, id 5 gives "category5_hxkt", and in
        // a test build it gives "test_category5_hxkt".
        mPushTags.add(CATEGORY_TAG.replace(TAG_CATEGORY, TAG_CATEGORY + categoryId));
        Ln.e("setCategoryTag" + " = " + CATEGORY_TAG.replace(TAG_CATEGORY, TAG_CATEGORY + categoryId));
        setPushTags();
    }

    public void setDirectionTag(int directionId) {
        Iterator<String> iterator = mPushTags.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (next != null && next.contains(TAG_DIRECTION)) {
                iterator.remove();
            }
        }

        // Same replace-then-send rule for the direction tag: id 3 in a release build gives
        // "direction3_hxkt".
        mPushTags.add(DIRECTION_TAG.replace(TAG_DIRECTION, TAG_DIRECTION + directionId));
        Ln.e("setDirectionTag" + " = " + DIRECTION_TAG.replace(TAG_DIRECTION, TAG_DIRECTION + directionId));

        setPushTags();
    }
}
