/*
 * Wraps one LiveGoodsResponse in a public field that the constructor fills without any null check.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveGoodsResponse;

/**
 * 商品内容点击
 */
public class GoodsContentClickEvent {
    public LiveGoodsResponse liveGoodsResponse;

    public GoodsContentClickEvent(LiveGoodsResponse liveGoodsResponse) {
        this.liveGoodsResponse = liveGoodsResponse;
    }
}
