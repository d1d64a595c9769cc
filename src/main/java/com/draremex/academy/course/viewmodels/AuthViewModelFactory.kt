package com.draremex.academy.course.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draremex.academy.course.repository.OkgoRepository

/**
 * Makes the AuthViewModel of a course screen from that screen's OkgoRepository.
 */
class AuthViewModelFactory(private val okgoRepository: OkgoRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthViewModel(okgoRepository) as T
    }
}
