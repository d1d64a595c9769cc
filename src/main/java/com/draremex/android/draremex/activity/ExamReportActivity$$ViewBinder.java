/*
 * Binds the report screen's views into the activity's fields and wires their click handlers. The
 * parent binder binds its own views first. bind looks up each required view in the source and
 * casts it into the matching field. For clickable views it also installs a debouncing listener
 * that forwards to the activity's method of the same name. unbind runs the parent's unbind, then
 * sets the same fields back to null, so bind must run before the activity reads any of them.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * T is bounded by ExamReportActivity, so the same binder serves that class and any subclass, and
 * the parent binder handles the views declared higher in the hierarchy.
 */
public class ExamReportActivity$$ViewBinder<T extends ExamReportActivity> extends BaseTitleActivity$$ViewBinder<T> {

        @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // The parent binds first, so its fields are set before any lookup below runs.
            super.bind(finder, target, source);

            // One local is reused for every lookup; each assignment replaces it before the cast
            // and the listener wiring for that id.
            View view;
            // findRequiredView fails when the id is absent from the layout, and the description
            // string is what that failure names: here both the field and the click method tied to
            // this view.
            view = finder.findRequiredView(source, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore' and method 'tv_header_calculate_score'");
            target.tvHeaderCalculateScore = finder.castView(view, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
            // DebouncingOnClickListener drops a click that arrives while an earlier one is still
            // being handled, so a rapid double tap calls the activity method once.
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        // p0 is the clicked view, handed unchanged to the activity's handler.
                        target.tv_header_calculate_score(p0);
                    }
                });
            // This one is a plain View cast instead of castView, because the field is declared as
            // View.
            target.ll_know_box = (View) finder.findRequiredView(source, R.id.ll_know_box, "field 'll_know_box'");
            view = finder.findRequiredView(source, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount' and method 'tv_header_answer_exam_count'");
            target.tvHeaderAnswerExamCount = finder.castView(view, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.tv_header_answer_exam_count(p0);
                    }
                });
            view = finder.findRequiredView(source, R.id.tv_header_right_rate, "field 'tvHeaderRightRate' and method 'tv_header_right_rate'");
            target.tvHeaderRightRate = finder.castView(view, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.tv_header_right_rate(p0);
                    }
                });
            // Views with no click method get only the field assignment, with no listener.
            view = finder.findRequiredView(source, R.id.tv_header_answer_score_info, "field 'tv_header_answer_score_info'");
            target.tv_header_answer_score_info = finder.castView(view, R.id.tv_header_answer_score_info, "field 'tv_header_answer_score_info'");
            view = finder.findRequiredView(source, R.id.tv_exam_info, "field 'tv_exam_info'");
            target.tv_exam_info = finder.castView(view, R.id.tv_exam_info, "field 'tv_exam_info'");
            view = finder.findRequiredView(source, R.id.tv_header_score, "field 'tvHeaderScore'");
            target.tvHeaderScore = finder.castView(view, R.id.tv_header_score, "field 'tvHeaderScore'");
            view = finder.findRequiredView(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
            target.llExamSheetTagBox = finder.castView(view, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
            view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox'");
            target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
            view = finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze' and method 'tv_error_exam_analyze'");
            target.tvErrorExamAnalyze = finder.castView(view, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.tv_error_exam_analyze(p0);
                    }
                });
            view = finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze' and method 'tv_all_analyze'");
            target.tvAllAnalyze = finder.castView(view, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.tv_all_analyze(p0);
                    }
                });
            view = finder.findRequiredView(source, R.id.ll_exam_answer_box, "field 'll_exam_answer_box'");
            target.ll_exam_answer_box = finder.castView(view, R.id.ll_exam_answer_box, "field 'll_exam_answer_box'");
            view = finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo' and method 'tv_re_do'");
            target.tvReDo = finder.castView(view, R.id.tv_re_do, "field 'tvReDo'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.tv_re_do(p0);
                    }
                });
            view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
            target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
            view = finder.findRequiredView(source, R.id.tv_dao_or_fen, "field 'tv_dao_or_fen'");
            target.tv_dao_or_fen = finder.castView(view, R.id.tv_dao_or_fen, "field 'tv_dao_or_fen'");
            view = finder.findRequiredView(source, R.id.tv_average_score_or_right_rate, "field 'tv_average_score_or_right_rate'");
            target.tv_average_score_or_right_rate = finder.castView(view, R.id.tv_average_score_or_right_rate, "field 'tv_average_score_or_right_rate'");
            // The tag_box id goes into the tagCloudView field, which the activity declares as a
            // GridView.
            view = finder.findRequiredView(source, R.id.tag_box, "field 'tagCloudView'");
            target.tagCloudView = finder.castView(view, R.id.tag_box, "field 'tagCloudView'");
            view = finder.findRequiredView(source, R.id.tv_tag_box_title, "field 'tv_tag_box_title'");
            target.tv_tag_box_title = finder.castView(view, R.id.tv_tag_box_title, "field 'tv_tag_box_title'");
            // ll_score_box is looked up only for its click handler; no field holds it, so unbind
            // has nothing to clear for it.
            view = finder.findRequiredView(source, R.id.ll_score_box, "method 'll_score_box'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.ll_score_box(p0);
                    }
                });
        }

        /**
         * Clears every field that bind assigned, so the activity no longer holds these views; the
         * click listeners stay on the views themselves.
         */
        @Override public void unbind(T target) {
            // The parent's fields are cleared first, then the ones bound here.
            super.unbind(target);

            target.tvHeaderCalculateScore = null;
            target.ll_know_box = null;
            target.tvHeaderAnswerExamCount = null;
            target.tvHeaderRightRate = null;
            target.tv_header_answer_score_info = null;
            target.tv_exam_info = null;
            target.tvHeaderScore = null;
            target.llExamSheetTagBox = null;
            target.llBox = null;
            target.tvErrorExamAnalyze = null;
            target.tvAllAnalyze = null;
            target.ll_exam_answer_box = null;
            target.tvReDo = null;
            target.llExamBottomBox = null;
            target.tv_dao_or_fen = null;
            target.tv_average_score_or_right_rate = null;
            target.tagCloudView = null;
            target.tv_tag_box_title = null;
        }
    }
