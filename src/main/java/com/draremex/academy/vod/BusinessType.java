/*
 * Integer codes for BusinessAudioControlView.render, each value distinct. Only TYPE_NET_RETRY,
 * TYPE_COMPLETE, TYPE_ANALTSIS and TYPE_NONE change what render shows.
 */
package com.draremex.academy.vod;

class BusinessType {

    /**
     * 不显示业务
     */
    static final int TYPE_NONE = 8;

    static final int TYPE_CHANGE_LINE = 2;

    /**
     * 无网络
     */
    static final int TYPE_NET_RETRY = 3;

    /**
     * 播放加载中
     */
    static final int TYPE_LOADING = 4;

    /**
     * 播放完成
     */
    static final int TYPE_COMPLETE = 5;

    static final int TYPE_BUY = 6;

    static final int TYPE_DEFINITION = 7;

    /**
     * 显示分析
     */
    static final int TYPE_ANALTSIS = 9;
}
