/*
 * Exposes the views of the message category screen layout as public final fields and offers static
 * factories to create them. Each inflate overload loads R.layout.message_category_fragment through
 * DataBindingUtil, using the default DataBindingComponent when none is given. Each bind overload
 * wraps a view already inflated from that layout. The concrete subclass, which the library picks
 * from the layout id, hands the located views to the protected constructor.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.my.R;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.StatusView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class MessageCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cleanMsg;

  @NonNull
  public final EmptyView evNoData;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView messageCategoryList;

  @NonNull
  public final TextView openNotifiSet;

  @NonNull
  public final RelativeLayout settingNotifi;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Only stores the views found by the subclass. localFieldCount is passed on to ViewDataBinding,
   * which sizes its tracking of observed fields from it.
   */
  protected MessageCategoryFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView cleanMsg, EmptyView evNoData, RelativeLayout header,
      ImageView ivBack, ImageView ivClose, View line, RecyclerView messageCategoryList,
      TextView openNotifiSet, RelativeLayout settingNotifi, StatusView statusView, TextView tips,
      BoldTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.cleanMsg = cleanMsg;
    this.evNoData = evNoData;
    this.header = header;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.line = line;
    this.messageCategoryList = messageCategoryList;
    this.openNotifiSet = openNotifiSet;
    this.settingNotifi = settingNotifi;
    this.statusView = statusView;
    this.tips = tips;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), which is the component the app
   * registered, or null if none was set.
   */
  @NonNull
  public static MessageCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root. The cast holds because the
    // library builds a subclass of this type for this layout id.
    return (MessageCategoryFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_category_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the root view comes back detached and the caller must place
    // it in a container.
    return (MessageCategoryFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_category_fragment, null, false, bindingComponent);
  }

  public static MessageCategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageCategoryFragmentBinding bind(@NonNull View view,
      @NonNull DataBindingComponent bindingComponent) {
    // The view must come from message_category_fragment; the layout id tells the library which
    // binding class to build for it.
    return (MessageCategoryFragmentBinding)bind(bindingComponent, view, R.layout.message_category_fragment);
  }
}
