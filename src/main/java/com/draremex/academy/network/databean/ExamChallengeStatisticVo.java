/*
 * Bundles challenge results: an overall best record and the user's own best, plus two lists of
 * ExamChallengeRankVo entries, one labelled for all and one for the day.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamChallengeStatisticVo implements Serializable{

    /**
     * Ints default to 0 when unset, so here a best record of 0 cannot be told apart from a missing
     * one.
     */
    private int allBestRecord;
    /**
     * Both lists stay null until set, and this class applies no ordering to them.
     */
    private List<ExamChallengeRankVo> challengeRankVosByAll;
    private List<ExamChallengeRankVo> challengeRankVosByDay;
    private int myBestRecord;

    public int getAllBestRecord() {
        return allBestRecord;
    }

    public void setAllBestRecord(int allBestRecord) {
        this.allBestRecord = allBestRecord;
    }

    public List<ExamChallengeRankVo> getChallengeRankVosByAll() {
        return challengeRankVosByAll;
    }

    public void setChallengeRankVosByAll(List<ExamChallengeRankVo> challengeRankVosByAll) {
        this.challengeRankVosByAll = challengeRankVosByAll;
    }

    public List<ExamChallengeRankVo> getChallengeRankVosByDay() {
        return challengeRankVosByDay;
    }

    public void setChallengeRankVosByDay(List<ExamChallengeRankVo> challengeRankVosByDay) {
        this.challengeRankVosByDay = challengeRankVosByDay;
    }

    public int getMyBestRecord() {
        return myBestRecord;
    }

    public void setMyBestRecord(int myBestRecord) {
        this.myBestRecord = myBestRecord;
    }
}
