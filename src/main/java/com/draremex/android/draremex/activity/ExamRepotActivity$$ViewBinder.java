/*
 * Attaches the report screen's views to an ExamRepotActivity and detaches them again. bind lets
 * the parent binder run first, then looks up each required view by resource id in source, casts it
 * to the type of the matching field and stores it on target. Three of those views also get click
 * listeners that forward to the activity's handler methods. unbind calls the parent's unbind and
 * then clears the same fields that bind set.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.R;

public class ExamRepotActivity$$ViewBinder<T extends ExamRepotActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Running the parent binder first binds whatever fields BaseTitleActivity declares before any
    // report field is set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when source has no view with this id; the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
    // castView casts to the type of the field being assigned, so a layout element of another type
    // fails here at bind time rather than later in use.
    target.tvHeaderCalculateScore = finder.castView(view, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
    view = finder.findRequiredView(source, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount'");
    target.tvHeaderAnswerExamCount = finder.castView(view, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount'");
    view = finder.findRequiredView(source, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
    target.tvHeaderRightRate = finder.castView(view, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
    view = finder.findRequiredView(source, R.id.tv_header_answer_score_info, "field 'tv_header_answer_score_info'");
    target.tv_header_answer_score_info = finder.castView(view, R.id.tv_header_answer_score_info, "field 'tv_header_answer_score_info'");
    view = finder.findRequiredView(source, R.id.tv_exam_info, "field 'tv_exam_info'");
    target.tv_exam_info = finder.castView(view, R.id.tv_exam_info, "field 'tv_exam_info'");
    view = finder.findRequiredView(source, R.id.tv_header_ranking, "field 'tvHeaderRanking'");
    target.tvHeaderRanking = finder.castView(view, R.id.tv_header_ranking, "field 'tvHeaderRanking'");
    view = finder.findRequiredView(source, R.id.tv_header_score, "field 'tvHeaderScore'");
    target.tvHeaderScore = finder.castView(view, R.id.tv_header_score, "field 'tvHeaderScore'");
    view = finder.findRequiredView(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    target.llExamSheetTagBox = finder.castView(view, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox'");
    target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
    view = finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze' and method 'tv_error_exam_analyze'");
    target.tvErrorExamAnalyze = finder.castView(view, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run tv_error_exam_analyze twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_error_exam_analyze(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze' and method 'tv_all_analyze'");
    target.tvAllAnalyze = finder.castView(view, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_analyze(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exam_answer_box, "field 'll_exam_answer_box'");
    target.ll_exam_answer_box = finder.castView(view, R.id.ll_exam_answer_box, "field 'll_exam_answer_box'");
    // Like the two analysis views, the redo view is both stored in a field and wired to a handler;
    // its error text names both.
    view = finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo' and method 'tv_re_do'");
    target.tvReDo = finder.castView(view, R.id.tv_re_do, "field 'tvReDo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_re_do(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
  }

  @Override public void unbind(T target) {
    // After the parent's fields are released, each field assigned in bind is set back to null so
    // the activity keeps no reference to the views.
    super.unbind(target);

    target.tvHeaderCalculateScore = null;
    target.tvHeaderAnswerExamCount = null;
    target.tvHeaderRightRate = null;
    target.tv_header_answer_score_info = null;
    target.tv_exam_info = null;
    target.tvHeaderRanking = null;
    target.tvHeaderScore = null;
    target.llExamSheetTagBox = null;
    target.llBox = null;
    target.tvErrorExamAnalyze = null;
    target.tvAllAnalyze = null;
    target.ll_exam_answer_box = null;
    target.tvReDo = null;
    target.llExamBottomBox = null;
  }
}
