/*
 * Binds the fragment's expandable list to the view with id ev when the views are created, and sets
 * the field back to null on unbind.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DownloadedFragment$$ViewBinder<T extends DownloadedFragment> implements ButterKnife.ViewBinder<T> {

    /** {@inheritDoc} */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout has no ev view, so
        // a missing id shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.ev, "field 'lv'");
        target.lv = finder.castView(view, R.id.ev, "field 'lv'");
    }

    /** {@inheritDoc} */
    @Override
    public void unbind(T target) {
        target.lv = null;
    }

}
