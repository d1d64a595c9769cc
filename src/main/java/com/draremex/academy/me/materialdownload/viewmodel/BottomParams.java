/*
 * Mutable holder for a list of MaterialTaskItem, passed to observers through
 * MaterialActivityViewModel's bottomParams LiveData.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BottomParams {
    private List<MaterialTaskItem> materialTaskItemList;

    public final List<MaterialTaskItem> getMaterialTaskItemList() {
        return this.materialTaskItemList;
    }

    public final void setMaterialTaskItemList(List<MaterialTaskItem> materialTaskItemList) {
        this.materialTaskItemList = materialTaskItemList;
    }

    /**
     * The list is stored as given, and null is accepted here.
     */
    public BottomParams(List<MaterialTaskItem> materialTaskItemList) {
        super();
        this.materialTaskItemList = materialTaskItemList;
    }

    // Default-argument form: bit 1 of mask means "start with an empty list"
    public BottomParams(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) (new ArrayList()) : list);
    }

    /**
     * Each call builds its own empty ArrayList, so instances made this way never share a list.
     */
    public BottomParams() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }
}
