package com.draremex.academy.course.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.draremex.academy.course.repository.OkgoRepository
import com.draremex.academy.course.request.AuthRequest
import com.draremex.academy.course.vo.UserAuthVo

/**
 * Real-name authentication of the course screens. userAuth sends the name and ID card through the
 * repository; userAuthVo then gets the answer, or null when the request failed. Each answer is handed
 * out once: an observer that joins later does not get the one already handed out.
 */
class AuthViewModel(private val okgoRepository: OkgoRepository) : ViewModel() {

    private val _userAuthVo = object : MutableLiveData<UserAuthVo>() {
        var pending = false

        override fun setValue(value: UserAuthVo?) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in UserAuthVo>) {
            super.observe(owner, Observer<UserAuthVo> { if (pending) { pending = false; observer.onChanged(it) } })
        }
    }

    val userAuthVo: LiveData<UserAuthVo>
        get() = _userAuthVo

    fun userAuth(authBean: AuthRequest.AuthBean) {
        okgoRepository.userCardAuth(authBean) { _, vo ->
            _userAuthVo.value = vo
        }
    }
}
