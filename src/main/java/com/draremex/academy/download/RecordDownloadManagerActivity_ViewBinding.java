/*
 * Connects RecordDownloadManagerActivity's BindView fields and OnClick methods to the views in its
 * layout. The constructor finds each required view by id under the source view and casts it to the
 * field's type. It also routes clicks on the delete and select-all views through debouncing
 * listeners. unbind clears the same fields and listeners and may run only once.
 */
package com.draremex.academy.download;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordDownloadManagerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks that the bindings are already cleared.
   */
  private RecordDownloadManagerActivity target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View tvDeleteView;
  private View tvAllSelectView;

  @UiThread
  public RecordDownloadManagerActivity_ViewBinding(RecordDownloadManagerActivity target) {
    // With no source given, views are searched from the window's decor view, so this only finds
    // them after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDownloadManagerActivity_ViewBinding(final RecordDownloadManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.rlEditMenu = Utils.findRequiredViewAsType(source, R.id.rl_edit_menu, "field 'rlEditMenu'", LinearLayout.class);
    View view;
    // The delete view is both a field and a click target, so it is found once, cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs tv_delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
    target.cachedSizeTextView = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'cachedSizeTextView'", TextView.class);
    target.surplusTextView = Utils.findRequiredViewAsType(source, R.id.txt_surplus_size, "field 'surplusTextView'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Select-all has a click method but no field, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDownloadManagerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.titleBar = null;
    target.rlEditMenu = null;
    target.tv_delete = null;
    target.cachedSizeTextView = null;
    target.surplusTextView = null;
    target.magicIndicator = null;
    target.viewPager = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;

    super.unbind();
  }
}
