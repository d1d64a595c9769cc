/*
 * A RecyclerView view holder that keeps a data-binding object and uses that binding's root as its
 * item view.
 */
package com.draremex.academy.base.ui.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DataBoundViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final T binding;

    public final T getBinding() {
        return this.binding;
    }

    public DataBoundViewHolder(T binding) {
        // The binding's root view becomes the item view that RecyclerView lays out.
        super(binding.getRoot());
        this.binding = binding;
    }
}
