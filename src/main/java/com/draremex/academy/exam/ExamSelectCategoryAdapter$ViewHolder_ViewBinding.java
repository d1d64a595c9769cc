/*
 * Fills a category row holder's title text and root layout from its item view, and clears both
 * fields on unbind. Both lookups are required, so an item layout that lacks either id fails when
 * the row is bound rather than later. A second unbind throws because target is already null.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSelectCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamSelectCategoryAdapter.ViewHolder target;

    public ExamSelectCategoryAdapter$ViewHolder_ViewBinding(ExamSelectCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
        target.rlCategoryRootBox = Utils.findRequiredViewAsType(source, R.id.rl_category_root_box, "field 'rlCategoryRootBox'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExamSelectCategoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryTitle = null;
        target.rlCategoryRootBox = null;
    }
}
