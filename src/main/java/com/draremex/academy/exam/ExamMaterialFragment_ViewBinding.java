/*
 * Binds the exam material fragment's layout views to its fields and later clears them. The
 * constructor lets the base exam-fragment binding bind its own views first. It then looks up nine
 * views under the given root and assigns them to the fragment. unbind nulls the same fields and
 * calls the base class last.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import unnamed.R;

public class ExamMaterialFragment_ViewBinding extends com.draremex.academy.exam.BaseExamFragment_ViewBinding
{
    /**
     * Holds the fragment being bound; it is set to null on unbind so that a second unbind call can
     * be detected.
     */
    private ExamMaterialFragment target;
    
    public ExamMaterialFragment_ViewBinding(final ExamMaterialFragment target, final View view) {
        super(target, view);
        this.target = target;
        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
        // naming the field in the message.
        target.rootLayout = Utils.findRequiredViewAsType(view, R.id.root, "field 'rootLayout'", FrameLayout.class);
        target.ll_background = Utils.findRequiredViewAsType(view, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        target.sv_material = Utils.findRequiredViewAsType(view, R.id.sv_material, "field 'sv_material'", ScrollView.class);
        target.ll_question = Utils.findRequiredViewAsType(view, R.id.ll_question, "field 'll_question'", LinearLayout.class);
        target.ll_material_wrapper = Utils.findRequiredViewAsType(view, R.id.ll_material_wrapper, "field 'll_material_wrapper'", LinearLayout.class);
        target.ll_question_wrapper = Utils.findRequiredViewAsType(view, R.id.ll_question_wrapper, "field 'll_question_wrapper'", LinearLayout.class);
        target.iv_slide_button = Utils.findRequiredViewAsType(view, R.id.iv_slide_button, "field 'iv_slide_button'", ImageView.class);
        target.ll_material_body = Utils.findRequiredViewAsType(view, R.id.ll_material_body, "field 'll_material_body'", LinearLayout.class);
        target.ll_title_label = Utils.findRequiredViewAsType(view, R.id.ll_title_label, "field 'll_title_label'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        final ExamMaterialFragment target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootLayout = null;
        target.ll_background = null;
        target.sv_material = null;
        target.ll_question = null;
        target.ll_material_wrapper = null;
        target.ll_question_wrapper = null;
        target.iv_slide_button = null;
        target.ll_material_body = null;
        target.ll_title_label = null;
        super.unbind();
    }
}
