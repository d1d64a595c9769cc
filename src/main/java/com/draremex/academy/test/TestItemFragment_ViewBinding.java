/*
 * Binds the test fragment's views into its fields and wires four clickable containers to its click
 * handlers, then undoes all of it on unbind. The constructor looks up each view by resource ID
 * inside the given root and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so the listener can be removed later. The base binding is built first and
 * unbound last, wrapping this class's work, and unbind can succeed only once per binding because
 * it clears the stored target.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TestItemFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Target whose fields are filled in; set to null in unbind, where a null value marks the
     * binding as already released.
     */
    private TestItemFragment target;

    /**
     * References to the four clickable views, held so unbind can detach their listeners after the
     * target's own fields have been nulled.
     */
    private View viewSimulate;
    private View viewChapterTest;
    private View viewHistoryTrue;
    private View viewChallenge;

    @UiThread
    public TestItemFragment_ViewBinding(final TestItemFragment target, View source) {
        // The base binding runs first and binds the views declared for the parent fragment type,
        // before this class fills the subclass fields.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the ID is absent from source or the view is not of the given
        // class; the quoted field description is used in that error message.
        target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
        target.tvRightRateChange = Utils.findRequiredViewAsType(source, R.id.tv_right_rate_change, "field 'tvRightRateChange'", TextView.class);
        target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tvDoneCount'", TextView.class);
        target.tvDoneCountChange = Utils.findRequiredViewAsType(source, R.id.tv_done_count_change, "field 'tvDoneCountChange'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.myDataLl = Utils.findRequiredViewAsType(source, R.id.my_data_ll, "field 'myDataLl'", AutoLinearLayout.class);
        target.ivFasttest = Utils.findRequiredViewAsType(source, R.id.iv_fasttest, "field 'ivFasttest'", ImageView.class);
        target.rlSmartTest = Utils.findRequiredViewAsType(source, R.id.rl_smart_test, "field 'rlSmartTest'", RelativeLayout.class);
        target.tvChaptertestRightrate = Utils.findRequiredViewAsType(source, R.id.tv_chaptertest_rightrate, "field 'tvChaptertestRightrate'", TextView.class);
        target.tvDoneProgress = Utils.findRequiredViewAsType(source, R.id.tv_done_progress, "field 'tvDoneProgress'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        // Clickable views are found once as a plain View, then cast for the field and kept in
        // viewChapterTest, so the field, the stored reference and the listener all share one
        // instance.
        view = Utils.findRequiredView(source, R.id.chapter_test_ll, "field 'chapterTestLl' and method 'chapterTestClick'");
        target.chapterTestLl = Utils.castView(view, R.id.chapter_test_ll, "field 'chapterTestLl'", AutoLinearLayout.class);
        viewChapterTest = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // does not run chapterTestClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chapterTestClick();
            }
        });
        target.tvEverydaytestDate = Utils.findRequiredViewAsType(source, R.id.tv_everydaytest_date, "field 'tvEverydaytestDate'", TextView.class);
        target.tvEverydaytestDays = Utils.findRequiredViewAsType(source, R.id.tv_everydaytest_days, "field 'tvEverydaytestDays'", TextView.class);
        target.llEverydayTest = Utils.findRequiredViewAsType(source, R.id.ll_everyday_test, "field 'llEverydayTest'", AutoLinearLayout.class);
        // Bound as a plain View with no cast, so a view of any type with this ID is accepted.
        target.redCircleHint = Utils.findRequiredView(source, R.id.red_circle_hint, "field 'redCircleHint'");
        target.rlEveryDayTest = Utils.findRequiredViewAsType(source, R.id.rl_every_day_test, "field 'rlEveryDayTest'", AutoRelativeLayout.class);
        target.tvHighestRecord = Utils.findRequiredViewAsType(source, R.id.tv_highest_record, "field 'tvHighestRecord'", TextView.class);
        // Same pattern as the chapter test container: one lookup feeds the field, the stored
        // reference and a debounced listener that calls challengeClick.
        view = Utils.findRequiredView(source, R.id.ll_challenge, "field 'llChallenge' and method 'challengeClick'");
        target.llChallenge = Utils.castView(view, R.id.ll_challenge, "field 'llChallenge'", AutoRelativeLayout.class);
        viewChallenge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.challengeClick();
            }
        });
        target.tvHistroyStatistics = Utils.findRequiredViewAsType(source, R.id.tv_histroy_statistics, "field 'tvHistroyStatistics'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_history_true, "field 'llHistoryTrue' and method 'historyTrueClick'");
        target.llHistoryTrue = Utils.castView(view, R.id.ll_history_true, "field 'llHistoryTrue'", AutoLinearLayout.class);
        viewHistoryTrue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyTrueClick();
            }
        });
        target.tvSimulationStatistics = Utils.findRequiredViewAsType(source, R.id.tv_simulation_statistics, "field 'tvSimulationStatistics'", TextView.class);
        target.llWrongList = Utils.findRequiredViewAsType(source, R.id.ll_wrong_list, "field 'llWrongList'", AutoLinearLayout.class);
        target.llCollections = Utils.findRequiredViewAsType(source, R.id.ll_collections, "field 'llCollections'", AutoLinearLayout.class);
        target.llTestHistroy = Utils.findRequiredViewAsType(source, R.id.ll_test_histroy, "field 'llTestHistroy'", AutoLinearLayout.class);
        // Last clickable view; its listener calls simulateTestClick, and viewSimulate is the
        // reference unbind uses to detach it.
        view = Utils.findRequiredView(source, R.id.ll_simulate, "field 'llSimulate' and method 'simulateTestClick'");
        target.llSimulate = Utils.castView(view, R.id.ll_simulate, "field 'llSimulate'", AutoLinearLayout.class);
        viewSimulate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.simulateTestClick();
            }
        });
    }

    @Override
    public void unbind() {
        TestItemFragment target = this.target;
        // A second unbind on the same binding throws here, because the first call nulled the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the guard above still rejects a repeat call if
        // a later step throws.
        this.target = null;

        target.tvRightRate = null;
        target.tvRightRateChange = null;
        target.tvDoneCount = null;
        target.tvDoneCountChange = null;
        target.tvTotalCount = null;
        target.myDataLl = null;
        target.ivFasttest = null;
        target.rlSmartTest = null;
        target.tvChaptertestRightrate = null;
        target.tvDoneProgress = null;
        target.pb = null;
        target.chapterTestLl = null;
        target.tvEverydaytestDate = null;
        target.tvEverydaytestDays = null;
        target.llEverydayTest = null;
        target.redCircleHint = null;
        target.rlEveryDayTest = null;
        target.tvHighestRecord = null;
        target.llChallenge = null;
        target.tvHistroyStatistics = null;
        target.llHistoryTrue = null;
        target.tvSimulationStatistics = null;
        target.llWrongList = null;
        target.llCollections = null;
        target.llTestHistroy = null;
        target.llSimulate = null;

        // Each anonymous listener captures the target, so detaching it stops these views from
        // keeping the fragment reachable or calling into it after unbind.
        viewChapterTest.setOnClickListener(null);
        viewChapterTest = null;
        viewChallenge.setOnClickListener(null);
        viewChallenge = null;
        viewHistoryTrue.setOnClickListener(null);
        viewHistoryTrue = null;
        viewSimulate.setOnClickListener(null);
        viewSimulate = null;

        // Parent bindings are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
