/*
 * Binds each view field of a DoExamFragment to its view from the fragment_do_exam layout, and
 * wires the report-error and look-answer clicks to the fragment's methods. bind and unbind form a
 * pair: bind must run before the fragment touches any of these fields, and unbind clears them
 * again. The field names and types here must match the @Bind fields declared in DoExamFragment,
 * and the ids must exist in the layout. The fields are package-private, so this binder lives in
 * the same package as the fragment.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * The type parameter accepts DoExamFragment or any subclass, so one binder serves both through
 * ButterKnife's lookup.
 */
public class DoExamFragment$$ViewBinder<T extends DoExamFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up every view by id in source and stores it on target. findRequiredView fails at once
     * if an id is missing, and the quoted text names the field in that failure. castView converts
     * the found view to the field's declared type, such as TextView, OptionView or ProgressBar,
     * and fails with the same text if the types disagree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
        target.rl_title_header_bg = finder.castView(view, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
        view = finder.findRequiredView(source, R.id.tv_exam_pos, "field 'tvExamPos'");
        target.tvExamPos = finder.castView(view, R.id.tv_exam_pos, "field 'tvExamPos'");
        view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tvExamCount'");
        target.tvExamCount = finder.castView(view, R.id.tv_exam_count, "field 'tvExamCount'");
        view = finder.findRequiredView(source, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
        target.ll_exam_header_box = finder.castView(view, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
        view = finder.findRequiredView(source, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
        target.ll_answer_exam_hint = finder.castView(view, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
        view = finder.findRequiredView(source, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
        target.ll_me_answer_box = finder.castView(view, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
        // This view serves both as a field and as a click target, which is why its description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_report_error, "field 'tv_report_error' and method 'tv_report_error'");
        target.tv_report_error = finder.castView(view, R.id.tv_report_error, "field 'tv_report_error'");
        // DebouncingOnClickListener ignores clicks that follow quickly after an accepted one, so
        // rapid taps open the report screen only once. doClick forwards the tapped view to the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_report_error(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_related_box, "field 'll_related_box'");
        target.ll_related_box = finder.castView(view, R.id.ll_related_box, "field 'll_related_box'");
        view = finder.findRequiredView(source, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
        target.tv_zg_hint1 = finder.castView(view, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
        view = finder.findRequiredView(source, R.id.tv_zg_hint2, "field 'tv_zg_hint2'");
        target.tv_zg_hint2 = finder.castView(view, R.id.tv_zg_hint2, "field 'tv_zg_hint2'");
        view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
        target.ll_analyze_box = finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
        view = finder.findRequiredView(source, R.id.tv_answer_hint, "field 'answerHintTv'");
        target.answerHintTv = finder.castView(view, R.id.tv_answer_hint, "field 'answerHintTv'");
        view = finder.findRequiredView(source, R.id.iv_right_or_error_icon, "field 'rightOrError'");
        target.rightOrError = finder.castView(view, R.id.iv_right_or_error_icon, "field 'rightOrError'");
        view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
        target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
        view = finder.findRequiredView(source, R.id.tv_method_type, "field 'tv_method_type'");
        target.tv_method_type = finder.castView(view, R.id.tv_method_type, "field 'tv_method_type'");
        view = finder.findRequiredView(source, R.id.tv_right_answer, "field 'tvRightAnswer'");
        target.tvRightAnswer = finder.castView(view, R.id.tv_right_answer, "field 'tvRightAnswer'");
        view = finder.findRequiredView(source, R.id.tv_personal_do_exam_statistics, "field 'personalDoExamStatistics'");
        target.personalDoExamStatistics = finder.castView(view, R.id.tv_personal_do_exam_statistics, "field 'personalDoExamStatistics'");
        view = finder.findRequiredView(source, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
        target.tvExamDoInfo = finder.castView(view, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
        view = finder.findRequiredView(source, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
        target.tvExamAnalyze = finder.castView(view, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
        view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'tvExamTitle'");
        target.tvExamTitle = finder.castView(view, R.id.tv_exam_title, "field 'tvExamTitle'");
        view = finder.findRequiredView(source, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
        target.tv_exam_answer_content = finder.castView(view, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
        view = finder.findRequiredView(source, R.id.ov_option, "field 'ov_option'");
        target.ov_option = finder.castView(view, R.id.ov_option, "field 'ov_option'");
        view = finder.findRequiredView(source, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
        target.ll_tag_cloud_box = finder.castView(view, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
        view = finder.findRequiredView(source, R.id.iv_topic, "field 'iv_topic'");
        target.iv_topic = finder.castView(view, R.id.iv_topic, "field 'iv_topic'");
        view = finder.findRequiredView(source, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
        target.tv_topic_statistics = finder.castView(view, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
        view = finder.findRequiredView(source, R.id.iv_me, "field 'iv_me'");
        target.iv_me = finder.castView(view, R.id.iv_me, "field 'iv_me'");
        view = finder.findRequiredView(source, R.id.tv_personal_statistics, "field 'tv_personal_statistics'");
        target.tv_personal_statistics = finder.castView(view, R.id.tv_personal_statistics, "field 'tv_personal_statistics'");
        view = finder.findRequiredView(source, R.id.iv_analysis, "field 'iv_analysis'");
        target.iv_analysis = finder.castView(view, R.id.iv_analysis, "field 'iv_analysis'");
        view = finder.findRequiredView(source, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
        target.tv_reference_resolution = finder.castView(view, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
        view = finder.findRequiredView(source, R.id.iv_test, "field 'iv_test'");
        target.iv_test = finder.castView(view, R.id.iv_test, "field 'iv_test'");
        view = finder.findRequiredView(source, R.id.tv_test_center, "field 'tv_test_center'");
        target.tv_test_center = finder.castView(view, R.id.tv_test_center, "field 'tv_test_center'");
        // The four divider lines are declared as plain View, so the found view is assigned as-is
        // with no cast. The fragment only recolours their backgrounds.
        view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.view_line1 = view;
        view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        target.view_line2 = view;
        view = finder.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
        target.view_line3 = view;
        view = finder.findRequiredView(source, R.id.view_line4, "field 'view_line4'");
        target.view_line4 = view;
        view = finder.findRequiredView(source, R.id.numberprogress, "field 'numberprogress'");
        target.numberprogress = finder.castView(view, R.id.numberprogress, "field 'numberprogress'");
        // The look-answer button also gets both a field and a debounced click handler. That
        // handler calls look_answer, which runs the fragment's answer analysis.
        view = finder.findRequiredView(source, R.id.id_look_answer, "field 'lookAnswer' and method 'look_answer'");
        target.lookAnswer = finder.castView(view, R.id.id_look_answer, "field 'lookAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.look_answer(clickedView);
            }
        });
    }

    /**
     * Sets every bound field back to null so the fragment no longer holds the views once they are
     * released. The click listeners set in bind stay on the views themselves and are not removed.
     * Any fragment code that runs after this call, such as a late skin broadcast reaching
     * initStyles, would find these fields null.
     */
    @Override
    public void unbind(T target) {
        target.rl_title_header_bg = null;
        target.tvExamPos = null;
        target.tvExamCount = null;
        target.ll_exam_header_box = null;
        target.ll_answer_exam_hint = null;
        target.ll_me_answer_box = null;
        target.tv_report_error = null;
        target.ll_related_box = null;
        target.tv_zg_hint1 = null;
        target.tv_zg_hint2 = null;
        target.ll_analyze_box = null;
        target.answerHintTv = null;
        target.rightOrError = null;
        target.tvMyAnswer = null;
        target.tv_method_type = null;
        target.tvRightAnswer = null;
        target.personalDoExamStatistics = null;
        target.tvExamDoInfo = null;
        target.tvExamAnalyze = null;
        target.tvExamTitle = null;
        target.tv_exam_answer_content = null;
        target.ov_option = null;
        target.ll_tag_cloud_box = null;
        target.iv_topic = null;
        target.tv_topic_statistics = null;
        target.iv_me = null;
        target.tv_personal_statistics = null;
        target.iv_analysis = null;
        target.tv_reference_resolution = null;
        target.iv_test = null;
        target.tv_test_center = null;
        target.view_line1 = null;
        target.view_line2 = null;
        target.view_line3 = null;
        target.view_line4 = null;
        target.numberprogress = null;
        target.lookAnswer = null;
    }
}
