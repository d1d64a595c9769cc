/*
 * Carries one LiveGoodsResponse in a public field that the constructor assigns as given, with no
 * null check.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveGoodsResponse;

/**
 * 刷新商品数量事件
 */
public class HighChatRefreshGoodsNumEvent {
    public LiveGoodsResponse goodsResponse;

    public HighChatRefreshGoodsNumEvent(LiveGoodsResponse goodsResponse) {
        this.goodsResponse = goodsResponse;
    }
}
