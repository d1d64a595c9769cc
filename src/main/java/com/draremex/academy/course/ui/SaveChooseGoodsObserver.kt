/*
 * An observer that takes no action on any emitted result.
 */
package com.draremex.academy.course.ui

import androidx.lifecycle.Observer
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult

internal object SaveChooseGoodsObserver : Observer<ResponseResult<ResponseData<Boolean>>> {
    override fun onChanged(t: ResponseResult<ResponseData<Boolean>>) {
    }
}
