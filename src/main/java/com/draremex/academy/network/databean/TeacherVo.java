package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A teacher: name, picture and profile.
 */
public class TeacherVo implements Serializable {

    private String teacherName;
    private String imgUrl;
    private String profile;
    private int teacherId;

    public TeacherVo() {
    }

    /** A teacher from a course module: picture, id and name. */
    public TeacherVo(String imgUrl, int teacherId, String teacherName) {
        this.imgUrl = imgUrl;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfile() {
        return profile;
    }
}
