/*
 * Assigns DiscoveryFragment's bound view fields from views found by id under the given root, and
 * nulls them again on unbind. Each lookup is required: ButterKnife's Utils throws when the id is
 * missing or the view has the wrong type, naming the field in the message.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // No type check is done here because the field is declared as a plain View.
        target.mRlSkuTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlSkuTitle'");
        target.mHeadLayoutRootView = Utils.findRequiredViewAsType(source, R.id.ll_head_layout_view_root, "field 'mHeadLayoutRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DiscoveryFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind, the fragment's view fields read null, and the binding no longer holds the
        // view hierarchy.
        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.mSwipeRefreshLayout = null;
        target.mTvTitle = null;
        target.mRlSkuTitle = null;
        target.mHeadLayoutRootView = null;
    }
}
