package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of a paper to save: the customer, paper, category and subject, the type and mode of
 * the exam (doneExamMode 1 is exam mode), whether it is handed in (isSubmit 1), the time spent, and
 * the answered questions grouped by the paper's categories.
 */
public class PaperResultSaveVo implements Serializable {

    private long customerId;
    private int paperId;
    private int categoryId;
    private int subjectId;
    private int type;
    private int isSubmit;
    private int doneExamMode;
    private int finishingPaperTime;
    private List<PaperCategoryResultSaveVosBean> paperCategoryResultSaveVos;

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setDoneExamMode(int doneExamMode) {
        this.doneExamMode = doneExamMode;
    }

    public void setFinishingPaperTime(int finishingPaperTime) {
        this.finishingPaperTime = finishingPaperTime;
    }

    public void setPaperCategoryResultSaveVos(List<PaperCategoryResultSaveVosBean> paperCategoryResultSaveVos) {
        this.paperCategoryResultSaveVos = paperCategoryResultSaveVos;
    }

    /**
     * The answered questions of one category of the paper.
     */
    public static class PaperCategoryResultSaveVosBean implements Serializable {

        private int paperCategoryId;
        private List<ExamRecordSaveDetailVosBean> examRecordSaveDetailVos;

        public void setPaperCategoryId(int paperCategoryId) {
            this.paperCategoryId = paperCategoryId;
        }

        public void setExamRecordSaveDetailVos(List<ExamRecordSaveDetailVosBean> examRecordSaveDetailVos) {
            this.examRecordSaveDetailVos = examRecordSaveDetailVos;
        }

        /**
         * One answered question: its id and type, its material when it belongs to one, the answer
         * and answer images, whether it is correct, its score and the time spent.
         */
        public static class ExamRecordSaveDetailVosBean implements Serializable {

            private int itemId;
            private int examQuestionTypeId;
            private boolean isMaterial;
            private int materialId;
            private String answer;
            private List<String> answerImgs;
            private boolean isCorrect;
            private int score;
            private int doneTime;

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setExamQuestionTypeId(int examQuestionTypeId) {
                this.examQuestionTypeId = examQuestionTypeId;
            }

            public void setIsMaterial(boolean isMaterial) {
                this.isMaterial = isMaterial;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswerImgs(List<String> answerImgs) {
                this.answerImgs = answerImgs;
            }

            public void setIsCorrect(boolean isCorrect) {
                this.isCorrect = isCorrect;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setDoneTime(int doneTime) {
                this.doneTime = doneTime;
            }
        }
    }
}
