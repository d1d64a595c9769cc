/*
 * Assigns each QuestionSelectionTestHolder view field from the row view and clears them all in
 * unbind(). The lookups and the nulling list the same seven fields, and each must match an
 * @BindView field in the holder. A row layout that lacks one of these ids makes construction
 * throw.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionSelectionTestHolder_ViewBinding implements Unbinder{
    private QuestionSelectionTestHolder target;

    /**
     * There is only the two-argument form; the holder passes its itemView as source, so lookups
     * search the row.
     */
    public QuestionSelectionTestHolder_ViewBinding(QuestionSelectionTestHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view is not of the given class; the quoted
        // text names the field in that error.
        target.tvTestDate = Utils.findRequiredViewAsType(source, R.id.tv_test_date, "field 'tvTestDate'", TextView.class);
        // This divider is a RelativeLayout in the row layout, not a plain View, so the layout must
        // keep that type.
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", RelativeLayout.class);
        target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
        target.ivIsCorrect = Utils.findRequiredViewAsType(source, R.id.iv_is_correct, "field 'ivIsCorrect'", ImageView.class);
        target.tvTestContent = Utils.findRequiredViewAsType(source, R.id.tv_test_content, "field 'tvTestContent'", TextView.class);
        target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
        target.flTestContent = Utils.findRequiredViewAsType(source, R.id.fl_test_content, "field 'flTestContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QuestionSelectionTestHolder target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to its row views.
        target.tvTestDate = null;
        target.divider = null;
        target.ivTest = null;
        target.ivIsCorrect = null;
        target.tvTestContent = null;
        target.llTest = null;
        target.flTestContent = null;
    }
}
