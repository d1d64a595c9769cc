/*
 * Binds the title bar, tab indicator and pager of RecordDownloadLocalManagerActivity on top of the
 * base title-activity binding. unbind undoes this in reverse order.
 */
package com.draremex.academy.download;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordDownloadLocalManagerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RecordDownloadLocalManagerActivity target;

  @UiThread
  public RecordDownloadLocalManagerActivity_ViewBinding(RecordDownloadLocalManagerActivity target) {
    // Without an explicit source, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDownloadLocalManagerActivity_ViewBinding(RecordDownloadLocalManagerActivity target,
      View source) {
    // The base fields are bound first, so this class adds only its own three views.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CacheTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordDownloadLocalManagerActivity target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
