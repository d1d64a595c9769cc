/*
 * Binds the six views of the goods-selection screen into LessonCheckActivity's fields and releases
 * them on unbind.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonCheckActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private LessonCheckActivity target;

  public LessonCheckActivity_ViewBinding(LessonCheckActivity target) {
    // When no root view is passed, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LessonCheckActivity_ViewBinding(LessonCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws an exception that
    // names the field, so the layout must contain all six views.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonCheckActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target; the base class is unbound
    // last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.cbAll = null;
    target.rv = null;
    target.tvYes = null;
    target.ivClose = null;
    target.tvTitle = null;

    super.unbind();
  }
}
