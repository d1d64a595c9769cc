/*
 * Connects ExamTabItemFragment to its inflated layout. The constructor looks up every bound view
 * by id in source, stores it in the fragment's fields, and attaches debounced listeners that call
 * the fragment's four click methods. Those four views are also kept here, so unbind can remove
 * their listeners after the fragment's fields are cleared. The constructor must run after
 * inflation, and unbind may run only once; a second call throws IllegalStateException.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamTabItemFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ExamTabItemFragment target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View chapterTestLlView;

  private View layoutChallengeView;

  private View llHistoryTrueView;

  private View llSimulateView;

  public ExamTabItemFragment_ViewBinding(final ExamTabItemFragment target, View source) {
    // The base binding first handles the fields declared on BaseAppFragment.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted text names the field in that error.
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvRightRateChange = Utils.findRequiredViewAsType(source, R.id.tv_right_rate_change, "field 'tvRightRateChange'", TextView.class);
    target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tvDoneCount'", TextView.class);
    target.tvDoneCountChange = Utils.findRequiredViewAsType(source, R.id.tv_done_count_change, "field 'tvDoneCountChange'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.ivFasttest = Utils.findRequiredViewAsType(source, R.id.iv_fasttest, "field 'ivFasttest'", ImageView.class);
    target.rlSmartTest = Utils.findRequiredViewAsType(source, R.id.rl_smart_test, "field 'rlSmartTest'", RelativeLayout.class);
    target.tvChaptertestRightrate = Utils.findRequiredViewAsType(source, R.id.tv_chaptertest_rightrate, "field 'tvChaptertestRightrate'", TextView.class);
    target.tvDoneProgress = Utils.findRequiredViewAsType(source, R.id.tv_done_progress, "field 'tvDoneProgress'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The fragment field is a plain View, so the view is stored without a type check; this one
    // lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.chapter_test_ll, "field 'chapterTestLl' and method 'chapterTestClick'");
    target.chapterTestLl = view;
    chapterTestLlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens the chapter
    // list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chapterTestClick();
      }
    });
    target.tvEverydaytestDays = Utils.findRequiredViewAsType(source, R.id.tv_everydaytest_days, "field 'tvEverydaytestDays'", TextView.class);
    target.redCircleHint = Utils.findRequiredViewAsType(source, R.id.red_circle_hint, "field 'redCircleHint'", ImageView.class);
    target.layoutEveryDayTest = Utils.findRequiredViewAsType(source, R.id.layout_every_day_test, "field 'layoutEveryDayTest'", LinearLayout.class);
    target.tvHighestRecord = Utils.findRequiredViewAsType(source, R.id.tv_highest_record, "field 'tvHighestRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_challenge, "field 'layoutChallenge' and method 'challengeClick'");
    // Unlike the plain-View fields, this one is a LinearLayout, so castView checks the type and
    // throws on a mismatch.
    target.layoutChallenge = Utils.castView(view, R.id.layout_challenge, "field 'layoutChallenge'", LinearLayout.class);
    layoutChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.challengeClick();
      }
    });
    target.tvHistroyStatistics = Utils.findRequiredViewAsType(source, R.id.tv_histroy_statistics, "field 'tvHistroyStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_true, "field 'llHistoryTrue' and method 'historyTrueClick'");
    target.llHistoryTrue = view;
    llHistoryTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyTrueClick();
      }
    });
    target.tvSimulationStatistics = Utils.findRequiredViewAsType(source, R.id.tv_simulation_statistics, "field 'tvSimulationStatistics'", TextView.class);
    target.layoutWrongList = Utils.findRequiredViewAsType(source, R.id.layout_wrong_list, "field 'layoutWrongList'", LinearLayout.class);
    target.layoutCollections = Utils.findRequiredViewAsType(source, R.id.layout_collections, "field 'layoutCollections'", LinearLayout.class);
    target.layoutTestHistroy = Utils.findRequiredViewAsType(source, R.id.layout_test_histroy, "field 'layoutTestHistroy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_simulate, "field 'llSimulate' and method 'simulateTestClick'");
    target.llSimulate = view;
    llSimulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.simulateTestClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExamTabItemFragment target = this.target;
    // Stops a second call, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the fragment.
    this.target = null;

    target.tvRightRate = null;
    target.tvRightRateChange = null;
    target.tvDoneCount = null;
    target.tvDoneCountChange = null;
    target.tvTotalCount = null;
    target.ivFasttest = null;
    target.rlSmartTest = null;
    target.tvChaptertestRightrate = null;
    target.tvDoneProgress = null;
    target.pb = null;
    target.chapterTestLl = null;
    target.tvEverydaytestDays = null;
    target.redCircleHint = null;
    target.layoutEveryDayTest = null;
    target.tvHighestRecord = null;
    target.layoutChallenge = null;
    target.tvHistroyStatistics = null;
    target.llHistoryTrue = null;
    target.tvSimulationStatistics = null;
    target.layoutWrongList = null;
    target.layoutCollections = null;
    target.layoutTestHistroy = null;
    target.llSimulate = null;

    // The target fields are already null by now, so these kept references are the only way to
    // remove the listeners, which still capture target.
    chapterTestLlView.setOnClickListener(null);
    chapterTestLlView = null;
    layoutChallengeView.setOnClickListener(null);
    layoutChallengeView = null;
    llHistoryTrueView.setOnClickListener(null);
    llHistoryTrueView = null;
    llSimulateView.setOnClickListener(null);
    llSimulateView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
