package com.draremex.academy.view.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row of an {@link ExpandableRecyclerAdapter}.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    ExpandableRecyclerAdapter<?, ?, ?, ?> mAdapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Expands the group this child belongs to when it is collapsed, collapses it when expanded.
     */
    public void expandOrCollapse() {
        int flatPosition = getAdapterPosition();
        if (mAdapter != null && flatPosition != RecyclerView.NO_POSITION) {
            mAdapter.toggleParentAt(flatPosition);
        }
    }
}
