/*
 * Extends UserInfo with a requireMobileBinding flag, false until set; every inherited field and
 * accessor is unchanged.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class UserInfoV2 extends UserInfo implements Serializable {

    private boolean requireMobileBinding;

    public boolean isRequireMobileBinding() {
        return requireMobileBinding;
    }

    public void setRequireMobileBinding(boolean requireMobileBinding) {
        this.requireMobileBinding = requireMobileBinding;
    }

}
