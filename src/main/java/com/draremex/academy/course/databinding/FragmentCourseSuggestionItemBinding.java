/*
 * Typed handle for the course suggestion item layout. It exposes the layout's text view and list
 * view as public fields. Callers get an instance by inflating the layout through an inflate
 * overload, or by wrapping an existing view with bind. Both routes go through the data binding
 * library, which supplies the concrete subclass. Overloads without a DataBindingComponent use the
 * library's default component.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCourseSuggestionItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView tv;

  /**
   * Subclasses find the views in the inflated tree and pass them in. localFieldCount is the number
   * of observable fields the base class will track.
   */
  protected FragmentCourseSuggestionItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView, TextView tv) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.tv = tv;
  }

  public static FragmentCourseSuggestionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseSuggestionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return (FragmentCourseSuggestionItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_course_suggestion_item, root, attachToRoot, bindingComponent);
  }

  public static FragmentCourseSuggestionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseSuggestionItemBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // The parent is null, so the returned root has no parent layout parameters until someone
    // attaches it.
    return (FragmentCourseSuggestionItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_course_suggestion_item, null, false, bindingComponent);
  }

  public static FragmentCourseSuggestionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseSuggestionItemBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id tells the library which concrete binding to create for the given view before
    // the cast.
    return (FragmentCourseSuggestionItemBinding)bind(bindingComponent, view, R.layout.fragment_course_suggestion_item);
  }
}
