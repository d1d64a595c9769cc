package com.draremex.academy.event;

import com.draremex.academy.network.databean.Goods4SaleVo;

/**
 * The trial goods of the discover page were loaded (or cleared, with null).
 */
public class LuHaiGoods4SaleVoEvent {

    private final Goods4SaleVo goods4SaleVo;

    public LuHaiGoods4SaleVoEvent(Goods4SaleVo goods4SaleVo) {
        this.goods4SaleVo = goods4SaleVo;
    }
}
