/*
 * Shows News items in a RecyclerView list through DataBoundListAdapter. The DiffUtil callback
 * passed to the parent decides which rows are the same item and which need rebinding.
 * createBinding inflates one list_item_recommend row and attaches a click listener to its root,
 * and bind hands a News to that row's binding. The constructor also stores a click callback typed
 * to News.
 */
package com.draremex.academy.recommend.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.ui.common.DataBoundListAdapter;
import com.draremex.academy.recommend.R;
import com.draremex.academy.recommend.databinding.ListItemRecommendBinding;
import com.draremex.academy.recommend.entity.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsListAdapter extends DataBoundListAdapter<News, ListItemRecommendBinding> {

    private final Function1<News, Unit> repoClickCallback;

    public NewsListAdapter(Function1<? super News, Unit> repoClickCallback) {
        // DiffUtil asks areItemsTheSame first to match old and new rows, then asks
        // areContentsTheSame only for matched pairs to decide whether that row is rebound.
        super(new DiffUtil.ItemCallback<News>() {
            @Override
            public boolean areItemsTheSame(News oldItem, News newItem) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                // Identity rests on getId alone, so a News that keeps its id but changes other
                // fields is treated as the same row and updated in place rather than removed and
                // inserted.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(News oldItem, News newItem) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                // Contents count as equal only when the News objects are equal, so a News whose
                // other fields differ is rebound.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });
        // The ? super News wildcard is narrowed to Function1<News, Unit>; any function that
        // accepts a News can still be invoked with one.
        this.repoClickCallback = (Function1<News, Unit>) repoClickCallback;
    }

    @Override
    protected ListItemRecommendBinding createBinding(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ListItemRecommendBinding binding = (ListItemRecommendBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_recommend, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        // The listener is created once per inflated row, not per bind, so it is kept as a row is
        // recycled for other items.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
            }
        });
        return binding;
    }

    @Override
    protected void bind(ListItemRecommendBinding binding, News item) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Sets the layout's news variable so data binding fills the row's views from this item.
        binding.setNews(item);
    }
}
