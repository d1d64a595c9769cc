/*
 * Rejects input that is exactly one space. Any other text, even text containing spaces, passes
 * unchanged.
 */
package com.draremex.academy.course.ui

import android.text.InputFilter
import android.text.Spanned

internal object SpaceInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source == " ") return ""
        return null
    }
}
