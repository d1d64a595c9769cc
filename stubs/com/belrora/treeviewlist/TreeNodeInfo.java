package com.belrora.treeviewlist;

/**
 * Stand-in for the tree-view-list library's TreeNodeInfo (com.belrora.treeviewlist, not served by
 * any registry): what a tree adapter is told about the node of one row.
 */
public class TreeNodeInfo<T> {

    private final T mId;
    private final int mLevel;
    private final boolean mWithChildren;
    private final boolean mExpanded;

    public TreeNodeInfo(T id, int level, boolean withChildren, boolean expanded) {
        mId = id;
        mLevel = level;
        mWithChildren = withChildren;
        mExpanded = expanded;
    }

    public T getId() {
        return mId;
    }

    /** The depth of the node: 0 for a top-level node. */
    public int getLevel() {
        return mLevel;
    }

    public boolean isWithChildren() {
        return mWithChildren;
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
