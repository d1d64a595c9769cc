package com.draremex.academy.common.push;

/**
 * 推送的类型枚举
 */

public enum PushType {
    /**
     * Each value must be unique, because getPushTypeByStr returns the first constant whose value
     * equals the string.
     */
    LAND_SEA_MINI_PROGRAM("landseaTaskForMiniProgram"), // 陆海任务页面到小程序
    LAND_SEA("landseaTask"), // 陆海任务页面
    LIVE("live"),
    GOODS("goods"), // 跳商品
    LIVE_PLAY("livePlay"), // 跳咨询直播
    HIGH_LIVE("highlive"), // 高端直播
    H_TOUTIAO("htoutiao"), // 头条
    H_TOUTIAO_ZHUANTI("htoutiaozhuanti"), // 头条专题
    H_TOUTIAO_NEWS("newsDetail"), // 头条新闻详情
    H_TOUTIAO_VIDEO("videoDetail"), // 头条视频详情
    H_TOUTIAO_TOPIC("topicDetail"), // 头条视频话题详情
    H5("h5"), // 传url跳h5页
    /**
     * URL, ORDER and PAPER are recognised by getPushTypeByStr, but resolveJump has no branch for
     * them and only logs.
     */
    URL("url"), // json页面跳转，没有处理
    ORDER("order"), // 订单页，没有处理
    PAPER("paper"), // 打开试卷，没有处理
    // 主页的各个tab
    TAB_HOME("home"), // 首页
    TAB_COURSE("courseTab"), // 课程
    TAB_LIVE("liveTab"), // 直播
    TAB_EXERCISE("exercise"), // 做题
    TAB_MINE("mineTab"), // 我的
    PAGE_EXPER_COURSE("experienceCourse"), // 体验课程
    PAGE_EXAM_UNIT_TEST("unitTest"), // 单元测试
    PAGE_EXAM_YEAR_TRUE("yearTrueExam"), // 年度真题
    PAGE_EXAM_EVERY_DAY("everydayExam"), // 每日一练
    PAGE_EXAM_CHANLLEGE("chanllegeExam"), // 考点挑战
    PAGE_EXAM_WRONG("wrongCollectionExam"), // 错题集
    /**
     * Also returned for blank or unmatched strings, not only for "unknown".
     */
    UNKNOWN("unknown"), // 未知
    WUTIAOZHUAN("wutiaozhuan"),; // 无跳转
    public String value;

    PushType(String value) {
        this.value = value;
    }
}
