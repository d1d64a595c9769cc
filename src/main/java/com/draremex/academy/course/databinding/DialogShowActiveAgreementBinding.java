/*
 * Exposes the single button text view of the dialog_show_active_agreement layout. The inflate
 * overloads create the layout under an optional parent, and the bind overloads wrap a view already
 * inflated from it. Overloads without a DataBindingComponent forward the default one. The course
 * fragment binding also holds this type for the same layout used as an include.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class DialogShowActiveAgreementBinding extends ViewDataBinding {

  public final TextView tvBtn;

  /**
   * The subclass passes the mapped text view, which is kept in tvBtn for the life of the binding.
   */
  protected DialogShowActiveAgreementBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView tvBtn) {
    super(bindingComponent, root, localFieldCount);
    this.tvBtn = tvBtn;
  }

  public static DialogShowActiveAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShowActiveAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DialogShowActiveAgreementBinding)DataBindingUtil.<DialogShowActiveAgreementBinding>inflate(inflater, R.layout.dialog_show_active_agreement, root, attachToRoot, bindingComponent);
  }

  public static DialogShowActiveAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShowActiveAgreementBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller adds the root to a hierarchy.
    return (DialogShowActiveAgreementBinding)DataBindingUtil.<DialogShowActiveAgreementBinding>inflate(inflater, R.layout.dialog_show_active_agreement, null, false, bindingComponent);
  }

  public static DialogShowActiveAgreementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShowActiveAgreementBinding bind(View view,
      DataBindingComponent bindingComponent) {
    return (DialogShowActiveAgreementBinding)bind(bindingComponent, view, R.layout.dialog_show_active_agreement);
  }
}
