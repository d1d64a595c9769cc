package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The first question of an NPS survey and the page that follows it.
 */
public class NpsFirstQuestionBean implements Serializable {

    private SurveyQuestionBean question;
    private String url;

    public SurveyQuestionBean getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The question: its survey, titles and tips, and its options.
     */
    public static class SurveyQuestionBean implements Serializable {

        private int id;
        private int surveyId;
        private String surveyTitle;
        private String surveyTips;
        private String questionTitle;
        private List<SurveyQuestionOptionResponseListBean> surveyQuestionOptionResponseList;

        public int getId() {
            return id;
        }

        public int getSurveyId() {
            return surveyId;
        }

        public String getSurveyTitle() {
            return surveyTitle;
        }

        public String getSurveyTips() {
            return surveyTips;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public List<SurveyQuestionOptionResponseListBean> getSurveyQuestionOptionResponseList() {
            return surveyQuestionOptionResponseList;
        }
    }

    /**
     * One option of the question, e.g. a score.
     */
    public static class SurveyQuestionOptionResponseListBean implements Serializable,
            Comparable<SurveyQuestionOptionResponseListBean> {

        private int id;
        private String optionName;

        public int getId() {
            return id;
        }

        public String getOptionName() {
            return optionName;
        }

        /**
         * Options sort by their name read as a number (the NPS scores 0 to 10 go left to right);
         * names that are not numbers sort after, by id.
         */
        @Override
        public int compareTo(SurveyQuestionOptionResponseListBean other) {
            Integer mine = score(optionName);
            Integer theirs = score(other.optionName);
            if (mine != null && theirs != null) {
                return Integer.compare(mine, theirs);
            }
            if (mine != null) {
                return -1;
            }
            if (theirs != null) {
                return 1;
            }
            return Integer.compare(id, other.id);
        }

        private static Integer score(String name) {
            try {
                return name == null ? null : Integer.valueOf(name.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
