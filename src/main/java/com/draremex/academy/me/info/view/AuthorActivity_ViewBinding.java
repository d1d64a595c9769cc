/*
 * Binds AuthorActivity's annotated view fields by id and routes clicks on the back button to
 * onViewClicked; unbind nulls those fields and removes the click listener. The one-argument
 * constructor searches the window's decor view, so it only finds the views once setContentView has
 * run. findRequiredViewAsType looks up each id and checks its type. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeat clicks. A second unbind throws, because
 * the first clears target.
 */
package com.draremex.academy.me.info.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AuthorActivity_ViewBinding implements Unbinder {
  private AuthorActivity target;

  private View ivBackView;

  public AuthorActivity_ViewBinding(AuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorActivity_ViewBinding(final AuthorActivity target, View source) {
    this.target = target;

    View view;
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_author_empty_msg, "field 'tvAuthorEmptyMsg'", TextView.class);
    target.rlAuthorEmpty = Utils.findRequiredViewAsType(source, R.id.rl_author_empty, "field 'rlAuthorEmpty'", RelativeLayout.class);
    target.viewFollow = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'viewFollow'", FollowView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.crv, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthorName = null;
    target.tvAuthorEmptyMsg = null;
    target.rlAuthorEmpty = null;
    target.viewFollow = null;
    target.swipeRefreshLayout = null;
    target.recycleView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
