/*
 * A process-wide session singleton. It holds the user's chosen exam category and direction, user
 * display data, server time, several feature flags, calendar selection state, NPS data and pending
 * analytics events. Several getters treat an unset field (zero or below, blank, or false) as a cue
 * to load the value from SharedConfig or SystemUtils. Setters update the field and, for persisted
 * values, SharedConfig as well. The category and direction setters also report to GrowingIO, pass
 * the id to PushBaseConfig and reset filterEntity. User identity is never cached here; it is read
 * from UserCacheManager on each call.
 */
package com.draremex.academy.common;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.network.databean.LiveFilterEntity;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.NpsDialogConfigBean;
import com.draremex.academy.network.databean.OrderTips;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.spi.HxFunc0;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.month.MonthView;
import com.draremex.academy.view.calendar.week.WeekView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SharedSession {
    private int mCategoryId; // 用户选择的考试类型ID
    private String mCategoryName; // 用户选择的考试类型
    private int mDirectionId;// 用户选择的考试方向ID
    private String mDirectionName;// 用户选择的考试方向
    private String mDirectionShortName;//方向的缩写
    private List<SubjectVo> mExamSubjects; //选择考试类别下的科目
    private boolean mIsFirstEnterToday; //是否是今天的第一次登陆
    private LiveFilterEntity filterEntity;//首页筛选实体
    private static SharedSession mInstance;
    private boolean mIsAllow4GPlay;
    private boolean mIsAllow4GDownload;
    /**
     * Device-to-server clock difference in milliseconds. setServerTime sets it, and setTimeOffset
     * can overwrite it directly.
     */
    private long mTimeOffset;
    private long mServerTime;
    private boolean mIsPaid; // 用户是否已经购买课程
    private boolean mIsOpenDiscover; // 用户是否打开发现页

    private String mVersionName;
    private int mVersionVode;

    private OrderTips mOrderTips; //订单提示

    private MonthView mClickMonthView; //点击日期选择
    private WeekView mClickWeekView;
    private int mWeekCount; // 点击年月选择页面的周列表总数
    private int mWeekIndex; // 第几周
    private CalendarData mStartCalendar;
    private CalendarData mEndCalendar;

    private ArrayList<LiveVo> mLiveVos; // 用户已拥有练习的直播

    private NpsDialogConfigBean npsDialogConfig;

    //NPS状态
    private int mNpsStatus;
    private String mNpsUrl;

    private boolean showExperimentLessonDialog;
    private String experimentLessonGoodsName;

    private String goodsChooseList;

    /**
     * 缓存主要用于GIO埋点上报
     */
    private Map<String,JSONObject> gioDataCache = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SharedSession getInstance() {
        if (mInstance == null) {
            mInstance = new SharedSession();
        }
        return mInstance;
    }

    private SharedSession() {

    }

    public LiveFilterEntity getFilterEntity() {
        return filterEntity;
    }

    public void setFilterEntity(LiveFilterEntity filterEntity) {
        this.filterEntity = filterEntity;
    }

    public UserInfo getUserInfo() {
        return UserCacheManager.getInstance().getUserInfo();
    }

    /**
     * Passing null clears the cached user; any other value replaces it.
     */
    public void setUserInfo(UserInfo info) {
        if (info == null) {
            UserCacheManager.getInstance().clearUserInfo();
        } else {
            UserCacheManager.getInstance().setUserInfo(info);
        }
    }

    /**
     * Returns 0 when no user is cached. SharedConfig entries keyed by uid, such as the push tags
     * and paid state, then fall under uid 0.
     */
    public long getUid() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.getUid() : 0;
    }

    public String getUidStr(){
        return String.valueOf(getUid());
    }

    /**
     * Returns the fixed string "sk" when no user is cached.
     */
    public String getSk() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getSk();
        }
        return "sk";
    }

    // 获取用户昵称
    public String getUserName() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        String userName = userInfo.getNickName();

        if (!TextUtils.isEmpty(userName)) {
            return userName;
        } else {
            String phone = getPhone();
            if (phone != null && phone.length() > 7) {
                int length = phone.length();
                return phone.substring(0, 3) + "****" + phone.substring(7, length);
            } else {
                return "****";
            }
        }
    }

    // 获取认证手机号
    public String getPhone() {
        String phone = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getMobile();
        }

        return phone;
    }

    public String getHeaderUrl() {
        String headerUrl = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            headerUrl = userInfo.getHeadImageUrl();
        }

        return headerUrl;
    }

    /**
     * Zero or below counts as unset. SharedConfig is read on every call until a positive id is
     * obtained.
     */
    public int getCategoryId() {
        if (mCategoryId <= 0) {
            mCategoryId = SharedConfig.getInstance().getCategoryId();
        }
        return mCategoryId;
    }

    /**
     * If the user is logged out and no name is stored, the fixed default "一级建造师" is used. A
     * logged-in user with no stored name gets whatever blank value SharedConfig returned.
     */
    public String getCategoryName() {
        if (StringUtils.isBlank(mCategoryName)) {
            mCategoryName = SharedConfig.getInstance().getCategoryName();
        }
        if(!isLogin()&&StringUtils.isBlank(mCategoryName)){
            mCategoryName = "一级建造师";
        }
        return mCategoryName;
    }

    public void setCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
        SharedConfig.getInstance().saveCategoryName(mCategoryName);
        GrowingIO.getInstance().setAppVariable("category_name", mCategoryName);
        GrowingIO.getInstance().setPeopleVariable("categoryName", mCategoryName);
    }

    /**
     * Steps run in this order: cache and persist the id, pass it to PushBaseConfig, set the
     * GrowingIO variables, then clear filterEntity and pass null to SharedConfig.setGoodsIds.
     */
    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
        SharedConfig.getInstance().saveCategoryId(categoryId);

        // 推送
        PushBaseConfig.getInstance().setCategoryTag(categoryId);
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setAppVariable("category_id", String.valueOf(categoryId));
        growingIO.setPeopleVariable("categoryId", String.valueOf(categoryId));

        filterEntity = null;
        SharedConfig.getInstance().setGoodsIds(null);
    }

    public int getDirectionId() {
        if (mDirectionId <= 0) {
            mDirectionId = SharedConfig.getInstance().getDirectionId();
        }
        return mDirectionId;
    }

    /**
     * Mirrors setCategoryId, except that only filterEntity is cleared and the stored goods ids are
     * left unchanged.
     */
    public void setDirectionId(int directionId) {
        mDirectionId = directionId;
        SharedConfig.getInstance().setDirectionId(directionId);

        // 推送
        PushBaseConfig.getInstance().setDirectionTag(mDirectionId);

        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setAppVariable("direction_id", String.valueOf(directionId));
        growingIO.setPeopleVariable("directionId", String.valueOf(directionId));

        filterEntity = null;
    }

    /**
     * Unlike getCategoryName, the SharedConfig value is not copied into the field, so SharedConfig
     * is read on each call while mDirectionName is empty.
     */
    public String getDirectionName() {
        if(TextUtils.isEmpty(mDirectionName)){
            return SharedConfig.getInstance().getDirectionName();
        }
        return mDirectionName;
    }

    public void setDirectionName(String mDirectionName) {
        this.mDirectionName = mDirectionName;
        SharedConfig.getInstance().saveDirectionName(this.mDirectionName);
        GrowingIO.getInstance().setAppVariable("direction_name", this.mDirectionName);
        GrowingIO.getInstance().setPeopleVariable("directionName", this.mDirectionName);
    }

    public String getDirectionShortName(){
        if(TextUtils.isEmpty(mDirectionShortName)){
            return SharedConfig.getInstance().getDirectionShortName();
        }
        return mDirectionShortName;
    }

    public void setDirectionShortName(String mDirectionShortName){
        this.mDirectionShortName = mDirectionShortName;
        SharedConfig.getInstance().setDirectionShortName(this.mDirectionShortName);
    }

    public List<SubjectVo> getExamSubjects() {
        return mExamSubjects;
    }

    public void setExamSubjects(List<SubjectVo> mExamSubjects) {
        this.mExamSubjects = mExamSubjects;
    }
    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        return UserCacheManager.getInstance().isLogin();
    }


    /**
     * 判断用户是否是老用户登录
     */
    @Deprecated
    public boolean isLoginOld() {
        // Returns true only when SharedConfig marks an old-style login and also has a non-blank
        // stored password.
        if (!SharedConfig.getInstance().isLoginOld()) {
            return false;
        }
        if (StringUtils.isBlank(SharedConfig.getInstance().getUserPass())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isAllow4GPlay() {
        return mIsAllow4GPlay;
    }

    public void setAllow4GPlay(boolean mIsAllow4GPlay) {
        this.mIsAllow4GPlay = mIsAllow4GPlay;
    }

    public boolean isAllow4GDownload() {
        return mIsAllow4GDownload;
    }

    public void setAllow4GDownload(boolean mIsAllow4GDownload) {
        this.mIsAllow4GDownload = mIsAllow4GDownload;
    }

    public long getTimeOffset() {
        return mTimeOffset;
    }

    public void setTimeOffset(long mTimeOffset) {
        this.mTimeOffset = mTimeOffset;
    }

    public long getServerTime() {
        // Falls back to the device clock until setServerTime is called. getServerDate uses this
        // value, so it shares the same fallback.
        if (mServerTime <= 0) {
            return System.currentTimeMillis();
        }
        return mServerTime;
    }

    public Date getServerDate() {
        return new Date(getServerTime());
    }

    /**
     * Also derives the offset from the device clock. For example, server 1,000,500 against device
     * 1,000,000 gives an offset of 500. The stored server time itself does not advance afterwards.
     */
    public void setServerTime(long mServerTime) {
        this.mServerTime = mServerTime;
        this.mTimeOffset = mServerTime - System.currentTimeMillis();
    }

    /**
     * Once true, the cached value is returned without reading SharedConfig. While false, the value
     * is read again on every call for the current uid and category id.
     */
    public boolean isPaid() {
        if (!mIsPaid) {
            mIsPaid = SharedConfig.getInstance().isPaid(getUid(), getCategoryId());
        }
        return mIsPaid;
    }

    /**
     * Stored under the uid and category id current at the time of the call.
     */
    public void setPaid(boolean isPaid) {
        this.mIsPaid = isPaid;
        SharedConfig.getInstance().setPaid(getUid(), getCategoryId(), isPaid);
    }

    /**
     * Follows the same rule as isPaid: true is cached, and false is re-read from SharedConfig on
     * each call.
     */
    public boolean isOpenDiscover() {
        if (!mIsOpenDiscover) {
            mIsOpenDiscover = SharedConfig.getInstance().isOpenDiscover();
        }

        return mIsOpenDiscover;
    }

    public void setOpenDiscover(boolean isOpen) {
        mIsOpenDiscover = isOpen;
        SharedConfig.getInstance().setOpenDiscover(isOpen);
    }

    /**
     * Codes below 100 count as unset, so SystemUtils is queried on every call whenever the real
     * code is below 100.
     */
    public int getVersionVode() {
        if (mVersionVode < 100) {
            mVersionVode = SystemUtils.getVerCode();
        }
        return mVersionVode;
    }

    public String getVersionName() {
        if (StringUtils.isBlank(mVersionName)) {
            mVersionName = SystemUtils.getVerName();
        }
        return mVersionName;
    }

    public MonthView getClickMonthView() {
        return mClickMonthView;
    }

    public void setClickMonthView(MonthView mClickMonthView) {
        this.mClickMonthView = mClickMonthView;
    }

    public WeekView getClickWeekView() {
        return mClickWeekView;
    }

    public void setClickWeekView(WeekView mClickWeekView) {
        this.mClickWeekView = mClickWeekView;
    }

    public int getWeekCount() {
        return mWeekCount;
    }

    public void setWeekCount(int mWeekCount) {
        this.mWeekCount = mWeekCount;
    }

    public int getWeekIndex() {
        return mWeekIndex;
    }

    public void setWeekIndex(int mWeekIndex) {
        this.mWeekIndex = mWeekIndex;
    }

    public CalendarData getStartCalendar() {
        return mStartCalendar;
    }

    public void setStartCalendar(CalendarData mStartCalendar) {
        this.mStartCalendar = mStartCalendar;
    }

    public CalendarData getEndCalendar() {
        return mEndCalendar;
    }

    public void setEndCalendar(CalendarData mEndCalendar) {
        this.mEndCalendar = mEndCalendar;
    }

    public void setIsFirstEnterToday(boolean isFirstEnterToday) {
        this.mIsFirstEnterToday = isFirstEnterToday;
    }

    public boolean isFirstEnterToday() {
        return mIsFirstEnterToday;
    }

    public OrderTips getOrderTips() {
        return mOrderTips;
    }

    public void setOrderTips(OrderTips mOrderTips) {
        this.mOrderTips = mOrderTips;
    }

    public List<LiveVo> getLiveVos() {
        return mLiveVos;
    }

    /**
     * liveVos must be an ArrayList or null; any other List implementation fails the cast with a
     * ClassCastException.
     */
    public void setLiveVos(List<LiveVo> liveVos) {
        this.mLiveVos = (ArrayList<LiveVo>) liveVos;
    }

    public NpsDialogConfigBean getNpsDialogConfig() {
        return npsDialogConfig;
    }

    public void setNpsDialogConfig(NpsDialogConfigBean npsDialogConfig) {
        this.npsDialogConfig = npsDialogConfig;
    }

    public void setNpsStatus(int status) {
        mNpsStatus = status;
    }

    public void setNpsUrl(String url) {
        mNpsUrl = url;
    }

    public int getNpsStatus() {
        return mNpsStatus;
    }

    public String getNpsUrl() {
        return mNpsUrl;
    }

    /**
     * 保存选课列表
     */
    public void saveChooseGoodsList(String list){
        goodsChooseList = list;
        SharedConfig.getInstance().saveGoodsChooseList(goodsChooseList);
    }

    /**
     * Loads from SharedConfig only while the cached value is null or empty.
     */
    public String getChooseGoodsList(){
        if(TextUtils.isEmpty(goodsChooseList)){
            goodsChooseList = SharedConfig.getInstance().getGoodsChooseList();
        }
        return goodsChooseList;
    }

    public void cacheGioData(String eventName, JSONObject params) {
        gioDataCache.put(eventName, params);
    }

    public void releaseAllGioData() {
        gioDataCache.clear();
    }

    /**
     * Each cached event is sent through AnalyzeUtils.event in HashMap order, not insertion order,
     * and then the cache is cleared.
     */
    public void gioCacheDataUpload() {
        for (String key: gioDataCache.keySet()) {
            JSONObject obj = gioDataCache.get(key);
            AnalyzeUtils.event(key, obj);
        }
        releaseAllGioData();
    }

    /**
     * Does nothing when needShow is false, so earlier values remain. When needShow is true,
     * openDialog must be non-null; it is invoked after the flag and goods name are stored.
     */
    public void setExperimentLessonHint(boolean needShow, String goodsName, HxFunc0<Void> openDialog){
        if(needShow){
            this.showExperimentLessonDialog = true;
            this.experimentLessonGoodsName = goodsName;
            openDialog.invoke();
        }
    }
}
