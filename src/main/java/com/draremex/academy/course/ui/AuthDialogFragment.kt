/*
 * A dialog collects a name and an ID card number, checks them locally, and submits them through
 * AuthViewModel for real-name verification. initData builds the view model from OkgoRepository
 * through a factory and observes its userAuthVo result. Text watchers enable the OK button once
 * both fields hold text. onButtonClick uses isSubmit to block double submission, and the observer
 * clears that flag when a result arrives. authBean and msg keep the last submitted values and
 * failure tip, so resending unchanged input after a failure repeats the tip instead of calling the
 * service.
 */
package com.draremex.academy.course.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.draremex.academy.base.BaseDialogFragment
import com.draremex.academy.course.databinding.DialogAuthBinding
import com.draremex.academy.course.repository.OkgoRepository
import com.draremex.academy.course.request.AuthRequest
import com.draremex.academy.course.viewmodels.AuthViewModel
import com.draremex.academy.course.viewmodels.AuthViewModelFactory
import com.draremex.academy.course.vo.UserAuthVo
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.StringUtils
import com.draremex.academy.utils.ToastAlone

class AuthDialogFragment : BaseDialogFragment() {

    private lateinit var okgoRepository: OkgoRepository

    private lateinit var authViewModel: AuthViewModel

    /**
     * Holds the tip from the last failed result; it is cleared just before each new request.
     */
    private var msg: String? = null
    private lateinit var binding: DialogAuthBinding
    /**
     * Reused across submissions; its fields record the last submitted name and ID for the repeat
     * check in onButtonClick.
     */
    private val authBean: AuthRequest.AuthBean by lazy { AuthRequest.AuthBean() }

    companion object {
        fun create(): AuthDialogFragment {
            val dialog = AuthDialogFragment()
            dialog.setCancelable(true)
            return dialog
        }
    }

    override fun getRootView(): View {
        binding = DialogAuthBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        // context!! throws if the fragment is not attached when initData runs.
        okgoRepository = OkgoRepository(context!!)
        val factory = AuthViewModelFactory(okgoRepository)
        authViewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        // Runs on each result. It hides the wait indicator and clears isSubmit so the button works
        // again. authStatus 1 shows success and dismisses the dialog, and any other value stores
        // and shows the tip.
        authViewModel.userAuthVo.observe(this, Observer<UserAuthVo> { userAuthVo ->
            binding.tvWait.visibility = View.GONE
            isSubmit = false
            userAuthVo?.let {
                if (userAuthVo.authStatus == 1) {
                    ToastAlone.showToastCustom(context, "实名认证成功", Toast.LENGTH_LONG)
                        .setGravity(Gravity.CENTER, 0, 0)
                    dismiss()
                } else {
                    msg = userAuthVo.tips
                    ToastAlone.showToastCustom(context, msg, Toast.LENGTH_SHORT)
                        .setGravity(Gravity.CENTER, 0, 0)
                }
            }
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvOk.isEnabled = isButtonEnabled()
            }
        })
        binding.etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvOk.isEnabled = isButtonEnabled()
            }
        })
        binding.tvOk.setOnClickListener(this::onButtonClick)
    }

    /**
     * Set at the start of a click and cleared on every early return and on each result; while
     * true, clicks are ignored.
     */
    private var isSubmit = false

    private fun onButtonClick(v: View?) {
        if (isSubmit) return
        isSubmit = true
        val name = binding.etName.text.toString().trim()
        // The check uses the trimmed text, so "  Li " has 2 characters and passes, while a single
        // character is rejected.
        if (name.length < 2) {
            ToastAlone.showToastCustom(context, "请输入您的真实姓名", Toast.LENGTH_SHORT)
                .setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        val idCard = binding.etIdCard.text.toString().trim()
        // The ID must be 15 or 18 characters and pass the matching check. A 16-character value
        // fails the length clause without running either check.
        if (idCard.length != 15 && idCard.length != 18 || idCard.length == 18 && !StringUtils.checkIdCard(
                idCard
            ) || idCard.length == 15 && !StringUtils.checkIdCard15(
                idCard
            )
        ) {
            ToastAlone.showToastCustom(context, "请输入正确的身份证", Toast.LENGTH_SHORT)
                .setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        // Same name and ID as the last request with a stored tip means a known failure, so the tip
        // is shown again and no request is sent.
        if (name == authBean.customerName && idCard == authBean.customerIdCard && !TextUtils.isEmpty(
                msg
            )
        ) {
            ToastAlone.showToastCustom(context, msg, Toast.LENGTH_SHORT)
                .setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        //调接口
        msg = null
        // Saved before the call so the next click can compare against what was sent.
        authBean.customerName = name
        authBean.customerIdCard = idCard
        binding.tvWait.visibility = View.VISIBLE
        authViewModel.userAuth(authBean)
    }

    private fun isButtonEnabled(): Boolean {
        val name = binding.etName.text.toString().trim()
        val idCard = binding.etIdCard.text.toString().trim()
        // Only non-empty trimmed text is required here; length and format rules apply on click.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)
    }

    override fun initWindow(window: Window) {
        val params = window.attributes
        window.setGravity(Gravity.CENTER)
        // 280 dp is converted to pixels for the width, and the height wraps content.
        params.width = ScreenUtils.dip2px(context, 280)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.verticalMargin = 0f
        window.attributes = params
    }
}
