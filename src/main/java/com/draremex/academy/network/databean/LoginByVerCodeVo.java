/*
 * Carries one UserInfoV2 value, next to whatever BaseLiveDataVo supplies, through a plain getter
 * and setter.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class LoginByVerCodeVo extends BaseLiveDataVo implements Serializable {
    private UserInfoV2 userInfoV2;

    public UserInfoV2 getUserInfoV2() {
        return userInfoV2;
    }

    public void setUserInfoV2(UserInfoV2 userInfoV2) {
        this.userInfoV2 = userInfoV2;
    }
}
