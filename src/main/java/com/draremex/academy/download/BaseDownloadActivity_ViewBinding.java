/*
 * Binds BaseDownloadActivity's title bar, list, select-all and delete labels and the edit panel by
 * view id. It then releases them in unbind.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.custom.CustomRecycleView;

import unnamed.R;

public class BaseDownloadActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private BaseDownloadActivity target;

  public BaseDownloadActivity_ViewBinding(BaseDownloadActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseDownloadActivity_ViewBinding(BaseDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is optional, so a layout missing one of these ids leaves that field null instead
    // of failing.
    target.titleBar = Utils.findOptionalViewAsType(source, R.id.title_bar, "field 'titleBar'", CacheTitleBar.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    target.txtAllSelect = Utils.findOptionalViewAsType(source, R.id.txt_all_select, "field 'txtAllSelect'", TextView.class);
    target.txtDelete = Utils.findOptionalViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.layoutEdit = Utils.findOptionalViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseDownloadActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.txtAllSelect = null;
    target.txtDelete = null;
    target.layoutEdit = null;

    // The parent binding is released only after this class has cleared its own fields.
    super.unbind();
  }
}
