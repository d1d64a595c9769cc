package com.draremex.academy.view.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Connects the guide's four image and layout fields to their views, and clears them again in
 * unbind.
 */
public class FirstLiveTabNavigation_ViewBinding implements Unbinder {
    private FirstLiveTabNavigation target;

    /**
     * Each lookup throws if the id is missing from source or is not of the requested type.
     */
    public FirstLiveTabNavigation_ViewBinding(FirstLiveTabNavigation target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv_1_1, "field 'iv11'", ImageView.class);
        target.iv21 = Utils.findRequiredViewAsType(source, R.id.iv_2_1, "field 'iv21'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        FirstLiveTabNavigation target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv = null;
        target.iv11 = null;
        target.iv21 = null;
        target.rlTop = null;
    }
}
