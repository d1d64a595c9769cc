/*
 * Typed handle for the goods change screen layout. It exposes its header, list, empty view, bottom
 * bar and text views as fields, plus one layout variable, allChooseIcon. Instances come from the
 * inflate overloads or from bind, which all resolve through DataBindingUtil. The variable is held
 * in a protected field that the getter reads. The abstract setter leaves it to the subclass to
 * store the value and schedule a rebind.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;
import com.draremex.academy.view.EmptyView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class GoodsChangeActivityBinding extends ViewDataBinding {
  public final EmptyView emptyView;

  public final RelativeLayout flBottom;

  public final ImageView ivBack;

  public final LinearLayout llTop;

  public final RecyclerView rvGoodsList;

  public final TextView tvAllChoose;

  public final TextView tvOk;

  public final TextView tvSku;

  public final TextView tvSkuTitle;

  /**
   * Receives the nine views the subclass located. localFieldCount sizes the base class's
   * observed-field table.
   */
  protected GoodsChangeActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EmptyView emptyView, RelativeLayout flBottom, ImageView ivBack,
      LinearLayout llTop, RecyclerView rvGoodsList, TextView tvAllChoose, TextView tvOk,
      TextView tvSku, TextView tvSkuTitle) {
    super(bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.rvGoodsList = rvGoodsList;
    this.tvAllChoose = tvAllChoose;
    this.tvOk = tvOk;
    this.tvSku = tvSku;
    this.tvSkuTitle = tvSkuTitle;
  }

  public static GoodsChangeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsChangeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // attachToRoot controls whether the inflated screen is added to root or only uses its layout
    // parameters.
    return (GoodsChangeActivityBinding)DataBindingUtil.inflate(inflater, R.layout.goods_change_activity, root, attachToRoot, bindingComponent);
  }

  public static GoodsChangeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsChangeActivityBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Builds a detached view tree with no parent.
    return (GoodsChangeActivityBinding)DataBindingUtil.inflate(inflater, R.layout.goods_change_activity, null, false, bindingComponent);
  }

  public static GoodsChangeActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsChangeActivityBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding class to build for the view.
    return (GoodsChangeActivityBinding)bind(bindingComponent, view, R.layout.goods_change_activity);
  }

  /**
   * Returns the last value the setter stored. It is 0 until the setter is first called.
   */
  public int getAllChooseIcon() {
    return mAllChooseIcon;
  }

  /**
   * Implementations must store the value in mAllChooseIcon and mark it dirty, so the next binding
   * pass applies it.
   */
  public abstract void setAllChooseIcon(int allChooseIcon);

  /**
   * Shared between the getter here and the subclass's setter and executeBindings.
   */
  protected int mAllChooseIcon;
}
