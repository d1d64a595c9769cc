/*
 * Static helpers that read order objects. needToPayOnPc decides from the child-order count and the
 * pay type, and hasBook scans the goods for any that need a delivery address. The two lookup
 * methods split the child orders by whether the child order number contains "S0". Each helper
 * returns false or null for a null order or an empty list rather than throwing.
 */
package com.draremex.academy.order;

import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.OrderChildResponse;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

public class CommonOrder {


    /**
     * 子订单数大于2，或等于2且payType不为4时，需要到PC端支付
     */
    public static boolean needToPayOnPc(OrderVo orderVo) {

        if (orderVo == null) {
            return false;
        }

        // Worked cases: 3 children gives true. 2 children gives false with payType 4 and true with
        // payType 1. 0 or 1 child gives false.
        int childOrderNum = orderVo.getChildOrderNum();

        if (childOrderNum > 2) {
            return true;
        } else if (childOrderNum == 2) {
            return orderVo.getPayType() != 4 ;
        }
        return false;
    }

    public static boolean hasBook(BaseOrderVo baseOrderVo) {
        if (baseOrderVo == null) {
            return false;
        }
        List<OrderGoodsInfoVo> orderGoodsInfoVos = baseOrderVo.getOrderGoodsInfo();
        if (ListUtils.isEmpty(orderGoodsInfoVos)) {
            return false;
        }
        // Null entries and entries without goods are skipped. The first goods that needs an
        // address ends the scan with true.
        for (OrderGoodsInfoVo infoVo : orderGoodsInfoVos) {
            if (infoVo == null) {
                continue;
            }
            GoodsVo goodsVo = infoVo.getGoodsInfo();
            if (goodsVo == null) {
                continue;
            }
            if (goodsVo.needAddress()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取第一个子订单，就是订单号包含S0的子订单
     */
    public static OrderChildResponse getFirstOrder(BaseOrderVo baseOrderVo) {
        if (baseOrderVo == null) {
            return null;
        }
        List<OrderChildResponse> childOrders = baseOrderVo.getChildOrders();
        if (ListUtils.isEmpty(childOrders)) {
            return null;
        }
        // Returns the first match in list order. If several child numbers contain "S0", only the
        // earliest is ever returned.
        for (OrderChildResponse orderChildResponse : childOrders) {
            if (orderChildResponse == null) {
                continue;
            }
            if (orderChildResponse.getChildOrderNo() == null) {
                continue;
            }
            if (orderChildResponse.getChildOrderNo().contains("S0")) {
                return orderChildResponse;
            }
        }
        return null;
    }

    /**
     * 共两个子订单时，获取订单号不包含S0的那个子订单
     */
    public static OrderChildResponse getLastOrder(BaseOrderVo baseOrderVo) {
        if (baseOrderVo == null) {
            return null;
        }
        List<OrderChildResponse> childOrders = baseOrderVo.getChildOrders();
        // Any size other than exactly two returns null, even when a child without "S0" exists.
        if (ListUtils.isEmpty(childOrders) || childOrders.size() != 2) {
            return null;
        }
        for (OrderChildResponse orderChildResponse : childOrders) {
            if (orderChildResponse == null) {
                continue;
            }
            if (orderChildResponse.getChildOrderNo() == null) {
                continue;
            }
            // If both children lack "S0", the first in list order is returned. If both contain it,
            // the result is null.
            if (!orderChildResponse.getChildOrderNo().contains("S0")) {
                return orderChildResponse;
            }
        }
        return null;
    }

}
