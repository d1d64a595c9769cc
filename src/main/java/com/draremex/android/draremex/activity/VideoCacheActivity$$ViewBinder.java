/*
 * Connects VideoCacheActivity's view fields to the views in its layout and attaches click handlers
 * that forward to the activity's own handler methods. bind first lets the parent binder fill the
 * fields it owns, then looks up each required view by id in source and casts it to the field's
 * type. A view that both fills a field and takes clicks is looked up once and used for both.
 * unbind mirrors this: the parent clears its fields first, then every field assigned here is set
 * to null, so the activity keeps no view references after unbinding.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * T is bounded by VideoCacheActivity so that bind can assign the activity's package-private view
 * fields and call its click methods directly.
 */
public class VideoCacheActivity$$ViewBinder<T extends VideoCacheActivity> extends BaseTitleActivity$$ViewBinder<T> {
    public VideoCacheActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails when the id is missing from source, and castView fails when the view
     * has the wrong type; the quoted description names the field and method for that error
     * message.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.tvNaviTitleLeft = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_navi_title_left, "field \'tvNaviTitleLeft\'"), R.id.tv_navi_title_left, "field \'tvNaviTitleLeft\'");
        target.tvNaviIndicateLeft = (View)finder.findRequiredView(source, R.id.tv_navi_indicate_left, "field \'tvNaviIndicateLeft\'");
        // The single lookup is kept in view so the same instance is both cast into rlLeftMenu and
        // given the click listener; view is then reused for each later clickable view.
        View view = (View)finder.findRequiredView(source, R.id.rl_left_menu, "field \'rlLeftMenu\' and method \'rl_left_menu\'");
        target.rlLeftMenu = (RelativeLayout)finder.castView(view, R.id.rl_left_menu, "field \'rlLeftMenu\'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so
        // rl_left_menu does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_left_menu(p0);
            }
        });
        target.tvNaviTitleRight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_navi_title_right, "field \'tvNaviTitleRight\'"), R.id.tv_navi_title_right, "field \'tvNaviTitleRight\'");
        target.tvNaviIndicateRight = (View)finder.findRequiredView(source, R.id.tv_navi_indicate_right, "field \'tvNaviIndicateRight\'");
        view = (View)finder.findRequiredView(source, R.id.rl_right_menu, "field \'rlRightMenu\' and method \'rl_right_menu\'");
        target.rlRightMenu = (RelativeLayout)finder.castView(view, R.id.rl_right_menu, "field \'rlRightMenu\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_right_menu(p0);
            }
        });
        target.lvDownloaded = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_downloaded, "field \'lvDownloaded\'"), R.id.lv_downloaded, "field \'lvDownloaded\'");
        target.lvDownloading = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_downloading, "field \'lvDownloading\'"), R.id.lv_downloading, "field \'lvDownloading\'");
        view = (View)finder.findRequiredView(source, R.id.tv_cancel_edit, "field \'tvCancelEdit\' and method \'tv_cancel_edit\'");
        target.tvCancelEdit = (TextView)finder.castView(view, R.id.tv_cancel_edit, "field \'tvCancelEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_cancel_edit(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_remove, "field \'tvRemove\' and method \'tv_remove\'");
        target.tvRemove = (TextView)finder.castView(view, R.id.tv_remove, "field \'tvRemove\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_remove(p0);
            }
        });
        target.tv_empty_hint = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_empty_hint, "field \'tv_empty_hint\'"), R.id.tv_empty_hint, "field \'tv_empty_hint\'");
        target.llDownloadController = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_download_controller, "field \'llDownloadController\'"), R.id.ll_download_controller, "field \'llDownloadController\'");
        target.llDownloadBox = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_download_box, "field \'llDownloadBox\'"), R.id.ll_download_box, "field \'llDownloadBox\'");
        // The field is typed as plain View, so the found view is assigned without a castView step.
        target.no_download_view = (View)finder.findRequiredView(source, R.id.include_no_download_view, "field \'no_download_view\'");
    }

    /**
     * The parent's unbind runs before the fields declared in VideoCacheActivity are cleared,
     * matching the order used in bind.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.tvNaviTitleLeft = null;
        target.tvNaviIndicateLeft = null;
        target.rlLeftMenu = null;
        target.tvNaviTitleRight = null;
        target.tvNaviIndicateRight = null;
        target.rlRightMenu = null;
        target.lvDownloaded = null;
        target.lvDownloading = null;
        target.tvCancelEdit = null;
        target.tvRemove = null;
        target.tv_empty_hint = null;
        target.llDownloadController = null;
        target.llDownloadBox = null;
        target.no_download_view = null;
    }
}
