package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A subject (lesson) the user may name in a refund or rebuild application, with its score and
 * whether it is chosen.
 */
public class OrderApplyLessonVo implements Serializable {

    private int id;
    private String lessonName;
    private String score;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OrderApplyLessonVo(String lessonName, int id) {
        this.lessonName = lessonName;
        this.id = id;
    }
}
