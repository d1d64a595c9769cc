/*
 * ButterKnife binding that fills the activity's four @BindView fields from its view tree and
 * clears them again on unbind. The superclass binding runs first on bind and last on unbind.
 */
package com.draremex.academy.download;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminLocalActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private RecordDownloadAdminLocalActivity target;

  public RecordDownloadAdminLocalActivity_ViewBinding(RecordDownloadAdminLocalActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDownloadAdminLocalActivity_ViewBinding(RecordDownloadAdminLocalActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordDownloadAdminLocalActivity target = this.target;
    // A second unbind fails immediately instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.line = null;
    target.magicIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
