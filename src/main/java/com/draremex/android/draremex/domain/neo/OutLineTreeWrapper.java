/*
 * Carries one OutLineTreeNode as data beside the inherited BaseInfo members, through a plain
 * getter and setter.
 */
package com.draremex.android.draremex.domain.neo;

import com.draremex.android.draremex.domain.BaseInfo;

public class OutLineTreeWrapper extends BaseInfo {
    private OutLineTreeNode data;

    public OutLineTreeNode getData() {
        return data;
    }

    public void setData(OutLineTreeNode data) {
        this.data = data;
    }
}
