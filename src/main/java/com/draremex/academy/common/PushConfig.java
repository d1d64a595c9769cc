/*
 * Keeps the set of JPush tags for the current user and sends the whole set to JPush after every
 * change. initPushTags loads the set saved as JSON in SharedConfig under the user's uid, adds the
 * release or test broadcast tag, and sends the set. When nothing is saved, it also starts an
 * asynchronous fetch of the user's modules, which adds one tag per module. The add and remove
 * methods build tag strings from fixed prefixes plus an id, edit mPushTags in place and call
 * setPushTags. savePushTags writes the set back so the next initPushTags can load it.
 */
package com.draremex.academy.common;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.utils.Ln;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PushConfig {
    public static PushConfig mInstance = null;
    /**
     * 推送标签
     */
    public static String REMIND_ALL_HEAD = "remindModule";
    private static final String REMIND_HEAD = "remindLive";
    public static final String SUBSCRIBE_COURSE = "subscribe_course";
    public static final String ALL_COURSE = "all_course";
    public static String FORMAL_TAG = "remindAll_hxkt";
    /**
     * Release builds use the plain tag and other builds use the test_ variant. setCategoryTag
     * inserts the id after "category": id 5 gives "category5_hxkt" or "test_category5_hxkt".
     */
    public static String CATEGORY_TAG = AppContext.isRelease() ? "category_hxkt" : "test_category_hxkt";
    public static String DIRECTION_TAG = AppContext.isRelease() ? "direction_hxkt" : "test_direction_hxkt";
    public static String TEST_TAG = "test_remindAll_hxkt";
    public static String LIVE_QUESTION_TAG = "msg_onlive_";
    public static String LIVE_QUESTION_TEST_TAG = "test_msg_onlive_";

    /**
     * Incremented before each JPush setTags request, so successive requests carry 1, 2, 3 and so
     * on.
     */
    private int sequence = 0;

    private PushConfig() {
    }

    /**
     * Returns the shared instance, creating it on the first call; all tag state lives in that one
     * object.
     */
    public static PushConfig getInstance() {
        if (mInstance == null) {
            mInstance = new PushConfig();
        }
        return mInstance;
    }

    /**
     * Holds the current tags. Because it is a HashSet, adding a tag that is already present
     * changes nothing. initPushTags replaces this set with the saved one.
     */
    private HashSet<String> mPushTags = new HashSet<>();

    public void addPushTag() {
        String tag = AppContext.isRelease() ? FORMAL_TAG : TEST_TAG;
        if (!mPushTags.contains(tag)) {
            mPushTags.add(tag);
        }
    }

    public void savePushTags() {
        if (mPushTags == null) {
            return;
        }
        String json = new Gson().toJson(mPushTags);
        SharedConfig.getInstance().setLiveRemindTags(SharedSession.getInstance().getUid(),json);
    }

    //  初始化推送标签
    public void initPushTags() {
        String json = SharedConfig.getInstance().getLiveRemindTags(SharedSession.getInstance().getUid());
        Type type = new TypeToken<Set<String>>() {

        }.getType();
        mPushTags = new Gson().fromJson(json, type);

        // Null means nothing usable was stored for this uid. The set starts empty, and the module
        // fetch runs in the background, so its module tags arrive after the setPushTags call below
        // has already sent the set.
        if (mPushTags == null) {
            mPushTags = new HashSet<>();
            setDefaultPushAllLesson();
        }

        addPushTag();
        setPushTags();
    }

    public void setPushTags() {
        Ln.e("setPushTags = " + mPushTags);
        sequence = sequence + 1;
        JPushInterface.setTags(AppContext.getContext(), sequence, mPushTags);
    }

    public void addAllTag(List<GoodsModuleVo> vos) {
        if (vos == null) {
            return;
        }

        for (GoodsModuleVo vo : vos) {
            // Module id 12, for example, gives "remindModule12".
            String tag = REMIND_ALL_HEAD + vo.getModuleId();
            if (!mPushTags.contains(tag)) {
                mPushTags.add(tag);
            }
        }

        setPushTags();
    }

    /**
     * Drops every tag containing "remindModule", which covers all per-module tags from addAllTag.
     * Live, category and direction tags are kept.
     */
    public void setSubscribeTags() {
        Iterator<String> keyIt = mPushTags.iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key != null && key.contains(REMIND_ALL_HEAD)) {
                keyIt.remove();
            }
        }

        setPushTags();
    }

    /**
     * Removes "remindLive" plus liveId (live 42 gives "remindLive42"), the tag added by
     * addLiveRemindTag. The set is resent even when nothing matched.
     */
    public void removeLive(int liveId) {
        if (mPushTags == null) {
            return;
        }

        Iterator<String> keyIt = mPushTags.iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key != null && key.equals(REMIND_HEAD + liveId)) {
                keyIt.remove();
            }
        }

        setPushTags();
    }

    // 添加开课提醒标签
    public void addLiveRemindTag(int liveId) {
        String tag = REMIND_HEAD + liveId;
        if (!mPushTags.contains(tag)) {
            mPushTags.add(tag);
        }

        setPushTags();
    }

    // 默认推送全部课程
    private void setDefaultPushAllLesson() {
        // Runs asynchronously. On success it records ALL_COURSE as this uid's remind mode and adds
        // one tag per module, which resends the set.
        DataProvider.getUserAllModules(AppContext.getContext(), new DataProvider.OnRespondListener<List<GoodsModuleVo>>() {
            @Override
            public void onSuccess(List<GoodsModuleVo> goodsModuleVos) {
                SharedConfig.getInstance().setLiveRemind(SharedSession.getInstance().getUid(), ALL_COURSE);
                addAllTag(goodsModuleVos);
            }
        });
    }

    public void removeLiveQuestion(int liveId) {
        if (mPushTags == null) {
            return;
        }

        // Uses the same prefix choice as addLiveQuestion, so for live 42 release builds remove
        // "msg_onlive_42" and test builds remove "test_msg_onlive_42".
        String tag = AppContext.isRelease() ? LIVE_QUESTION_TAG : LIVE_QUESTION_TEST_TAG;
        tag = tag + String.valueOf(liveId);

        Iterator<String> keyIt = mPushTags.iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key != null && key.equals(tag)) {
                keyIt.remove();
            }
        }

        setPushTags();
    }

    public void addLiveQuestion(int liveId) {
        String tag = AppContext.isRelease() ? LIVE_QUESTION_TAG : LIVE_QUESTION_TEST_TAG;
        tag = tag + String.valueOf(liveId);
        if (!mPushTags.contains(tag)) {
            mPushTags.add(tag);
        }

        setPushTags();
    }

    /**
     * Removes any tag containing "category", including the test_ form, so exactly one such tag
     * remains once the new one is added.
     */
    public void setCategoryTag(int categoryId) {
        Iterator<String> keyIt = mPushTags.iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key != null && key.contains("category")) {
                keyIt.remove();
            }
        }

        String tag = CATEGORY_TAG.replace("category", "category" + categoryId);
        Ln.e("setCategoryTag = " + tag);
        mPushTags.add(tag);

        setPushTags();
    }

    /**
     * Follows the same pattern as setCategoryTag, using "direction": id 3 gives "direction3_hxkt"
     * in release builds.
     */
    public void setDirectionTag(int directionId) {
        Iterator<String> keyIt = mPushTags.iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key != null && key.contains("direction")) {
                keyIt.remove();
            }
        }

        String tag = DIRECTION_TAG.replace("direction", "direction" + directionId);
        Ln.e("setDirectionTag = " + tag);
        mPushTags.add(tag);

        setPushTags();
    }
}
