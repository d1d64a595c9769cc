/*
 * Gives typed access to the seven views with ids in reward_item_task, either by inflating that
 * layout or by attaching to a view already inflated from it. The inflate overloads differ only in
 * parent, attach flag and binding component. Overloads without a component use DataBindingUtil's
 * default, and those without a parent inflate a detached tree. Every path goes through
 * DataBindingUtil, which builds the concrete binding for this layout id, and the result is cast
 * back to this type.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

/**
 * Binding for reward_item_task (one day of the experience-lesson task row); it holds the views with ids and no variables.
 */
public abstract class RewardItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDayOrPunchButton;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLv1;

  @NonNull
  public final View viewLv2;

  /**
   * The subclass passes the views in this parameter order: ivBubble, ivLogo, llContent,
   * tvDayOrPunchButton, viewLine, viewLv1, viewLv2. _localFieldCount goes on to ViewDataBinding.
   */
  protected RewardItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBubble, ImageView ivLogo, LinearLayout llContent, TextView tvDayOrPunchButton, View viewLine, View viewLv1, View viewLv2) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.ivBubble = ivBubble;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.tvDayOrPunchButton = tvDayOrPunchButton;
    this.viewLine = viewLine;
    this.viewLv1 = viewLv1;
    this.viewLv2 = viewLv2;
  }

  @NonNull
  public static RewardItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class mapped to reward_item_task.
    return (RewardItemTaskBinding) DataBindingUtil.inflate(inflater, R.layout.reward_item_task, root, attachToRoot, component);
  }

  @NonNull
  public static RewardItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false the row stays detached, so an adapter or caller
    // must attach getRoot() itself.
    return (RewardItemTaskBinding) DataBindingUtil.inflate(inflater, R.layout.reward_item_task, null, false, component);
  }

  public static RewardItemTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardItemTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an inflated reward_item_task, since the lookup is by that layout
    // id.
    return (RewardItemTaskBinding) bind(component, view, R.layout.reward_item_task);
  }
}
