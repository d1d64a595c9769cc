/*
 * Binds the question fragment's views from a root view into its fields, and later clears them, on
 * top of the base fragment binding. The constructor must run on the UI thread. It calls the parent
 * first, so the base fields are set before these. unbind reverses this: it nulls these fields and
 * then lets the parent clear its own. Every lookup here is optional, so a layout that lacks any of
 * these ids leaves the matching field null instead of failing, and fragment code that uses these
 * fields must allow for null.
 */
package com.draremex.academy.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set only between construction and unbind and null afterwards, which is how a second unbind
     * is detected.
     */
    private BaseQuestionFragment target;

    @UiThread
    public BaseQuestionFragment_ViewBinding(BaseQuestionFragment target, View source) {
        // The parent binding runs first, so inherited view fields are filled before the ones
        // below.
        super(target, source);

        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // text only names the field in the error raised when the view found has a different type.
        target.ll_analysis = Utils.findOptionalViewAsType(source, R.id.ll_analysis, "field 'll_analysis'", LinearLayout.class);
        target.tvQuestion = Utils.findOptionalViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.qa = Utils.findOptionalViewAsType(source, R.id.qa, "field 'qa'", LinearLayout.class);
        target.ivResponder = Utils.findOptionalViewAsType(source, R.id.iv_responder, "field 'ivResponder'", ImageView.class);
        target.ivResponderIcon = Utils.findOptionalViewAsType(source, R.id.iv_responder_icon, "field 'ivResponderIcon'", ImageView.class);
        target.tvResponderName = Utils.findOptionalViewAsType(source, R.id.tv_responder_name, "field 'tvResponderName'", TextView.class);
        target.collect = Utils.findOptionalViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
        target.thumbUp = Utils.findOptionalViewAsType(source, R.id.thumb_up, "field 'thumbUp'", TextView.class);
        target.tvToQa = Utils.findOptionalViewAsType(source, R.id.tv_to_qa, "field 'tvToQa'", TextView.class);
        target.tvAsk = Utils.findOptionalViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        target.llAnswer = Utils.findOptionalViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        target.llQa = Utils.findOptionalViewAsType(source, R.id.ll_qa, "field 'llQa'", LinearLayout.class);
        target.llNoQa = Utils.findOptionalViewAsType(source, R.id.ll_no_qa, "field 'llNoQa'", LinearLayout.class);
        target.llQuestionContent = Utils.findOptionalViewAsType(source, R.id.ll_question_content, "field 'llQuestionContent'", LinearLayout.class);
        target.llAnswerContent = Utils.findOptionalViewAsType(source, R.id.ll_answer_content, "field 'llAnswerContent'", LinearLayout.class);
        target.ll_question_answer = Utils.findOptionalViewAsType(source, R.id.ll_question_answer, "field 'll_question_answer'", LinearLayout.class);
        // The field and id names differ here: tv_question_answer_num is filled from the view with
        // id tv_qa_back.
        target.tv_question_answer_num = Utils.findOptionalViewAsType(source, R.id.tv_qa_back, "field 'tv_question_answer_num'", TextView.class);
        target.tv_report_error = Utils.findOptionalViewAsType(source, R.id.tv_report_error, "field 'tv_report_error'", TextView.class);
        target.tv_question_type_label = Utils.findOptionalViewAsType(source, R.id.tv_question_type_label, "field 'tv_question_type_label'", TextView.class);
        target.tv_showAnalysis = Utils.findOptionalViewAsType(source, R.id.tv_show_analysis, "field 'tv_showAnalysis'", TextView.class);
        target.ivQaLabel = Utils.findOptionalViewAsType(source, R.id.iv_qa_label, "field 'ivQaLabel'", ImageView.class);
        // In the same way, iv_relative_point_label comes from the view with id iv_test.
        target.iv_relative_point_label = Utils.findOptionalViewAsType(source, R.id.iv_test, "field 'iv_relative_point_label'", ImageView.class);
        target.gv_relative_point = Utils.findOptionalViewAsType(source, R.id.gv_relative_point, "field 'gv_relative_point'", CustomGridView.class);
    }

    @Override
    public void unbind() {
        BaseQuestionFragment target = this.target;
        // A second unbind fails at once instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        // Nulling every field leaves the fragment holding no references to the old view tree.
        target.ll_analysis = null;
        target.tvQuestion = null;
        target.qa = null;
        target.ivResponder = null;
        target.ivResponderIcon = null;
        target.tvResponderName = null;
        target.collect = null;
        target.thumbUp = null;
        target.tvToQa = null;
        target.tvAsk = null;
        target.llAnswer = null;
        target.llQa = null;
        target.llNoQa = null;
        target.llQuestionContent = null;
        target.llAnswerContent = null;
        target.ll_question_answer = null;
        target.tv_question_answer_num = null;
        target.tv_report_error = null;
        target.tv_question_type_label = null;
        target.tv_showAnalysis = null;
        target.ivQaLabel = null;
        target.iv_relative_point_label = null;
        target.gv_relative_point = null;
        // The parent unbind runs last, mirroring the constructor order, so the base fields are
        // cleared after these.
        super.unbind();
    }
}
