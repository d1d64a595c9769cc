/*
 * Declares typed handles to the views of the system check layout: mostly text views, plus the back
 * button, the scroll view and the title bar. It also holds one bindable click handler from
 * SystemCheckActivity. The static inflate and bind methods pass R.layout.layout_system to
 * DataBindingUtil and cast the result. The concrete subclass supplies the views through the
 * protected constructor and implements setViewOnClick.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.SystemCheckActivity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutSystemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvAppVersionCheck;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvDnsHxixue;

  @NonNull
  public final TextView tvDnsWwwHxixue;

  @NonNull
  public final TextView tvDnsZhanshi;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPhoneTypeCheck;

  @NonNull
  public final TextView tvSystemVersionCheck;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiProxy;

  /**
   * Null until setViewOnClick runs; the subclass reads it on each binding pass to decide the back
   * button's listener.
   */
  @Bindable
  protected SystemCheckActivity.ViewOnClick mViewOnClick;

  /**
   * Views arrive in the order declared here, and the subclass casts each one from a fixed array
   * slot, so reordering parameters of the same type would silently swap the fields.
   */
  protected LayoutSystemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivBack, NestedScrollView nestedScrollView, RelativeLayout rlTitleBar,
      TextView tvAppVersionCheck, TextView tvBaidu, TextView tvDnsHxixue, TextView tvDnsWwwHxixue,
      TextView tvDnsZhanshi, TextView tvIp, TextView tvLive, TextView tvPhoneTypeCheck,
      TextView tvSystemVersionCheck, TextView tvUser, TextView tvWifi, TextView tvWifiProxy) {
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.nestedScrollView = nestedScrollView;
    this.rlTitleBar = rlTitleBar;
    this.tvAppVersionCheck = tvAppVersionCheck;
    this.tvBaidu = tvBaidu;
    this.tvDnsHxixue = tvDnsHxixue;
    this.tvDnsWwwHxixue = tvDnsWwwHxixue;
    this.tvDnsZhanshi = tvDnsZhanshi;
    this.tvIp = tvIp;
    this.tvLive = tvLive;
    this.tvPhoneTypeCheck = tvPhoneTypeCheck;
    this.tvSystemVersionCheck = tvSystemVersionCheck;
    this.tvUser = tvUser;
    this.tvWifi = tvWifi;
    this.tvWifiProxy = tvWifiProxy;
  }

  /**
   * Implementations only store the handler and schedule a rebind; the back button's listener
   * changes on the next binding pass.
   */
  public abstract void setViewOnClick(@Nullable SystemCheckActivity.ViewOnClick viewOnClick);

  @Nullable
  public SystemCheckActivity.ViewOnClick getViewOnClick() {
    // Returns the stored handler, possibly null, without starting a rebind.
    return mViewOnClick;
  }

  @NonNull
  public static LayoutSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
    // The cast relies on layout_system being bound by this type; with attachToRoot true, the new
    // tree is added to root right away.
    return (LayoutSystemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_system, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSystemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent component) {
    // No parent and no attach, so the root's layout attributes from the XML are not applied until
    // the caller adds the view to a parent.
    return (LayoutSystemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_system, null, false, component);
  }

  public static LayoutSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSystemBinding bind(@NonNull View view,
      @NonNull DataBindingComponent component) {
    // The view must be the root of an inflated layout_system tree for the cast to hold.
    return (LayoutSystemBinding)bind(component, view, R.layout.layout_system);
  }
}
