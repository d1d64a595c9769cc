/*
 * Holds the changeable per-item UI flags for a downloadable material: whether fetching its file
 * size failed, whether select mode is on, whether the item is selected, and its position. It is
 * Serializable, so a MaterialTaskItem that holds it can be serialized whole. The mask constructor
 * supplies defaults of false or 0 for any argument whose bit is set.
 */
package com.draremex.academy.me.materialdownload.vo;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomParam implements Serializable {
    private boolean gotFileSizeFailed;
    private boolean isSelectMode;
    private boolean selected;
    private int position;

    public CustomParam() {
        // Mask 15 sets all four bits, so every argument passed here is ignored and the fields
        // become false, false, false and 0.
        this(false, false, false, 0, 15, null);
    }

    public CustomParam(boolean gotFileSizeFailed, boolean isSelectMode, boolean selected, int position) {
        this.gotFileSizeFailed = gotFileSizeFailed;
        this.isSelectMode = isSelectMode;
        this.selected = selected;
        this.position = position;
    }

    // Bits of mask mark the arguments that take their default value.
    public CustomParam(boolean gotFileSizeFailed, boolean isSelectMode, boolean selected, int position, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so gotFileSizeFailed and position keep the values
        // passed while isSelectMode and selected are forced to false. The marker argument is never
        // read.
        this((mask & 1) != 0 ? false : gotFileSizeFailed, (mask & 2) != 0 ? false : isSelectMode, (mask & 4) != 0 ? false : selected, (mask & 8) != 0 ? 0 : position);
    }

    public final boolean getGotFileSizeFailed() {
        return this.gotFileSizeFailed;
    }

    public final void setGotFileSizeFailed(boolean gotFileSizeFailed) {
        this.gotFileSizeFailed = gotFileSizeFailed;
    }

    public final boolean isSelectMode() {
        return this.isSelectMode;
    }

    public final void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
