/*
 * Base adapter for lists with pinned headers: by default, pinned views are created and bound
 * through the normal adapter methods, and subclasses decide which positions are pinned.
 */
package com.draremex.academy.view.custom;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(H holder, int position) {
        onBindViewHolder(holder, position);
    }

    public abstract boolean isPinnedPosition(int position);
}
