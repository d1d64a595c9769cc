/*
 * Binds the delete and select-all views of LiveDownloadedActivity to its onViewClicked on top of
 * the base class bindings and undoes them in unbind.
 */
package com.draremex.academy.download;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadedActivity_ViewBinding extends BaseDownloadActivity_ViewBinding {

    private LiveDownloadedActivity target;

    private View txtDeleteView;
    private View txtAllSelectView;

    public LiveDownloadedActivity_ViewBinding(LiveDownloadedActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public LiveDownloadedActivity_ViewBinding(final LiveDownloadedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the view is missing;
        // DebouncingOnClickListener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onViewClicked'");
        txtDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_all_select, "method 'onViewClicked'");
        txtAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        txtDeleteView.setOnClickListener(null);
        txtDeleteView = null;
        txtAllSelectView.setOnClickListener(null);
        txtAllSelectView = null;

        super.unbind();
    }
}
