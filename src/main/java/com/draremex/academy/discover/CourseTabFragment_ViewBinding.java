/*
 * Binds the course tab fragment's list and year tag from its inflated layout after the base
 * binding, and clears both on unbind. Both lookups are required and typed, so a missing id or a
 * wrong view class fails construction, and a second unbind throws because the target is already
 * cleared.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseTabFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private CourseTabFragment target;

  public CourseTabFragment_ViewBinding(CourseTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.yearTag = Utils.findRequiredViewAsType(source, R.id.year_tag, "field 'yearTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.yearTag = null;

    super.unbind();
  }
}
