package com.draremex.academy.live.util

import java.io.Serializable

/**
 *
 *@Description: MD_TASK 消息的 ext 参数
 */
data class ExtLHTask(
    var appletId: String? = null,
    var appletPath: String? = null,
    var appletType: Int? = null
): Serializable
