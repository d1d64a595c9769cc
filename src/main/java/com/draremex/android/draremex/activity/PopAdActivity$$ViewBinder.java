/*
 * Binds the pop-up ad screen for ButterKnife. After the parent binder runs, it looks up the root
 * layout, the ad pager and the dot container by id and stores them on the activity. It then
 * attaches a debounced click listener on the close icon that calls closeAdvertisement. unbind
 * clears only the three stored fields.
 */
package com.draremex.android.draremex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PopAdActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.PopAdActivity> extends BaseHandleErrorActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_root_ad, "field 'rl_root_ad'");
        target.rl_root_ad = (RelativeLayout) finder.castView(view, R.id.rl_root_ad, "field 'rl_root_ad'");
        view = (View) finder.findRequiredView(source, R.id.vp_ad, "field 'vp_ad'");
        target.vp_ad = (ViewPager) finder.castView(view, R.id.vp_ad, "field 'vp_ad'");
        view = (View) finder.findRequiredView(source, R.id.ll_ad_circle_container, "field 'll_ad_circle_container'");
        target.ll_ad_circle_container = (LinearLayout) finder.castView(view, R.id.ll_ad_circle_container, "field 'll_ad_circle_container'");
        // The close icon is never kept in a field, yet findRequiredView still fails when the
        // layout lacks it, so the layout must contain this view.
        view = (View) finder.findRequiredView(source, R.id.iv_close_ad, "method 'closeAdvertisement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeAdvertisement();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.rl_root_ad = null;
        target.vp_ad = null;
        target.ll_ad_circle_container = null;
    }
}
