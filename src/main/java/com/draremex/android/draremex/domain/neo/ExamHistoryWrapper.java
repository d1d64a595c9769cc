package com.draremex.android.draremex.domain.neo;

import cn.jiajixin.nuwa.Hack;

import com.draremex.android.draremex.domain.BaseInfo;

import java.util.List;

/**
 * Response wrapper around a list of ExamHistory; data is null until set, and setData keeps the
 * caller's list rather than a copy.
 */
public class ExamHistoryWrapper extends BaseInfo {
    private List<ExamHistory> data;

    public ExamHistoryWrapper() {
        Class<Hack> c = Hack.class;
    }

    public List<ExamHistory> getData() {
        return data;
    }

    public void setData(List<ExamHistory> data) {
        this.data = data;
    }
}
