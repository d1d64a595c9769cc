/*
 * Serializable holder for challenge results: the overall best score, the user's best daily score,
 * and two ranking lists of ExamChallengeRankVo entries, one all-time and one for the current day.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamChallengeRankVo;

public class ChallengeStatisticVo implements Serializable {

    /** 累计最佳成绩 */
    private int allBestRecord;
    /** 累计排行榜上排名信息 */
    private List<ExamChallengeRankVo> challengeRankVosByAll;
    /** 当日排行榜上榜排名信息 */
    private List<ExamChallengeRankVo> challengeRankVosByDay;
    /** 个人日排行榜最佳成绩 */
    private int myBestRecord;

    public int getAllBestRecord() {
        return allBestRecord;
    }

    public void setAllBestRecord(int allBestRecord) {
        this.allBestRecord = allBestRecord;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until set.
     */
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

    /**
     * Reads 0 until set, because int fields default to 0, and that looks the same as a real best
     * of 0.
     */
    public int getMyBestRecord() {
        return myBestRecord;
    }

    public void setMyBestRecord(int myBestRecord) {
        this.myBestRecord = myBestRecord;
    }
}
