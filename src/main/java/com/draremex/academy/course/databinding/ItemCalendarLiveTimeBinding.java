/*
 * Wraps the item_calendar_live_time layout, whose single view is a TextView exposed as dataIv.
 * Static inflate and bind overloads create the binding through DataBindingUtil, using its default
 * component when none is passed. No data variable is declared, so callers set the text on dataIv
 * themselves.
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

public abstract class ItemCalendarLiveTimeBinding extends ViewDataBinding {
  public final TextView dataIv;

  /**
   * The subclass passes bindings slot 0, the root, so dataIv is the same view as the layout root.
   */
  protected ItemCalendarLiveTimeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dataIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataIv = dataIv;
  }

  public static ItemCalendarLiveTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // attachToRoot true adds the new TextView to root at once, while false only borrows root's
    // layout parameters.
    return (ItemCalendarLiveTimeBinding) DataBindingUtil.inflate(inflater, R.layout.item_calendar_live_time, root, attachToRoot, component);
  }

  public static ItemCalendarLiveTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveTimeBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // No parent: the TextView is created detached, and the caller must add it to a container.
    return (ItemCalendarLiveTimeBinding) DataBindingUtil.inflate(inflater, R.layout.item_calendar_live_time, null, false, component);
  }

  public static ItemCalendarLiveTimeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveTimeBinding bind(View view, DataBindingComponent component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (ItemCalendarLiveTimeBinding)bind(component, view, R.layout.item_calendar_live_time);
  }
}
