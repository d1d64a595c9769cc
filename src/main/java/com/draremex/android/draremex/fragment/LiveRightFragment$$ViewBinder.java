/*
 * Binds the live-course fragment's views by resource id into its fields and routes taps on the
 * tv_buy_course view to the fragment's tv_buy_course method. The parent binder runs first, so the
 * base fragment's fields are filled before this class fills its own. bind must run before the
 * fragment touches any of these fields. unbind sets the same fields back to null so the fragment
 * holds no views once they are released.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullUpListView;

public class LiveRightFragment$$ViewBinder<T extends com.draremex.android.draremex.fragment.LiveRightFragment> extends com.draremex.android.draremex.fragment.BaseNotLoginFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Parent first, so the base class's bound fields exist before this class's fields are
        // filled.
        super.bind(finder, target, source);

        // findRequiredView throws when source has no view with that id. castView also names the
        // field in its error when the found view's class does not match the field type.
        target.include_no_exam_view_root = ((View) finder.findRequiredView(source, R.id.include_no_exam_view_root, "field \'include_no_exam_view_root\'"));
        target.ll_root_no_download = ((View) finder.findRequiredView(source, R.id.ll_root_no_download, "field \'ll_root_no_download\'"));
        target.lvLive = (((PullUpListView) (finder.castView(((View) finder.findRequiredView(source, R.id.lv_live, "field \'lvLive\'")), R.id.lv_live, "field \'lvLive\'"))));
        target.live_no_course = (((RelativeLayout) (finder.castView(((View) finder.findRequiredView(source, R.id.live_no_course, "field \'live_no_course\'")), R.id.live_no_course, "field \'live_no_course\'"))));
        target.loadmoreView = (((PullToRefreshLayout) (finder.castView(((View) finder.findRequiredView(source, R.id.load_more_view, "field \'loadmoreView\'")), R.id.load_more_view, "field \'loadmoreView\'"))));
        target.tv_live_year = (((TextView) (finder.castView(((View) finder.findRequiredView(source, R.id.tv_live_year, "field \'tv_live_year\'")), R.id.tv_live_year, "field \'tv_live_year\'"))));
        target.tv_live_month = (((TextView) (finder.castView(((View) finder.findRequiredView(source, R.id.tv_live_month, "field \'tv_live_month\'")), R.id.tv_live_month, "field \'tv_live_month\'"))));
        target.ll_live_yearAndMonth = (((LinearLayout) (finder.castView(((View) finder.findRequiredView(source, R.id.ll_live_yearAndMonth, "field \'ll_live_yearAndMonth\'")), R.id.ll_live_yearAndMonth, "field \'ll_live_yearAndMonth\'"))));
        target.ll_live_year = (((LinearLayout) (finder.castView(((View) finder.findRequiredView(source, R.id.ll_live_year, "field \'ll_live_year\'")), R.id.ll_live_year, "field \'ll_live_year\'"))));

        ((View) finder.findRequiredView(source, R.id.tv_buy_course, "method \'tv_buy_course\'")).setOnClickListener(new BuyCourseClick(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields set in bind; the click listener set on the tv_buy_course view
        // stays attached.
        super.unbind(target);

        target.include_no_exam_view_root = null;
        target.ll_root_no_download = null;
        target.lvLive = null;
        target.live_no_course = null;
        target.loadmoreView = null;
        target.tv_live_year = null;
        target.tv_live_month = null;
        target.ll_live_yearAndMonth = null;
        target.ll_live_year = null;
    }

    /**
     * Debouncing click listener: rapid repeated taps are dropped, and each accepted tap is passed
     * to the fragment with the tapped view.
     */
    static class BuyCourseClick extends DebouncingOnClickListener {
        final LiveRightFragment$$ViewBinder binder;
        final LiveRightFragment target;

        BuyCourseClick(LiveRightFragment$$ViewBinder binder, LiveRightFragment liveRightFragment) {
            this.binder = binder;
            this.target = liveRightFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.tv_buy_course(view);
        }
    }
}
