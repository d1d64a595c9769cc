/*
 * Maps the chapter exercise reply: data carries a String recordId, a double score and the
 * questions as ExamWrapInfo entries. The nested entity is Serializable, and every field stays at
 * its default until set.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the chapter exercise request: the record id and the questions.
 */
public class ExamInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String recordId;
        private double score;
        /**
         * Holds ExamWrapInfo wrappers rather than Exam objects directly, and stays null until
         * setExamVos runs.
         */
        private List<ExamWrapInfo> examVos;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public List<ExamWrapInfo> getExamVos() {
            return examVos;
        }

        public void setExamVos(List<ExamWrapInfo> examVos) {
            this.examVos = examVos;
        }

    }
}
