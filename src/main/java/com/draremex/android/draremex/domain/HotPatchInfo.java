package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * Answer of the patch request: the patches newer than the one installed.
 */
public class HotPatchInfo extends BaseInfo {
    private List<HotPatch> data;

    public List<HotPatch> getData() {
        return data;
    }

    public void setData(List<HotPatch> data) {
        this.data = data;
    }

}
