/*
 * Fills the eight view fields of an ExamRecordListAdapter.ViewHolder from its item view and nulls
 * them on unbind. Each required lookup throws if its id is missing from the item view, so the
 * inflated item layout must contain all eight ids with the stated view types.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamRecordListAdapter.ViewHolder target;

    public ExamRecordListAdapter$ViewHolder_ViewBinding(ExamRecordListAdapter.ViewHolder target, View source) {
        this.target = target;

        // rl_body is the view that the adapter attaches its row click listener to.
        target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llDayTitle = Utils.findRequiredViewAsType(source, R.id.ll_day_title, "field 'llDayTitle'", LinearLayout.class);
        // downLineView is kept as a plain View, so no type cast is checked for this id.
        target.downLineView = Utils.findRequiredView(source, R.id.down_line_view, "field 'downLineView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tvStatic'", TextView.class);
        target.tvHasCorrect = Utils.findRequiredViewAsType(source, R.id.tv_has_correct, "field 'tvHasCorrect'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamRecordListAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a repeated call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_body = null;
        target.tvDate = null;
        target.llDayTitle = null;
        target.downLineView = null;
        target.tvTitle = null;
        target.ivArrow = null;
        target.tvStatic = null;
        target.tvHasCorrect = null;
    }
}
