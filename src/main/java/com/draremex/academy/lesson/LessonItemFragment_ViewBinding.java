/*
 * Binds the list and year-tag views of a LessonItemFragment by id and clears them on unbind,
 * before unbinding the base class. A second unbind throws because the target has already been
 * cleared.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonItemFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private LessonItemFragment target;

  public LessonItemFragment_ViewBinding(LessonItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.top_year_tag = Utils.findRequiredViewAsType(source, R.id.top_year_tag, "field 'top_year_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.top_year_tag = null;

    super.unbind();
  }
}
