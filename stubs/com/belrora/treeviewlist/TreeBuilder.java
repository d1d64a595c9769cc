package com.belrora.treeviewlist;

/**
 * Stand-in for the tree-view-list library's TreeBuilder (com.belrora.treeviewlist, not served by
 * any registry): fills a {@link TreeStateManager} from nodes given in depth-first order, each with
 * its level: a node goes below the last node added one level up.
 */
public class TreeBuilder<T> {

    private final TreeStateManager<T> mManager;
    private T mLastAdded;
    private int mLastLevel = -1;

    public TreeBuilder(TreeStateManager<T> manager) {
        mManager = manager;
    }

    /**
     * Adds the next node in depth-first order at the given level (0 for a top-level node).
     */
    public synchronized void sequentiallyAddNextNode(T id, int level) {
        if (level > mLastLevel + 1) {
            throw new TreeConfigurationException("Node " + id + " at level " + level
                    + " cannot follow a node at level " + mLastLevel);
        }
        T parent = mLastAdded;
        for (int l = mLastLevel; l >= level && parent != null; l--) {
            parent = mManager.getParent(parent);
        }
        mManager.addLastChild(parent, id);
        mLastAdded = id;
        mLastLevel = level;
    }
}
