/*
 * Shows a clock-in dialog after a class task, built from an AwardPunchInfoVo that the constructor
 * keeps in a field and also in the fragment arguments. initData reads the value back from the
 * arguments and wires both buttons to dismissal. It then picks one of two layouts: awardType null
 * or 0 gets the progress hint keyed by days, and any other value gets the reward layout, with its
 * own art and texts for 1, 2 and 3. Last, it rebuilds a three-column row of watch count, watch
 * minutes and question count, titled as totals when days is 5 and as today's figures otherwise.
 * initWindow places the dialog 300dp wide near the top, and every dismissal ends by running the
 * caller's listener.
 */
package com.draremex.academy.course.experiencelesson;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.course.R;
import com.draremex.academy.course.databinding.DialogClassTaskClockInBinding;
import com.draremex.academy.course.databinding.RewardIncludeDataLayoutBinding;
import com.draremex.academy.course.vo.AwardPunchInfoVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class RewardClockInClassTaskDialog extends BaseDialogFragment {

   /**
    * The no-op default lets onDismiss invoke the listener unconditionally, even on an instance
    * built with the empty constructor.
    */
   private Function0<Unit> dismissListener = () -> Unit.INSTANCE;
   private AwardPunchInfoVo awardPunchInfoVo;
   /**
    * Assigned in getRootView, and every other method reaches views through it, so getRootView has
    * to run before initData or any render method.
    */
   private DialogClassTaskClockInBinding binding;
   public static final Companion Companion = new Companion();

   public RewardClockInClassTaskDialog() {
   }

   /**
    * The clock-in figures go into the arguments too, so a dialog the framework recreates with the
    * constructor above shows them again; its dismissListener is then the no-op default.
    */
   public RewardClockInClassTaskDialog(AwardPunchInfoVo awardPunchInfoVo, Function0<Unit> dismissListener) {
      super();
      this.awardPunchInfoVo = awardPunchInfoVo;
      this.dismissListener = dismissListener;
      Bundle bundle = new Bundle();
      bundle.putSerializable("awardPunchInfoVo", awardPunchInfoVo);
      this.setArguments(bundle);
   }

   @Override
   public View getRootView() {
      this.binding = DialogClassTaskClockInBinding.inflate(LayoutInflater.from(this.getContext()));
      return this.binding.getRoot();
   }

   @Override
   public int getAnimId() {
      return 0;
   }

   @Override
   public int getLayoutId() {
      return 0;
   }

   @Override
   public void initData() {
      super.initData();
      // Read back from the arguments because the field is empty on an instance built with the
      // empty constructor; only the two-argument constructor puts this entry there, so an instance
      // without those arguments fails at this line.
      this.awardPunchInfoVo = (AwardPunchInfoVo) this.getArguments().getSerializable("awardPunchInfoVo");
      // Back presses and outside touches no longer close the dialog, leaving the close icon and
      // the award button as the only ways out.
      this.setCancelable(false);
      this.binding.ivClose.setOnClickListener(new View.OnClickListener() {
         @Override
         @Instrumented
         public final void onClick(View it) {
            VdsAgent.onClick(this, it);
            RewardClockInClassTaskDialog.this.dismiss();
         }
      });
      this.binding.tvGetAward.setOnClickListener(new View.OnClickListener() {
         @Override
         @Instrumented
         public final void onClick(View it) {
            VdsAgent.onClick(this, it);
            // Forwarding to the close icon gives both buttons one dismiss path, so the
            // dismissListener runs exactly once, through onDismiss.
            RewardClockInClassTaskDialog.this.binding.ivClose.performClick();
         }
      });

      TextView tvCategory = this.binding.tvCategory;
      StringBuilder categoryText = (new StringBuilder()).append("博闻·");
      SharedSession session = SharedSession.getInstance();
      tvCategory.setText(categoryText.append(session.getCategoryName()).toString());
      Integer awardType = this.awardPunchInfoVo.getAwardType();
      // A null awardType counts as 0 and gets the no-award layout; every non-zero value goes to
      // renderAwardUi, even one it has no branch for.
      if((awardType != null?awardType.intValue():0) == 0) {
         this.renderNoAwardUi();
      } else {
         this.renderAwardUi();
      }

      Integer days = this.awardPunchInfoVo.getDays();
      boolean accumulated;
      // Only exactly 5 switches the column titles to accumulated wording; null and every other
      // count keep today's wording.
      if(days != null && days.intValue() == 5) {
         accumulated = true;
      } else {
         accumulated = false;
      }

      this.renderStatisticalDataUI(accumulated);
   }

   private final void renderStatisticalDataUI(final boolean accumulatedStudy) {
      // Clearing first keeps a second call from adding columns beyond three.
      this.binding.llDataContent.removeAllViews();
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
         Context context = activity;
         SharedSession session = SharedSession.getInstance();
         String headerUrl = session.getHeaderUrl();
         // The avatar load is skipped when the fragment has no activity; the mipmap is the
         // placeholder handed to the loader.
         ImageLoader.loadNoCrop(context, headerUrl, this.binding.civHead, R.mipmap.header_student_new);
      }

      TextView textView = this.binding.tvUserName;
      SharedSession userSession = SharedSession.getInstance();
      textView.setText(userSession.getUserName());
      int index = 0;

      do {
         // Builds columns for indices 0, 1 and 2, then returns here before a fourth pass.
         if(index >= 3) {
            return;
         }

         RewardIncludeDataLayoutBinding dataBinding = RewardIncludeDataLayoutBinding.inflate(LayoutInflater.from(this.getContext()));
         // Each column has zero width and weight 1, so the three share the row equally, and the
         // gravity set per index aligns them start, center and end.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)ExtensionsKt.getDp(Integer.valueOf(0)), LinearLayout.LayoutParams.WRAP_CONTENT);
         params.weight = 1.0F;
         switch(index) {
         case 0:
            RelativeLayout rlContent = dataBinding.rlContent;
            rlContent.setGravity(Gravity.START);
            textView = dataBinding.tvTitle;
            String title;
            if(accumulatedStudy) {
               title = "累计观看视频";
            } else {
               title = "今日观看视频";
            }

            textView.setText(title);
            textView = dataBinding.tvNum;
            // String.valueOf on a null Integer gives the text "null", so a missing count is shown
            // that way.
            textView.setText(String.valueOf(this.awardPunchInfoVo.getWatchNum()));
            textView = dataBinding.tvUnit;
            textView.setText("个");
            break;
         case 1:
            rlContent = dataBinding.rlContent;
            rlContent.setGravity(Gravity.CENTER);
            textView = dataBinding.tvTitle;
            if(accumulatedStudy) {
               title = "累计观看时长";
            } else {
               title = "今日观看时长";
            }

            textView.setText(title);
            Integer watchDuration = this.awardPunchInfoVo.getWatchDuration();
            // Seconds become minutes as a float and Math.rint rounds half to even: 150 gives 2.5
            // and then "2.0", 90 gives 1.5 and then "2.0", and null gives "0.0". The text always
            // carries one decimal.
            String minutes = String.valueOf((float) Math.rint((watchDuration != null?(float)watchDuration.intValue():0.0F) / 60.0F));
            textView = dataBinding.tvNum;
            textView.setText(minutes);
            textView = dataBinding.tvUnit;
            textView.setText("分钟");
            break;
         case 2:
            rlContent = dataBinding.rlContent;
            rlContent.setGravity(Gravity.END);
            textView = dataBinding.tvTitle;
            if(accumulatedStudy) {
               title = "累计做题量";
            } else {
               title = "今日做题量";
            }

            textView.setText(title);
            textView = dataBinding.tvNum;
            textView.setText(String.valueOf(this.awardPunchInfoVo.getQuestionsNum()));
            textView = dataBinding.tvUnit;
            textView.setText("道");
         }

         this.binding.llDataContent.addView(dataBinding.getRoot(), params);
         ++index;
      } while(true);
   }

   private final void renderNoAwardUi() {
      ImageView imageView = this.binding.ivShowTitle;
      // Hides the reward art and shows the progress hint instead; visibility changes on TextViews
      // are also reported through VdsAgent.onSetViewVisibility.
      imageView.setVisibility(View.GONE);
      imageView = this.binding.ivLogo;
      imageView.setVisibility(View.GONE);
      TextView textView = this.binding.tvText;
      textView.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility((View)textView, View.GONE);
      textView = this.binding.tvDay2OrDay4Show;
      textView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility((View)textView, View.VISIBLE);
      ImageView ivDay2OrDay4Show = this.binding.ivDay2OrDay4Show;
      ivDay2OrDay4Show.setVisibility(View.VISIBLE);
      textView = this.binding.tvGetAward;
      textView.setText("完成打卡");
      textView = this.binding.tvShowData;
      textView.setText("今日学习情况");
      Integer days = this.awardPunchInfoVo.getDays();
      int dayCount;
      if(days != null) {
         dayCount = days.intValue();
      } else {
         dayCount = 0;
      }

      TextView tvDay2OrDay4Show;
      // Only day counts 2 and 4 set the hint text and image; any other count, null included,
      // leaves them as the layout defines them.
      if(dayCount == 2) {
         tvDay2OrDay4Show = this.binding.tvDay2OrDay4Show;
         tvDay2OrDay4Show.setText("再学习1天，即可获得学习资料哦～");
         this.binding.ivDay2OrDay4Show.setImageResource(R.mipmap.reward_ic_day2_finish_text);
      } else {
         Integer daysAgain = this.awardPunchInfoVo.getDays();
         int dayCountAgain;
         if(daysAgain != null) {
            dayCountAgain = daysAgain.intValue();
         } else {
            dayCountAgain = 0;
         }

         if(dayCountAgain == 4) {
            tvDay2OrDay4Show = this.binding.tvDay2OrDay4Show;
            tvDay2OrDay4Show.setText("再学习1天，即可获得购课优惠哦～");
            this.binding.ivDay2OrDay4Show.setImageResource(R.mipmap.reward_ic_day4_finish_text);
            return;
         }
      }

   }

   private final void renderAwardUi() {
      ImageView imageView = this.binding.ivShowTitle;
      // Sets the same five views as renderNoAwardUi to the opposite visibility, so whichever
      // branch runs decides all of them.
      imageView.setVisibility(View.VISIBLE);
      imageView = this.binding.ivLogo;
      imageView.setVisibility(View.VISIBLE);
      TextView textView = this.binding.tvText;
      textView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility((View)textView, View.VISIBLE);
      textView = this.binding.tvDay2OrDay4Show;
      textView.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility((View)textView, View.GONE);
      imageView = this.binding.ivDay2OrDay4Show;
      imageView.setVisibility(View.GONE);
      textView = this.binding.tvGetAward;
      textView.setText("领取奖励");
      Integer awardType = this.awardPunchInfoVo.getAwardType();
      // Values 1, 2 and 3 pick lesson, material and coupon art; any other value keeps the layout's
      // default images and texts, and tvShowData is left unchanged.
      if(awardType != null && awardType.intValue() == 1) {
         this.renderLessonUI();
      } else if(awardType != null && awardType.intValue() == 2) {
         this.renderMaterialUI();
      } else if(awardType != null && awardType.intValue() == 3) {
         this.renderCouponUI();
      }

   }

   private final void renderLessonUI() {
      this.binding.ivShowTitle.setImageResource(R.mipmap.reward_ic_lesson_text);
      this.binding.ivLogo.setImageResource(R.mipmap.reward_ic_dialog_lesson_logo);
      TextView textView = this.binding.tvText;
      textView.setText("再学习2天，即可获得学习资料哦~");
      textView = this.binding.tvShowData;
      textView.setText("今日学习情况");
   }

   private final void renderCouponUI() {
      this.binding.ivShowTitle.setImageResource(R.mipmap.reward_ic_coupon_text);
      this.binding.ivLogo.setImageResource(R.mipmap.reward_ic_dialog_coupon_logo);
      TextView textView = this.binding.tvText;
      // Only this branch labels the data section as cumulative; the column titles switch
      // separately, from the days == 5 check in initData.
      textView.setText("你已完成全部学习挑战");
      textView = this.binding.tvShowData;
      textView.setText("累计学习情况");
   }

   private final void renderMaterialUI() {
      this.binding.ivShowTitle.setImageResource(R.mipmap.reward_ic_material_text);
      this.binding.ivLogo.setImageResource(R.mipmap.reward_ic_dialog_material_logo);
      TextView textView = this.binding.tvText;
      textView.setText("再学习2天，即可获得购课优惠哦～");
      textView = this.binding.tvShowData;
      textView.setText("今日学习情况");
   }

   @Override
   public void initWindow(Window window) {
      if(window != null) {
         // 300dp is converted to pixels for the width, and the height wraps the content.
         window.setLayout(DimentionUtils.convertDpToPx(300), WindowManager.LayoutParams.WRAP_CONTENT);
      }

      WindowManager.LayoutParams attributes;
      if(window != null) {
         attributes = window.getAttributes();
      } else {
         attributes = null;
      }

      if(attributes != null) {
         // Top gravity with a verticalMargin of 0.2 places the dialog about a fifth of the
         // container height below the top edge.
         attributes.gravity = Gravity.TOP;
      }

      if(attributes != null) {
         attributes.verticalMargin = 0.2F;
      }

      if(window != null) {
         // The changed attributes are set back so that the window applies them.
         window.setAttributes(attributes);
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Runs after the base dismissal on every path, including both buttons, so the caller's
      // listener sees each close.
      this.dismissListener.invoke();
   }

   /**
    * Same as calling the constructor directly; the static form Kotlin callers use.
    */
   public static RewardClockInClassTaskDialog create(AwardPunchInfoVo awardPunchInfoVo, Function0<Unit> dismissListener) {
      return new RewardClockInClassTaskDialog(awardPunchInfoVo, dismissListener);
   }

   /**
    * The static Companion instance offers the same factory as the static create, and both build
    * identical dialogs.
    */
   public static final class Companion {
      public final RewardClockInClassTaskDialog create(AwardPunchInfoVo awardPunchInfoVo, Function0<Unit> dismissListener) {
         return new RewardClockInClassTaskDialog(awardPunchInfoVo, dismissListener);
      }

      private Companion() {
      }
   }
}
