/*
 * A no-argument callback whose invocation has no effect.
 */
package com.draremex.academy.course.ui

internal object LoadTaskDialogCallback : Function0<Unit> {
    override fun invoke() {
    }
}
