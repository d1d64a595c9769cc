/*
 * Chinese text labels: the WHERE_ constants name the page or channel a news item is opened from,
 * and the last four name content categories.
 */
package com.draremex.academy.discover.adapter;

public interface NewsClickType {

    String WHERE_AUTHOR = "作者页";
    String WHERE_VIDEO = "视频页";
    String WHERE_TOPIC = "专辑页";
    String WHERE_MESSAGE = "消息中心";
    String WHERE_H5 = "h5";
    String WHERE_ADVERT = "广告";
    String WHERE_PUSH = "push";
    String WHERE_DISCOVER = "发现页";

    String RECOMMENDED_COURSE = "推荐课程";
    String VIDEO_INFO = "视频资讯";
    String IMG_TXT_INFO = "图文资讯";
    String TOPIC_INFO = "专辑资讯";

}
