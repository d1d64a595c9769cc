/*
 * Wraps one CouponVo reference, stored as given in a public, mutable field.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.CouponVo;

public class NewCouponEvent {
    public CouponVo newCoupon;
    public NewCouponEvent(CouponVo coupon){
        newCoupon = coupon;
    }
}
