/*
 * Binds an AnswerSheetAdapter.ViewHolder's number label and root box to views found by id in a
 * list item, and clears both fields in unbind. Unlike the activity binder, it calls no parent
 * binder and sets no listeners.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetAdapter$ViewHolder$$ViewBinder<T extends AnswerSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public AnswerSheetAdapter$ViewHolder$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is used for both views, so an item layout missing either id fails
        // during bind instead of leaving a null field.
        target.tvAnswerNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'"), R.id.tv_answer_num, "field 'tvAnswerNum'");
        target.ll_answer_root_box = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'"), R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    }

    public void unbind(T target) {
        target.tvAnswerNum = null;
        target.ll_answer_root_box = null;
    }
}
