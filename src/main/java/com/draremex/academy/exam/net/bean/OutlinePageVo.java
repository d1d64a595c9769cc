package com.draremex.academy.exam.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The page of one outline (exam point): its name and detail, the user's ability value, how often
 * the point was examined, the videos that teach it, and its scores in recent years' papers. The
 * subject and category start the point's training.
 */
public class OutlinePageVo implements Serializable {
    private String outlineName;
    private int abilityValue;
    private int examCount;
    private String outlineDetail;
    private int subjectId;
    private int categoryId;
    private List<OutlineVideoVo> videos;
    private List<QuestionStatistics> questionStatistics;

    public String getOutlineName() {
        return outlineName;
    }

    public void setOutlineName(String outlineName) {
        this.outlineName = outlineName;
    }

    public int getAbilityValue() {
        return abilityValue;
    }

    public void setAbilityValue(int abilityValue) {
        this.abilityValue = abilityValue;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getOutlineDetail() {
        return outlineDetail;
    }

    public void setOutlineDetail(String outlineDetail) {
        this.outlineDetail = outlineDetail;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<OutlineVideoVo> getVideos() {
        return videos;
    }

    public void setVideos(List<OutlineVideoVo> videos) {
        this.videos = videos;
    }

    public List<QuestionStatistics> getQuestionStatistics() {
        return questionStatistics;
    }

    public void setQuestionStatistics(List<QuestionStatistics> questionStatistics) {
        this.questionStatistics = questionStatistics;
    }

    /**
     * The point's score in one year's paper.
     */
    public static class QuestionStatistics implements Serializable {
        private String paperYear;
        private float score;

        public String getPaperYear() {
            return paperYear;
        }

        public void setPaperYear(String paperYear) {
            this.paperYear = paperYear;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
