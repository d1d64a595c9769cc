package com.draremex.academy.course.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draremex.academy.base.di.CoroutineScropeIO
import com.draremex.academy.course.repository.CourseRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the CourseViewModel of the course screens (live calendar, study tips, sku category) from
 * the injected repository and IO scope.
 */
class CourceViewModelFactory(
    private val courseRepository: CourseRepository,
    @CoroutineScropeIO private val ioCoroutineScope: CoroutineScope
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(courseRepository, ioCoroutineScope) as T
    }
}
