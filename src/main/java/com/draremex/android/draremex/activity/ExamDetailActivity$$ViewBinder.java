/*
 * Binds the views in ExamDetailActivity's layout to its fields and sends clicks on six navigation
 * and footer views to the activity's methods of the same names. bind first lets the parent binder
 * handle BaseExamSkinActivity's views, then looks up each view by id. findRequiredView fails with
 * the given description, which names the field and method, when a view is missing. unbind clears
 * every field set here after the parent has cleared its own, so the activity no longer holds these
 * views.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> extends BaseExamSkinActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first means the parent's fields on target are bound before any of this class's
    // lookups run.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each pair of lines first finds the view, then casts it
    // to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
    target.vpExam = finder.castView(view, R.id.vp_exam, "field 'vpExam'");
    view = finder.findRequiredView(source, R.id.ll_bottom_navigation, "field 'll_bottom_navigation'");
    target.ll_bottom_navigation = finder.castView(view, R.id.ll_bottom_navigation, "field 'll_bottom_navigation'");
    view = finder.findRequiredView(source, R.id.tv_previous_exam, "field 'tvPreviousExam' and method 'tv_previous_exam'");
    target.tvPreviousExam = finder.castView(view, R.id.tv_previous_exam, "field 'tvPreviousExam'");
    // DebouncingOnClickListener guards against rapid repeat clicks, so a quick double tap on the
    // previous button calls tv_previous_exam only once. The same wrapper is used for the five
    // other click targets below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_previous_exam(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tvAnalyze' and method 'tv_analyze'");
    target.tvAnalyze = finder.castView(view, R.id.tv_analyze, "field 'tvAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_analyze(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chapter_collection, "field 'tvCollection' and method 'tv_chapter_collection'");
    target.tvCollection = finder.castView(view, R.id.tv_chapter_collection, "field 'tvCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_chapter_collection(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sheet, "field 'tvSheet' and method 'tv_sheet'");
    target.tvSheet = finder.castView(view, R.id.tv_sheet, "field 'tvSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_sheet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_footer_commit, "field 'tv_footer_commit' and method 'tv_footer_commit'");
    target.tv_footer_commit = finder.castView(view, R.id.tv_footer_commit, "field 'tv_footer_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_footer_commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_exam, "field 'tvNextExam' and method 'tv_next_exam'");
    target.tvNextExam = finder.castView(view, R.id.tv_next_exam, "field 'tvNextExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_next_exam(p0);
      }
    });
    // The lookups from here on bind containers only and attach no click handlers.
    view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    view = finder.findRequiredView(source, R.id.ll_bottom_cut_lin, "field 'll_bottom_cut_lin'");
    target.ll_bottom_cut_lin = finder.castView(view, R.id.ll_bottom_cut_lin, "field 'll_bottom_cut_lin'");
    view = finder.findRequiredView(source, R.id.ll_footer_analyze_box, "field 'll_footer_analyze_box'");
    target.ll_footer_analyze_box = finder.castView(view, R.id.ll_footer_analyze_box, "field 'll_footer_analyze_box'");
    view = finder.findRequiredView(source, R.id.ll_footer_commit_box, "field 'll_footer_commit_box'");
    target.ll_footer_commit_box = finder.castView(view, R.id.ll_footer_commit_box, "field 'll_footer_commit_box'");
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
    // include_no_download_view is held as a plain View, so no castView call is needed;
    // rl_content_root_box below is handled the same way.
    target.include_no_download_view = view;
    view = finder.findRequiredView(source, R.id.ll_sheet_wrapper, "field 'll_sheet_wrapper'");
    target.ll_sheet_wrapper = finder.castView(view, R.id.ll_sheet_wrapper, "field 'll_sheet_wrapper'");
    view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rl_content_root_box'");
    target.rl_content_root_box = view;
  }

  /**
   * unbind reverses bind: super.unbind runs first, then every field assigned in bind is set to
   * null. The click listeners are not removed from the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpExam = null;
    target.ll_bottom_navigation = null;
    target.tvPreviousExam = null;
    target.tvAnalyze = null;
    target.tvCollection = null;
    target.tvSheet = null;
    target.tv_footer_commit = null;
    target.tvNextExam = null;
    target.llExamBottomBox = null;
    target.ll_bottom_cut_lin = null;
    target.ll_footer_analyze_box = null;
    target.ll_footer_commit_box = null;
    target.include_no_download_view = null;
    target.ll_sheet_wrapper = null;
    target.rl_content_root_box = null;
  }
}
