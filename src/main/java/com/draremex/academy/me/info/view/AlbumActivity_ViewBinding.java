/*
 * Binds views from an inflated album screen layout into an AlbumActivity's fields and wires its
 * two back buttons to the activity's click handler, using ButterKnife's helpers. The constructor
 * looks up every view by resource id under a root view and assigns it to the matching field. It
 * also keeps the two clickable views, so that unbind can detach their listeners. Call unbind once,
 * when the activity is done with its views: it nulls every bound field and the stored views, and a
 * second call throws.
 */
package com.draremex.academy.me.info.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draremex.academy.view.ExtensibleTextView;
import com.draremex.academy.view.StatusView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private AlbumActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivCircleBackView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required lookups below fail.
   */
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing under source, or
    // when a typed lookup finds a view of another class. The quoted text is used only in that
    // message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'recycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tvAlbumDesc = Utils.findRequiredViewAsType(source, R.id.tvAlbumDesc, "field 'tvAlbumDesc'", ExtensibleTextView.class);
    target.rlTitleView = Utils.findRequiredViewAsType(source, R.id.rlTitleView, "field 'rlTitleView'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.sv_status, "field 'statusView'", StatusView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvTopTitle'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", TextView.class);
    target.tvScanNum = Utils.findRequiredViewAsType(source, R.id.tvScanNum, "field 'tvScanNum'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'tvContentNum'", TextView.class);
    target.rlListEmpty = Utils.findRequiredViewAsType(source, R.id.rl_topic_list_empty, "field 'rlListEmpty'", RelativeLayout.class);
    target.rlRootEmpty = Utils.findRequiredViewAsType(source, R.id.rl_author_empty, "field 'rlRootEmpty'", RelativeLayout.class);
    target.tvRootErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_author_empty_msg, "field 'tvRootErrorMsg'", TextView.class);
    target.tvListErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_topic_list_empty_msg, "field 'tvListErrorMsg'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.flContentView = Utils.findRequiredViewAsType(source, R.id.flContentView, "field 'flContentView'", FrameLayout.class);
    // Fetched once as a plain View and then cast, because the same view is both a field and the
    // source of clicks.
    view = Utils.findRequiredView(source, R.id.ivCircleBack, "field 'ivCircleBack' and method 'onViewClicked'");
    target.ivCircleBack = Utils.castView(view, R.id.ivCircleBack, "field 'ivCircleBack'", ImageView.class);
    ivCircleBackView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBgFace = Utils.findRequiredViewAsType(source, R.id.ivBgFace, "field 'ivBgFace'", ImageView.class);
    // No cast is made here, so the field receives the view as a plain View.
    target.rlLayoutView = Utils.findRequiredView(source, R.id.rlLayoutView, "field 'rlLayoutView'");
    // No field is assigned for iv_back. Only its listener is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first, so any later unbind hits the null check
    // and throws.
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.tvAlbumDesc = null;
    target.rlTitleView = null;
    target.collapsingToolbarLayout = null;
    target.statusView = null;
    target.tvTopTitle = null;
    target.tvAlbumTitle = null;
    target.tvScanNum = null;
    target.tvContentNum = null;
    target.rlListEmpty = null;
    target.rlRootEmpty = null;
    target.tvRootErrorMsg = null;
    target.tvListErrorMsg = null;
    target.coordinatorLayout = null;
    target.flContentView = null;
    target.ivCircleBack = null;
    target.ivBgFace = null;
    target.rlLayoutView = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivCircleBackView.setOnClickListener(null);
    ivCircleBackView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
