package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import unnamed.BindingComponent;
import unnamed.BindingInflater;

public abstract class DialogChooseStageBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogChooseStageBinding(@NonNull BindingComponent bindingComponent, @NonNull View root,
      int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
    return (DialogChooseStageBinding)BindingInflater.inflate(inflater, R.layout.dialog_choose_stage, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, BindingInflater.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      BindingComponent bindingComponent) {
    return (DialogChooseStageBinding)BindingInflater.inflate(inflater, R.layout.dialog_choose_stage, null, false,
        bindingComponent);
  }

  public static DialogChooseStageBinding bind(@NonNull View view) {
    return bind(view, BindingInflater.getDefaultComponent());
  }

  public static DialogChooseStageBinding bind(@NonNull View view, BindingComponent bindingComponent) {
    return (DialogChooseStageBinding)bind(bindingComponent, view, R.layout.dialog_choose_stage);
  }

  @NonNull
  public final RecyclerView recyclerView;
}
