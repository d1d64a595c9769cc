package com.draremex.academy.base.utils

import androidx.fragment.app.Fragment

/**
 * Kotlin form of AutoClearedValueKt.autoCleared: a property delegate holding a value for the
 * fragment's view and clearing it when the view is destroyed.
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValueKt.autoCleared(this)
