/*
 * Holds statistics for one exam question: crowd counts, the i-prefixed done counts and rate, the
 * last result, an answer state, analysis text and pieces, images, videos and a linked
 * QuestionAnswerVo. Most methods store or return one field. Only getAnswerImgs builds its list on
 * first read. Several string fields start as "" so they read as empty rather than null until set,
 * and doState starts at NOT_DONE.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamQuestionStatisticVo implements Serializable {
    private String analysis;
    private List<TextImgVo> analysisArray;
    private List<String> answerImgs;
    /**
     * dayExamVo, removed, lastDoneTime and examTime are package-private, so same-package code can
     * touch them without the accessors. The two times are ints, and no unit is fixed here.
     */
    ExamDayVo dayExamVo;
    private int doneCustomerCount;
    private int doneErrorCustomerCount;
    private int examQuestionId;
    boolean removed;
    int lastDoneTime;
    int examTime;

    /**
     * A new instance reports NOT_DONE until setDoState runs. setDoState(null) is not blocked, so
     * getDoState can still return null.
     */
    private DoState doState = DoState.NOT_DONE;
    /**
     * These strings start as "" so a fresh instance prints and calls methods on them without null
     * checks. Their setters accept null, which undoes that default.
     */
    private String doneCorrectRate = "";
    private String easyErrorAnswer = "";
    private boolean favorite;
    private String hardLevel = "";
    /**
     * Stored as a float, not computed from iDoneCount and iDoneErrorCount. doneCorrectRate, by
     * contrast, is kept as a string.
     */
    private float iDoneCorrectRate;
    private int iDoneCount;
    private int iDoneErrorCount;
    private String lastResult = "";
    private QuestionAnswerVo lastQA;
    private int qaCount;

    private List<ExamOutlineVo> outlineVos;

    private List<VideoVo> videoVoList;

    public QuestionAnswerVo getLastQA() {
        return lastQA;
    }

    public void setLastQA(QuestionAnswerVo lastQA) {
        this.lastQA = lastQA;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getLastDoneTime() {
        return lastDoneTime;
    }

    public void setLastDoneTime(int lastDoneTime) {
        this.lastDoneTime = lastDoneTime;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public ExamDayVo getDayExamVo() {
        return dayExamVo;
    }

    public void setDayExamVo(ExamDayVo dayExamVo) {
        this.dayExamVo = dayExamVo;
    }

    public int getQaCount() {
        return qaCount;
    }

    public void setQaCount(int qaCount) {
        this.qaCount = qaCount;
    }

    public DoState getDoState() {
        return doState;
    }

    public void setDoState(DoState doState) {
        this.doState = doState;
    }

    public String getDoneCorrectRate() {
        return doneCorrectRate;
    }

    public void setDoneCorrectRate(String doneCorrectRate) {
        this.doneCorrectRate = doneCorrectRate;
    }

    public int getDoneCustomerCount() {
        return doneCustomerCount;
    }

    public void setDoneCustomerCount(int doneCustomerCount) {
        this.doneCustomerCount = doneCustomerCount;
    }

    /**
     * Creates and stores an empty ArrayList when none is set, so this getter never returns null,
     * and items added to the result stay in the object. getAnalysisArray and getVideoVoList have
     * no such default and may return null.
     */
    public List<String> getAnswerImgs() {
        if (answerImgs == null)
            answerImgs = new ArrayList<>();
        return answerImgs;
    }

    /**
     * Null is allowed here; the next getAnswerImgs call then replaces it with a fresh empty list.
     */
    public void setAnswerImgs(List<String> answerImgs) {
        this.answerImgs = answerImgs;
    }

    public int getDoneErrorCustomerCount() {
        return doneErrorCustomerCount;
    }

    public void setDoneErrorCustomerCount(int doneErrorCustomerCount) {
        this.doneErrorCustomerCount = doneErrorCustomerCount;
    }

    public String getEasyErrorAnswer() {
        return easyErrorAnswer;
    }

    public void setEasyErrorAnswer(String easyErrorAnswer) {
        this.easyErrorAnswer = easyErrorAnswer;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getHardLevel() {
        return hardLevel;
    }

    public void setHardLevel(String hardLevel) {
        this.hardLevel = hardLevel;
    }

    public float getiDoneCorrectRate() {
        return iDoneCorrectRate;
    }

    public void setiDoneCorrectRate(float iDoneCorrectRate) {
        this.iDoneCorrectRate = iDoneCorrectRate;
    }

    public int getiDoneCount() {
        return iDoneCount;
    }

    public void setiDoneCount(int iDoneCount) {
        this.iDoneCount = iDoneCount;
    }

    public int getiDoneErrorCount() {
        return iDoneErrorCount;
    }

    public void setiDoneErrorCount(int iDoneErrorCount) {
        this.iDoneErrorCount = iDoneErrorCount;
    }

    public String getLastResult() {
        return lastResult;
    }

    public void setLastResult(String lastResult) {
        this.lastResult = lastResult;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<TextImgVo> getAnalysisArray() {
        return analysisArray;
    }

    public void setAnalysisArray(List<TextImgVo> analysisArray) {
        this.analysisArray = analysisArray;
    }

    public List<VideoVo> getVideoVoList(){
        return videoVoList;
    }

    public void setVideoVoList(List<VideoVo> videoVoList){
        this.videoVoList=videoVoList;
    }

    /**
     * Prints examQuestionId, the counters, the rates, favorite, hardLevel, easyErrorAnswer and
     * lastResult. analysis, the lists, doState, lastQA, qaCount and the package-private fields
     * never show in this text.
     */
    @Override
    public String toString() {
        return "ExamQuestionStatisticVo{" +
                "doneCorrectRate='" + doneCorrectRate + '\'' +
                ", doneCustomerCount=" + doneCustomerCount +
                ", doneErrorCustomerCount=" + doneErrorCustomerCount +
                ", easyErrorAnswer='" + easyErrorAnswer + '\'' +
                ", examQuestionId=" + examQuestionId +
                ", favorite=" + favorite +
                ", hardLevel='" + hardLevel + '\'' +
                ", iDoneCorrectRate=" + iDoneCorrectRate +
                ", iDoneCount=" + iDoneCount +
                ", iDoneErrorCount=" + iDoneErrorCount +
                ", lastResult='" + lastResult + '\'' +
                '}';
    }

    /**
     * Answer states for a question. Instances start at NOT_DONE through the field initializer, and
     * every other state, including NOT_SHOW, appears only through setDoState.
     */
    public enum DoState {
        //回答对
        CORRECT,
        //回答错
        WRONG,
        //回答了，但结果不知道
        DONE,
        //未回答
        NOT_DONE,
        //不显示
        NOT_SHOW;
    }
}
