/*
 * Holds the views of one message category row and the MessageCategoryEntity shown in it. The
 * setter is abstract so the concrete subclass can record the change and schedule a rebind; the
 * getter here returns the stored entity. Static inflate and bind overloads create the binding from
 * R.layout.message_category_item, using the default DataBindingComponent when none is passed.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.entity.MessageCategoryEntity;
import com.draremex.academy.view.CircleImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class MessageCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneLevelDot;

  @NonNull
  public final TextView otherLevelDot;

  /**
   * Starts null and is written only by the subclass setter. executeBindings reads the entity from
   * this field.
   */
  protected MessageCategoryEntity mMessageCategory;

  /**
   * Only stores the five views located by the subclass. localFieldCount goes on to
   * ViewDataBinding.
   */
  protected MessageCategoryItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView desc, CircleImageView icon, TextView name,
      TextView oneLevelDot, TextView otherLevelDot) {
    super(bindingComponent, root, localFieldCount);
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.oneLevelDot = oneLevelDot;
    this.otherLevelDot = otherLevelDot;
  }

  public abstract void setMessageCategory(@Nullable MessageCategoryEntity messageCategory);

  /**
   * Returns the last entity set, or null before any set. It does not read the views.
   */
  @Nullable
  public MessageCategoryEntity getMessageCategory() {
    return mMessageCategory;
  }

  @NonNull
  public static MessageCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
    return (MessageCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.message_category_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the row view comes back detached and the
    // caller must add it to a parent.
    return (MessageCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.message_category_item, null, false, bindingComponent);
  }

  public static MessageCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageCategoryItemBinding bind(@NonNull View view,
      @NonNull DataBindingComponent bindingComponent) {
    // The view must be inflated from message_category_item; the layout id selects the binding
    // class.
    return (MessageCategoryItemBinding)bind(bindingComponent, view, R.layout.message_category_item);
  }
}
