package com.belrora.treeviewlist;

import android.database.DataSetObserver;

import java.util.List;

/**
 * Stand-in for the tree-view-list library's TreeStateManager (com.belrora.treeviewlist, not served
 * by any registry): the nodes of a tree, which of them are expanded, and so which rows show. The
 * node null stands for the invisible root above the top-level nodes.
 */
public interface TreeStateManager<T> {

    /** Adds a node as the last child of the parent (null for a top-level node). */
    void addLastChild(T parent, T newChild);

    T getParent(T id);

    List<T> getChildren(T id);

    TreeNodeInfo<T> getNodeInfo(T id);

    /** Shows the node's children. */
    void expandDirectChildren(T id);

    /** Hides all nodes below the node; with null, shows only the top-level nodes. */
    void collapseChildren(T id);

    /** The nodes that show as rows, in order. */
    List<T> getVisibleList();

    void registerDataSetObserver(DataSetObserver observer);
}
