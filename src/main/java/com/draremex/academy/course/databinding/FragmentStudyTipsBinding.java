/*
 * Typed handle for the study tips fragment layout. It exposes the empty-state container, the
 * pull-to-refresh wrapper, the stage list and the hint text as public fields. Instances come from
 * an inflate overload, which builds the view tree, or from bind, which wraps a tree that already
 * exists. Each route resolves through DataBindingUtil to the concrete subclass, using the default
 * component when none is given.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;
import com.draremex.academy.view.VpSwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentStudyTipsBinding extends ViewDataBinding {
  public final LinearLayout lvNoData;

  public final VpSwipeRefreshLayout pullRefresh;

  public final RecyclerView rvStage;

  public final TextView tvHint;

  /**
   * Takes the four views already located by the subclass. localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected FragmentStudyTipsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout lvNoData, VpSwipeRefreshLayout pullRefresh,
      RecyclerView rvStage, TextView tvHint) {
    super(bindingComponent, root, localFieldCount);
    this.lvNoData = lvNoData;
    this.pullRefresh = pullRefresh;
    this.rvStage = rvStage;
    this.tvHint = tvHint;
  }

  public static FragmentStudyTipsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Passing root with attachToRoot false lets the inflated views get root's layout parameters
    // without being added to it.
    return (FragmentStudyTipsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_study_tips, root, attachToRoot, bindingComponent);
  }

  public static FragmentStudyTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // A null parent and false attach flag return a detached view tree.
    return (FragmentStudyTipsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_study_tips, null, false, bindingComponent);
  }

  public static FragmentStudyTipsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id lets the library choose this layout's binding class for the supplied view.
    return (FragmentStudyTipsBinding)bind(bindingComponent, view, R.layout.fragment_study_tips);
  }
}
