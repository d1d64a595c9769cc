/*
 * Gives typed access to the four views of the include_course_lesson_last_watch layout: a close
 * ImageView, a background LinearLayout and two TextViews. Callers get an instance from a static
 * inflate or bind method, which hands the layout id to DataBindingUtil and casts the result. No
 * data variable is declared, so callers only read the public view fields.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeCourseLessonLastWatchBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final LinearLayout llBackground;

  public final TextView tvName;

  public final TextView tvPlay;

  /**
   * Only a subclass can call this. The views arrive already located, and the final fields keep
   * them fixed for the life of the binding.
   */
  protected IncludeCourseLessonLastWatchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llBackground, TextView tvName,
      TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llBackground = llBackground;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  public static IncludeCourseLessonLastWatchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCourseLessonLastWatchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast holds only because the layout id passed here is this binding's own layout.
    return (IncludeCourseLessonLastWatchBinding) DataBindingUtil.inflate(inflater, R.layout.include_course_lesson_last_watch, root, attachToRoot, component);
  }

  public static IncludeCourseLessonLastWatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCourseLessonLastWatchBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // A null parent with false builds a detached tree, so no parent layout parameters apply and
    // the caller must add the root view itself.
    return (IncludeCourseLessonLastWatchBinding) DataBindingUtil.inflate(inflater, R.layout.include_course_lesson_last_watch, null, false, component);
  }

  public static IncludeCourseLessonLastWatchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCourseLessonLastWatchBinding bind(View view,
      DataBindingComponent component) {
    // The view must be the root of an inflated include_course_lesson_last_watch layout, because
    // the cast relies on that.
    return (IncludeCourseLessonLastWatchBinding)bind(component, view, R.layout.include_course_lesson_last_watch);
  }
}
