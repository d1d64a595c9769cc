/*
 * Contract for an item that exposes its child list and its starting expanded state.
 */
package com.draremex.academy.view.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
