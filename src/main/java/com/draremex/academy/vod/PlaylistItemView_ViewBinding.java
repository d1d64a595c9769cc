/*
 * Binds a PlaylistItemView to its child views. The constructor stores each required view in the
 * item's fields and routes clicks on the cache-status label and the content area to
 * onReDownloadClick and onContentClick. unbind nulls those fields, detaches both listeners and
 * fails if called a second time.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.ShadowLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PlaylistItemView_ViewBinding implements Unbinder {
  private PlaylistItemView target;

  private View cacheStatusView;

  private View contentView;

  public PlaylistItemView_ViewBinding(PlaylistItemView target) {
    // With one argument, the item view is its own lookup root.
    this(target, target);
  }

  public PlaylistItemView_ViewBinding(final PlaylistItemView target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSize'", TextView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    View view;
    // The status label is both a field and a click target, so one untyped lookup is cast
    // afterwards and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cache_status, "field 'mDownloadStatus' and method 'onReDownloadClick'");
    target.mDownloadStatus = Utils.castView(view, R.id.tv_cache_status, "field 'mDownloadStatus'", TextView.class);
    cacheStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReDownloadClick(v);
      }
    });
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", ShadowLayout.class);
    // The content area has no field and is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onContentClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistItemView target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSize = null;
    target.mIvLock = null;
    target.mDownloadStatus = null;
    target.layoutShadow = null;

    // Removing the listeners drops the anonymous classes' reference to the item view.
    cacheStatusView.setOnClickListener(null);
    cacheStatusView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
