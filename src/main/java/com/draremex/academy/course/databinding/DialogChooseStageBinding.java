/*
 * Abstract binding for the dialog_choose_stage layout, exposing a single RecyclerView as a public
 * final field. The inflate overloads inflate the layout through DataBindingUtil and return the
 * binding object it creates for that layout. The bind overloads wrap a view already inflated from
 * it. Overloads without a component use the default DataBindingComponent. The constructor only
 * stores the RecyclerView that the subclass picks out of the layout.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogChooseStageBinding extends ViewDataBinding {
  @SuppressWarnings("unchecked")
  protected DialogChooseStageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      int localFieldCount, RecyclerView recyclerView) {
    // localFieldCount is the number of observable fields tracked; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding type created for
    // R.layout.dialog_choose_stage.
    return (DialogChooseStageBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_choose_stage, root,
              attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // The tree is inflated with no parent, so it is detached and has no parent layout params.
    return (DialogChooseStageBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_choose_stage, null, false,
        bindingComponent);
  }

  public static DialogChooseStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChooseStageBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_choose_stage layout.
    return (DialogChooseStageBinding)bind(bindingComponent, view, R.layout.dialog_choose_stage);
  }

  @NonNull
  public final RecyclerView recyclerView;
}
