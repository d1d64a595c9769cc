/*
 * Holds one OrderRefundApplyVo behind a setter and a getter. Only the default constructor exists,
 * so the getter returns null until setOrderRefundApplyVo is called.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.OrderRefundApplyVo;

public class ModifyNextStatus {

    private OrderRefundApplyVo orderRefundApplyVo;

    public void setOrderRefundApplyVo(OrderRefundApplyVo orderRefundApplyVo) {
        this.orderRefundApplyVo = orderRefundApplyVo;
    }

    public OrderRefundApplyVo getOrderRefundApplyVo() {
        return orderRefundApplyVo;
    }
}
