/*
 * Holds the parsed favorites response. BaseInfo supplies the common fields, and data wraps a
 * DataEntity with the paging state and the favorite questions. Page is declared here and also used
 * by ExamErrorsWrapper, so changing its fields changes both responses.
 */
package com.draremex.android.draremex.domain.neo;

import com.draremex.android.draremex.domain.BaseInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the favorites request: one page of favorite questions.
 */
public class ExamQuestionWrapper extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Nothing initializes this field, so it stays null until it is set.
         */
        private Page page;
        private List<ExamQuestion> examFavorites;

        public Page getPage() {
            return page;
        }

        public void setPage(Page page) {
            this.page = page;
        }

        public List<ExamQuestion> getExamFavorites() {
            return examFavorites;
        }

        public void setExamFavorites(List<ExamQuestion> examFavorites) {
            this.examFavorites = examFavorites;
        }

    }
    /**
     * Both values are plain ints taken from the response, and nothing here checks that currentPage
     * stays within totalPage.
     */
    public static class Page implements Serializable {
        private int currentPage;
        private int totalPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

    }
}
