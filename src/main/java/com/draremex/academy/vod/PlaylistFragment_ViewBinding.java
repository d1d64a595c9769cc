/*
 * Connects a PlaylistFragment to the views of its inflated layout. The constructor looks up each
 * required view under source and stores it in a fragment field. It also wires the advert image and
 * the advert close button to the fragment's click handlers. unbind reverses this by nulling the
 * fragment's view fields and detaching both listeners, and it may run only once per binding.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.NetErrorView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PlaylistFragment target;

  /**
   * The advert image and close button are kept only so unbind can remove their click listeners.
   */
  private View advertImgView;

  private View advertCloseView;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mArTitle = Utils.findRequiredViewAsType(source, R.id.ar_title, "field 'mArTitle'", TextView.class);
    target.mArRecyclerView = Utils.findRequiredViewAsType(source, R.id.ar_list_view, "field 'mArRecyclerView'", RecyclerView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetErrorView'", NetErrorView.class);
    target.mllEmptyRoot = Utils.findRequiredViewAsType(source, R.id.empty_view_root, "field 'mllEmptyRoot'", LinearLayout.class);
    target.mAdvert = Utils.findRequiredView(source, R.id.layout_advert, "field 'mAdvert'");
    // One lookup serves both the mAdvertImg field and the onAdvertClick handler, so the view is
    // fetched untyped and then cast.
    View view = Utils.findRequiredView(source, R.id.imv_advert, "field 'mAdvertImg' and method 'onAdvertClick'");
    target.mAdvertImg = Utils.castView(view, R.id.imv_advert, "field 'mAdvertImg'", ImageView.class);
    advertImgView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // one on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvertClick(v);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.epview_qa, "field 'mEmptyView'", EmptyView.class);
    target.mTvPointQATitle = Utils.findRequiredViewAsType(source, R.id.tv_point_qa_title, "field 'mTvPointQATitle'", TextView.class);
    target.mgotoQARoot = Utils.findRequiredViewAsType(source, R.id.goto_do_qa_tv_root, "field 'mgotoQARoot'", TextView.class);
    target.outlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'outlineRecyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.bimGuide = Utils.findRequiredViewAsType(source, R.id.bim_guide, "field 'bimGuide'", BimGuideView.class);
    // The close button has no field on the fragment and is looked up only to attach
    // onAdvertCloseClick.
    view = Utils.findRequiredView(source, R.id.imv_advert_close, "method 'onAdvertCloseClick'");
    advertCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvertCloseClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistFragment target = this.target;
    // Clearing target before the fields makes any later unbind call fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mArTitle = null;
    target.mArRecyclerView = null;
    target.mNetErrorView = null;
    target.mllEmptyRoot = null;
    target.mAdvert = null;
    target.mAdvertImg = null;
    target.mEmptyView = null;
    target.mTvPointQATitle = null;
    target.mgotoQARoot = null;
    target.outlineRecyclerView = null;
    target.appBar = null;
    target.bimGuide = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    advertImgView.setOnClickListener(null);
    advertImgView = null;
    advertCloseView.setOnClickListener(null);
    advertCloseView = null;
  }
}
