/*
 * Holds the views of one message row and the MessageEntity shown in it. The abstract setter lets
 * the concrete subclass store the entity and schedule a rebind, while the getter returns what was
 * stored. Static inflate and bind overloads create the binding from R.layout.message_list_item
 * with the given or the default DataBindingComponent.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.entity.MessageEntity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class MessageListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView msgArrow;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * Null until the subclass setter runs. executeBindings reads the entity from this field.
   */
  protected MessageEntity mMessage;

  /**
   * Only stores the five views located by the subclass. localFieldCount goes on to
   * ViewDataBinding.
   */
  protected MessageListItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView desc, ImageView msgArrow, ImageView msgImg, TextView name,
      TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.desc = desc;
    this.msgArrow = msgArrow;
    this.msgImg = msgImg;
    this.name = name;
    this.title = title;
  }

  public abstract void setMessage(@Nullable MessageEntity message);

  /**
   * Returns the last entity set, or null. It reflects the stored value, not the text currently
   * shown in the views.
   */
  @Nullable
  public MessageEntity getMessage() {
    return mMessage;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
    return (MessageListItemBinding)DataBindingUtil.inflate(inflater, R.layout.message_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned view.
    return (MessageListItemBinding)DataBindingUtil.inflate(inflater, R.layout.message_list_item, null, false, bindingComponent);
  }

  public static MessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageListItemBinding bind(@NonNull View view,
      @NonNull DataBindingComponent bindingComponent) {
    // Needs a view inflated from message_list_item; the layout id picks the binding class.
    return (MessageListItemBinding)bind(bindingComponent, view, R.layout.message_list_item);
  }
}
