package com.draremex.academy.view.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.view.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a two-level list: each parent row is followed by its children. A
 * collapsed parent shows its first {@link #getMinExpandChild()} children (none by default), an
 * expanded one shows all of them.
 *
 * @param <P>   parent model
 * @param <C>   child model
 * @param <PVH> parent row holder
 * @param <CVH> child row holder
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private List<P> mParentList;
    private final Map<P, Boolean> mExpanded = new IdentityHashMap<>();
    /**
     * Rows as shown: {parent position, child position}, child position -1 for the parent row.
     */
    private final List<int[]> mRows = new ArrayList<>();
    private int mMinExpandChild;
    private ExpandCollapseListener mExpandCollapseListener;

    /**
     * Told when a parent is expanded or collapsed, with the parent's position in the parent list.
     */
    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        initExpansion(false);
        buildRows();
        // Any notifyDataSetChanged (the data may have changed in place) rebuilds the rows.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildRows();
            }
        });
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public List<P> getParentList() {
        return mParentList;
    }

    /**
     * Replaces the parents. With preserveExpansionState, parents already in the list keep their
     * expanded state; the others start as {@link Parent#isInitiallyExpanded()} says.
     */
    public void setParentList(@NonNull List<P> parentList, boolean preserveExpansionState) {
        mParentList = parentList;
        initExpansion(preserveExpansionState);
        notifyDataSetChanged();
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        mExpandCollapseListener = listener;
    }

    public int getMinExpandChild() {
        return mMinExpandChild;
    }

    public void setMinExpandChild(int minExpandChild) {
        mMinExpandChild = minExpandChild;
        notifyDataSetChanged();
    }

    public boolean isExpand(P parent) {
        Boolean expanded = mExpanded.get(parent);
        return expanded != null && expanded;
    }

    public void expandParent(int parentPosition) {
        setExpanded(parentPosition, true);
    }

    public void collapseParent(int parentPosition) {
        setExpanded(parentPosition, false);
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.mAdapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.mAdapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = mRows.get(position);
        P parent = mParentList.get(row[0]);
        if (row[1] < 0) {
            onBindParentViewHolder((PVH) holder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
        }
    }

    /**
     * Toggles the parent of the row at the given adapter position.
     */
    void toggleParentAt(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mRows.size()) {
            return;
        }
        int parentPosition = mRows.get(flatPosition)[0];
        setExpanded(parentPosition, !isExpand(mParentList.get(parentPosition)));
    }

    private void setExpanded(int parentPosition, boolean expanded) {
        P parent = mParentList.get(parentPosition);
        if (isExpand(parent) == expanded) {
            return;
        }
        mExpanded.put(parent, expanded);
        notifyDataSetChanged();
        if (mExpandCollapseListener != null) {
            if (expanded) {
                mExpandCollapseListener.onParentExpanded(parentPosition);
            } else {
                mExpandCollapseListener.onParentCollapsed(parentPosition);
            }
        }
    }

    private void initExpansion(boolean preserve) {
        Map<P, Boolean> old = new IdentityHashMap<>(mExpanded);
        mExpanded.clear();
        for (P parent : mParentList) {
            Boolean state = preserve ? old.get(parent) : null;
            mExpanded.put(parent, state != null ? state : parent.isInitiallyExpanded());
        }
    }

    private void buildRows() {
        mRows.clear();
        for (int i = 0; i < mParentList.size(); i++) {
            P parent = mParentList.get(i);
            mRows.add(new int[]{i, -1});
            List<C> children = parent.getChildList();
            int count = children == null ? 0 : children.size();
            if (!isExpand(parent)) {
                count = Math.min(count, Math.max(mMinExpandChild, 0));
            }
            for (int j = 0; j < count; j++) {
                mRows.add(new int[]{i, j});
            }
        }
    }
}
