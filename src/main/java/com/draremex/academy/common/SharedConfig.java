/*
 * Persists the app's settings, one-time flags, per-user and per-room state and some cached server
 * data in one private SharedPreferences file, while user and login state are handed to
 * UserCacheManager instead of being stored here. getInstance lazily builds a shared instance from
 * the context held by BaseContanst. Many setters reuse the one editor made in the constructor, and
 * others open a fresh editor for each write. Many keys join a constant with ids such as a room id,
 * a category id or the current uid from SharedSession or the cached user, so each value must be
 * read back with the matching getter and the same ids. Writes through commit finish before the
 * setter returns; writes through apply update memory at once and reach disk later.
 */
package com.draremex.academy.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Every accessor works on the file named by SP_NAME; the constants below are used either as whole
 * keys or as prefixes and suffixes of composed keys.
 */
public class SharedConfig {
    private final static String SP_NAME = "draremex_accounting_life_sp_name";

    private static final String KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH";

    private static final String KEY_ALERT_LIVE = "KEY_ALERT_LIVE";

    /**
     * Prefix for the first-time flags used by isFirst, isFirstCheck and isFirstCheckResult; each
     * reads true until a setter stores false.
     */
    private static final String KEY_IS_FIRST = "key_is_first";
    private static final String API_TOKEN = "api_token";
    /**
     * One editor is created in the constructor and kept for the instance's life, so changes queued
     * on it by one setter are written by the next commit or apply on it.
     */
    private SharedPreferences.Editor mEditor;

    private String KEY_LOGIN = "KEY_LOGIN";
    /**
     * 用户密码
     */
    private static final String KEY_USER_PASSWORD = "KEY_USER_PASSWORD";
    /** The password typed in this run; kept in memory only, never in the preferences. */
    private String mUserPass;
    /**
     * Joined with the current uid from SharedSession, giving each signed-in user a separate exam
     * subject index.
     */
    private static final String KEY_EXAM_CATEGORY_INDEX = "KEY_EXAM_CATEGORY_INDEX";

    private static final String DIRECTION_NEW_ID = "DIRECTION_NEW_ID";
    private static final String KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME";
    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";

    private static final String KEY_LEVEL_ONE_CATEGORY_ID = "KEY_LEVEL_ONE_CATEGORY_ID";

    private static final String KEY_DIRECTION_NAME = "KEY_DIRECTION_NAME";

    private static final String KEY_DIRECTION_SHORT_NAME = "KEY_DIRECTION_NAME";

    private static final String KEY_USER_INFO = "KEY_USER_INFO";
    private static final String KEY_USER_DETAIL = "KEY_USER_DETAIL";
    private static final String KEY_QQ = "KEY_QQ";

    private static final String KEY_EXAM_TEXTSIZE = "KEY_EXAM_TEXTSIZE";

    /**
     * Prefix for per-result success flags, e.g. result id 42 is stored under SUCCESS42.
     */
    private static final String SUCCESS = "SUCCESS";

    /**
     * Suffix placed after the result id by the isFirstCheckResult pair, keeping that flag apart
     * from the plain first-time key for the same id.
     */
    private static final String RESULT = "RESULT";

    private static final String KEY_GOODS_ID = "KEY_GOODS_ID";
    private static final String GOODS_IDS = "GOODS_IDS";

    private String KEY_IS_LAW = "is_law";


    private static final String KEY_SHOW_SMART_TEST_HINT = "KEY_SHOW_SMART_TEST_HINT";

    private static final String KEY_LESSON_CUR_SUBJECT_INDEX = "KEY_LESSON_CUR_SUBJECT_INDEX";
    private static final String KEY_LIVE_REMIND = "KEY_LIVE_REMIND";
    private static final String LAST_SHOW_DEFALUT_LIVE_REMIND_TIME = "LAST_SHOW_DEFALUT_LIVE_REMIND_TIME";
    private static final String KEY_LIVE_REMIND_SETTING = "KEY_LIVE_REMIND_SETTING";
    private static final String KEY_LIVE_REMIND_TAG_LIST = "KEY_LIVE_REMIND_TAG_LIST";
    private static final String KEY_LIVE_AUDITION_TOTAL_TIME = "KEY_LIVE_AUDITION_TOTAL_TIME";

    private static final String SINGLE_QUESTION_SHOW_IMMEDIATELT = "SINGLE_QUESTION_SHOW_IMMEDIATELT";
    private static final String IS_FIRST_SHOW_NEWER_GIFT = "IS_FIRST_SHOW_NEWER_GIFT";
    private static final String IS_FIRST_SHOW_TO_JJXT = "IS_FIRST_SHOW_TO_JJXT";

    private static final String IS_FIRST_ENTER_SINGLE = "IS_FIRST_ENTER_SINGLE";

    private static final String IS_FIRST_ENTER_LIVE_TAB = "IS_FIRST_ENTER_LIVE_TAB";
    private static final String IS_FIRST_ENTER_LESSON_LIST = "IS_FIRST_ENTER_LESSON_LIST";
    private static final String IS_FIRST_ENTER_LESSON_PLAY = "IS_FIRST_ENTER_LESSON_PLAY";

    private static final String CATEGORIES = "CATEGORIES";
    /**
     * Joined with an underscore and a category id, e.g. category 12 gives
     * EXPERIMENTAL_DEADLINE_12.
     */
    private static final String EXPERIMENTAL_DEADLINE = "EXPERIMENTAL_DEADLINE";
    private static final String IS_VER_CODE_LOGIN = "IS_VER_CODE_LOGIN";

    public static final String TIME_OFFSET = "TIME_OFFSET";

    private static final String DAYEXAM_NAVIGATION_HAS_SHOWN_3150 = "DAYEXAM_NAVIGATION_HAS_SHOWN_3150";

    private static final String LUHAI_RECORD_ID = "LUHAI_RECORD_ID";
    private static final String LUHAI_MAIN = "LUHAI_MAIN";
    private static final String EXAM_SUBJECT_ID = "EXAM_SUBJECT_ID";
    private static final String AUTO_REMOVE_EXAM = "AUTO_REMOVE_EXAM";
    private static final String IS_FIRST_AUTO_REMOVE_EXAM = "IS_FIRST_AUTO_REMOVE_EXAM";
    private static final String KEY_PAID_ID = "KEY_PAID_ID";

    private static final String KEY_OPEN_DISCOVER = "KEY_OPEN_DISCOVER";
    private static final String KEY_PRIVACY_V1_SHOW = "KEY_PRIVACY_V1_SHOW";
    private static final String KEY_AUDIO_DIALOG_TIP = "KEY_AUDIO_DIALOG_TIP";

    private static final String WELCOME_ADVERT = "WELCOME_ADVERT";

    //上次登录时间
    private static final String LAST_ENTER_DATE = "LAST_ENTER_DATE";

    /**
     * Key of the JSON array written by setLessonSubjects.
     */
    private static final String LESSON_SUBJECTS = "LESSON_SUBJECTS";

    private static final String KEY_NOTIFICATION_SHOW_TIME = "KEY_NOTIFICATION_SHOW_TIME";

    private static final String KEY_VIDEO_DLNA_GUIDE = "KEY_VIDEO_DLNA_GUIDE";
    private static final String KEY_VIDEO_DLNA_DIALOG_GUIDE = "KEY_VIDEO_DLNA_DIALOG_GUIDE";
    private static final String EXAM_FOCUS_REMIND = "EXAM_FOCUS_REMIND";

    private static final String CLOCKIN_OPEN_OR_CLOSE = "CLOCKIN_OPEN_OR_CLOSE";

    private static final String CLOCKIN_HOUR_OF_DAY = "CLOCKIN_HOUR_OF_DAY";
    private static final String CLOCKIN_MINUTE = "CLOCKIN_MINUTE";
    private static final String CLOCKIN_WARN = "CLOCKIN_WARN";
    private static final String CLOCKIN_DURATION_RECORD_ID = "CLOCKIN_DURATION_RECORD_ID";
    private static final String CURRENT_CLOCK_DAY = "CURRENT_CLOCK_DAY";

    /**
     * Handle on the preference file; it stays null when the constructor gets a null context.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Shared instance built on the first getInstance call.
     */
    private static SharedConfig mInstance;

    private static final String KEY_HOST = "KEY_HOST";

    private static final String KEY_USER_HOST_API = "KEY_USER_HOST_API";
    private static final String KEY_USER_HOST_APP = "KEY_USER_HOST_APP";
    private static final String KEY_USER_HOST_APP_H5 = "KEY_USER_HOST_APP_H5";
    private static final String KEY_USER_AGREEMENT_HOST_H5 = "KEY_USER_AGREEMENT_HOST_H5";
    private static final String KEY_USER_VOD_HOST_API = "KEY_USER_VOD_HOST_API";
    private static final String KEY_USER_HOST_V5_API = "KEY_USER_HOST_V5_API";
    private static final String KEY_USER_COUPON_HOST_H5 = "KEY_USER_COUPON_HOST_H5";

    private static final String KEY_GUIDE_EXPERIENCE = "KEY_GUIDE_EXPERIENCE";
    private static final String KEY_GUIDE_NEWS = "KEY_GUIDE_NEWS";

    private static final String STUDY_REPORT_TIME = "STUDY_REPORT_TIME";

    //外面跳转的uri
    public static final String OPEN_APP_FOR_WEB_URI = "OPEN_APP_FOR_WEB_URI";

    private static final String KEY_AR_GUIDE_SHOW = "KEY_AR_GUIDE_SHOW";

    private static final String IS_SHOW_DOUBLE11_ACTIVITY_DIALOG = "IS_SHOW_DOUBLE11_ACTIVITY_DIALOG";

    private static final String GOODS_CHOOSE_LIST = "GOODS_CHOOSE_LIST";

    private static final String ACTIVE_AGREEMENT = "ACTIVE_AGREEMENT";

    private static final String KEY_USER_HOST_APP_PASSPORT = "KEY_USER_HOST_APP_PASSPORT";

    public static final String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";

    public static final String CDN_ACTIVE_LIST_DATA = "CDN_ACTIVE_LIST_DATA";

    private static final String EX_CLASS_OPEN = "EX_CLASS_OPEN";

    public static final String INTERACT_LIVE_GOTO_JJXT = "INTERACT_LIVE_GOTO_JJXT";


    /**
     * Opens the file in private mode. With a null context both fields stay null and the accessors
     * below dereference them without a check, so a usable instance needs a non-null context.
     */
    public SharedConfig(Context context) {
        if (context == null) return;
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            mEditor = mSharedPreferences.edit();
        }
    }

    /**
     * Builds the instance on the first call from the context in BaseContanst and returns that same
     * object afterwards, so that context must be set before the first call.
     */
    public static SharedConfig getInstance() {
        if (mInstance == null) {
            mInstance = new SharedConfig(BaseContanst.getInstance().getContext());
        }

        return mInstance;
    }

    /**
     * Generic accessors for callers that bring their own key; putBoolean, putString, putInt and
     * removeKey commit synchronously, while putLong uses apply.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value).apply();
    }

    /**
     * Missing keys read as an empty string or zero, so a caller can't tell a stored empty string
     * or zero from an absent key.
     */
    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public void removeKey(String key) {
        mEditor.remove(key).commit();
    }

    /**
     * The app API host saved under KEY_USER_HOST_APP, or the current environment's app host
     * (URLConfig.appAPI) while none is saved.
     */
    public String getUserHostAPP() {
        return mSharedPreferences.getString(KEY_USER_HOST_APP, URLConfig.appAPI(""));
    }

    /**
     * Reads the flag written by setViewResultSuccess for the same result id; false until one is
     * stored.
     */
    public boolean isViewResultSuccess(String resultId) {
        return mSharedPreferences.getBoolean(SUCCESS + resultId, false);
    }

    /**
     * Returns commit's result, which is true when the write reached disk.
     */
    public boolean setViewResultSuccess(String resultId, boolean isSuccess) {
        return mEditor.putBoolean(SUCCESS + resultId, isSuccess).commit();
    }

    /**
     * isFirst/setFirst and isFirstCheck/setFirstClick build the same key, KEY_IS_FIRST followed by
     * the argument, so passing the same string to either pair reads or clears one shared flag,
     * e.g. "home" maps to key_is_firsthome.
     */
    public boolean isFirst(String key) {
        return mSharedPreferences.getBoolean(KEY_IS_FIRST + key, true);
    }

    /**
     * Stores false, so later isFirst or isFirstCheck calls with this string return false.
     */
    public boolean setFirst(String key) {
        return mEditor.putBoolean(KEY_IS_FIRST + key, false).commit();
    }

    public boolean isFirstCheck(String resultId) {
        return mSharedPreferences.getBoolean(KEY_IS_FIRST + resultId, true);
    }

    public boolean setFirstClick(String resultId) {
        return mEditor.putBoolean(KEY_IS_FIRST + resultId, false).commit();
    }

    /**
     * Key is KEY_IS_FIRST, then the id, then RESULT, e.g. id 42 gives key_is_first42RESULT; true
     * until setFirstClickResult stores a value.
     */
    public boolean isFirstCheckResult(String resultId) {
        return mSharedPreferences.getBoolean(KEY_IS_FIRST + resultId + RESULT, true);
    }

    /**
     * Unlike setFirstClick, this stores the value passed, so the flag can be set back to true.
     */
    public boolean setFirstClickResult(String resultId, boolean isFrist) {
        return mEditor.putBoolean(KEY_IS_FIRST + resultId + RESULT, isFrist).commit();
    }

    /**
     * Leaves the preference file untouched: a null user clears the cached user in
     * UserCacheManager, and any other value replaces it.
     */
    public void setUser(UserInfo user) {
        if (user == null) {
            UserCacheManager.getInstance().clearUserInfo();
        } else {
            UserCacheManager.getInstance().setUserInfo(user);
        }
    }

    public UserInfo getUser() {
        return UserCacheManager.getInstance().getUserInfo();
    }

    /**
     * Keeps the password only in mUserPass and deletes any KEY_USER_PASSWORD entry still in the
     * file, so after a restart getUserPass returns null until this is called again; it always
     * returns true.
     */
    public boolean setUserPass(String userPass) {
        mUserPass = userPass;
        mEditor.remove(KEY_USER_PASSWORD).commit();
        return true;
    }

    public String getUserPass() {
        return mUserPass;
    }

    /**
     * Logs the new state and stores it under KEY_LOGIN; only isLoginOld reads that flag back,
     * while isLogin asks UserCacheManager.
     */
    public boolean setLogin(boolean isLogin) {
        Ln.e("setLogin login = " + isLogin);
        return mEditor.putBoolean(KEY_LOGIN, isLogin).commit();
    }

    public boolean isLogin() {
        return UserCacheManager.getInstance().isLogin();
    }

    @Deprecated
    public boolean isLoginOld() {
        return mSharedPreferences.getBoolean(KEY_LOGIN, false);
    }

    /**
     * Key is KEY_EXAM_CATEGORY_INDEX followed by SharedSession's uid, so switching users switches
     * the stored index; getExamSubjectIndex defaults to 0.
     */
    public boolean setExamSubjectIndex(int index) {
        return mEditor.putInt(KEY_EXAM_CATEGORY_INDEX + SharedSession.getInstance().getUid(), index).commit();
    }

    public int getExamSubjectIndex() {
        return mSharedPreferences.getInt(KEY_EXAM_CATEGORY_INDEX + SharedSession.getInstance().getUid(), 0);
    }

    /**
     * Stored under the user's uid followed by KEY_LEVEL_ONE_CATEGORY_ID; returns false and writes
     * nothing when no user is cached. categoryId must not be null, because putLong unboxes it.
     */
    public boolean saveLevelOneByCategoryId(Long categoryId) {
        if (getUser() == null) return false;
        String key = getUser().getUid() + KEY_LEVEL_ONE_CATEGORY_ID;
        return mEditor.putLong(key, categoryId).commit();
    }

    /**
     * Returns -1 when a user is cached but nothing was saved, and 0 when no user is cached, so
     * callers can tell the two cases apart.
     */
    public long getLevelOneByCategoryId() {
        if (getUser() != null) {
            String key = getUser().getUid() + KEY_LEVEL_ONE_CATEGORY_ID;
            return mSharedPreferences.getLong(key, -1);
        } else {
            return 0;
        }
    }

    /**
     * Global rather than per user; getCategoryId returns -1 until this is called, and that value
     * also goes into the study report key.
     */
    public boolean saveCategoryId(int categoryId) {
        return mEditor.putInt(KEY_CATEGORY_ID, categoryId).commit();
    }

    public int getCategoryId() {
        return mSharedPreferences.getInt(KEY_CATEGORY_ID, -1);
    }

    public String getCategoryName() {
        return mSharedPreferences.getString(KEY_CATEGORY_NAME, null);
    }

    public boolean saveCategoryName(String categoryName) {
        return mEditor.putString(KEY_CATEGORY_NAME, categoryName).commit();
    }

    public boolean saveDirectionName(String directionName) {
        return mEditor.putString(KEY_DIRECTION_NAME, directionName).commit();
    }

    public String getDirectionName() {
        return mSharedPreferences.getString(KEY_DIRECTION_NAME, null);
    }

    public void setDirectionShortName(String directionShortName) {
        mEditor.putString(KEY_DIRECTION_NAME, directionShortName).commit();
    }

    public String getDirectionShortName() {
        return mSharedPreferences.getString(KEY_DIRECTION_NAME, null);
    }

    /**
     * A null argument clears the whole cached user in UserCacheManager, the same effect as
     * setUser(null).
     */
    public void setUserDetailInfo(UserDetailInfo.DataEntity refreshUserDetailInfo) {
        if (refreshUserDetailInfo == null) {
            UserCacheManager.getInstance().clearUserInfo();
        } else {
            UserCacheManager.getInstance().refreshUserDetailInfo(refreshUserDetailInfo);
        }
    }

    public UserDetailInfo.DataEntity getUserDetailInfo() {
        return UserCacheManager.getInstance().getRefreshUserDetailInfo();
    }

    /**
     * One flag per live room, under KEY_ALERT_LIVE plus the room id; false until set.
     */
    public boolean isAlertLive(String liveRoomId) {
        return mSharedPreferences.getBoolean(KEY_ALERT_LIVE + liveRoomId, false);
    }

    public boolean setAlertLive(boolean alert, String liveRoomId) {
        return mEditor.putBoolean(KEY_ALERT_LIVE + liveRoomId, alert).commit();
    }

    public boolean setQQ(String qq) {
        return mEditor.putString(KEY_QQ, qq).commit();
    }

    public String getQQ() {
        return mSharedPreferences.getString(KEY_QQ, null);
    }

    private final static String LIVE_WATCH_TRACK = "LIVE_WATCH_TRACK";

    /**
     * One track id per room, under LIVE_WATCH_TRACK plus the room id; 0 when none is stored.
     */
    public int getWatchLiveTrack(int roomId) {
        return mSharedPreferences.getInt(LIVE_WATCH_TRACK + roomId, 0);
    }

    public boolean setWatchLiveTrack(int roomId, int trackId) {
        return mEditor.putInt(LIVE_WATCH_TRACK + roomId, trackId).commit();
    }

    /**
     * Legacy single goods id; getGoodsIds resets it to 0 once it migrates to GOODS_IDS.
     */
    public int getCurrentGoodsId() {
        return mSharedPreferences.getInt(KEY_GOODS_ID, 0);
    }

    public boolean setGoodsIds(String goodsIds) {
        return mEditor.putString(GOODS_IDS, goodsIds).commit();
    }

    /**
     * Returns the stored GOODS_IDS string, or null when neither form was ever set. When that
     * string is blank per StringUtils.isBlank but the legacy KEY_GOODS_ID is non-zero, it writes
     * "0" to GOODS_IDS and 0 to KEY_GOODS_ID and returns "0"; e.g. legacy id 5 with no GOODS_IDS
     * yields "0", and later calls skip this step because the legacy value is then 0.
     */
    public String getGoodsIds() {
        String goodsIds = mSharedPreferences.getString(GOODS_IDS, null);
        //历史数据转移
        if (StringUtils.isBlank(goodsIds) && getCurrentGoodsId() != 0) {
            mEditor.putString(GOODS_IDS, "0").commit();
            mEditor.putInt(KEY_GOODS_ID, 0).commit();
            goodsIds = "0";
        }

        return goodsIds;
    }

    /**
     * False when StringUtils.isBlank accepts the value or it is the "0" marker written by
     * getGoodsIds; true for any other string.
     */
    public boolean hasSetGoodsIds() {
        String goodIds = getGoodsIds();
        return !(StringUtils.isBlank(goodIds) || "0".equals(goodIds));
    }

    /**
     * getExamTextSize reads 0 until a size is stored.
     */
    public boolean setExamTextSize(int textSize) {
        return mEditor.putInt(KEY_EXAM_TEXTSIZE, textSize).commit();
    }

    public int getExamTextSize() {
        return mSharedPreferences.getInt(KEY_EXAM_TEXTSIZE, 0);
    }

    public boolean isLaw() {
        return mSharedPreferences.getBoolean(KEY_IS_LAW, false);
    }

    public void setIsLaw(boolean isLaw) {
        mEditor.putBoolean(KEY_IS_LAW, isLaw).commit();
    }


    /**
     * Per uid from SharedSession; the hint flag reads true until false is stored for that user.
     */
    public boolean setShowSmartTestHint(boolean show) {
        return mEditor.putBoolean(KEY_SHOW_SMART_TEST_HINT + SharedSession.getInstance().getUid(), show).commit();
    }

    public boolean getShowSmartTestHint() {
        return mSharedPreferences.getBoolean(KEY_SHOW_SMART_TEST_HINT + SharedSession.getInstance().getUid(), true);
    }

    /**
     * Per uid from SharedSession, defaulting to 0.
     */
    public void setLessonCurSubjectIndex(int pos) {
        mEditor.putInt(KEY_LESSON_CUR_SUBJECT_INDEX + SharedSession.getInstance().getUid(), pos).commit();
    }

    public int getLessonCurSubjectIndex() {
        return mSharedPreferences.getInt(KEY_LESSON_CUR_SUBJECT_INDEX + SharedSession.getInstance().getUid(), 0);
    }

    /**
     * Per-room setting string; getLiveRemind returns "all_course" until one is stored. The
     * overload that takes a remind id keeps separate boolean flags.
     */
    public boolean setLiveRemind(long roomId, String settings) {
        return mEditor.putString(KEY_LIVE_REMIND_SETTING + roomId, settings).commit();
    }

    public String getLiveRemind(long roomId) {
        return mSharedPreferences.getString(KEY_LIVE_REMIND_SETTING + roomId, "all_course");
    }

    /**
     * Key is KEY_LIVE_REMIND, then the room id, then the remind id, written back to back, e.g.
     * room 12 and remind 3 give KEY_LIVE_REMIND123; false until set.
     */
    public void setLiveRemind(long roomId, int remindId, boolean isAlert) {
        mEditor.putBoolean(KEY_LIVE_REMIND + roomId + remindId, isAlert).commit();
    }

    public boolean isLiveRemind(long roomId, int remindId) {
        return mSharedPreferences.getBoolean(KEY_LIVE_REMIND + roomId + remindId, false);
    }

    /**
     * Tag string per room; getLiveRemindTags returns an empty string until set.
     */
    public void setLiveRemindTags(long roomId, String tags) {
        mEditor.putString(KEY_LIVE_REMIND_TAG_LIST + roomId, tags).commit();
    }

    public String getLiveRemindTags(long roomId) {
        return mSharedPreferences.getString(KEY_LIVE_REMIND_TAG_LIST + roomId, "");
    }

    /**
     * Key joins the course and live plan ids, e.g. course 8 and plan 15 give
     * KEY_LIVE_AUDITION_TOTAL_TIME815; the getter defaults to 0.
     */
    public void setLiveAuditionTotalTime(int courseId, int livePlanId, long totalTime) {
        mEditor.putLong(KEY_LIVE_AUDITION_TOTAL_TIME + courseId + livePlanId, totalTime).commit();
    }

    public long getLiveAuditionTotalTime(int courseId, int livePlanId) {
        return mSharedPreferences.getLong(KEY_LIVE_AUDITION_TOTAL_TIME + courseId + livePlanId, 0);
    }

    /**
     * False until set.
     */
    public boolean singleQuestionShowImmediately() {
        return mSharedPreferences.getBoolean(SINGLE_QUESTION_SHOW_IMMEDIATELT, false);
    }

    /**
     * Uses a fresh editor, so this commit does not write anything still queued in mEditor.
     */
    public void setSingleQuestionShowImmediately(boolean answerImmediate) {
        mSharedPreferences.edit().putBoolean(SINGLE_QUESTION_SHOW_IMMEDIATELT, answerImmediate).commit();
    }

    public  boolean isFirstShowNewerGift() {
        return mSharedPreferences.getBoolean(IS_FIRST_SHOW_NEWER_GIFT, true);
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    public void setIsFirstShowNewerGiftb(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_SHOW_NEWER_GIFT, isFirst).apply();
    }

    /**
     * Per uid from SharedSession; true until false is stored for that user.
     */
    public boolean isFirstShowToJjxt() {
        return mSharedPreferences.getBoolean(IS_FIRST_SHOW_TO_JJXT + SharedSession.getInstance().getUid(), true);
    }

    public void setIsFirstShowToJjxt(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_SHOW_TO_JJXT + SharedSession.getInstance().getUid(), isFirst).apply();
    }

    /**
     * Backed by IS_FIRST_ENTER_SINGLE; true until set.
     */
    public boolean isFirstEnterLessonTab() {
        return mSharedPreferences.getBoolean(IS_FIRST_ENTER_SINGLE, true);
    }

    public void setIsFirstEnterLessonTab(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_ENTER_SINGLE, isFirst).apply();
    }

    public void setIsFirstEnterLessonList(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_ENTER_LESSON_LIST, isFirst).apply();
    }

    public boolean isFirstEnterLessonList() {
        return mSharedPreferences.getBoolean(IS_FIRST_ENTER_LESSON_LIST, true);
    }


    public void setIsFirstEnterLessonPlay(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_ENTER_LESSON_PLAY, isFirst).apply();
    }

    public boolean isFirstEnterLessonPlay() {
        return mSharedPreferences.getBoolean(IS_FIRST_ENTER_LESSON_PLAY, true);
    }

    public boolean isFirstEnterLiveTab() {
        return mSharedPreferences.getBoolean(IS_FIRST_ENTER_LIVE_TAB, true);
    }

    public void setIsFirstEnterLiveTab(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_ENTER_LIVE_TAB, isFirst).apply();
    }

    /**
     * Stored under DIRECTION_NEW_ID; 0 until set.
     */
    public int getDirectionId() {
        return mSharedPreferences.getInt(DIRECTION_NEW_ID, 0);
    }

    public void setDirectionId(int id) {
        mSharedPreferences.edit().putInt(DIRECTION_NEW_ID, id).commit();
    }


    /**
     * Parses the JSON list written by setCategories. The TypeToken carries the element type, so
     * Gson builds CategoryVo objects and not generic maps. With nothing stored the JSON is null
     * and Gson returns null, so callers get null, not an empty list.
     */
    public List<CategoryVo> getCategories() {
        String json = mSharedPreferences.getString(CATEGORIES, null);
        final Type type = new TypeToken<ArrayList<CategoryVo>>() {
        }.getType();

        List<CategoryVo> result = new Gson().fromJson(json, type);
        return result;
    }

    /**
     * Stores the list as JSON with a fresh editor and commit; a null list is written as the JSON
     * text null, which getCategories reads back as null.
     */
    public void setCategories(List<CategoryVo> categories) {
        String json = new Gson().toJson(categories);
        mSharedPreferences.edit().putString(CATEGORIES, json).commit();
    }

    public void setExperimentalDeadline(int categoryId, long deadline) {
        String key = EXPERIMENTAL_DEADLINE + "_" + categoryId;
        mSharedPreferences.edit().putLong(key, deadline).commit();
    }

    /**
     * Reads 0 when no deadline is stored for that category.
     */
    public long getExperimentalDeadline(int categoryId) {
        String key = EXPERIMENTAL_DEADLINE + "_" + categoryId;
        return mSharedPreferences.getLong(key, 0);
    }

    public boolean is3150DayExamNavigationShown() {
        return mSharedPreferences.getBoolean(DAYEXAM_NAVIGATION_HAS_SHOWN_3150, false);
    }

    public void setHasShowDayExamNavigation3150(boolean hasShownNav) {
        mEditor.putBoolean(DAYEXAM_NAVIGATION_HAS_SHOWN_3150, hasShownNav).commit();
    }

    /**
     * Logs the id under the tag sym before committing it; getExamSubjectId reads 0 until set.
     */
    public void setExamSubjectId(int subjectId) {
        Log.i("sym", "subjectid:" + subjectId);
        mEditor.putInt(EXAM_SUBJECT_ID, subjectId).commit();
    }

    public int getExamSubjectId() {
        return mSharedPreferences.getInt(EXAM_SUBJECT_ID, 0);
    }

    public boolean isAutoRemove() {
        return mSharedPreferences.getBoolean(AUTO_REMOVE_EXAM, false);
    }

    public void setAutoRemove(boolean flag) {
        mEditor.putBoolean(AUTO_REMOVE_EXAM, flag).commit();
    }

    /**
     * True until setIsFirstAutoRemove stores false.
     */
    public boolean isFirstShowAutoRemove() {
        return mSharedPreferences.getBoolean(IS_FIRST_AUTO_REMOVE_EXAM, true);
    }

    public void setIsFirstAutoRemove(boolean flag) {
        mEditor.putBoolean(IS_FIRST_AUTO_REMOVE_EXAM, flag).commit();
    }

    /**
     * Same key scheme as the live remind flags, KEY_PAID_ID then room id then remind id, e.g. room
     * 12 and remind 3 give KEY_PAID_ID123; false until set.
     */
    public boolean isPaid(long roomId, int remindId) {
        return mSharedPreferences.getBoolean(KEY_PAID_ID + roomId + remindId, false);
    }

    public void setPaid(long roomId, int remindId, boolean isPaid) {
        mEditor.putBoolean(KEY_PAID_ID + roomId + remindId, isPaid).commit();
    }

    public void setOpenDiscover(boolean open) {
        mEditor.putBoolean(KEY_OPEN_DISCOVER, open).commit();
    }

    /**
     * True until setOpenDiscover stores false.
     */
    public boolean isOpenDiscover() {
        return mSharedPreferences.getBoolean(KEY_OPEN_DISCOVER, true);
    }

    /**
     * Paired with isNotificationShow, which compares this time with the clock shifted by
     * SharedSession's offset, so the comparison only holds when the stored time uses that same
     * clock.
     */
    public void setNotificationShowTime(long time) {
        mEditor.putLong(KEY_NOTIFICATION_SHOW_TIME, time).commit();
    }

    /**
     * Fifteen days in milliseconds: 15 * 24 * 3600 * 1000 = 1,296,000,000. The last factor is a
     * long literal, so the product is a long. The field is public and not final, so other code can
     * change the interval.
     */
    public static long dxNotificationTime = 15 * 24 * 3600 * 1000L;

    /**
     * Shows when nothing is stored (0). Otherwise it takes the offset-adjusted now minus the
     * stored time: e.g. stored on day 0 and now day 10 gives 864,000,000 ms, below 1,296,000,000,
     * so false; from day 15 on the difference reaches the limit and it returns true.
     */
    public boolean isNotificationShow() {

        long lastShowTime = mSharedPreferences.getLong(KEY_NOTIFICATION_SHOW_TIME, 0);
        if (lastShowTime == 0) return true;
        else {
            long heartTime = System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset();
            long delt = heartTime - lastShowTime;
            //若在15天后再显示
            if (delt < dxNotificationTime) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void setPrivacyShowed(boolean open) {
        mEditor.putBoolean(KEY_PRIVACY_V1_SHOW, open).commit();
    }

    public boolean isPrivacyShowed() {
        // False until setPrivacyShowed stores true.
        return mSharedPreferences.getBoolean(KEY_PRIVACY_V1_SHOW, false);
    }

    public void setAudioTipDialogShowed(boolean open) {
        mEditor.putBoolean(KEY_AUDIO_DIALOG_TIP, open).commit();
    }

    public boolean isAudioTipDialogShowed() {
        return mSharedPreferences.getBoolean(KEY_AUDIO_DIALOG_TIP, false);
    }

    public void setWelcomeAdvert(String advert) {
        mEditor.putString(WELCOME_ADVERT, advert).commit();
    }

    public String getWelcomeAdvert() {
        // Null until an advert string is stored.
        return mSharedPreferences.getString(WELCOME_ADVERT, null);
    }

    public void setToken(String token){
        mEditor.putString(API_TOKEN, token).commit();
    }

    /**
     * Returns the stored token, or when it is null or empty creates a random UUID, commits it
     * through setToken and returns it, so repeated calls give the same value until setToken stores
     * another.
     */
    public String getToken(){
        String token = mSharedPreferences.getString(API_TOKEN,null);
        if (TextUtils.isEmpty(token)){
            token = UUID.randomUUID().toString();
            this.setToken(token);
        }
        return token;
    }
    //保存用户上次登录时间
    public void setLastEnterDate(long time){
        mEditor.putLong(LAST_ENTER_DATE, time).commit();
    }

    /**
     * Returns -1 until setLastEnterDate has run.
     */
    public long getLastEnterDate(){
        return mSharedPreferences.getLong(LAST_ENTER_DATE, -1);
    }

    /**
     * Returns -1 until a time is stored.
     */
    public long getLastShowDefalutLiveRemindTime() {
        return mSharedPreferences.getLong(LAST_SHOW_DEFALUT_LIVE_REMIND_TIME, -1);
    }

    public void setLastShowDefaultLiveRemindTime(long timeMills) {
        mEditor.putLong(LAST_SHOW_DEFALUT_LIVE_REMIND_TIME, timeMills).commit();
    }

    /**
     * A null set is ignored and the previous JSON stays in place; otherwise the set is committed
     * as a JSON array.
     */
    public void setLessonSubjects(Set<SubjectVo> subjectVos) {
        if (subjectVos == null) return;
        String json = new Gson().toJson(subjectVos);
        mEditor.putString(LESSON_SUBJECTS, json).commit();
    }

    /**
     * Both video guide flags read true until false is stored.
     */
    public boolean isNeedShowVideoDlnaGuide() {
        return mSharedPreferences.getBoolean(KEY_VIDEO_DLNA_GUIDE, true);
    }

    public void setNeedShowVideoDlnaGuide(boolean needGuide) {
        mEditor.putBoolean(KEY_VIDEO_DLNA_GUIDE, needGuide).commit();
    }

    public boolean isNeedShowVideoDlnaDialogGuide() {
        return mSharedPreferences.getBoolean(KEY_VIDEO_DLNA_DIALOG_GUIDE, true);
    }

    public void setNeedShowVideoDlnaDialogGuide(boolean needGuide) {
        mEditor.putBoolean(KEY_VIDEO_DLNA_DIALOG_GUIDE, needGuide).commit();
    }



    public void setNeedExamFocusRemind(boolean remind) {
        mEditor.putBoolean(EXAM_FOCUS_REMIND, remind).commit();
    }

    public boolean isNeedExamFocusRemind() {
        // True until setNeedExamFocusRemind stores false.
        return mSharedPreferences.getBoolean(EXAM_FOCUS_REMIND, true);
    }

    /**
     * The clock-in reminder switch is saved with apply on a fresh editor and reads as on by
     * default.
     */
    public void setClockNotify(boolean needClock) {
        mSharedPreferences.edit().putBoolean(CLOCKIN_OPEN_OR_CLOSE, needClock).apply();
    }

    public boolean isClockNotifyOpen() {
        return mSharedPreferences.getBoolean(CLOCKIN_OPEN_OR_CLOSE, true);
    }

    public void setClockWarnFirstSave(boolean isWarnCLock) {
        mSharedPreferences.edit().putBoolean(CLOCKIN_WARN, isWarnCLock).apply();
    }

    public boolean isClockWarnFirstSave() {
        // False until setClockWarnFirstSave stores true.
        return mSharedPreferences.getBoolean(CLOCKIN_WARN, false);
    }

    public void setClockInDurationRecord(int recordId) {
        mSharedPreferences.edit().putInt(CLOCKIN_DURATION_RECORD_ID, recordId).apply();
    }

    /**
     * Returns -1 until a record id is stored.
     */
    public int getClockInDurationRecord() {
        return mSharedPreferences.getInt(CLOCKIN_DURATION_RECORD_ID, -1);
    }

    public void setLuhaiRecordId(int recordId) {
        mSharedPreferences.edit().putInt(LUHAI_RECORD_ID, recordId).apply();
    }

    public int getLuhaiRecordId() {
        // Returns -1 until a record id is stored.
        return mSharedPreferences.getInt(LUHAI_RECORD_ID, -1);
    }

    public void setLuhaiMain(boolean isMain) {
        mSharedPreferences.edit().putBoolean(LUHAI_MAIN, isMain).apply();
    }

    public boolean isLuhaiMain() {
        return mSharedPreferences.getBoolean(LUHAI_MAIN, false);
    }

    /**
     * With nothing stored the reminder time is 09:00: hour 9 from this getter and minute 0 from
     * getClockNotifyMinute.
     */
    public void setClockNotifyHourOfDay(int hourOfDay) {
        mSharedPreferences.edit().putInt(CLOCKIN_HOUR_OF_DAY, hourOfDay).apply();
    }

    public int getClockNotifyHourOfDay() {
        return mSharedPreferences.getInt(CLOCKIN_HOUR_OF_DAY, 9);
    }

    public void setClockNotifyMinute(int minute) {
        mSharedPreferences.edit().putInt(CLOCKIN_MINUTE, minute).apply();
    }

    public int getClockNotifyMinute(){
        return mSharedPreferences.getInt(CLOCKIN_MINUTE, 0);
    }

    /**
     * isAlertStudy, getAlarmhours and getAlarmMinute only forward to the clock-in getters, so both
     * sets of names read the same stored values.
     */
    public boolean isAlertStudy() {
        return isClockNotifyOpen();
    }

    public int getAlarmhours() {
        return getClockNotifyHourOfDay();
    }

    public int getAlarmMinute() {
        return getClockNotifyMinute();
    }

    public String getCurrentDay(){
        // Returns "0_00" when no day is stored.
        return mSharedPreferences.getString(CURRENT_CLOCK_DAY, "0_00");
    }

    public void setCurrentDay(String currentDay){
        mSharedPreferences.edit().putString(CURRENT_CLOCK_DAY, currentDay).apply();
    }

    public String getOpenAppForWebUri() {
        // Empty string until a uri is stored.
        return mSharedPreferences.getString(OPEN_APP_FOR_WEB_URI, "");
    }

    public void setOpenAppForWebUri(String url) {
        mSharedPreferences.edit().putString(OPEN_APP_FOR_WEB_URI, url).apply();
    }

    /**
     * Compares the midnight stored by setTodayHasLaunch with today's midnight in the device's
     * default time zone. Launches at 08:00 and 20:00 on one day share the same midnight, so after
     * setTodayHasLaunch the later call returns false; the next day's midnight differs, so it
     * returns true again. With nothing stored the value read is 0.
     */
    public boolean todayIsFirstLaunch() {
        long timeInm = mSharedPreferences.getLong(KEY_IS_FIRST_LAUNCH, 0);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);  //凌晨0点
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);      //第0秒
        c.set(Calendar.MILLISECOND, 0);//第0毫秒
        long zeroIntm = c.getTimeInMillis();
        //今天第一次启动
        return timeInm != zeroIntm;
    }

    /**
     * Has to store midnight computed the same way as todayIsFirstLaunch; any other value, such as
     * the current time, would never match and every launch would count as the first of the day.
     */
    public void setTodayHasLaunch() {

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);  //凌晨0点
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);      //第0秒
        c.set(Calendar.MILLISECOND, 0);//第0毫秒
        long zeroIntm = c.getTimeInMillis();

        mSharedPreferences.edit().putLong(KEY_IS_FIRST_LAUNCH, zeroIntm).apply();
    }

    public void setCdnActiveData(String data){
        mSharedPreferences.edit().putString(CDN_ACTIVE_LIST_DATA, data).apply();
    }

    public String getCdnActiveData(){
        // Empty string until data is stored.
        return mSharedPreferences.getString(CDN_ACTIVE_LIST_DATA, "");
    }

    public void setInteractLiveDialogShow(boolean show){
        mSharedPreferences.edit().putBoolean(INTERACT_LIVE_GOTO_JJXT, show).apply();
    }

    public boolean getInteractLiveDialogShow(){
        // True until setInteractLiveDialogShow stores false.
        return mSharedPreferences.getBoolean(INTERACT_LIVE_GOTO_JJXT,true);
    }

    public void setLoginAccount(String loginAccount){
        mSharedPreferences.edit().putString(LOGIN_ACCOUNT,loginAccount).apply();
    }

    public String getLoginAccount(){
        // Empty string until an account is stored.
        return mSharedPreferences.getString(LOGIN_ACCOUNT,"");
    }

    /**
     * Only writes true; isArGuideShown reads false until this runs.
     */
    public void setArGuideShow () {
        mSharedPreferences.edit().putBoolean(KEY_AR_GUIDE_SHOW, true).apply();
    }

    public boolean isArGuideShown () {
        return mSharedPreferences.getBoolean(KEY_AR_GUIDE_SHOW,false);
    }

    public void setDouble11ActivityDialog (boolean isFirstShow) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_DOUBLE11_ACTIVITY_DIALOG, isFirstShow).apply();
    }

    public boolean isDouble11ActivityDialog () {
        // False until setDouble11ActivityDialog stores true.
        return mSharedPreferences.getBoolean(IS_SHOW_DOUBLE11_ACTIVITY_DIALOG,false);
    }

    /**
     * Stores the caller's string as it is, with no parsing; getGoodsChooseList returns an empty
     * string until set.
     */
    public void saveGoodsChooseList (String json) {
        mSharedPreferences.edit().putString(GOODS_CHOOSE_LIST,json).apply();
    }

    public String getGoodsChooseList () {
        return mSharedPreferences.getString(GOODS_CHOOSE_LIST,"");
    }

    public void saveActiveAgreementUrl (String url) {
        mSharedPreferences.edit().putString(ACTIVE_AGREEMENT,url).apply();
    }

    public String getActiveAgreementUrl () {
        // Empty string until a url is stored.
        return mSharedPreferences.getString(ACTIVE_AGREEMENT,"");
    }

    //将点击的新闻id存入sp，如果有重复则不存入。
    public void putNewsItemId(int newsId) {
        // With no cached user nothing is stored, because the list is kept per uid under the uid
        // plus DISCOVER_NEWS_SAVE.
        if (getUser() == null) return;

        String key = getUser().getUid() + DISCOVER_NEWS_SAVE;
        String string = mSharedPreferences.getString(key, "");
        ArrayList<Double> list;

        if (TextUtils.isEmpty(string)) {
            list = new ArrayList<>();
        } else {
            // Gson reads the numbers of a raw ArrayList as Double, which is why the list is typed
            // ArrayList<Double> and ids are kept as doubles, e.g. [5.0,9.0].
            list = new Gson().fromJson(string, ArrayList.class);
        }
        for (Double id : list) {
            // Unboxes the Double and compares it numerically with the int id, so 5.0 matches 5; a
            // match means the id is already saved, and nothing is written.
            if (id == newsId) {
                return;
            }
        }
        // Widened to double to match the stored elements, then the whole list is committed again
        // as JSON.
        list.add((double) newsId);
        mEditor.putString(key, new Gson().toJson(list)).commit();
    }
    /**
     * Suffix after the uid for each user's list of clicked news ids.
     */
    private static final String DISCOVER_NEWS_SAVE = "DISCOVER_NEWS_SAVE";

    //判断列表里传过来的新闻id是否在sp存储的点击过的新闻id集合中
    public boolean checkNewsId(int newsId) {
        // With no cached user every id counts as not clicked.
        if (getUser() == null) return false;

        String key = getUser().getUid() + DISCOVER_NEWS_SAVE;
        String string = mSharedPreferences.getString(key, "");
        if (!TextUtils.isEmpty(string)) {
            // Parsed the same way as in putNewsItemId, so ids compare numerically.
            ArrayList<Double> list = new Gson().fromJson(string, ArrayList.class);
            for (Double id : list) {
                if (id == newsId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Key combines the user's uid, the global category id from getCategoryId and
     * STUDY_REPORT_TIME, so each user and category keeps its own time; with no user nothing is
     * written.
     */
    public void putStudyReportTime(long time) {
        if (getUser() == null) return;
        String key = getUser().getUid() + getCategoryId() + STUDY_REPORT_TIME;
        mEditor.putLong(key, time).commit();
    }

    /**
     * Returns 0 when no user is cached and -1 when the user has no time stored for the current
     * category.
     */
    public long getStudyReportTime() {
        if (getUser() == null) return 0;
        String key = getUser().getUid() + getCategoryId() + STUDY_REPORT_TIME;
        return mSharedPreferences.getLong(key, -1);
    }

    /**
     * Goes through getInstance and not this object, so these guide flags always use the shared
     * instance and its editor, even when called on another instance.
     */
    public boolean shouldShowExperienceGuide() {
        return SharedConfig.getInstance().getBoolean(KEY_GUIDE_EXPERIENCE, true);
    }

    public void setShowedExperienceGuide() {
        SharedConfig.getInstance().putBoolean(KEY_GUIDE_EXPERIENCE, false);
    }

    //是否显示过新闻引导框
    public boolean shouldShowNewsGuide() {
        // True until setShowedNewsGuide stores false.
        return SharedConfig.getInstance().getBoolean(KEY_GUIDE_NEWS, true);
    }

    public void setShowedNewsGuide() {
        SharedConfig.getInstance().putBoolean(KEY_GUIDE_NEWS, false);
    }

    /**
     * Per user and true by default; with no cached user this returns false, and setExClassOpen
     * writes nothing.
     */
    public boolean isExClassOpen() {
        if (getUser() == null) return false;
        String key = getUser().getUid() + EX_CLASS_OPEN;
        return SharedConfig.getInstance().getBoolean(key, true);
    }

    public void setExClassOpen(boolean isExOpen) {
        if (getUser() == null) return;
        String key = getUser().getUid() + EX_CLASS_OPEN;
        SharedConfig.getInstance().putBoolean(key, isExOpen);
    }
}
