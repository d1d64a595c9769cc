package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A teacher: name, picture and profile.
 */
public class TeacherVo implements Serializable {

    private String teacherName;
    private String imgUrl;
    private String profile;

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
