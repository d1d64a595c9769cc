/*
 * Builds a new default AuthRequest.AuthBean on every call.
 */
package com.draremex.academy.course.ui

import com.draremex.academy.course.request.AuthRequest

internal object AuthBeanFactory : Function0<AuthRequest.AuthBean> {
    override fun invoke() = AuthRequest.AuthBean()
}
