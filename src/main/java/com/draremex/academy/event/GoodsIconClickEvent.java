/*
 * Holds a single LiveGoodsResponse in a public field, stored as passed to the constructor, null
 * included.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveGoodsResponse;

/**
 * 商品图标点击
 */
public class GoodsIconClickEvent {
    public LiveGoodsResponse liveGoodsResponse;

    public GoodsIconClickEvent(LiveGoodsResponse liveGoodsResponse) {
        this.liveGoodsResponse = liveGoodsResponse;
    }
}
