/*
 * Reports whether the student has a class, and lists the names of the class types the student
 * currently has. It is a plain holder with no logic.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class JjxtClassTypeBean implements Serializable{
    /**
     * haveClzz：是否有班级
     */
    private boolean haveClzz;

    /**
     * 学生当前班级类型名称
     */
    private List<String> clazzTypeNames;

    public boolean isHaveClzz() {
        return haveClzz;
    }

    public void setHaveClzz(boolean haveClzz) {
        this.haveClzz = haveClzz;
    }

    public List<String> getClazzTypeNames() {
        return clazzTypeNames;
    }

    public void setClazzTypeNames(List<String> clazzTypeNames) {
        // The list is stored as given, and this class does not check it against haveClzz.
        this.clazzTypeNames = clazzTypeNames;
    }

}
