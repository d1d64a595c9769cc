/*
 * Binds the seven view fields of one TodayDynamicHolder to the views with matching ids inside a
 * single inflated row, and clears them again on unbind. All lookups happen at once in the
 * constructor. unbind may be called only once, because it drops the stored holder and a second
 * call finds it gone.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.CircleImageView;

public class TodayDynamicAdapter$TodayDynamicHolder_ViewBinding implements Unbinder {
    private TodayDynamicAdapter.TodayDynamicHolder target;

    public TodayDynamicAdapter$TodayDynamicHolder_ViewBinding(TodayDynamicAdapter.TodayDynamicHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is absent from
        // source or the view found is not of the given class.
        target.cv_head_portrait = Utils.findRequiredViewAsType(source, R.id.cv_head_portrait, "field 'cv_head_portrait'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_adhere_time = Utils.findRequiredViewAsType(source, R.id.tv_adhere_time, "field 'tv_adhere_time'", TextView.class);
        target.tv_like_icon = Utils.findRequiredViewAsType(source, R.id.tv_like_icon, "field 'tv_like_icon'", TextView.class);
        target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    }

    @Override
    public void unbind() {
        TodayDynamicAdapter.TodayDynamicHolder target = this.target;
        // A second unbind reaches this throw because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_head_portrait = null;
        target.tv_name = null;
        target.tv_study_time = null;
        target.tv_time = null;
        target.tv_adhere_time = null;
        target.tv_like_icon = null;
        target.tv_like_number = null;
    }
}
