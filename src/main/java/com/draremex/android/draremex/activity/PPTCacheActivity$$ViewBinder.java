/*
 * Binds PPTCacheActivity's tab headers, two download lists, edit bars and empty view to its
 * fields. It also routes clicks on the two tab headers and on the cancel and remove buttons to the
 * activity's handlers. bind runs the parent binder first, then looks up each view by id in source
 * and casts it to the field's type. unbind runs the parent's unbind and then nulls the same
 * fields. Each click handler is reached only through a ButterKnife DebouncingOnClickListener set
 * here, which filters rapid repeat clicks.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PPTCacheActivity$$ViewBinder<T extends PPTCacheActivity> extends BaseTitleActivity$$ViewBinder<T> {
    public PPTCacheActivity$$ViewBinder() {
        Class<Hack> c = Hack.class;
    }

    /**
     * Each findRequiredView call fails when the id is absent from source, and the quoted
     * description names the field or method in that failure message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        super.bind(finder, activity, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
        activity.tvNaviTitleLeft = finder.castView(view, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
        // The field's type is plain View, so the found view is assigned without castView.
        activity.tvNaviIndicateLeft = finder.findRequiredView(source, R.id.tv_navi_indicate_left, "field 'tvNaviIndicateLeft'");
        view = finder.findRequiredView(source, R.id.rl_left_menu, "field 'rlLeftMenu' and method 'rl_left_menu'");
        activity.rlLeftMenu = finder.castView(view, R.id.rl_left_menu, "field 'rlLeftMenu'");
        // The listener goes on the same rlLeftMenu view that was just bound, and doClick forwards
        // the clicked view to rl_left_menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override public void doClick(View p0) {
                activity.rl_left_menu(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_navi_title_right, "field 'tvNaviTitleRight'");
        activity.tvNaviTitleRight = finder.castView(view, R.id.tv_navi_title_right, "field 'tvNaviTitleRight'");
        activity.tvNaviIndicateRight = finder.findRequiredView(source, R.id.tv_navi_indicate_right, "field 'tvNaviIndicateRight'");
        view = finder.findRequiredView(source, R.id.rl_right_menu, "field 'rlRightMenu' and method 'rl_right_menu'");
        activity.rlRightMenu = finder.castView(view, R.id.rl_right_menu, "field 'rlRightMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override public void doClick(View p0) {
                activity.rl_right_menu(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_downloaded, "field 'lvDownloaded'");
        activity.lvDownloaded = finder.castView(view, R.id.lv_downloaded, "field 'lvDownloaded'");
        view = finder.findRequiredView(source, R.id.lv_downloading, "field 'lvDownloading'");
        activity.lvDownloading = finder.castView(view, R.id.lv_downloading, "field 'lvDownloading'");
        view = finder.findRequiredView(source, R.id.ll_download_box, "field 'llDownloadBox'");
        activity.llDownloadBox = finder.castView(view, R.id.ll_download_box, "field 'llDownloadBox'");
        view = finder.findRequiredView(source, R.id.ll_download_controller, "field 'llDownloadController'");
        activity.llDownloadController = finder.castView(view, R.id.ll_download_controller, "field 'llDownloadController'");
        // The included empty-list view is bound as plain View, and the activity toggles it when a
        // tab's list is empty.
        activity.no_download_view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'no_download_view'");
        // tv_cancel_edit and tv_remove have no fields, so they are looked up only to attach click
        // listeners.
        view = finder.findRequiredView(source, R.id.tv_cancel_edit, "method 'tv_cancel_edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override public void doClick(View p0) {
                activity.tv_cancel_edit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_remove, "method 'tv_remove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                Class<Hack> c = Hack.class;
            }
            @Override public void doClick(View p0) {
                activity.tv_remove(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned, after the parent's unbind. The click listeners
     * set in bind stay on their views.
     */
    @Override public void unbind(T activity) {
        super.unbind(activity);

        activity.tvNaviTitleLeft = null;
        activity.tvNaviIndicateLeft = null;
        activity.rlLeftMenu = null;
        activity.tvNaviTitleRight = null;
        activity.tvNaviIndicateRight = null;
        activity.rlRightMenu = null;
        activity.lvDownloaded = null;
        activity.lvDownloading = null;
        activity.llDownloadBox = null;
        activity.llDownloadController = null;
        activity.no_download_view = null;
    }
}
