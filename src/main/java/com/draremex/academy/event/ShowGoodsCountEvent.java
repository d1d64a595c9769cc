/*
 * Holds one LiveGoodsResponse in a public field that the constructor sets, with no checks applied.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveGoodsResponse;

/**
 * 显示商品数量事件
 */
public class ShowGoodsCountEvent {
    public LiveGoodsResponse currentShowGoods;

    public ShowGoodsCountEvent(LiveGoodsResponse currentShowGoods) {
        this.currentShowGoods = currentShowGoods;
    }
}
