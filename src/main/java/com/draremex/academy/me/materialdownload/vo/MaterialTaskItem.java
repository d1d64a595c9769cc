/*
 * Pairs a material record with its download task and its per-item UI flags, making one
 * serializable entry for the material download screens. isEnableCheck reads the task's state to
 * decide whether the entry can be checked: items whose download is waiting, running or finished
 * are locked out.
 */
package com.draremex.academy.me.materialdownload.vo;

import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadState;
import com.draremex.academy.network.databean.MaterialItemVo;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialTaskItem implements Serializable {
    private final CustomParam customParams;
    private final MaterialItemVo material;
    private final MaterialDownloadTask task;

    /**
     * All three arguments must be non-null, and Kotlin's null check throws with the name of the
     * failing parameter.
     */
    public MaterialTaskItem(MaterialItemVo materialItemVo, MaterialDownloadTask materialDownloadTask, CustomParam customParam) {
        Intrinsics.checkParameterIsNotNull(materialItemVo, "material");
        Intrinsics.checkParameterIsNotNull(materialDownloadTask, "task");
        Intrinsics.checkParameterIsNotNull(customParam, "customParams");
        this.material = materialItemVo;
        this.task = materialDownloadTask;
        this.customParams = customParam;
    }

    public final MaterialItemVo getMaterial() {
        return this.material;
    }

    public final MaterialDownloadTask getTask() {
        return this.task;
    }

    /**
     * An item whose customParams is a fresh all-default CustomParam.
     */
    public MaterialTaskItem(MaterialItemVo materialItemVo, MaterialDownloadTask materialDownloadTask) {
        // Passes null with mask 4, and the null is never stored because bit 4 replaces it.
        this(materialItemVo, materialDownloadTask, null, 4, null);
    }

    // Bit 4 of mask means customParam takes its default value.
    public MaterialTaskItem(MaterialItemVo materialItemVo, MaterialDownloadTask materialDownloadTask, CustomParam customParam, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 4 is tested. Each defaulted call builds its own CustomParam, so defaulted items
        // do not share one flag object.
        this(materialItemVo, materialDownloadTask, (mask & 4) != 0 ? new CustomParam(false, false, false, 0, 15, null) : customParam);
    }

    public final CustomParam getCustomParams() {
        return this.customParams;
    }

    /**
     * Returns false for WAITING, DOWNLOADING and SUCCESS. Every other state gives true, and so
     * does a null state, because each comparison then fails.
     */
    public final boolean isEnableCheck() {
        HXDownloadState state = this.task.getState();
        if (state == HXDownloadState.WAITING || state == HXDownloadState.DOWNLOADING || state == HXDownloadState.WAITING || state == HXDownloadState.SUCCESS) {
            return false;
        }
        return true;
    }
}
