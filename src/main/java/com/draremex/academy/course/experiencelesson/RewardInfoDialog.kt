/*
 * Shows a small centered dialog for one task reward (a lesson, a study material or a coupon),
 * chosen by the from code. The constructor values are written into the arguments Bundle in init,
 * and initData reads them back, wires the close icon and calls one render method. Each render
 * method switches on the status of its part of TaskAwardInfo and sets the title, text, image,
 * margins and the OK button action. binding is assigned only in getRootView, so initData depends
 * on getRootView having run first. Every dismissal ends in onDismiss, which calls dismissListener.
 */
package com.draremex.academy.course.experiencelesson

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.draremex.academy.base.BaseDialogFragment
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ItemExclassTaskHintBinding
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.dp
import com.google.gson.Gson
import java.util.Date
import unnamed.H5UrlConfig
import com.sankuai.waimai.router.Router

/**
 * taskAwardInfo and from are var because initData replaces them with the copies read back from
 * arguments. The constructor values are used only when the arguments lack them.
 */
class RewardInfoDialog(private var taskAwardInfo: TaskAwardInfo = TaskAwardInfo(),
                                           private var from: Int = 0,
                                           private val dismissListener: () -> Unit = {}) : BaseDialogFragment() {

    // This is assigned only in getRootView. Reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: ItemExclassTaskHintBinding

    init {
        // The award and from go into the arguments too, so a dialog the framework recreates with
        // the no-argument constructor shows them again; its dismissListener is the no-op default.
        arguments = Bundle().apply {
            putString("taskAwardInfo", Gson().toJson(taskAwardInfo))
            putInt("from", from)
        }
    }

    companion object {
        /**
         * These are the only from values initData dispatches on. Any other value leaves the
         * inflated layout as it is, with only the close icon wired.
         */
        const val FROM_LESSON: Int = 1
        const val FROM_MATERIAL: Int = 2
        const val FROM_COUPON: Int = 3
        /**
         * This builds the same dialog as the constructor. When no listener is passed, dismissal
         * does nothing extra.
         */
        fun create(
                taskAwardInfo: TaskAwardInfo,
                from: Int,
                dismissListener: () -> Unit = {}
        ) = RewardInfoDialog(taskAwardInfo, from, dismissListener)
    }

    override fun getAnimId() = 0

    override fun getRootView(): View {
        // The layout is inflated without a parent, and the Window sizing in initWindow decides its
        // final width.
        binding = ItemExclassTaskHintBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initWindow(window: Window?) {
        // The width is fixed at 280 dp converted to pixels, and the height follows the content.
        window?.setLayout(DimentionUtils.convertDpToPx(280), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base class has handled the dismissal. It fires on every dismiss
        // path, including the close icon and the OK button in every status.
        dismissListener()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        // When the argument is missing, Gson.fromJson gets a null string and returns null, so the
        // Elvis keeps the constructor value.
        taskAwardInfo = Gson().fromJson(arguments?.getString("taskAwardInfo"), TaskAwardInfo::class.java) ?: taskAwardInfo
        // getInt falls back to the current from when the key is absent. The Elvis covers a null
        // arguments Bundle.
        from = arguments?.getInt("from", from) ?: from
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // One render method runs per dialog, and each reads only its own part of TaskAwardInfo:
        // course, coupon or lecture.
        when (from) {
            FROM_LESSON -> {
                renderLessonUI()
            }

            FROM_COUPON -> {
                renderCouponUI()
            }

            FROM_MATERIAL -> {
                renderMaterialUI()
            }

            else -> {
            }
        }
    }


    // Status 1: the goal is not reached yet; 2: the reward has been granted.
    private fun renderLessonUI() {
        // A null course or any status other than 1 or 2 leaves the title, text and image as
        // inflated. The pending state uses 20/30 dp image margins and the granted state uses 12/28
        // dp.
        when (taskAwardInfo.course?.status) {
            1 -> {
                binding.tvTitle.text = "小目标尚未完成"
                binding.tvContent.text = "完成可解锁全部课程"
                binding.ivHint.setImageResource(R.mipmap.ex_hint_class01)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 20.dp.toInt()
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 30.dp.toInt()
                binding.tvOk.text = "实现小目标"
                // In statuses 1 and 2 the OK button only closes the dialog. It does not navigate
                // anywhere.
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
            2 -> {
                binding.tvTitle.text = "恭喜你已获得精品课程"
                binding.tvContent.text = "名师精讲，带你打牢基础知识"
                binding.ivHint.setImageResource(R.mipmap.reward_get_lesson_logo)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 12.dp.toInt()
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 28.dp.toInt()
                binding.tvOk.text = "领取奖励"
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    private fun renderMaterialUI() {
        // This follows the lesson layout rules, but the body text comes from the lecture name.
        when (taskAwardInfo.lecture?.status) {
            1 -> {
                binding.tvTitle.text = "小目标尚未完成"
                // The name is used only if it is non-null and non-empty. For example, a name of ""
                // falls through the Elvis to the fallback text.
                binding.tvContent.text = taskAwardInfo.lecture?.name?.takeIf { it.isNotEmpty() }?.let {
                    "完成可获得《${taskAwardInfo.lecture?.name}》"
                } ?: "暂无资料奖励"
                binding.ivHint.setImageResource(R.mipmap.ex_hint_study01)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 20.dp.toInt()
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 30.dp.toInt()
                binding.tvOk.text = "实现小目标"
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
            2 -> {
                binding.tvTitle.text = "恭喜你已获得精品学习资料"
                // The granted state shows just the bracketed name, using the same emptiness check
                // and fallback as status 1.
                binding.tvContent.text = taskAwardInfo.lecture?.name?.takeIf { it.isNotEmpty() }?.let {
                    "《${taskAwardInfo.lecture?.name}》"
                } ?: "暂无资料奖励"
                binding.ivHint.setImageResource(R.mipmap.reward_get_material_logo)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 12.dp.toInt()

                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 28.dp.toInt()
                binding.tvOk.text = "领取奖励"
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    // Status 3 shows the received coupon card instead of the hint image.
    private fun renderCouponUI() {
        // Statuses 1 and 2 reuse the hint image. Status 3 switches to the coupon card views.
        when (taskAwardInfo.coupon?.status) {
            1 -> {
                binding.tvTitle.text = "小目标尚未完成"
                binding.tvContent.text = "完成可获得${taskAwardInfo.coupon?.disCountLimit?.toInt()}元优惠券一张"
                binding.ivHint.setImageResource(R.mipmap.ex_hint_coupon01)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 20.dp.toInt()
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 30.dp.toInt()
                binding.tvOk.text = "实现小目标"
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
            2 -> {
                binding.tvTitle.text = "恭喜你已完成挑战，获得专属购课优惠"
                // The long granted title is centered and gets 20 dp side margins. The body text is
                // hidden in this case.
                binding.tvTitle.gravity = Gravity.CENTER_HORIZONTAL
                (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 20.dp.toInt()
                (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 20.dp.toInt()
                binding.tvContent.visibility = View.GONE
                binding.ivHint.setImageResource(R.mipmap.reward_get_coupon_logo)
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 12.dp.toInt()
                (binding.ivHint.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 28.dp.toInt()
                binding.tvOk.text = "领取奖励"
                binding.tvOk.setOnClickListener {
                    dismiss()
                }
            }
            // The title, content and hint image are hidden and the coupon card views are shown.
            // The card shows the amount, the threshold and the validity range.
            3 -> {
                binding.tvTitle.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.ivHint.visibility = View.GONE
                binding.rlvCoupon.visibility = View.VISIBLE
                binding.tvCouponStr.visibility = View.VISIBLE
                val discountLimit = taskAwardInfo.coupon?.disCountLimit
                // The amount is shown as a whole number because toInt runs before the text is
                // built.
                binding.tvCouponMoney.text = discountLimit?.toInt().toString()
                val limitMoney = taskAwardInfo.coupon?.limitMoney
                // The threshold is built as 满 + the whole-number value + 元可用.
                binding.tvLimitMoney.text = ("满" + (limitMoney?.toInt().toString()) + "元可用")
                val useStart = taskAwardInfo.coupon?.useStart
                val useEnd = taskAwardInfo.coupon?.useEnd
                // With neither timestamp the text is null, and with only a start date just that
                // date is shown, and likewise with only an end date. Otherwise both epoch-millisecond
                // values are formatted and joined as "start-end".
                var time = if (useStart != null) {
                    TimeUtils.mFormatDatePoint.format(Date(useStart))
                } else null
                time = if (useEnd != null) {
                    "${time?.let { "$it-" } ?: ""}${TimeUtils.mFormatDatePoint.format(Date(useEnd))}"
                } else time
                binding.tvCouponTime.text = time
                binding.tvOk.text = "去查看"
                binding.tvOk.setOnClickListener {
                    // This opens the coupon page through the router at H5UrlConfig.BASE_URL +
                    // "/my/coupon". The dialog is then dismissed, which also fires
                    // dismissListener.
                    Router.startUri(context,H5UrlConfig.BASE_URL + "/my/coupon")
                    dismiss()
                }
            }
        }
    }
}
