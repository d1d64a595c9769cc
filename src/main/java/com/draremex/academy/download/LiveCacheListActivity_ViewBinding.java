/*
 * Binds the list activity's view fields and two click handlers to views found under a root view,
 * on top of the base class bindings, and undoes them in unbind. The one-argument constructor uses
 * the window's decor view as that root. Clicks go through DebouncingOnClickListener to
 * tv_all_select and tv_delete, and the clicked views are kept so unbind can remove their
 * listeners.
 */
package com.draremex.academy.download;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveCacheListActivity_ViewBinding extends BaseDownloadActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LiveCacheListActivity target;

  /**
   * Kept only so unbind can detach the select-all click listener.
   */
  private View view2131755339;

  /**
   * Kept only so unbind can detach the delete click listener.
   */
  private View view2131755340;

  @UiThread
  public LiveCacheListActivity_ViewBinding(LiveCacheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCacheListActivity_ViewBinding(final LiveCacheListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type, so the layout must contain all these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtCachedSize = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'txtCachedSize'", TextView.class);
    target.txtSurplusSize = Utils.findRequiredViewAsType(source, R.id.txt_surplus_size, "field 'txtSurplusSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'tv_all_select'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'tv_delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
    target.rlEditMenu = Utils.findRequiredViewAsType(source, R.id.rl_edit_menu, "field 'rlEditMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveCacheListActivity target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.txtCachedSize = null;
    target.txtSurplusSize = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.rlEditMenu = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
