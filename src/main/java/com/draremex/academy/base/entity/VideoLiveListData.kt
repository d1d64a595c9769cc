/*
 * Wraps a live session with its selectors and source information in a Serializable data class.
 */
package com.draremex.academy.base.entity

import java.io.Serializable

/**
 * @param source :point_live(知识点直播)-其它直播
 * @param sourceBusinessId： 来源的归属ID 根据“source”来判断归属ID是代表什么 如果是知识点直播，则传知识点ID
 */
data class VideoLiveListData(
    val time: Long,
    val live: Live,
    val selectorList: List<Selector>,
    var source: Int = 0,
    var sourceBusinessId: Int = 0
) : Serializable {

    /**
     * Sets time, source and sourceBusinessId to zero.
     */
    constructor(live: Live,selectorList:List<Selector>):this(0L,live,selectorList,0,0)

}
