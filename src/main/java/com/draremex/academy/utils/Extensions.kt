package com.draremex.academy.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to pixels with the screen's density: getDp(16) from Java and Kotlin, 16.getDp() and
 * 16.dp from Kotlin.
 */
fun getDp(value: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

/**
 * This number of dp in pixels.
 */
@JvmName("numberGetDp")
fun Number.getDp(): Float = getDp(this)

/**
 * This number of dp in pixels.
 */
val Number.dp: Float
    @JvmName("numberDp") get() = getDp(this)
