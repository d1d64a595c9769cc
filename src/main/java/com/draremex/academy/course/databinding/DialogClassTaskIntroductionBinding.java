/*
 * Gives typed access to the seven views of the class task introduction dialog, three image views
 * and four text views, held in final fields. The inflate overloads create the
 * dialog_class_task_introduction layout under an optional parent, and the bind overloads wrap a
 * view already inflated from it. Overloads that omit a DataBindingComponent forward the default
 * one, so every path ends in a call that names the layout resource. The concrete subclass finds
 * the views and passes them to the constructor.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogClassTaskIntroductionBinding extends ViewDataBinding {

  public final ImageView ivClose;

  public final ImageView ivCoupon;

  public final ImageView ivLesson;

  public final TextView tvContent;

  public final TextView tvStart;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  /**
   * Each view argument is stored in the final field of the same name. localFieldCount is the
   * number of observable fields the subclass tracks, which is zero in its implementation.
   */
  protected DialogClassTaskIntroductionBinding(DataBindingComponent bindingComponent, View root,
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

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogClassTaskIntroductionBinding)DataBindingUtil.<DialogClassTaskIntroductionBinding>inflate(inflater, R.layout.dialog_class_task_introduction, root, attachToRoot, bindingComponent);
  }

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogClassTaskIntroductionBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Passing a null parent and false returns the root detached, so the caller must add it to a
    // hierarchy.
    return (DialogClassTaskIntroductionBinding)DataBindingUtil.<DialogClassTaskIntroductionBinding>inflate(inflater, R.layout.dialog_class_task_introduction, null, false, bindingComponent);
  }

  public static DialogClassTaskIntroductionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogClassTaskIntroductionBinding bind(View view,
      DataBindingComponent bindingComponent) {
    return (DialogClassTaskIntroductionBinding)bind(bindingComponent, view, R.layout.dialog_class_task_introduction);
  }
}
