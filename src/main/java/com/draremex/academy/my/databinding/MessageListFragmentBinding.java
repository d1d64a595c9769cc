/*
 * Exposes the views of the message list screen layout as public final fields: a header with back
 * button and title, the list, a page-finish label and an empty-state view. The inflate overloads
 * load R.layout.message_list_fragment with the given or the default DataBindingComponent. The bind
 * overloads wrap a view already inflated from that layout, and the concrete subclass supplies the
 * views to the protected constructor.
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

public abstract class MessageListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView evNoData;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView pageFinish;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Stores the eight views as passed. localFieldCount is forwarded to ViewDataBinding for its
   * tracking of observed fields.
   */
  protected MessageListFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EmptyView evNoData, RelativeLayout header, ImageView ivBack, View line,
      RecyclerView messageList, TextView pageFinish, StatusView statusView, BoldTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.evNoData = evNoData;
    this.header = header;
    this.ivBack = ivBack;
    this.line = line;
    this.messageList = messageList;
    this.pageFinish = pageFinish;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MessageListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is the component the app
    // registered, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
    // If attachToRoot is true, the root view is added to root. The cast relies on the library
    // building the subclass for this layout id.
    return (MessageListFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_list_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MessageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent bindingComponent) {
    // No parent and no attach, so the view comes back detached for the caller to place.
    return (MessageListFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_list_fragment, null, false, bindingComponent);
  }

  public static MessageListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageListFragmentBinding bind(@NonNull View view,
      @NonNull DataBindingComponent bindingComponent) {
    // The view must have been inflated from message_list_fragment; the layout id decides which
    // binding is built.
    return (MessageListFragmentBinding)bind(bindingComponent, view, R.layout.message_list_fragment);
  }
}
