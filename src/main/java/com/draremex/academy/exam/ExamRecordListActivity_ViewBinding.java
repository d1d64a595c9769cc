/*
 * Binds ExamRecordListActivity's vp and titleTab fields to views found by id, after the base
 * binding has bound its own fields. unbind clears them again.
 */
package com.draremex.academy.exam;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamRecordListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ExamRecordListActivity target;

    public ExamRecordListActivity_ViewBinding(ExamRecordListActivity target) {
        // With no source view given, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExamRecordListActivity_ViewBinding(ExamRecordListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        ExamRecordListActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.titleTab = null;

        super.unbind();
    }
}
