package com.draremex.academy.live.util

import java.io.Serializable

/**
 * 直播间自定义消息
 *
 *
 */
data class LiveMsg(
        var actionType: String?,
        var activityId: Long?,
        var channelId: String?,
        var resourceId: String?,
        var resourceType: String?,
        var resourceName: String?,
        var limitNum: Int?,
        var remainingTime: Int?,
        var expireTime: Long?,
        var linkPath: String?,
        var ext: Any?
) : Serializable
