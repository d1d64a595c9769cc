/*
 * Holds one ranking row as a name and an int score, stored and returned as given.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * One row of the ranking list.
 */
public class RakingInfo {
    private String name;
    private int score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
