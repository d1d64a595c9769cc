/*
 * Abstract binding for the recommend fragment layout that exposes its next-page button and
 * recycler view as fields. The static inflate and bind overloads that take no DataBindingComponent
 * use the default component and delegate to the fuller overloads. Those pass the layout id to
 * DataBindingUtil, and the concrete FragmentRecommendBindingImpl object comes from the module's
 * mapper.
 */
package com.draremex.academy.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.recommend.R;

/**
 * 首页推荐界面
 */
public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final Button nextPage;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentRecommendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button nextPage, RecyclerView recyclerView) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // FragmentRecommendBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextPage = nextPage;
    this.recyclerView = recyclerView;
  }
        @NonNull
        public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent,@NonNull DataBindingComponent bindComponent) {
          // With attachToParent true the inflated root is added to parent. With false, parent only
          // supplies layout parameters.
          return (FragmentRecommendBinding)DataBindingUtil.<FragmentRecommendBinding>inflate
              (inflater, R.layout.fragment_recommend, parent, attachToParent, bindComponent);
        }
        @NonNull
        public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
             return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,@NonNull DataBindingComponent bindComponent) {
          // No parent is given, so the root view gets no layout parameters from a container.
          return (FragmentRecommendBinding)DataBindingUtil.<FragmentRecommendBinding>inflate
              (inflater, R.layout.fragment_recommend, null, false, bindComponent);
        }
        @NonNull
        public static FragmentRecommendBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentRecommendBinding bind(@NonNull View view,@NonNull DataBindingComponent bindingComponent) {
        // Expects a view already inflated from fragment_recommend; the mapper rejects a view whose
        // tag does not match.
        return (FragmentRecommendBinding)bind(bindingComponent, view, R.layout.fragment_recommend);
  }
        }
