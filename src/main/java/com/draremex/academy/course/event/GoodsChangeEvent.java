/*
 * Mutable holder for one goodsIds string. The constructor and the setter both reject null through
 * Kotlin's parameter check, so the private field cannot end up null.
 */
package com.draremex.academy.course.event;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsChangeEvent {

    private String goodsIds;

    public GoodsChangeEvent(String goodsIds) {
        Intrinsics.checkParameterIsNotNull(goodsIds, "goodsIds");
        this.goodsIds = goodsIds;
    }

    public final String getGoodsIds() {
        return this.goodsIds;
    }

    public final void setGoodsIds(String goodsIds) {
        Intrinsics.checkParameterIsNotNull(goodsIds, "<set-?>");
        this.goodsIds = goodsIds;
    }
}
