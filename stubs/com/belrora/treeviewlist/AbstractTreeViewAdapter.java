package com.belrora.treeviewlist;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the tree-view-list library's AbstractTreeViewAdapter (com.belrora.treeviewlist, not
 * served by any registry): the adapter of a TreeViewList. Each visible node of the
 * {@link TreeStateManager} is a row: the subclass's view for the node, indented by its level, with
 * an expanded or collapsed indicator when the node has children. A tap on a row with children
 * expands or collapses it and tells the {@link OnExpandListener}.
 */
public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {

    private final Activity mActivity;
    private final TreeStateManager<T> mTreeStateManager;
    private final int mNumberOfLevels;
    private OnExpandListener mOnExpandListener;
    private Drawable mCollapsedDrawable;
    private Drawable mExpandedDrawable;
    private Drawable mIndicatorBackgroundDrawable;
    private Drawable mRowBackgroundDrawable;
    private int mIndentWidth;
    private int mIndicatorGravity;
    private boolean mCollapsible = true;

    public AbstractTreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager, int numberOfLevels) {
        mActivity = activity;
        mTreeStateManager = treeStateManager;
        mNumberOfLevels = Math.max(1, numberOfLevels);
        mTreeStateManager.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** A new view for the node's row. */
    public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

    /** Fills a row view made for a node of the same level with this node. */
    public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

    /** The row's height in pixels, or a layout size such as wrap content (the default). */
    protected int getItemHeight(TreeNodeInfo<T> treeNodeInfo) {
        return AbsListView.LayoutParams.WRAP_CONTENT;
    }

    /** The row's background; by default the row background set on the list. */
    public Drawable getBackgroundDrawable(TreeNodeInfo<T> treeNodeInfo) {
        return mRowBackgroundDrawable;
    }

    public T getTreeId(int position) {
        return mTreeStateManager.getVisibleList().get(position);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    @Override
    public int getCount() {
        return mTreeStateManager.getVisibleList().size();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public int getViewTypeCount() {
        return mNumberOfLevels;
    }

    @Override
    public int getItemViewType(int position) {
        return Math.min(mNumberOfLevels - 1, mTreeStateManager.getNodeInfo(getTreeId(position)).getLevel());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T id = getTreeId(position);
        TreeNodeInfo<T> info = mTreeStateManager.getNodeInfo(id);
        LinearLayout row;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            row = (LinearLayout) convertView;
            View child = updateView(row.getChildAt(1), info);
            if (child != row.getChildAt(1)) {
                row.removeViewAt(1);
                addChild(row, child);
            }
        } else {
            row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            ImageView indicator = new ImageView(mActivity);
            row.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            addChild(row, getNewChildView(info));
        }
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getItemHeight(info)));
        row.setPadding(mIndentWidth * info.getLevel(), 0, 0, 0);
        row.setBackground(getBackgroundDrawable(info));
        row.setTag(id);

        ImageView indicator = (ImageView) row.getChildAt(0);
        indicator.setBackground(mIndicatorBackgroundDrawable);
        ((LinearLayout.LayoutParams) indicator.getLayoutParams()).gravity = mIndicatorGravity == 0 ? Gravity.CENTER_VERTICAL : mIndicatorGravity;
        Drawable drawable = !info.isWithChildren() || !mCollapsible ? null
                : info.isExpanded() ? mExpandedDrawable : mCollapsedDrawable;
        indicator.setImageDrawable(drawable);
        indicator.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return row;
    }

    private void addChild(LinearLayout row, View child) {
        // A level the subclass makes no view for gets an empty place.
        View view = child != null ? child : new View(mActivity);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Expands or collapses the row's node when it has children (and collapsing is allowed).
     */
    public void handleItemClick(View view, Object id) {
        @SuppressWarnings("unchecked")
        T node = (T) id;
        TreeNodeInfo<T> info = mTreeStateManager.getNodeInfo(node);
        if (!info.isWithChildren() || (info.isExpanded() && !mCollapsible)) {
            return;
        }
        if (info.isExpanded()) {
            mTreeStateManager.collapseChildren(node);
        } else {
            mTreeStateManager.expandDirectChildren(node);
        }
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(node, !info.isExpanded());
        }
    }

    /** Shows the rows again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setCollapsedDrawable(Drawable collapsedDrawable) {
        mCollapsedDrawable = collapsedDrawable;
    }

    public void setExpandedDrawable(Drawable expandedDrawable) {
        mExpandedDrawable = expandedDrawable;
    }

    public void setIndicatorBackgroundDrawable(Drawable indicatorBackgroundDrawable) {
        mIndicatorBackgroundDrawable = indicatorBackgroundDrawable;
    }

    public void setRowBackgroundDrawable(Drawable rowBackgroundDrawable) {
        mRowBackgroundDrawable = rowBackgroundDrawable;
    }

    public void setIndentWidth(int indentWidth) {
        mIndentWidth = indentWidth;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
    }

    public void setCollapsible(boolean collapsible) {
        mCollapsible = collapsible;
    }

    /**
     * Told when a tap expands or collapses a node.
     */
    public interface OnExpandListener {
        void onExpand(Object node, boolean isExpanded);
    }
}
