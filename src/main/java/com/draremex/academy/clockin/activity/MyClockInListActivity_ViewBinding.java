/*
 * Connects MyClockInListActivity's annotated fields and click handler to the views of its layout,
 * and later undoes that link. The constructor looks up each required view and casts it into the
 * target's field. It routes clicks on both tab labels to onClickView through debouncing listeners.
 * unbind clears the fields and detaches those listeners, and it may run just once.
 */
package com.draremex.academy.clockin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomViewPager;

public class MyClockInListActivity_ViewBinding implements Unbinder {
    private MyClockInListActivity target;

    /**
     * These are kept apart from the target's fields so unbind can still detach the click listeners
     * after those fields are set to null.
     */
    private View tvAdvancedView;
    private View tvInitLevelView;

    public MyClockInListActivity_ViewBinding(MyClockInListActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyClockInListActivity_ViewBinding(final MyClockInListActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is absent or when castView finds the wrong
        // type. The description strings name the field for that error.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
        view = Utils.findRequiredView(source, R.id.tv_advanced, "field 'tvAdvanced' and method 'onClickView'");
        target.tvAdvanced = Utils.castView(view, R.id.tv_advanced, "field 'tvAdvanced'", TextView.class);
        tvAdvancedView = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
        // being handled. It then passes the view to onClickView, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_init_level, "field 'tvInitLevel' and method 'onClickView'");
        target.tvInitLevel = Utils.castView(view, R.id.tv_init_level, "field 'tvInitLevel'", TextView.class);
        tvInitLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        MyClockInListActivity target = this.target;
        // Clearing target first makes any second call fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        View view;
        target.header = null;
        target.tvAdvanced = null;
        target.tvInitLevel = null;
        target.vpContent = null;

        view = tvAdvancedView;
        view.setOnClickListener(null);
        tvAdvancedView = null;

        view = tvInitLevelView;
        view.setOnClickListener(null);
        tvInitLevelView = null;
    }
}
