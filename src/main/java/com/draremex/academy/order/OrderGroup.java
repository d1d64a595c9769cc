/*
 * Wraps one order as a parent row of an expandable list whose children are that order's goods
 * entries, read from the wrapped order on each getChildList call.
 */
package com.draremex.academy.order;

import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.view.expandablerecyclerview.model.Parent;

import java.util.List;

public class OrderGroup implements Parent<OrderGoodsInfoVo>{

    private BaseOrderVo baseOrderVo;

    OrderGroup(BaseOrderVo baseOrderVo){
        this.baseOrderVo = baseOrderVo;
    }

    BaseOrderVo getBaseOrderVo(){
        return baseOrderVo;
    }
    @Override
    public List<OrderGoodsInfoVo> getChildList() {
        // A null order yields a null child list, not an empty one.
        if(baseOrderVo != null){
           return baseOrderVo.getOrderGoodsInfo();
        }
        return null;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
