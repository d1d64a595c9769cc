/*
 * Describes a GET for adverts by category, an optional direction and a position string, and
 * defines the numeric codes for the ad slots.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The slot codes run from 1 to 9 and then from 11 to 13; there is no code 10.
 */
public class AdvertRequest extends BaseRequest {

    /**
     * 轮播图
     */
    public static final int ADVERT_BANNER = 1,
    /**
     * 启动图
     */
            ADVERT_START = 2,
    /**
     * 直播图
     */
            ADVERT_LIVE = 3,

    /**
     * 录播图
     */
            ADVERT_RECORD = 4,
    /**
     * 弹框广告
     */
            ADVERT_DIALOG = 5,
    /**
     * 获取录播列表底部广告
     */
            ADVERT_RECORD_BOTTOM = 6,
    /**
     * 关于我们
     */
            ADVERT_CONTACT = 7,
    /**
     * 实验中心
     */
            ADVERT_EXPERIMENTAL_BOTTOM = 8,
            /**
             * vip特权
             */
            ADVERT_VIP = 9,
    /**
     * 新用户弹框
     */
            ADVERT_NEW_USER = 11,
    /**
     * 我的里面推荐列表上方广告位
     */
            ADVERT_PERSON_FRAGMENT = 12,
            /**
             * 我的里面推荐列表列表广告位
             */
            ADVERT_PERSON_FRAGMENT_LIST = 13;

    /**
     * This constructor copies directionId as given, so 0 is stored as 0 rather than left null, and
     * categoryChildId stays 0.
     */
    public AdvertRequest(int categoryId, int directionId, String position) {
        this.categoryId = categoryId;
        this.position = position;
        this.directionId = directionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.ADVERT_REQUEST;
    }

    public AdvertRequest(int categoryId, Integer directionId, String position, int categoryChildId) {
        super();
        this.categoryId = categoryId;
        this.position = position;
        this.categoryChildId = categoryChildId;
        // The null check runs first, so the unboxing comparison with 0 cannot throw. A null or 0
        // argument leaves the field null: directionId 0 gives null, while 5 gives 5.
        if (directionId != null && directionId != 0) {
            this.directionId = directionId;
        }
    }

    /**
     * This field is boxed so that it can be null when no direction is set.
     */
    Integer directionId;
    int categoryId;
    int categoryChildId;
    String position;
}
