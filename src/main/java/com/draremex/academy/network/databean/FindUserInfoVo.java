/*
 * Carries four profile fields, nickname, picture url, email and mobile, with getters only, so no
 * value can be changed through this class.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The user's profile as the account service returns it.
 */
public class FindUserInfoVo implements Serializable {

    private String nickname;
    private String imageUrl;
    private String email;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
