package com.draremex.academy.view.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a parent (group) row of an {@link ExpandableRecyclerAdapter}.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {
    ExpandableRecyclerAdapter<?, ?, ?, ?> mAdapter;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Expands this row's group when it is collapsed, collapses it when expanded.
     */
    public void expandOrCollapse() {
        int flatPosition = getAdapterPosition();
        if (mAdapter != null && flatPosition != RecyclerView.NO_POSITION) {
            mAdapter.toggleParentAt(flatPosition);
        }
    }
}
