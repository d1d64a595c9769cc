package com.belrora.treeviewlist;

/**
 * Stand-in for the tree-view-list library's TreeConfigurationException (com.belrora.treeviewlist,
 * not served by any registry; the app's TreeViewList is its own copy of that library's view):
 * thrown when a tree list is set up wrongly, such as given an adapter that is not a tree adapter.
 */
public class TreeConfigurationException extends RuntimeException {

    public TreeConfigurationException(String detailMessage) {
        super(detailMessage);
    }
}
