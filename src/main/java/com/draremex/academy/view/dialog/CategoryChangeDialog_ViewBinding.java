/*
 * Assigns the three view fields of CategoryChangeDialog by resource id and nulls them on unbind.
 * findRequiredViewAsType throws if a view is missing or has a different type.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CategoryChangeDialog_ViewBinding implements Unbinder {
  private CategoryChangeDialog target;

  public CategoryChangeDialog_ViewBinding(CategoryChangeDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryChangeDialog_ViewBinding(CategoryChangeDialog target, View source) {
    this.target = target;

    target.tvOldCategory = Utils.findRequiredViewAsType(source, R.id.tv_old_category, "field 'tvOldCategory'", TextView.class);
    target.tvNewCategory = Utils.findRequiredViewAsType(source, R.id.tv_new_category, "field 'tvNewCategory'", TextView.class);
    target.ivCategoryChange = Utils.findRequiredViewAsType(source, R.id.iv_category_change, "field 'ivCategoryChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryChangeDialog target = this.target;
    // Because target is nulled below, a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldCategory = null;
    target.tvNewCategory = null;
    target.ivCategoryChange = null;
  }
}
