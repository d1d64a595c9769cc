package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.draremex.academy.course.ui.BookLiveDialogFragment;

import unnamed.BindingComponent;
import unnamed.BindingInflater;

public abstract class DialogBookLiveBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogBookLiveBinding(@NonNull BindingComponent bindingComponent, @NonNull View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setCallBack(@Nullable BookLiveDialogFragment callBack);

  @Nullable
  public BookLiveDialogFragment getCallBack() {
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
    return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
    return (DialogBookLiveBinding)BindingInflater.inflate(inflater, R.layout.dialog_book_live, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, BindingInflater.getDefaultComponent());
  }

  @NonNull
  public static DialogBookLiveBinding inflate(@NonNull LayoutInflater inflater,
      BindingComponent bindingComponent) {
    return (DialogBookLiveBinding)BindingInflater.inflate(inflater, R.layout.dialog_book_live, null, false,
        bindingComponent);
  }

  public static DialogBookLiveBinding bind(@NonNull View view) {
    return bind(view, BindingInflater.getDefaultComponent());
  }

  public static DialogBookLiveBinding bind(@NonNull View view, BindingComponent bindingComponent) {
    return (DialogBookLiveBinding)bind(bindingComponent, view, R.layout.dialog_book_live);
  }

  protected BookLiveDialogFragment mCallBack;

  protected String mPhoneShow;
}
