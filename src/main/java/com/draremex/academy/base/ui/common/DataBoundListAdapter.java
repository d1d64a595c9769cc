/*
 * A RecyclerView ListAdapter whose rows are data-binding layouts. Subclasses supply createBinding
 * to inflate a row and bind to put one item into it. The base class wraps each binding in a
 * DataBoundViewHolder and diffs new lists on a background executor.
 */
package com.draremex.academy.base.ui.common;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class DataBoundListAdapter<T, V extends ViewDataBinding>
        extends ListAdapter<T, DataBoundViewHolder<? extends V>> {

    /**
     * Static, so one thread serves every subclass instance for the life of the process.
     */
    private static final Executor DIFF_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * All adapters share one single-thread executor, so successive list updates are diffed one
     * at a time off the main thread.
     */
    public DataBoundListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(new AsyncDifferConfig.Builder<>(diffCallback)
                .setBackgroundThreadExecutor(DIFF_EXECUTOR)
                .build());
    }

    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(DataBoundViewHolder<? extends V> holder, int position) {
        // getItem reads the list most recently applied by the differ.
        bind(holder.getBinding(), getItem(position));
        // Applies the bound values at once rather than on the next frame, so the row has its final
        // content before RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    protected abstract V createBinding(ViewGroup parent);

    protected abstract void bind(V binding, T item);
}
