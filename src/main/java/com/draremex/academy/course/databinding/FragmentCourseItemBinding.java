/*
 * Gives typed access to four views of the fragment_course_item layout: two linear layouts, an
 * EmptyView and a RecyclerView. The inflate overloads build the layout under an optional parent,
 * and the bind overloads wrap a view already inflated from it. Any overload without a
 * DataBindingComponent forwards the default component, so every path ends in a call that names the
 * layout resource. The concrete subclass maps the tree and supplies the views to the constructor.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;
import com.draremex.academy.view.EmptyView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCourseItemBinding extends ViewDataBinding {

  public final LinearLayout llExamSeason;

  public final EmptyView noData;

  public final RecyclerView recyclerView;

  public final LinearLayout slContainer;

  /**
   * localFieldCount comes from the subclass, and each view argument is stored in the final field
   * of the same name.
   */
  protected FragmentCourseItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout llExamSeason, EmptyView noData, RecyclerView recyclerView,
      LinearLayout slContainer) {
    super(bindingComponent, root, localFieldCount);
    this.llExamSeason = llExamSeason;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.slContainer = slContainer;
  }

  public static FragmentCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentCourseItemBinding)DataBindingUtil.<FragmentCourseItemBinding>inflate(inflater, R.layout.fragment_course_item, root, attachToRoot, bindingComponent);
  }

  public static FragmentCourseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseItemBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and must be added by the
    // caller.
    return (FragmentCourseItemBinding)DataBindingUtil.<FragmentCourseItemBinding>inflate(inflater, R.layout.fragment_course_item, null, false, bindingComponent);
  }

  public static FragmentCourseItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseItemBinding bind(View view, DataBindingComponent bindingComponent) {
    return (FragmentCourseItemBinding)bind(bindingComponent, view, R.layout.fragment_course_item);
  }
}
