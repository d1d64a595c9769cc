package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import unnamed.BindingComponent;
import unnamed.BindingInflater;

/**
 * Typed view holder for R.layout.dialog_class_task_introduction. All view fields are final and are
 * set once in the constructor, so they cannot be replaced after binding.
 */
public abstract class DialogClassTaskIntroductionBinding extends ViewDataBinding {

  public final ImageView ivClose;

  public final ImageView ivCoupon;

  public final ImageView ivLesson;

  public final TextView tvContent;

  public final TextView tvStart;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  protected DialogClassTaskIntroductionBinding(BindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivClose, ImageView ivCoupon, ImageView ivLesson,
      TextView tvContent, TextView tvStart, TextView tvSubTitle, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivClose = ivClose;
    this.ivCoupon = ivCoupon;
    this.ivLesson = ivLesson;
    this.tvContent = tvContent;
    this.tvStart = tvStart;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Same as the four-argument form, but uses BindingInflater's default component.
   */
  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
  }

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
    return (DialogClassTaskIntroductionBinding)BindingInflater.<DialogClassTaskIntroductionBinding>inflate(inflater, R.layout.dialog_class_task_introduction, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's XML layout parameters are not
   * applied until the caller adds the view to a container.
   */
  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, BindingInflater.getDefaultComponent());
  }

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      BindingComponent bindingComponent) {
    return (DialogClassTaskIntroductionBinding)BindingInflater.<DialogClassTaskIntroductionBinding>inflate(inflater, R.layout.dialog_class_task_introduction, null, false, bindingComponent);
  }

  public static DialogClassTaskIntroductionBinding bind(View view) {
    return bind(view, BindingInflater.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, or the cast to this type cannot hold.
   */
  public static DialogClassTaskIntroductionBinding bind(View view,
      BindingComponent bindingComponent) {
    return (DialogClassTaskIntroductionBinding)bind(bindingComponent, view, R.layout.dialog_class_task_introduction);
  }
}
