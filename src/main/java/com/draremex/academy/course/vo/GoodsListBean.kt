/*
 * Mutable counterpart of Good without goodsAttribute, where every field has a default so it can be
 * built empty and filled later.
 */
package com.draremex.academy.course.vo

data class GoodsListBean(
    //购买时间
    var boughtTime: Long = 0,
    var isChoose: Boolean = false,
    var isDueSoon: Boolean = false,
    var goodsId: Long = 0,
    var goodsName: String? = null,
    var isJjxtGoods: Boolean = false,
    var isNewGoods: Boolean = false,
    var isOverTime: Boolean = false,
    var serviceEndTime: Long = 0,        //物品的使用截止时间
    var serviceStartTime: Long = 0       //物品的开始时间
)
