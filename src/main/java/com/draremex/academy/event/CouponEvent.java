/*
 * Carries a coupon list and a new-user gift flag, tagged with one of two type constants.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.CouponVo;

import java.util.List;

public class CouponEvent {
    public static final int TYPE_NORMAL   = 0;
    public static final int TYPE_NEW_USER = 1;

    /**
     * Starts as TYPE_NORMAL. There is no type setter, so only setHasGotNewUserGift changes it.
     */
    private int type = TYPE_NORMAL;
    private boolean hasGotNewUserGift;
    private List<CouponVo> couponVos;

    public int getType() {
        return type;
    }

    public boolean isHasGotNewUserGift() {
        return hasGotNewUserGift;
    }

    /**
     * Any call switches type to TYPE_NEW_USER, whether the flag passed is true or false, and
     * nothing switches it back. For example, new CouponEvent() followed by
     * setHasGotNewUserGift(false) makes getType() return 1.
     */
    public void setHasGotNewUserGift(boolean hasGotNewUserGift) {
        type = TYPE_NEW_USER;
        this.hasGotNewUserGift = hasGotNewUserGift;
    }

    public List<CouponVo> getCouponVos() {
        return couponVos;
    }

    public void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
    }
}
