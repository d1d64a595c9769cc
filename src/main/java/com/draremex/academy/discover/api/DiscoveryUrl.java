/*
 * Holds relative endpoint paths for the discovery feed and the goods lookup; the request classes
 * in this package append them to a host constant from URL.
 */
package com.draremex.academy.discover.api;

/**
 * 发现API
 *
 */
public class DiscoveryUrl {
    static final String RECOMMEND = "upbase/app/discoveryFollow/v1/recommend";

    static final String NEWS_LIST = "upbase/app/discoveryFollow/v1/newsList";

    static final String VIDEO_LIST = "upbase/app/discoveryFollow/v1/videoList";

    static final String UN_READ = "upbase/app/discoveryFollow/v1/unread";

    /**
     * 根据商品id获取商品信息
     */
    static final String QUERY_GOODS_BY_IDS = "goods/v1/queryGoodsByIds.do";

}
