/*
 * Holds four integer codes for a punch award's kind: no award (0), lesson (1), material (2) and
 * coupon (3).
 */
package com.draremex.academy.course.vo;

public final class AwardPunchInfoVoKt {

    /**
     * 暂无奖励
     */
    public static final int NO_AWARD = 0;

    /**
     * 课程类型
     */
    public static final int AWARD_TYPE_LESSON = 1;

    /**
     * 资料类型
     */
    public static final int AWARD_TYPE_MATERIAL = 2;

    /**
     * 优惠券类型
     */
    public static final int AWARD_TYPE_COUPON = 3;
}
