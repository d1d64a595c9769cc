/*
 * Connects VodDownloadFragment to its inflated layout. It looks up each required view and stores
 * it in the matching field. It also sends clicks on the close and download buttons to the
 * fragment's handlers. unbind() reverses all of this so the fragment keeps no references to the
 * views.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodDownloadFragment_ViewBinding implements Unbinder {
  private VodDownloadFragment target;

  /**
   * These two fields are kept only so that unbind() can remove their click listeners.
   */
  private View closeClickView;
  private View downloadClickView;

  public VodDownloadFragment_ViewBinding(final VodDownloadFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type. A layout
    // change must keep every id listed here.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.tv_cached_size = Utils.findRequiredViewAsType(source, R.id.id_cached_size, "field 'tv_cached_size'", TextView.class);
    target.tv_surplus_size = Utils.findRequiredViewAsType(source, R.id.id_surplus_size, "field 'tv_surplus_size'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.download = Utils.findRequiredView(source, R.id.view_download, "field 'download'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeClickView = view;
    // ButterKnife's debouncing listener drops a second click posted in the same frame, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_download, "method 'onDownloadClick'");
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VodDownloadFragment target = this.target;
    // The target is cleared first, so a second unbind() call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_cached_size = null;
    target.tv_surplus_size = null;
    target.tv_number = null;
    target.download = null;
    target.magicIndicator = null;
    target.viewPager = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
  }
}
