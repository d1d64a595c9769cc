/*
 * Wraps one DataEntity, not a list. It keeps the correct rate and ranking as strings, and the
 * finished count and guess score as ints.
 */
package com.draremex.android.draremex.domain;

public class ExamHeaderInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * String fields start null and int fields start 0 until their setters run, so a missing
     * ranking reads as null, not an empty string.
     */
    public static class DataEntity {
        private String correctRate;
        private int finishedNum;
        private int guessScore;
        private String ranking;

        public String getCorrectRate() {
            return correctRate;
        }

        public int getFinishedNum() {
            return finishedNum;
        }

        public int getGuessScore() {
            return guessScore;
        }

        public String getRanking() {
            return ranking;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public void setFinishedNum(int finishedNum) {
            this.finishedNum = finishedNum;
        }

        public void setGuessScore(int guessScore) {
            this.guessScore = guessScore;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }
    }
}
