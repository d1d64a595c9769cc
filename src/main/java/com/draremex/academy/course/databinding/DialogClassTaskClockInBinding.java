/*
 * Abstract binding for the dialog_class_task_clock_in layout, exposing thirteen views as public
 * final fields: one CircleImageView, four ImageViews, two LinearLayouts and six TextViews. The
 * layout declares no variables, so callers fill these views themselves through the fields. The
 * inflate overloads inflate the layout through DataBindingUtil, and the bind overloads wrap a view
 * already inflated from it. Overloads without a DataBindingComponent use the default component.
 * The constructor only stores the views in the order the subclass passes them.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.draremex.academy.view.CircleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogClassTaskClockInBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogClassTaskClockInBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, int localFieldCount, CircleImageView civHead, ImageView ivClose,
      ImageView ivDay2OrDay4Show, ImageView ivLogo, ImageView ivShowTitle, LinearLayout llContent,
      LinearLayout llDataContent, TextView tvCategory, TextView tvDay2OrDay4Show,
      TextView tvGetAward, TextView tvShowData, TextView tvText, TextView tvUserName) {
    // localFieldCount is the number of observable fields tracked; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    // Each field is assigned from the parameter of the same name. Because all thirteen share few
    // types, a subclass that passes two views of the same type in the wrong order would compile
    // and bind the wrong views.
    this.civHead = civHead;
    this.ivClose = ivClose;
    this.ivDay2OrDay4Show = ivDay2OrDay4Show;
    this.ivLogo = ivLogo;
    this.ivShowTitle = ivShowTitle;
    this.llContent = llContent;
    this.llDataContent = llDataContent;
    this.tvCategory = tvCategory;
    this.tvDay2OrDay4Show = tvDay2OrDay4Show;
    this.tvGetAward = tvGetAward;
    this.tvShowData = tvShowData;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static DialogClassTaskClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogClassTaskClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding type created for
    // R.layout.dialog_class_task_clock_in.
    return (DialogClassTaskClockInBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_class_task_clock_in, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogClassTaskClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogClassTaskClockInBinding inflate(@NonNull LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the tree is detached and has no parent layout params.
    return (DialogClassTaskClockInBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_class_task_clock_in, null, false,
        bindingComponent);
  }

  public static DialogClassTaskClockInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogClassTaskClockInBinding bind(@NonNull View view,
      DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_class_task_clock_in layout.
    return (DialogClassTaskClockInBinding)bind(bindingComponent, view, R.layout.dialog_class_task_clock_in);
  }

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDay2OrDay4Show;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShowTitle;

  /**
   * llContent and llDataContent are containers, so a caller can show, hide or fill a whole group
   * of views at once.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDataContent;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDay2OrDay4Show;

  @NonNull
  public final TextView tvGetAward;

  @NonNull
  public final TextView tvShowData;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUserName;
}
