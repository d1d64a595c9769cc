/*
 * Builds the clock-in and training-camp endpoint URLs by appending relative paths to HOST_APP of
 * the network URL class. It also pre-registers mock JSON responses for twelve of them. The static
 * block runs once, when this class initializes, and stores each file's body in
 * MockUtil.urlCacheMap keyed by the full URL string.
 */
package com.draremex.academy.clockin.common;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.network.MockUtil;

/**
 * Every member is static. The network URL class is written with its full package name because this
 * class shares its simple name.
 */
public final class URL {

    // 获取打卡权限
    public static final String PUNCH_CARD_PERMISSION = com.draremex.academy.network.URL.HOST_APP + "punchcard/accessPermissions.do";
    /**
     * Unlike PUNCH_CARD_PERMISSION, the v1 permission endpoint gets no mock entry below.
     */
    public static final String PUNCH_CARD_PERMISSION_V1 = com.draremex.academy.network.URL.HOST_APP + "punchcard/v1/accessPermissions.do";

    // 获取打卡任务列表
    public static final String PUNCH_CARD_LIST = com.draremex.academy.network.URL.HOST_APP + "punchcard/getTaskList.do";

    // 打卡任务报名
    public static final String PUNCH_SIGN_UP = com.draremex.academy.network.URL.HOST_APP + "punchcard/apply.do";

    // 获取打卡任务详情
    public static final String PUNCH_CARD_TASK_DETAIL = com.draremex.academy.network.URL.HOST_APP + "punchcard/getTaskDetail.do";

    // 打卡日历 月视图
    public static final String PUNCH_CARD_GET_CALENDAR = com.draremex.academy.network.URL.HOST_APP + "punchcard/getClockCalendar.do";

    // 打卡日历 日视图
    public static final String PUNCH_CARD_GET_CALENDAR_DAY = com.draremex.academy.network.URL.HOST_APP + "punchcard/getPunchCardDay.do";

    // 打卡动态信息
    public static final String PUNCH_CARD_GET_DYNAMIC = com.draremex.academy.network.URL.HOST_APP + "punchcard/getTodayDynamic.do";

    // 打卡动态点赞和取消点赞
    public static final String PUNCH_CARD_POST_LIKE = com.draremex.academy.network.URL.HOST_APP + "punchcard/like.do";

    // 打卡视频清单
    public static final String PUNCH_CARD_GET_VIDEO_lIST = com.draremex.academy.network.URL.HOST_APP + "punchcard/getVideoList.do";

    // 打卡当天
    public static final String PUNCH_CARD_GET_CLOCK = com.draremex.academy.network.URL.HOST_APP + "punchcard/clock.do";

    // 补卡
    public static final String PUNCH_CARD_GET_FIXCLOCK = com.draremex.academy.network.URL.HOST_APP + "punchcard/fixClock.do";

    //获取训练营任务列表
    public static final String PUNCH_TASK_LIST = com.draremex.academy.network.URL.HOST_APP + "trainingcamp/v1/list.do";

    //打卡分享
    public static final String PUNCHCARD_SHRE = com.draremex.academy.network.URL.HOST_APP + "punchcard/share.do";

    //数据排行榜
    public static final String PUNCHCARD_RANK_LIST = com.draremex.academy.network.URL.HOST_APP + "punchcard/rankingList.do";

    //数据排行榜-我的排名
    public static final String PUNCHCARD_MY_RANK = com.draremex.academy.network.URL.HOST_APP + "punchcard/ranking.do";

    //打卡数据
    public static final String PUNCHCARD_COUNT_DATA = com.draremex.academy.network.URL.HOST_APP + "punchcard/getShareData.do";

    //提前学的tab-to study
    public static final String PUNCHCARD_ADVANCE_STUDY = com.draremex.academy.network.URL.HOST_APP + "trainingcamp/v1/advance/applied/page.do";

    //提前学的tab-enroll
    public static final String PUNCHCARD_ADVANCE_ENROLL = com.draremex.academy.network.URL.HOST_APP + "trainingcamp/v1/advance/unapply/page.do";



    static {

        // Each entry reads its file through MockUtil.readMockResponse, using the context
        // BaseContanst returns when this class first initializes. These reads happen once and are
        // not repeated later.
        MockUtil.urlCacheMap.put(PUNCH_CARD_LIST, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getTaskList.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_TASK_DETAIL, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getTaskDetail.json"));
        MockUtil.urlCacheMap.put(PUNCH_SIGN_UP, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "apply.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_GET_CALENDAR, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getClockCalendar.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_GET_DYNAMIC, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getTodayDynamic.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_POST_LIKE, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "like.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_GET_VIDEO_lIST, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getVideoList.json"));
        // The clock and fix-clock endpoints both reuse like.json, so these two mocks and the like
        // mock return the same body.
        MockUtil.urlCacheMap.put(PUNCH_CARD_GET_CLOCK, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "like.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_GET_FIXCLOCK, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "like.json"));
        // The share endpoint is mocked with getRanklist.json rather than a share-specific file.
        MockUtil.urlCacheMap.put(PUNCHCARD_SHRE, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(), "getRanklist.json"));
        MockUtil.urlCacheMap.put(PUNCH_CARD_PERMISSION, MockUtil.readMockResponse(BaseContanst.getInstance().getContext(),"permission.json"));
        // PUNCH_TASK_LIST shares getTaskList.json with PUNCH_CARD_LIST. The calendar-day, ranking,
        // count-data and advance-study endpoints get no mock here.
        MockUtil.urlCacheMap.put(PUNCH_TASK_LIST,MockUtil.readMockResponse(BaseContanst.getInstance().getContext(),"getTaskList.json"));


    }
}
