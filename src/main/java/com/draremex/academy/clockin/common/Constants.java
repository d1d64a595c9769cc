/*
 * Holds the string keys and int codes shared by the clock-in screens. The ints tag offer-class
 * types, dialog layouts, share results, share types and data or ranking categories.
 */
package com.draremex.academy.clockin.common;

/**
 * Int codes are unique only within their own group: DIALOG_TYPE_7_DAYS,
 * OFFER_CLASS_LAYOUT_TYPE_7DAYS, SHARE_TYPE_PUNCH_SHARE, DATA_RANK_TYPE_DAY and DATA_TYPE_DAYS all
 * equal 1. Compare a value only against constants of the group it came from.
 */
public class Constants {

     // first:type ,second:clockTip; 所有需要存储是否显示七天进度条的key
    public static final String COUNT_DATA_KEY = "COUNT_DATA_KEY";
    // 第一次进入提醒的接口
    public static final String ANI_3DAY_SHOW_KEY_PRE = "ANI_3DAY_SHOW_KEY_PRE";
    public static final String ANI_7DAY_SHOW_KEY_PRE = "ANI_7DAY_SHOW_KEY_PRE";
    /**
     * Each key string repeats its field name. Data already stored or passed under a key depends on
     * the literal, so renaming a field is harmless, but changing the literal is not.
     */
    public static final String DATATYPE = "DATATYPE";
    public static final String LAYOUT_TYPE = "LAYOUT_TYPE";
    //获取滑动打卡是否动画显示
    public static final String PUNCH_DATA_KEY = "PUNCH_DATA_KEY";
    public static final String TASKID = "TASKID";
    public static final String TIMETYPE = "TIMETYPE";

    /* 打卡领课 */
    public static final int OFFER_CLASS_TYPE_PUNCH_CARD = 1;
    /**
     * Together with OFFER_CLASS_TYPE_PUNCH_CARD, this gives the two offer-class type codes, 1 and
     * 2.
     */
    public static final int OFFER_CLASS_TYPE_ODL = 2;

    // 判断内存中是否有打卡记录的标志
    public static final String IS_FROM_GO_TO_DETAIL = "IS_FROM_GO_TO_DETAIL";
    // 今日打卡 || 我的任务
    public static final String CLOCK_IN_TASK_DATA = "CLOCK_IN_TASK_DATA";
    //七天打卡 显示标志
    public static final String IS_OFFER_CLASS_DIALOG_SHOW = "IS_OFFER_CLASS_DIALOG_SHOW";
    //去领课显示标志
    public static final String IS_PUNCH_OFFER_CLASS_DIALOG_SHOW = "IS_PUNCH_OFFER_CLASS_DIALOG_SHOW";
    //打卡领课弹框布局类型
    public static final String OFFER_CLASS_LAYOUT_TYPE = "OFFER_CLASS_LAYOUT_TYPE";
    //打卡领课弹框布局类型--7天弹框
    public static final int OFFER_CLASS_LAYOUT_TYPE_7DAYS = 1;
    //打卡领课弹框布局类型--领取成功
    public static final int OFFER_CLASS_LAYOUT_TYPE_GET_SUCCESS = 2;
    //打卡详情任务ID
    public static final String TASK_ID = "TASK_ID";
    // 判斷分享提示狀態，1：分享取消，2：分享成功，3：分享失敗
    public static final int SHARE_DIALOG_STATUS_CANCEL = 1;
    /**
     * Share-result codes run from 1 to 4, and the WeChat Moments success (4) is kept distinct from
     * the generic success (2).
     */
    public static final int SHARE_DIALOG_STATUS_SUCCESS = 2;
    public static final int SHARE_DIALOG_STATUS_FAIL = 3;
    //微信朋友圈分享成功
    public static final int SHARE_DIALOG_STATUS_WX_CIRCEL_SUCCESS = 4;

    /* 分享打卡传递的type */
    //打卡成功分享
    public static final int SHARE_TYPE_PUNCH_SHARE = 1;
    //学习证言分享
    public static final int SHARE_TYPE_CERTIFICATION_SHARE = 2;
    //邀请好友得奖分享
    public static final int SHARE_TYPE_INVITE_FRIENDS = 3;
    // 打卡数据
    public static final String TYPE_COUNT_DATA = "TYPE_COUNT_DATA";
    // 学习证言
    public static final String TYPE_CERTIFICATION = "TYPE_CERTIFICATION";
    // 连续打卡7天弹框
    public static final int DIALOG_TYPE_7_DAYS = 1;
    // 连续打卡成功！
    public static final int DIALOG_TYPE_GET_SUCCESS = 2;
    // 数据排行榜打卡天数
    public static final int DATA_RANK_TYPE_DAY = 1;
    //打卡天数
    public static final int DATA_TYPE_DAYS = 1;
    //累积时长
    public static final int DATA_TYPE_TOTAL_TIME = 2;
}
