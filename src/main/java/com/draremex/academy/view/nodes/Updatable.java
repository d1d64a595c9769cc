/*
 * Callback that refreshes a row's views from its tree node.
 */
package com.draremex.academy.view.nodes;

public interface Updatable {
    void update();
}
