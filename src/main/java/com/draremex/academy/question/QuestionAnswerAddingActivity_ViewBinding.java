/*
 * Fills the activity's view fields by looking each one up by id in a source view and checking its
 * type, and clears them again on unbind. The constructor must run before the fields are used, and
 * unbind can be called only once.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppPermissionActivity_ViewBinding;

import unnamed.R;

public class QuestionAnswerAddingActivity_ViewBinding extends BaseAppPermissionActivity_ViewBinding {
    private QuestionAnswerAddingActivity target;

    /**
     * Uses the window's decor view as the source, so every view in the activity layout can be
     * found.
     */
    public QuestionAnswerAddingActivity_ViewBinding(QuestionAnswerAddingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionAnswerAddingActivity_ViewBinding(QuestionAnswerAddingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.txtSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'txtSum'", TextView.class);
        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", FrameLayout.class);
        target.txtQuestionType = Utils.findRequiredViewAsType(source, R.id.txt_question_type, "field 'txtQuestionType'", TextView.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        target.layoutQuestionType = Utils.findRequiredViewAsType(source, R.id.layout_question_type, "field 'layoutQuestionType'", LinearLayout.class);
        target.questionLine = Utils.findRequiredView(source, R.id.question_line, "field 'questionLine'");
    }

    @Override
    public void unbind() {
        QuestionAnswerAddingActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled and the parent unbinds.
        this.target = null;

        target.edtContent = null;
        target.txtSum = null;
        target.layoutImage = null;
        target.txtQuestionType = null;
        target.txtSubject = null;
        target.layoutQuestionType = null;
        target.questionLine = null;

        super.unbind();
    }
}
