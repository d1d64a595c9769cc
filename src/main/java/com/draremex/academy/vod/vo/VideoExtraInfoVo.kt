/*
 * Serializable holder pairing a video id with an existBim flag.
 */
package com.draremex.academy.vod.vo

import java.io.Serializable

data class VideoExtraInfoVo(
    var existBim: Boolean = false,
    var videoId: Long = 0,
) : Serializable
