/*
 * Abstract binding for the dialog_auth layout, exposing its two EditTexts and four TextViews as
 * public final fields that callers read directly. The inflate overloads inflate the layout through
 * DataBindingUtil, which returns the binding object it creates for that layout. The bind overloads
 * wrap a view that was already inflated from the layout. Overloads without a DataBindingComponent
 * use the default component. The constructor only stores the views; the subclass decides which
 * layout view goes into which field.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogAuthBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      int localFieldCount, EditText etIdCard, EditText etName, TextView tvOk, TextView tvSubtitle,
      TextView tvTitle, TextView tvWait) {
    // localFieldCount is the number of observable fields the subclass tracks; the dialog_auth
    // subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding type created for
    // R.layout.dialog_auth.
    return (DialogAuthBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_auth, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // With no parent, the inflated tree is detached and gets no parent layout params.
    return (DialogAuthBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_auth, null, false,
        bindingComponent);
  }

  public static DialogAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAuthBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_auth layout for this binding to apply.
    return (DialogAuthBinding)bind(bindingComponent, view, R.layout.dialog_auth);
  }

  /**
   * This field and the five after it are fixed at construction and stay non-null for the life of
   * the binding.
   */
  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;
}
