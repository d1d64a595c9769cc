/*
 * Looks up the tab bar and the pager of LiveBottomPartFragment in the given root view, casting
 * each to its type. unbind nulls both fields before the base binding clears its own.
 */
package com.draremex.academy.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import unnamed.R;

public class LiveBottomPartFragment_ViewBinding extends BaseAppFragment_ViewBinding {
    private LiveBottomPartFragment target;

    public LiveBottomPartFragment_ViewBinding(LiveBottomPartFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LiveBottomPartFragment target = this.target;
        // target is nulled on the first unbind, so calling it twice throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
