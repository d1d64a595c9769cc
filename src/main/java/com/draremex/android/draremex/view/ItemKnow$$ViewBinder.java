/*
 * Connects ItemKnow's two tag text views to the ids in the inflated know_tag tree and releases
 * them on unbind. Both lookups are required.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemKnow$$ViewBinder<T extends ItemKnow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_exam_tag, "field 'tvExamTag'");
        target.tvExamTag = finder.castView(view, R.id.tv_exam_tag, "field 'tvExamTag'");
        view = finder.findRequiredView(source, R.id.tv_exam_tag_study, "field 'tvExamTagStudy'");
        target.tvExamTagStudy = finder.castView(view, R.id.tv_exam_tag_study, "field 'tvExamTagStudy'");
    }

    @Override
    public void unbind(T target) {
        // Both references are dropped so the view no longer points at the inflated children.
        target.tvExamTag = null;
        target.tvExamTagStudy = null;
    }
}
