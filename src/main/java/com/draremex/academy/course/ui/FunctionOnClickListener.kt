/*
 * Adapts a Kotlin function into a View.OnClickListener and passes it the clicked view, which must
 * be non-null.
 */
package com.draremex.academy.course.ui

import android.view.View

class FunctionOnClickListener(private val function: (view: View)->Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        function.invoke(view!!)
    }
}
