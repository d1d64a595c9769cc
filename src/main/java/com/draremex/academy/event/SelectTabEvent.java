/*
 * Holds an int tab value, given at construction and replaceable through setTab. There is no
 * no-argument constructor.
 */
package com.draremex.academy.event;

/**
 * 切换tab
 */
public class SelectTabEvent {

    private int tab;

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    public SelectTabEvent(int tab) {
        this.tab = tab;
    }
}
