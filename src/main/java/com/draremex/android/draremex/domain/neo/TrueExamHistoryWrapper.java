/*
 * Holds a list of TrueExamHistory records as data beside inherited BaseInfo members; the getter
 * returns the stored list itself.
 */
package com.draremex.android.draremex.domain.neo;

import com.draremex.android.draremex.domain.BaseInfo;

import java.util.List;

public class TrueExamHistoryWrapper extends BaseInfo {
    /*data (Array[paperHistory], optional),*/
    private List<TrueExamHistory> data;

    public List<TrueExamHistory> getData() {
        return data;
    }

    public void setData(List<TrueExamHistory> data) {
        this.data = data;
    }
}
