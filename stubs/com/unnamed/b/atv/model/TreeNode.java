package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidTreeView's TreeNode (com.unnamed.b.atv, in the form this app used: the served
 * build lacks its sibling links and level-end mark). A node of the tree that
 * {@link com.unnamed.b.atv.view.AndroidTreeView} shows: a value, its children, whether it is
 * expanded, the holder that makes its row, and a click listener.
 */
public class TreeNode {

    private static int sLastId;

    private final int mId;
    private final Object mValue;
    private final List<TreeNode> mChildren = new ArrayList<>();
    private TreeNode mParent;
    private boolean mExpanded;
    private boolean mLevelEnd;
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;

    public TreeNode(Object value) {
        mId = ++sLastId;
        mValue = value;
    }

    /**
     * A node to hold the top-level nodes; it has no row of its own.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            node.mParent = this;
            mChildren.add(node);
        }
        return this;
    }

    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public int getId() {
        return mId;
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public boolean isLeaf() {
        return mChildren.isEmpty();
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public boolean isFirstChild() {
        return mParent == null || mParent.mChildren.indexOf(this) == 0;
    }

    public boolean isLastChild() {
        return mParent == null || mParent.mChildren.indexOf(this) == mParent.mChildren.size() - 1;
    }

    /**
     * The sibling before this node, or null.
     */
    public TreeNode getPrevious() {
        int index = mParent == null ? -1 : mParent.mChildren.indexOf(this);
        return index > 0 ? mParent.mChildren.get(index - 1) : null;
    }

    /**
     * The sibling after this node, or null.
     */
    public TreeNode getNext() {
        int index = mParent == null ? -1 : mParent.mChildren.indexOf(this);
        return index >= 0 && index < mParent.mChildren.size() - 1 ? mParent.mChildren.get(index + 1) : null;
    }

    /**
     * A mark the rows may set on a node to say that its level of the tree ends with it.
     */
    public void setLevelEnd(boolean levelEnd) {
        mLevelEnd = levelEnd;
    }

    public boolean isLevelEnd() {
        return mLevelEnd;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Told when a node's row is tapped, after the tree has expanded or collapsed the node.
     */
    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * Makes the row of one node. The tree puts the row above a container for the node's children;
     * {@link #getView()} is the two together.
     */
    public abstract static class BaseNodeViewHolder<E> {

        protected Context context;
        protected TreeNode mNode;
        private View mView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * The node's row with its children's container, once the tree has made it; else null.
         */
        public View getView() {
            return mView;
        }

        /**
         * Called by the tree when it has made the node's view.
         */
        public void setView(View view) {
            mView = view;
        }
    }
}
