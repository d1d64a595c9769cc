package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * One row of a challenge ranking: rank, user name and picture, questions done, time used in
 * seconds, and whether the row is the user's own.
 */
public class ExamChallengeRankVo implements Serializable {

    private int rank;
    private String nickName;
    private String avatar;
    private int doneExamCount;
    private int cost;
    private boolean mySelf;

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public int getCost() {
        return cost;
    }

    public boolean isMySelf() {
        return mySelf;
    }
}
