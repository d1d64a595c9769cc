/*
 * Binds the ranking screen's list view for ButterKnife after the parent binder's own fields. It
 * fails if the layout has no view with id lv, and on unbind it clears that field after the parent.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RakingActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.RakingActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.lv = null;
    }
}
