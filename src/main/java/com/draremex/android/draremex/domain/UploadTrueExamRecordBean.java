/*
 * Same shape as UploadExamRecordBean, with its own err and msg and a payload of scores and
 * per-question entries, but every nested type is declared again here. The two classes therefore
 * share no types, and a payload from one cannot be assigned to the other. Nothing is computed;
 * each value is stored and returned as given.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the paper record upload: err 0 on success, the scores and the answered questions.
 */
public class UploadTrueExamRecordBean {
    /**
     * Declared locally; this class does not extend BaseInfo.
     */
    private int err;
    private String msg;
    private DataEntity data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so the payload can be passed on alone.
     */
    public static class DataEntity implements Serializable {
        private double score;
        private double totalScore;
        /**
         * Kept as a String while the other two scores are doubles.
         */
        private String avgScore;
        private int phase;
        private List<RecordListEntity> recordList;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListEntity> recordList) {
            this.recordList = recordList;
        }

        /**
         * Entry type separate from UploadExamRecordBean's RecordListEntity despite identical
         * fields.
         */
        public static class RecordListEntity implements Serializable {
            private int id;
            private int primaryId;
            private String analyze;
            private String examResult;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPrimaryId() {
                return primaryId;
            }

            public void setPrimaryId(int primaryId) {
                this.primaryId = primaryId;
            }

            public String getAnalyze() {
                return analyze;
            }

            public void setAnalyze(String analyze) {
                this.analyze = analyze;
            }

            public String getExamResult() {
                return examResult;
            }

            public void setExamResult(String examResult) {
                this.examResult = examResult;
            }

        }
    }
}
