package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.model.TreeNode;

/**
 * Stand-in for AndroidTreeView (com.unnamed.b.atv, in the form this app used: the served build's
 * view is a plain scroll view and it calls only one listener per click). It shows the root's
 * children as rows in a {@link FixScrollView}, each row made by its node's view holder, with the
 * node's children below it while the node is expanded. A tap on a row expands or collapses the
 * node, then tells the node's click listener and the tree's default listener.
 */
public class AndroidTreeView {

    private final Context mContext;
    private TreeNode mRoot;
    private TreeNode.TreeNodeClickListener mDefaultNodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setRoot(TreeNode root) {
        mRoot = root;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        mDefaultNodeClickListener = listener;
    }

    /**
     * A new view of the whole tree.
     */
    public View getView() {
        FixScrollView scrollView = new FixScrollView(mContext);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mRoot != null) {
            for (TreeNode child : mRoot.getChildren()) {
                addNode(container, child);
            }
        }
        return scrollView;
    }

    private void addNode(ViewGroup parent, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            return;
        }
        LinearLayout wrapper = new LinearLayout(mContext);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout children = new LinearLayout(mContext);
        children.setOrientation(LinearLayout.VERTICAL);
        holder.setView(wrapper);
        @SuppressWarnings("unchecked")
        View row = holder.createNodeView(node, node.getValue());
        if (row != null) {
            wrapper.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    node.setExpanded(!node.isExpanded());
                    showChildren(children, node);
                    if (node.getClickListener() != null) {
                        node.getClickListener().onClick(node, node.getValue());
                    }
                    if (mDefaultNodeClickListener != null) {
                        mDefaultNodeClickListener.onClick(node, node.getValue());
                    }
                    // A listener may have changed the node's state again.
                    showChildren(children, node);
                }
            });
        }
        wrapper.addView(children, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.addView(wrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showChildren(children, node);
    }

    /** Shows the node's children while it is expanded, making their rows the first time. */
    private void showChildren(LinearLayout children, TreeNode node) {
        if (node.isExpanded() && !node.isLeaf()) {
            if (children.getChildCount() == 0) {
                for (TreeNode child : node.getChildren()) {
                    addNode(children, child);
                }
            }
            children.setVisibility(View.VISIBLE);
        } else {
            children.setVisibility(View.GONE);
        }
    }
}
