package com.draremex.academy.discover.chat;

/**
 * 直播间内部数据传输<br/>
 *
 */
public class ChatConstants {
    /** 普通文本消息*/
    public static final int IMCMD_PAILN_TEXT = 1;

    /** 进入直播消息*/
    public static final int IMCMD_ENTER_LIVE = 2;

    /** 退出直播消息*/
    public static final int IMCMD_EXIT_LIVE = 3;

    /** 点赞消息*/
    public static final int IMCMD_PRAISE = 4;

    /** 弹幕消息*/
    public static final int IMCMD_DANMU = 5;

    /** 后台推送广告图*/
    public static final int IMCMD_PUSH_GOODS = 6;

    /** 广告图消失*/
    public static final int IMCMD_BACK_GOODS = 7;

    /** 商品购买信息*/
    public static final int IMCMD_GOODS_BUY = 8;

    /** 更新库存消息*/
    public static final int IMCMD_UPDATE_STOCK_NUM = 9;

    /** 推送活动*/
    public static final int IMCMD_PUSH_ACTIVITY = 10;

    /** 消除活动推送*/
    public static final int IMCMD_BACK_ACTIVITY = 11;

    /** 重新进入直播间后重置直播间信息*/
    public static final int IMCMD_RESET_INFO = 101;
}
