/*
 * Binds CourseFragment's views after the base title fragment's bindings. It fills the goods list
 * and the no-course hint root fields, and sends debounced clicks on the buy-course button to
 * tv_buy_course. unbind releases both fields.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseFragment$$ViewBinder<T extends com.draremex.android.draremex.fragment.CourseFragment> extends BaseTitleFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds its own views first, so the base title views exist before this
        // class's fields are set.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.include_no_exam_view_root, "field 'include_no_exam_view_root'");
        target.include_no_exam_view_root = view;
        view = finder.findRequiredView(source, R.id.tv_buy_course, "method 'tv_buy_course'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.tv_buy_course(clickedView);
            }
        });
    }

    /**
     * Only the two fields are cleared; the click listener stays on the button view.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.rv = null;
        target.include_no_exam_view_root = null;
    }
}
