/*
 * Renders a five-day study challenge card with a collapsible header, a row of five day items, a
 * hint line and three reward tiles for course, lecture material and coupon. Callers fill it in two
 * parts: renderTopPartUI takes an ExperienceTaskInfo and renderBottomPartUI takes a TaskAwardInfo.
 * Both pass on a dismiss callback to the dialogs opened by punch and claim clicks. Each day's
 * state comes from completeCount, complete and card through three helpers: whatDayIsToday for the
 * hint, whatDayShowTopText for the bubble and whatsStatus for each item. Punching and claiming go
 * through RequestExcutor, and SharedConfig stores whether the header is expanded.
 */
package com.draremex.academy.course.experiencelesson

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.draremex.academy.base.BaseActivity
import com.draremex.academy.common.SharedConfig
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ItemExclassTaskBinding
import com.draremex.academy.course.databinding.RewardItemTaskBinding
import com.draremex.academy.course.experiencelesson.request.PunchRequest
import com.draremex.academy.course.experiencelesson.request.ReceivePrizeRequest
import com.draremex.academy.course.vo.AwardPunchInfoVo
import com.draremex.academy.course.vo.ExperienceTaskInfo
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.databean.MaterialItemVo
import com.draremex.academy.utils.ToastAlone
import com.draremex.academy.utils.getDp

import com.sankuai.waimai.router.common.DefaultUriRequest
import unnamed.H5UrlConfig
import com.sankuai.waimai.router.Router

class RewardLessonInfoView : LinearLayout {
  /**
   * IS_OPENED and IS_CLOSED are only stored as the tvOpen tag, while the other five are the day
   * states returned by whatsStatus, so the shared values 1 and 2 never meet.
   */
  companion object {
    private const val IS_OPENED: Int = 1
    private const val IS_CLOSED: Int = 2
    private const val NOT_STARTED: Int = 0
    private const val WAITING_STUDY: Int = 1
    private const val WAITING_PUNCH: Int = 2
    private const val PUNCHED: Int = 3
    private const val FINISHED: Int = 4
  }

  /**
   * Every constructor calls init, so this is set before any render method runs.
   */
  private lateinit var binding: ItemExclassTaskBinding

  constructor(context: Context?) : super(context) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  ) {
    init()
  }

  constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    init()
  }

  private fun init() {
    orientation = VERTICAL
    // Inflating with attachToRoot true adds the layout as this view's child.
    binding = ItemExclassTaskBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * Order matters: the title step may collapse llTasks, tvCurrentHint and rlvReward, and the later
   * steps still fill them so they show correctly when expanded.
   */
  fun renderTopPartUI(taskInfo: ExperienceTaskInfo, dismiss: () -> Unit) {
    renderTitleAnSubTitle(taskInfo)
    renderTaskUI(taskInfo, dismiss)
    renderHintTextUI(taskInfo)
  }

  fun renderBottomPartUI(
    awardInfo: TaskAwardInfo,
    dismiss: () -> Unit
  ) {
    renderAwardUI(awardInfo, dismiss)
  }


  private fun renderTitleAnSubTitle(info: ExperienceTaskInfo) {
    // Because && binds tighter than ||, the goal counts as reached when completeCount is 5 and
    // either today is complete and punched, or complete is false.
    if (info.completeCount == 5 && info.complete == true && info.card == true || (info.completeCount == 5 && info.complete == false)) {
      //五天全部完成时显示小目标已达成
      binding.tvOpen.tag = if (!SharedConfig.getInstance().isExClassOpen) IS_CLOSED else IS_OPENED
      if (binding.tvOpen.tag == IS_CLOSED) hideTask() else showTask()
      binding.tvSubTitle.text = "小目标已达成，真棒！"
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        resources.getDrawable(R.mipmap.ex_class_cup, null)
      } else {
        resources.getDrawable(R.mipmap.ex_class_cup)
      }.also { it.setBounds(0, 0, it.minimumWidth, it.minimumHeight);binding.tvSubTitle.setCompoundDrawables(it, null, null, null) }
      binding.tvBigTitle.visibility = GONE
      binding.tvOpen.visibility = VISIBLE
      // The click flips the tag, the views and the saved flag together, so the next render
      // restores the same state.
      binding.tvOpen.setOnClickListener {
        if (binding.tvOpen.tag == IS_CLOSED) {
          showTask()
          binding.tvOpen.tag = IS_OPENED
          SharedConfig.getInstance().isExClassOpen = true
        } else {
          hideTask()
          binding.tvOpen.tag = IS_CLOSED
          SharedConfig.getInstance().isExClassOpen = false
        }
      }
    } else {
      binding.tvSubTitle.text = "每天学习10分钟，打卡完成当日挑战"
      binding.tvSubTitle.setCompoundDrawables(null, null, null, null)
      binding.tvBigTitle.visibility = VISIBLE
      binding.tvOpen.visibility = GONE
    }
  }

  /**
   * Expanding shows the up arrow and the task row, hint and rewards list.
   */
  private fun showTask() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      resources.getDrawable(R.mipmap.icon_arrow_up, null)
    } else {
      resources.getDrawable(R.mipmap.icon_arrow_up)
    }.also {
      it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
      binding.tvOpen.setCompoundDrawables(null, null, it, null)
    }
    binding.tvOpen.text = "收起"
    binding.llTasks.visibility = VISIBLE
    binding.tvCurrentHint.visibility = VISIBLE
    binding.rlvReward.visibility = VISIBLE
  }

  private fun hideTask() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      resources.getDrawable(R.mipmap.icon_arrow_down, null)
    } else {
      resources.getDrawable(R.mipmap.icon_arrow_down)
    }.also {
      it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
      binding.tvOpen.setCompoundDrawables(null, null, it, null)
    }
    // Collapsing also sets 15dp top and bottom margins on rlTopText, and showTask does not change
    // them.
    binding.tvOpen.text = "展开"
    (binding.rlTopText.layoutParams as LinearLayout.LayoutParams).bottomMargin = getDp(15).toInt()
    (binding.rlTopText.layoutParams as LinearLayout.LayoutParams).topMargin = getDp(15).toInt()
    binding.llTasks.visibility = GONE
    binding.tvCurrentHint.visibility = GONE
    binding.rlvReward.visibility = GONE
  }

  private fun renderHintTextUI(info: ExperienceTaskInfo) {
    // The day number from whatDayIsToday picks the branch. Inside it, an incomplete day, a
    // complete but unpunched day and a punched day each get their own text. Any day outside 1..5
    // gets the final message.
    var tips = when (whatDayIsToday(info)) {
      1 -> {//第一天
        if (info.complete == false) {
          "完成第一天学习，可获得所有精品课程"
        } else if (info.card == false) {
          "恭喜你完成今日学习目标，快打卡领取奖励吧"
        } else {
          "再学习两天，可获得独家备考资料"
        }
      }
      2 -> {//第二天
        if (info.complete == false) {
          "再学习两天，可领取独家备考资料"
        } else if (info.card == false) {
          "恭喜你完成今日学习目标，快完成打卡吧"
        } else {
          "再学习一天，可获得独家备考资料"
        }
      }
      3 -> {//第三天
        if (info.complete == false) {
          "完成今日学习，可获得精品备考资料"
        } else if (info.card == false) {
          "恭喜你完成今日学习目标，快打卡领取奖励吧"
        } else {
          "再学习两天，可获得专属购课优惠"
        }
      }
      4 -> {//第四天
        if (info.complete == false) {
          "再学习两天，可获得专属购课优惠"
        } else if (info.card == false) {
          "恭喜你完成今日学习挑战"
        } else {
          "再学习一天，可获得专属购课优惠"
        }
      }
      5 -> {//第五天
        if (info.complete == false) {
          "完成今日学习，可获得专属购课优惠"
        } else if (info.card == false) {
          "恭喜你完成全部学习目标，快打卡领取奖励吧"
        } else {
          "恭喜你已完成全部挑战，继续学习吧"
        }
      }
      else -> {
        "恭喜你已完成全部挑战，继续学习吧"
      }
    }
    binding.tvCurrentHint.text = tips
  }

  private fun renderTaskUI(taskInfo: ExperienceTaskInfo, dismiss: () -> Unit) {
    // Each item reads llTasks.width for its line length, so the row is built from a 100 ms delayed
    // post instead of inline.
    binding.llTasks.postDelayed({
      // Requires the context to be a BaseActivity. The post is skipped if the activity is
      // finishing by the time it runs.
      if ((context as BaseActivity).isFinish()) return@postDelayed
      // Clearing first means that rendering again replaces the five items instead of adding five
      // more.
      binding.llTasks.removeAllViews()
      for (i in 0..4) {
        val itemBinding = renderCurrentItem(i, taskInfo, dismiss)
        binding.llTasks.addView(itemBinding.root)
      }
    }, 100)
  }

  private fun renderCurrentItem(
    i: Int,
    info: ExperienceTaskInfo,
    dismiss: () -> Unit
  ) : RewardItemTaskBinding{
    val binding = RewardItemTaskBinding.inflate(LayoutInflater.from(context))
    // Four lines share the space left after five 54dp items. For example, with a 1080px row and
    // 54dp = 162px, (1080 - 810) / 4 = 67.5, which becomes 67px.
    val lineWidth = ((this.binding.llTasks.width - 5 * getDp(54)) / 4).toFloat()
    if (i < 4) {
      binding.viewLine.visibility = VISIBLE
      binding.viewLine.layoutParams.width = lineWidth.toInt()
    } else {//第五个的时候没有分割线
      binding.viewLine.visibility = GONE
    }
    // Even indexes (days 1, 3 and 5) use the gift icon and odd indexes use the circle icon, with
    // enabled and disabled variants.
    val circleCurrent = if (i % 2 == 0) R.mipmap.reward_ic_gift_enable else R.mipmap.reward_ic_circle_enable
    val circleOld = if (i % 2 == 0) R.mipmap.reward_ic_gift_disable else R.mipmap.reward_ic_circle_disable
    // whatDayShowTopText always returns an odd number, so the bubble only shows on day 1, 3 or 5,
    // or on no day when it returns 7.
    if (whatDayShowTopText(info) == i + 1) {
      binding.ivBubble.visibility = VISIBLE
      when (i + 1) {
        1 -> {//第一天
          binding.ivBubble.setImageResource(R.mipmap.reward_ic_get_course_bubble)
        }
        3 -> {//第三天
          binding.ivBubble.setImageResource(R.mipmap.reward_ic_get_material_bubble)
        }
        5 -> {//第五天
          binding.ivBubble.setImageResource(R.mipmap.reward_ic_get_coupon_bubble)
        }
        else -> {}
      }
    } else {
      binding.ivBubble.visibility = INVISIBLE
    }
    when (whatsStatus((i + 1), info)) {
      NOT_STARTED -> {
        binding.tvDayOrPunchButton.text = "${i + 1}天"
        // 0x4D272755 is a colour int with an alpha byte of 0x4D.
        binding.tvDayOrPunchButton.setTextColor(0x4D272755)
        binding.tvDayOrPunchButton.setBackgroundResource(android.R.color.transparent)
        binding.ivLogo.setImageResource(circleOld)
        binding.llContent.setBackgroundResource(R.drawable.reward_item_shape_disable)
        binding.viewLine.setBackgroundColor(Color.parseColor("#fff8f8fa"))
      }
      WAITING_STUDY -> {//待学习
        binding.viewLv1.visibility = VISIBLE
        binding.tvDayOrPunchButton.text = "待学习"
        binding.tvDayOrPunchButton.setBackgroundResource(R.drawable.reward_punch_button_bg)
        binding.ivLogo.setImageResource(circleCurrent)
        binding.viewLv1.setBackgroundResource(R.drawable.reward_item_shape_enable)
        binding.llContent.setBackgroundResource(R.drawable.reward_item_shape_bg)
        binding.viewLine.setBackgroundColor(Color.parseColor("#a3fff9e0"))
        // Only a waiting-to-study day reacts to a tap, with a reminder toast.
        binding.llContent.setOnClickListener {
          ToastAlone.shortToast("学习课程后再来打卡吧~")
        }
      }
      WAITING_PUNCH -> {//待打卡
        binding.tvDayOrPunchButton.text = "打卡"
        // Starts the pulsing scale animation on the punch button.
        loadAnimation(binding.tvDayOrPunchButton)
        binding.tvDayOrPunchButton.setBackgroundResource(R.drawable.reward_punch_button_bg)
        binding.ivLogo.setImageResource(circleCurrent)
        binding.llContent.setBackgroundResource(R.drawable.reward_item_shape_bg)
        binding.viewLine.setBackgroundColor(Color.parseColor("#a3fff9e0"))
        binding.llContent.setOnClickListener {
          // Punches for the current session's categoryId. onFail does nothing, so a failed request
          // shows no message here.
          PunchRequest(SharedSession.getInstance().categoryId.toLong()).run {
            RequestExcutor.execute(
                context,
                this,
                object : HxJsonCallBack<AwardPunchInfoVo>(context) {
                  override fun onFail(e: Throwable?) {}
                  override fun onSuccess(response: LzyResponse<AwardPunchInfoVo>?) {
                    // A success response without data is treated as a failed punch.
                    if (response?.data == null) {
                      ToastAlone.shortToast("打卡失败")
                      return
                    }
                    // The dialog gets the punch result and runs this view's dismiss callback when
                    // its own callback fires.
                    RewardClockInClassTaskDialog.create(
                        response.data!!
                    ) { dismiss() }.show((this@RewardLessonInfoView.context as BaseActivity).supportFragmentManager)
                  }
                }
            )
          }
        }
      }
      PUNCHED -> {//已打卡
        binding.viewLv2.visibility = VISIBLE
        binding.tvDayOrPunchButton.text = "已打卡"
        binding.tvDayOrPunchButton.setBackgroundResource(R.drawable.reward_punch_button_bg)
        binding.ivLogo.setImageResource(circleCurrent)
        binding.llContent.setBackgroundResource(R.drawable.reward_item_shape_bg)
        binding.viewLv2.setBackgroundResource(R.drawable.reward_item_shape_enable)
        binding.viewLine.setBackgroundColor(Color.parseColor("#a3fff9e0"))
      }
      FINISHED -> {//已完成
        binding.viewLv2.visibility = VISIBLE
        binding.tvDayOrPunchButton.text = "${i + 1}天"
        binding.tvDayOrPunchButton.setBackgroundResource(android.R.color.transparent)
        binding.ivLogo.setImageResource(circleCurrent)
        binding.llContent.setBackgroundResource(R.drawable.reward_item_shape_bg)
        binding.viewLv2.setBackgroundResource(R.drawable.reward_item_shape_enable)
        binding.viewLine.setBackgroundColor(Color.parseColor("#a3fff9e0"))
      }
      else -> {}
    }
    return binding
  }

  /**
   * The scale goes from 1 to 1.27 at the midpoint and back to 1 over 1500 ms, on both axes, and
   * repeats with no limit.
   */
  private fun loadAnimation(view: TextView) {
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, 1.27f),
            Keyframe.ofFloat((1f), 1f)
        ),
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.5f, 1.27f),
            Keyframe.ofFloat((1f), 1f)
        )
    )
    objectAnimator.duration = 1500
    objectAnimator.repeatCount = ValueAnimator.INFINITE
    objectAnimator.start()
  }

  /**
   * For each reward, status 1 shows the lock and opens an info dialog without the dismiss
   * callback. Any other status shows the unlocked label, and the click either claims the reward or
   * shows what was already claimed.
   */
  private fun renderAwardUI(awardInfo: TaskAwardInfo, dismiss: () -> Unit) {
    if (awardInfo.course?.status == 1) {
      binding.tvLessonLock.visibility = VISIBLE
      binding.tvLessonUnlock.visibility = GONE
      binding.fvLesson.setOnClickListener {
        RewardInfoDialog
            .create(awardInfo, 1)
            .show((context as BaseActivity).supportFragmentManager)
      }
    } else {
      binding.tvLessonLock.visibility = GONE
      binding.tvLessonUnlock.visibility = VISIBLE
      // Status 2 reads as waiting to be claimed. Every other non-1 status shows the claimed text.
      binding.tvLessonUnlock.text = if (awardInfo.course?.status == 2) "待领取" else "已领取"
      binding.fvLesson.setOnClickListener {
        if (awardInfo.course?.status == 3) {
          ToastAlone.shortToast("课程已领取，继续学习吧")
        } else {
          // The claim request is sent without waiting for it, and the dialog opens right away with
          // the dismiss callback.
          getPrize(1)
          RewardInfoDialog
              .create(awardInfo, 1) { dismiss() }
              .show((context as BaseActivity).supportFragmentManager)
        }
      }
    }

    if (awardInfo.lecture?.status == 1) {
      binding.tvMaterialLock.visibility = VISIBLE
      binding.tvMaterialUnlock.visibility = GONE
      binding.fvMaterial.setOnClickListener {
        RewardInfoDialog
            .create(awardInfo, 2)
            .show((context as BaseActivity).supportFragmentManager)
      }
    } else {
      binding.tvMaterialLock.visibility = GONE
      binding.tvMaterialUnlock.visibility = VISIBLE
      binding.tvMaterialUnlock.text = if (awardInfo.lecture?.status == 2) "待领取" else "查看"
      binding.fvMaterial.setOnClickListener {
        if (awardInfo.lecture?.status == 3) {
          // This branch runs only when lecture?.status was 3, so lecture was non-null at that
          // check.
          val materialItemVo = MaterialItemVo(
              fileAddress = awardInfo.lecture!!.url,
              fileName = awardInfo.lecture!!.name
          )
          context?.let {
            // Opens the material preview page through the router. The preview page receives the
            // item as a Parcelable together with NEED_FILE_SIZE set to false.
            val routeBuilder = DefaultUriRequest(it, H5UrlConfig.BASE_URL + "/my/material_preview")
            routeBuilder.putExtra("ITEM_VO", materialItemVo as Parcelable)
            routeBuilder.putExtra("NEED_FILE_SIZE", false)
            Router.startUri(routeBuilder)
          }
        } else {
          // Same claim-then-dialog path as the course tile, with reward type 2.
          getPrize(2)
          RewardInfoDialog
              .create(awardInfo, 2) { dismiss() }
              .show((context as BaseActivity).supportFragmentManager)
        }
      }
    }

    if (awardInfo.coupon?.status == 1) {
      binding.tvCouponLock.visibility = VISIBLE
      binding.tvCouponUnlock.visibility = GONE
      binding.fvCoupon.setOnClickListener {
        RewardInfoDialog
            .create(awardInfo, 3)
            .show((context as BaseActivity).supportFragmentManager)
      }
    } else {
      binding.tvCouponLock.visibility = GONE
      binding.tvCouponUnlock.visibility = VISIBLE
      binding.tvCouponUnlock.text = if (awardInfo.coupon?.status == 2) "待领取" else "查看"
      binding.fvCoupon.setOnClickListener {
        // Unlike the other two tiles, the coupon dialog opens for every unlocked status, and a
        // claim is sent only when the status is 2.
        if (awardInfo.coupon?.status == 2) getPrize(3)
        RewardInfoDialog
            .create(awardInfo, 3) {
              // The status is read again when the dialog calls back, so dismiss runs only if it is
              // still 2 at that time.
              if (awardInfo.coupon?.status == 2) dismiss()
            }
            .show((context as BaseActivity).supportFragmentManager)
      }
    }
  }

  /**
   * Type 1 is the course, 2 the material and 3 the coupon, as the callers pass them. Both
   * callbacks are empty, so the result is ignored.
   */
  private fun getPrize(type: Int) {
    val request = ReceivePrizeRequest(SharedSession.getInstance().categoryId.toLong(), type)
    RequestExcutor.execute(context, request, object : HxJsonCallBack<String>(context, false, true) {
      override fun onFail(e: Throwable?) {}
      override fun onSuccess(response: LzyResponse<String>) {}
    })
  }

  /**
   * Returns the day the user is on. For example, completeCount 2 with complete false gives day 3,
   * and with complete true it stays 2. A null completeCount counts as 0, and a null complete also
   * adds one.
   */
  private fun whatDayIsToday(info: ExperienceTaskInfo): Int {
    var todayday = info.completeCount ?: 0
    if (info.complete != true) todayday++
    return todayday
  }

  /**
   * Picks the day whose bubble is shown. An unpunched odd day keeps its own bubble, a punched or
   * null-card odd day moves on to the next odd day, and an even day moves to the next odd day. For
   * example, completeCount 1 with complete true and card false gives 1, with card true gives 3,
   * and completeCount 4 with complete false gives 5.
   */
  private fun whatDayShowTopText(info: ExperienceTaskInfo): Int {
    var todayday = info.completeCount ?: 0
    if (info.complete != true) todayday++//完成0天，正在第一天
    if (todayday % 2 == 1) {//单数
      if (info.card == false) {//显示打卡天数
        //todayday不变
      } else {
        todayday += 2
      }
    } else {
      todayday += 1
    }
    return todayday
  }

  /**
   * Compares the 1-based day with completeCount. Days after the next one are NOT_STARTED. The next
   * day is WAITING_STUDY only when complete is false. The day equal to completeCount is FINISHED
   * if complete is false, PUNCHED if card is true and WAITING_PUNCH otherwise. Earlier days are
   * FINISHED.
   */
  private fun whatsStatus(
    day: Int,
    info: ExperienceTaskInfo
  ): Int {
    return if ((info.completeCount ?: 0) < day) {
      // For example, completeCount 2 with complete false makes day 3 WAITING_STUDY. With complete
      // true, day 3 is NOT_STARTED and day 2 decides between punch states.
      if ((info.completeCount ?: 0) + 1 == day) {
        if (info.complete == false) {
          WAITING_STUDY
        } else {
          NOT_STARTED
        }
      } else {
        NOT_STARTED
      }
    } else {
      if ((info.completeCount ?: 0) == day) {
        // If complete is false, the user has moved on to a new day, so the counted day shows as
        // done whatever card holds.
        if (info.complete == false) FINISHED
        else if (info.card == true) PUNCHED
        else WAITING_PUNCH
      } else {
        FINISHED
      }
    }
  }
}
