/*
 * Describes an exam request: five include flags, a module number and a list of question
 * references. Only the nested ExamQuestionsBean is Parcelable. It writes its three ints to a
 * Parcel and reads them back in the same order, so it can travel in Android bundles either way.
 * The outer model relies on Java serialization alone.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ExamRequetModel implements Serializable {
    /**
     * Each flag defaults to false, so a flag that is never set counts as not included.
     */
    private boolean includeAnalysis;
    private boolean includeExam;
    private boolean includeFavorite;
    private boolean includeOutline;
    private boolean includeQa;
    /**
     * Defaults to 0; the setter checks no range.
     */
    private int module;
    /**
     * Null until setExamQuestions is called, and the getter returns that same reference.
     */
    private List<ExamQuestionsBean> examQuestions;

    public boolean isIncludeAnalysis() {
        return includeAnalysis;
    }

    public void setIncludeAnalysis(boolean includeAnalysis) {
        this.includeAnalysis = includeAnalysis;
    }

    public boolean isIncludeExam() {
        return includeExam;
    }

    public void setIncludeExam(boolean includeExam) {
        this.includeExam = includeExam;
    }

    public boolean isIncludeFavorite() {
        return includeFavorite;
    }

    public void setIncludeFavorite(boolean includeFavorite) {
        this.includeFavorite = includeFavorite;
    }

    public boolean isIncludeOutline() {
        return includeOutline;
    }

    public void setIncludeOutline(boolean includeOutline) {
        this.includeOutline = includeOutline;
    }

    public boolean isIncludeQa() {
        return includeQa;
    }

    public void setIncludeQa(boolean includeQa) {
        this.includeQa = includeQa;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public List<ExamQuestionsBean> getExamQuestions() {
        return examQuestions;
    }

    public void setExamQuestions(List<ExamQuestionsBean> examQuestions) {
        this.examQuestions = examQuestions;
    }

    /**
     * Identifies one question by three int ids. It supports both Parcelable and Serializable, so
     * it can be put in an Intent either way.
     */
    public static class ExamQuestionsBean implements Parcelable,Serializable {
        private int materialId;
        private int questionId;
        private int questionRecordDetailId;

        /**
         * Reads materialId, questionId and questionRecordDetailId in the exact order writeToParcel
         * writes them. If either side is reordered, the values land in the wrong fields without
         * any error.
         */
        protected ExamQuestionsBean(Parcel in) {
            materialId = in.readInt();
            questionId = in.readInt();
            questionRecordDetailId = in.readInt();
        }



        /**
         * Android requires this static CREATOR field to rebuild instances from a Parcel. Without
         * it, unparcelling fails at runtime.
         */
        public static final Creator<ExamQuestionsBean> CREATOR = new Creator<ExamQuestionsBean>() {
            @Override
            public ExamQuestionsBean createFromParcel(Parcel in) {
                return new ExamQuestionsBean(in);
            }

            @Override
            public ExamQuestionsBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new ExamQuestionsBean[size];
            }
        };

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getQuestionRecordDetailId() {
            return questionRecordDetailId;
        }

        public void setQuestionRecordDetailId(int questionRecordDetailId) {
            this.questionRecordDetailId = questionRecordDetailId;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract that the Parcel constructor reads back.
            dest.writeInt(materialId);
            dest.writeInt(questionId);
            dest.writeInt(questionRecordDetailId);
        }
    }
}
