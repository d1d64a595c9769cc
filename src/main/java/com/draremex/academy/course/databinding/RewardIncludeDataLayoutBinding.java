/*
 * Gives typed access to the four views with ids in reward_include_data_layout, either by inflating
 * that layout or by attaching to a view already inflated from it. The inflate overloads differ
 * only in parent, attach flag and binding component. Those without a component use
 * DataBindingUtil's default, and those without a parent inflate a detached tree. Every path goes
 * through DataBindingUtil, which builds the concrete binding for this layout id, and the result is
 * cast back to this type.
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
 * Binding for reward_include_data_layout (one figure of the clock-in task dialog: title, number and unit); it holds the views with ids and no variables.
 */
public abstract class RewardIncludeDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * The subclass passes the views in the order rlContent, tvNum, tvTitle, tvUnit, and
   * _localFieldCount, the number of observed fields, goes on to ViewDataBinding unchanged.
   */
  protected RewardIncludeDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContent, TextView tvNum, TextView tvTitle, TextView tvUnit) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static RewardIncludeDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardIncludeDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class mapped to
    // reward_include_data_layout.
    return (RewardIncludeDataLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.reward_include_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RewardIncludeDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardIncludeDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false the root is left detached, so the caller must add
    // getRoot() to a parent itself.
    return (RewardIncludeDataLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.reward_include_data_layout, null, false, component);
  }

  public static RewardIncludeDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardIncludeDataLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a reward_include_data_layout, since the lookup is by that layout
    // id.
    return (RewardIncludeDataLayoutBinding) bind(component, view, R.layout.reward_include_data_layout);
  }
}
