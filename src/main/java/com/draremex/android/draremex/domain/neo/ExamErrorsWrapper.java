/*
 * Holds the parsed error-list response. BaseInfo supplies the common fields, and data wraps a
 * DataEntity that pairs the paging state with the list of wrong questions.
 */
package com.draremex.android.draremex.domain.neo;

import com.draremex.android.draremex.domain.BaseInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the error list request: one page of questions answered wrong.
 */
public class ExamErrorsWrapper extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Uses the Page type from the favorites answer, so both lists page with the same
         * currentPage and totalPage fields.
         */
        private ExamQuestionWrapper.Page page;
        private List<ExamQuestion> examErrors;

        public ExamQuestionWrapper.Page getPage() {
            return page;
        }

        public void setPage(ExamQuestionWrapper.Page page) {
            this.page = page;
        }

        public List<ExamQuestion> getExamErrors() {
            return examErrors;
        }

        public void setExamErrors(List<ExamQuestion> examErrors) {
            this.examErrors = examErrors;
        }

    }
}
