/*
 * Abstract binding for the dialog_book_live layout, which declares two variables: callBack, a
 * BookLiveDialogFragment that receives clicks, and phoneShow, a text value. The getters return the
 * protected fields, while the setters are abstract so the subclass can record the change, mark it
 * dirty and schedule a rebind. The inflate and bind overloads create or wrap the layout through
 * DataBindingUtil, using the default component when none is given.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.draremex.academy.course.ui.BookLiveDialogFragment;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogBookLiveBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogBookLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      int localFieldCount) {
    // The layout exposes no id-mapped views, so only the local field count goes to the superclass.
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind; null is accepted.
   */
  public abstract void setCallBack(@Nullable BookLiveDialogFragment callBack);

  @Nullable
  public BookLiveDialogFragment getCallBack() {
    // Returns the last value given to setCallBack, or null if it was never called.
    return mCallBack;
  }

  public abstract void setPhoneShow(@Nullable String phoneShow);

  @Nullable
  public String getPhoneShow() {
    return mPhoneShow;
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding type created for
    // R.layout.dialog_book_live.
    return (DialogBookLiveBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_book_live, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    return (DialogBookLiveBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_book_live, null, false,
        bindingComponent);
  }

  public static DialogBookLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBookLiveBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_book_live layout.
    return (DialogBookLiveBinding)bind(bindingComponent, view, R.layout.dialog_book_live);
  }

  /**
   * The subclass setter writes this field, and the click handler reads it when each click happens,
   * so replacing it redirects later clicks.
   */
  protected BookLiveDialogFragment mCallBack;

  /**
   * Null until setPhoneShow is called; its value is copied into a TextView on the next binding
   * pass.
   */
  protected String mPhoneShow;
}
