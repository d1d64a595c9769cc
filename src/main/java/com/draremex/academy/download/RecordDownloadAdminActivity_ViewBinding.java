/*
 * Wires the views of the record download admin screen into the activity's fields and routes clicks
 * on the select-all and delete views to the activity's tv_all_select and tv_delete handlers. The
 * constructor does every lookup at once against a source view. unbind reverses it: it clears the
 * fields, detaches the two click listeners and then unbinds the base binding. A required view that
 * is missing from the layout fails the lookup with an exception naming the field, so the layout
 * ids and these lookups must stay in step.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private RecordDownloadAdminActivity target;

  private View txtAllSelectClickView;

  private View txtDeleteClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public RecordDownloadAdminActivity_ViewBinding(RecordDownloadAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDownloadAdminActivity_ViewBinding(final RecordDownloadAdminActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtCachedSize = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'txtCachedSize'", TextView.class);
    target.txtSurplusSize = Utils.findRequiredViewAsType(source, R.id.txt_surplus_size, "field 'txtSurplusSize'", TextView.class);
    target.layoutCachedSize = Utils.findRequiredViewAsType(source, R.id.layout_cached_size, "field 'layoutCachedSize'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up untyped, cast for the field
    // and kept in txtAllSelectClickView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_all_select, "field 'txtAllSelect' and method 'tv_all_select'");
    target.txtAllSelect = Utils.castView(view, R.id.txt_all_select, "field 'txtAllSelect'", TextView.class);
    txtAllSelectClickView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // reaches tv_all_select once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_all_select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'tv_delete'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_delete(v);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    RecordDownloadAdminActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.txtCachedSize = null;
    target.txtSurplusSize = null;
    target.layoutCachedSize = null;
    target.txtAllSelect = null;
    target.txtDelete = null;
    target.layoutEdit = null;
    target.line = null;

    txtAllSelectClickView.setOnClickListener(null);
    txtAllSelectClickView = null;
    txtDeleteClickView.setOnClickListener(null);
    txtDeleteClickView = null;

    super.unbind();
  }
}
