package com.draremex.academy.event;

import com.draremex.academy.network.databean.GoodsVo;

import java.util.List;

/**
 * Asks the lesson page to check which of these goods have expired.
 */
public class CheckExpireGoodEvent {

    private final List<GoodsVo> goodsVos;

    public CheckExpireGoodEvent(List<GoodsVo> goodsVos) {
        this.goodsVos = goodsVos;
    }

    public List<GoodsVo> getGoodsVos() {
        return goodsVos;
    }
}
