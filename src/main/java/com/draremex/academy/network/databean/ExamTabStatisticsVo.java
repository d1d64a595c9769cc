/*
 * Holds the statistics shown for the exam tab: overall totals, today's flags, count and rate pairs
 * with matching *Change fields, and per-section counters under short prefixes. Every field is
 * stored and returned unchanged through its getter and setter. Nothing here computes one value
 * from another or checks ranges, so any consistency between related fields depends entirely on
 * what the setters receive.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamTabStatisticsVo implements Serializable {

    int totalCount;
    boolean todayDoneQuestion;
    /**
     * Kept as a String and never parsed here, so no timestamp format is checked.
     */
    String todayTimestamp;
    int doneExamCount;
    /**
     * Set on its own, not computed from doneExamCount. For example, doneExamCount 30 with
     * doneExamCountChange 5 is stored exactly as given, and a negative change is accepted too.
     */
    int doneExamCountChange;
    /**
     * correctCount and errorCount are not tied to doneExamCount. Values such as 20 correct and 15
     * wrong against 30 done are stored without complaint.
     */
    int correctCount;
    int correctCountChange;
    int errorCount;
    int errorCountChange;
    /**
     * A float, so fractional values are kept. Whether it runs 0 to 1 or 0 to 100 is not fixed
     * here.
     */
    float correctRate;
    /**
     * A float difference that may be negative; it is stored as given.
     */
    float correctRateChange;
    /**
     * The per-section fields from here on are plain counters and flags, each returned exactly as
     * set.
     */
    int znzjDoneCount;
    int ldtzBestRecord;
    int mrytDays;
    boolean mrytTodayHasDone;
    int mncsCount;
    int mncsDoneCount;
    int lnztCount;
    /**
     * A separate value from lnztDoneCount just below; neither one is derived from the other.
     */
    int lnztDoneCustomerCount;
    int lnztDoneCount;
    float zjlxCorrectRate;
    /**
     * The lowercase t in this field name carries into the accessor names getZjlxtotalNum and
     * setZjlxtotalNum, so callers must use that spelling.
     */
    int zjlxtotalNum;
    int zjlxDoneNum;

    public boolean isMrytTodayHasDone() {
        return mrytTodayHasDone;
    }

    public void setMrytTodayHasDone(boolean mrytTodayHasDone) {
        this.mrytTodayHasDone = mrytTodayHasDone;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    public int getDoneExamCountChange() {
        return doneExamCountChange;
    }

    public void setDoneExamCountChange(int doneExamCountChange) {
        this.doneExamCountChange = doneExamCountChange;
    }

    public String getTodayTimestamp() {
        return todayTimestamp;
    }

    public void setTodayTimestamp(String todayTimestamp) {
        this.todayTimestamp = todayTimestamp;
    }

    public boolean isTodayDoneQuestion() {
        return todayDoneQuestion;
    }

    public void setTodayDoneQuestion(boolean todayDoneQuestion) {
        this.todayDoneQuestion = todayDoneQuestion;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getCorrectCountChange() {
        return correctCountChange;
    }

    public void setCorrectCountChange(int correctCountChange) {
        this.correctCountChange = correctCountChange;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public float getCorrectRateChange() {
        return correctRateChange;
    }

    public void setCorrectRateChange(float correctRateChange) {
        this.correctRateChange = correctRateChange;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getErrorCountChange() {
        return errorCountChange;
    }

    public void setErrorCountChange(int errorCountChange) {
        this.errorCountChange = errorCountChange;
    }

    public int getLdtzBestRecord() {
        return ldtzBestRecord;
    }

    public void setLdtzBestRecord(int ldtzBestRecord) {
        this.ldtzBestRecord = ldtzBestRecord;
    }

    public int getLnztCount() {
        return lnztCount;
    }

    public void setLnztCount(int lnztCount) {
        this.lnztCount = lnztCount;
    }

    public int getLnztDoneCount() {
        return lnztDoneCount;
    }

    public void setLnztDoneCount(int lnztDoneCount) {
        this.lnztDoneCount = lnztDoneCount;
    }

    public int getLnztDoneCustomerCount() {
        return lnztDoneCustomerCount;
    }

    public void setLnztDoneCustomerCount(int lnztDoneCustomerCount) {
        this.lnztDoneCustomerCount = lnztDoneCustomerCount;
    }

    public int getMncsCount() {
        return mncsCount;
    }

    public void setMncsCount(int mncsCount) {
        this.mncsCount = mncsCount;
    }

    public int getMncsDoneCount() {
        return mncsDoneCount;
    }

    public void setMncsDoneCount(int mncsDoneCount) {
        this.mncsDoneCount = mncsDoneCount;
    }

    public int getMrytDays() {
        return mrytDays;
    }

    public void setMrytDays(int mrytDays) {
        this.mrytDays = mrytDays;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public float getZjlxCorrectRate() {
        return zjlxCorrectRate;
    }

    public void setZjlxCorrectRate(float zjlxCorrectRate) {
        this.zjlxCorrectRate = zjlxCorrectRate;
    }

    public int getZjlxDoneNum() {
        return zjlxDoneNum;
    }

    public void setZjlxDoneNum(int zjlxDoneNum) {
        this.zjlxDoneNum = zjlxDoneNum;
    }

    public int getZjlxtotalNum() {
        return zjlxtotalNum;
    }

    public void setZjlxtotalNum(int zjlxtotalNum) {
        this.zjlxtotalNum = zjlxtotalNum;
    }

    public int getZnzjDoneCount() {
        return znzjDoneCount;
    }

    public void setZnzjDoneCount(int znzjDoneCount) {
        this.znzjDoneCount = znzjDoneCount;
    }
}
