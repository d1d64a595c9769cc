/*
 * Plain holder for a chapter test's history statistics: answer counts, rates and several forms of
 * the beaten-candidates percentage, each read and written through its own getter and setter.
 * Nothing is computed here, and counts and rates are stored independently, so keeping them
 * consistent is up to whoever fills the object.
 */
package com.draremex.android.draremex.domain;

/**
 * 章节测试 历史报告
 */
public class ChapterHistoryReport {

    //答对数
    private int correctCount;
    //总题目数
    private int allQuestionNum;
    //正确率
    private String rightRate;
    //答错数
    private int wrongCount;
    //错误率
    private String wrongRate;
    //测试次数
    private int answerExamCount;
    //做题数
    private int doneQuestionCount;
    //未做数
    private int noneQuestionCount;
    //击败考生百分比，算法
    private int userWinPercentage;
    //击败考生百分比
    private String winPercentage;
    //击败百分比
    private int personalWinPercentage;
    //本次考试击败考生名额
    private int personalNumWin;

    /**
     * Rates are strings, so any percent sign or rounding arrives as given rather than being
     * derived from correctCount and allQuestionNum.
     */
    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getAllQuestionNum() {
        return allQuestionNum;
    }

    public void setAllQuestionNum(int allQuestionNum) {
        this.allQuestionNum = allQuestionNum;
    }

    public int getAnswerExamCount() {
        return answerExamCount;
    }

    public void setAnswerExamCount(int answerExamCount) {
        this.answerExamCount = answerExamCount;
    }

    /**
     * The beaten percentage appears in three fields, two ints and one string (winPercentage), and
     * none is derived from another here.
     */
    public int getPersonalWinPercentage() {
        return personalWinPercentage;
    }

    public void setPersonalWinPercentage(int personalWinPercentage) {
        this.personalWinPercentage = personalWinPercentage;
    }

    public String getWinPercentage() {
        return winPercentage;
    }

    public void setWinPercentage(String winPercentage) {
        this.winPercentage = winPercentage;
    }

    /**
     * Stored as a plain int count beside the percentages; zero is also its value before any setter
     * runs.
     */
    public int getPersonalNumWin() {
        return personalNumWin;
    }

    public void setPersonalNumWin(int personalNumWin) {
        this.personalNumWin = personalNumWin;
    }

    public int getUserWinPercentage() {
        return userWinPercentage;
    }

    public void setUserWinPercentage(int userWinPercentage) {
        this.userWinPercentage = userWinPercentage;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    /**
     * doneQuestionCount and noneQuestionCount are separate fields, and their sum is not checked
     * against allQuestionNum.
     */
    public int getNoneQuestionCount() {
        return noneQuestionCount;
    }

    public void setNoneQuestionCount(int noneQuestionCount) {
        this.noneQuestionCount = noneQuestionCount;
    }

    public String getWrongRate() {
        return wrongRate;
    }

    public void setWrongRate(String wrongRate) {
        this.wrongRate = wrongRate;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }
}
