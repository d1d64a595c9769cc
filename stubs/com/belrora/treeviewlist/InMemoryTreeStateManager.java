package com.belrora.treeviewlist;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the tree-view-list library's InMemoryTreeStateManager (com.belrora.treeviewlist, not
 * served by any registry): a {@link TreeStateManager} that keeps the tree in memory. A new node
 * starts collapsed and shows when its parent is expanded.
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

    private final Map<T, List<T>> mChildren = new HashMap<>();
    private final Map<T, T> mParents = new HashMap<>();
    private final Map<T, Boolean> mExpanded = new HashMap<>();
    private final List<T> mTopLevel = new ArrayList<>();
    private final DataSetObservable mObservable = new DataSetObservable();

    @Override
    public synchronized void addLastChild(T parent, T newChild) {
        mParents.put(newChild, parent);
        mChildren.put(newChild, new ArrayList<T>());
        mExpanded.put(newChild, false);
        getChildren(parent).add(newChild);
        mObservable.notifyChanged();
    }

    @Override
    public synchronized T getParent(T id) {
        return mParents.get(id);
    }

    @Override
    public synchronized List<T> getChildren(T id) {
        if (id == null) {
            return mTopLevel;
        }
        List<T> children = mChildren.get(id);
        if (children == null) {
            throw new TreeConfigurationException("The node " + id + " is not in the tree");
        }
        return children;
    }

    private int levelOf(T id) {
        int level = 0;
        for (T parent = mParents.get(id); parent != null; parent = mParents.get(parent)) {
            level++;
        }
        return level;
    }

    @Override
    public synchronized TreeNodeInfo<T> getNodeInfo(T id) {
        return new TreeNodeInfo<>(id, levelOf(id), !getChildren(id).isEmpty(), Boolean.TRUE.equals(mExpanded.get(id)));
    }

    @Override
    public synchronized void expandDirectChildren(T id) {
        if (id != null) {
            mExpanded.put(id, true);
        }
        mObservable.notifyChanged();
    }

    @Override
    public synchronized void collapseChildren(T id) {
        for (T child : getChildren(id)) {
            mExpanded.put(child, false);
            collapseChildren(child);
        }
        if (id != null) {
            mExpanded.put(id, false);
        }
        mObservable.notifyChanged();
    }

    @Override
    public synchronized List<T> getVisibleList() {
        List<T> visible = new ArrayList<>();
        addVisible(null, visible);
        return visible;
    }

    private void addVisible(T id, List<T> visible) {
        for (T child : getChildren(id)) {
            visible.add(child);
            if (Boolean.TRUE.equals(mExpanded.get(child))) {
                addVisible(child, visible);
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }
}
