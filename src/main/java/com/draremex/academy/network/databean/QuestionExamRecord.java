/*
 * Serializable record of one answered exam question, with its creation time, ids, correctness
 * string and title parts, plus an isFirst flag. compareTo orders records newest first by parsing
 * createDate as a number, while equals and hashCode stay identity-based.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class QuestionExamRecord implements Serializable, Comparable {
    /**
     * createDate : 1598599695
     * helpId : 105121
     * isCorrect : 1
     * sourceId : 404008
     * titleArray : []
     */
    private String createDate;
    private String helpId;
    private String isCorrect;
    private int sourceId;
    private List<TitleArrayBean> titleArray;
    /**
     * Not among the fields listed in the comment above; only setFirst changes it.
     */
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public List<TitleArrayBean> getTitleArray() {
        return titleArray;
    }

    public void setTitleArray(List<TitleArrayBean> titleArray) {
        this.titleArray = titleArray;
    }

    @Override
    public String toString() {
        return "ExamQuestionRecord{" +
                "createDate='" + createDate + '\'' +
                ", helpId='" + helpId + '\'' +
                ", isCorrect='" + isCorrect + '\'' +
                ", sourceId=" + sourceId +
                ", titleArray=" + titleArray +
                ", isFirst=" + isFirst +
                '}';
    }

    /**
     * The raw Comparable casts its argument, so a non-QuestionExamRecord throws
     * ClassCastException. Long.parseLong throws NumberFormatException on a null or non-numeric
     * createDate. Subtracting this from the other reverses the order: this 100 and other 200 give
     * s = 100 and return 1, so the newer record sorts first.
     */
    @Override
    public int compareTo(Object o) {
        long s = Long.parseLong(((QuestionExamRecord) o).createDate) - Long.parseLong(this.createDate);
        if (s > 0) {
            return 1;
        } else if (s == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Delegates to Object, so two records with identical fields are unequal unless they are the
     * same instance, and compareTo returning 0 does not imply equals.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Title part with content and type strings; it is Serializable so the titleArray list can be
     * serialized with the record.
     */
    public static class TitleArrayBean implements Serializable {
        /**
         * content :
         * type :
         */

        private String content;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
