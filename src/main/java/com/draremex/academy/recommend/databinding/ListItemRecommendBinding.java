/*
 * Abstract binding for one recommended-news list row that exposes the title and description text
 * views and holds the News shown in the row. setNews is implemented by
 * ListItemRecommendBindingImpl, which also schedules the view update. getNews just returns the
 * last value set, possibly null. The static inflate and bind overloads that take no component use
 * the default DataBindingComponent and pass the list_item_recommend layout id to DataBindingUtil.
 */
package com.draremex.academy.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.recommend.R;
import com.draremex.academy.recommend.entity.News;

public abstract class ListItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @Bindable
  protected News mNews;

  protected ListItemRecommendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView desc, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.name = name;
  }

  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    return mNews;
  }

        @NonNull
        public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent,@NonNull DataBindingComponent bindComponent) {
          // For a RecyclerView row, pass the list as parent with attachToParent false. The row
          // then takes its layout parameters from the list, and adding it is left to RecyclerView.
          return (ListItemRecommendBinding)DataBindingUtil.<ListItemRecommendBinding>inflate
              (inflater, R.layout.list_item_recommend, parent, attachToParent, bindComponent);
        }
        @NonNull
        public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
             return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ListItemRecommendBinding inflate(@NonNull LayoutInflater inflater,@NonNull DataBindingComponent bindComponent) {
          return (ListItemRecommendBinding)DataBindingUtil.<ListItemRecommendBinding>inflate
              (inflater, R.layout.list_item_recommend, null, false, bindComponent);
        }
        @NonNull
        public static ListItemRecommendBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ListItemRecommendBinding bind(@NonNull View view,@NonNull DataBindingComponent bindingComponent) {
        // The view must come from list_item_recommend with its matching tag, or the mapper throws.
        return (ListItemRecommendBinding)bind(bindingComponent, view, R.layout.list_item_recommend);
  }
        }
