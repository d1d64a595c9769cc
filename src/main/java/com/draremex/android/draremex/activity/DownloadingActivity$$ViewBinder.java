/*
 * Attaches the activity's views and click handlers after the parent binder has run. Four required
 * views are looked up in the source, cast to their field types and stored on the target. Four more
 * views get debounced click listeners that forward to the activity's handler methods. unbind
 * clears only the four stored fields.
 */
package com.draremex.android.draremex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DownloadingActivity$$ViewBinder<T extends DownloadingActivity> extends BaseTitleActivity$$ViewBinder<T> {
    public DownloadingActivity$$ViewBinder() {
        super();
    }
    
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so fields declared on the base activity are filled before
        // this class's fields.
        super.bind(finder, target, source);
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that error; castView checks that the view has the declared type.
        target.rlEditMenu = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_edit_menu, "field \'rlEditMenu\'"), R.id.rl_edit_menu, "field \'rlEditMenu\'");
        target.rlNormalMenu = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_normal_menu, "field \'rlNormalMenu\'"), R.id.rl_normal_menu, "field \'rlNormalMenu\'");
        target.tabs = (PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.tabs, "field \'tabs\'"), R.id.tabs, "field \'tabs\'");
        target.vp = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp, "field \'vp\'"), R.id.vp, "field \'vp\'");
        // Click-only views are not stored on the target, so one local variable is reused for all
        // four.
        View view = finder.findRequiredView(source, R.id.tv_all_select, "method \'tv_all_select\'");
        // The debouncing listener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_all_select(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "method \'tv_delete\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_delete(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_start, "method \'tv_all_start\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_all_start(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_stop, "method \'tv_all_stop\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_all_stop(v);
            }
        });
    }
    
    public void unbind(T target) {
        // Click listeners set in bind are not removed here; only the field references are cleared.
        super.unbind(target);
        target.rlEditMenu = null;
        target.rlNormalMenu = null;
        target.tabs = null;
        target.vp = null;
    }
}
