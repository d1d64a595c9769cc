/*
 * Response holder that extends BaseInfo and wraps one payload holding a single double score, null
 * until set.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the paper result upload.
 */
public class TrueExamRecordInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private double score;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

    }
}
