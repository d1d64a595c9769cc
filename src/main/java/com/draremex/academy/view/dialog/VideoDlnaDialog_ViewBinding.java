/*
 * Wires the dialog's views from its inflated layout. Each required view is looked up by id, cast
 * to its field type and stored on the dialog. The four clickable views also get a debouncing
 * listener that forwards to onViewClicked, and they are kept in fields so unbind can remove those
 * listeners. Unbind nulls every view field and listener and can run once; a second call throws
 * because the target is already cleared.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDlnaDialog_ViewBinding implements Unbinder {
  private VideoDlnaDialog target;

  private View imvDlnaTipsView;

  private View imvDlnaRefreshView;

  private View txtCancelView;

  private View imvTipsView;

  public VideoDlnaDialog_ViewBinding(final VideoDlnaDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.imv_dlna_tips, "field 'imvDlnaTips' and method 'onViewClicked'");
    target.imvDlnaTips = Utils.castView(view, R.id.imv_dlna_tips, "field 'imvDlnaTips'", ImageView.class);
    imvDlnaTipsView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_dlna_refresh, "field 'imvDlnaRefresh' and method 'onViewClicked'");
    target.imvDlnaRefresh = Utils.castView(view, R.id.imv_dlna_refresh, "field 'imvDlnaRefresh'", ImageView.class);
    imvDlnaRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imvStatus = Utils.findRequiredViewAsType(source, R.id.imv_status, "field 'imvStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_tips, "field 'imvTips' and method 'onViewClicked'");
    target.imvTips = Utils.castView(view, R.id.imv_tips, "field 'imvTips'", ImageView.class);
    imvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDlnaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvDlnaTips = null;
    target.imvDlnaRefresh = null;
    target.recyclerView = null;
    target.txtCancel = null;
    target.imvStatus = null;
    target.imvTips = null;

    // Removing the listeners also drops their reference to the dialog, so these views no longer
    // keep it reachable.
    imvDlnaTipsView.setOnClickListener(null);
    imvDlnaTipsView = null;
    imvDlnaRefreshView.setOnClickListener(null);
    imvDlnaRefreshView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    imvTipsView.setOnClickListener(null);
    imvTipsView = null;
  }
}
