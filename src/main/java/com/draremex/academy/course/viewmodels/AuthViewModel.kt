package com.draremex.academy.course.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draremex.academy.course.repository.OkgoRepository
import com.draremex.academy.course.request.AuthRequest
import com.draremex.academy.course.vo.UserAuthVo

/**
 * Real-name authentication of the course screens. userAuth sends the name and ID card through the
 * repository; userAuthVo then gets the answer, or null when the request failed.
 */
class AuthViewModel(private val okgoRepository: OkgoRepository) : ViewModel() {

    private val _userAuthVo = MutableLiveData<UserAuthVo>()

    val userAuthVo: LiveData<UserAuthVo>
        get() = _userAuthVo

    fun userAuth(authBean: AuthRequest.AuthBean) {
        okgoRepository.userCardAuth(authBean) { _, vo ->
            _userAuthVo.value = vo
        }
    }
}
