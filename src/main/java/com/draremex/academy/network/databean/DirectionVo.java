/*
 * Groups one direction's category id, direction id and names with the list of subjects under it.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class DirectionVo implements Serializable {
    /**
     * Package-private, unlike subjectList, so code in this package can read these four fields
     * directly.
     */
    int categoryId;
    int directionId;
    String directionName;
    String directionShortName;
    /**
     * Stays null until setSubjectList is called, because no constructor or initializer fills it.
     */
    private List<SingleSubjectVo> subjectList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDirectionId() {
        return directionId;
    }

    public void setDirectionId(int directionId) {
        this.directionId = directionId;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getDirectionShortName() {
        return directionShortName;
    }

    public void setDirectionShortName(String directionShortName) {
        this.directionShortName = directionShortName;
    }

    public List<SingleSubjectVo> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SingleSubjectVo> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Prints every field. subjectList goes through string concatenation, which gives "null" for an
     * unset list and otherwise uses List.toString over each SingleSubjectVo.
     */
    @Override
    public String toString() {
        return "DirectionVo{" +
                "categoryId=" + categoryId +
                ", directionId=" + directionId +
                ", directionName='" + directionName + '\'' +
                ", directionShortName='" + directionShortName + '\'' +
                ", subjectList=" + subjectList +
                '}';
    }
}
