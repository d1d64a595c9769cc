/*
 * Wraps another RecyclerView adapter and adds a single footer row after its items once a footer
 * view is set. Footer positions are answered here; all other position, count and view-type calls
 * go straight to the inner adapter, so inner positions are never shifted.
 */
package com.draremex.academy.view.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：包装内部Adapter，可在末尾添加FootView<br>
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    /**
     * View type reserved for the footer; if the inner adapter returns this same type, its holders
     * are created as the footer.
     */
    private final static int TYPE_FOOTER_VIEW = 10001;
    View mFootView;

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_VIEW) {
            mFootView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            // The footer holder wraps the stored View itself instead of inflating a new one, so
            // the same instance is reused.
            return new ViewHolderT(mFootView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER_VIEW;
        }
        if (null != mInnerAdapter) {
            return mInnerAdapter.getItemViewType(position);
        }
        return 0;
    }

    private boolean isFooter(int position) {
        if (mInnerAdapter == null) {
            return false;
        }
        // With 5 inner items and a footer set, position 5 is the footer; with no footer set, no
        // position is.
        return position >= mInnerAdapter.getItemCount() && mFootView != null ? true : false;
    }

    @Override
    public int getItemCount() {
        if (mInnerAdapter == null) {
            return 0;
        }
        return mInnerAdapter.getItemCount() + (mFootView != null ? 1 : 0);
    }


    public RecyclerView.Adapter getmInnerAdapter() {
        return mInnerAdapter;
    }

    public View getFootView() {
        return mFootView;
    }

    public void setFootView(CustomRecycleViewFooter footView) {
        this.mFootView = footView.getFootView();
    }

    class ViewHolderT extends RecyclerView.ViewHolder {

        public ViewHolderT(View view) {
            super(view);
        }

    }
}
