/*
 * Binds the answer sheet's submit bar: the constructor looks up ll_commit_answer in the source
 * view and stores it in the target's field, and unbind clears that field.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetView_ViewBinding implements Unbinder {
    private AnswerSheetView target;

    /**
     * The one-argument form uses the target view itself as the source to search.
     */
    public AnswerSheetView_ViewBinding(AnswerSheetView target) {
        this(target, target);
    }

    public AnswerSheetView_ViewBinding(AnswerSheetView target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or it is not a LinearLayout.
        target.llCommitAnswer = Utils.findRequiredViewAsType(source, R.id.ll_commit_answer, "field 'llCommitAnswer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnswerSheetView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCommitAnswer = null;
    }
}
