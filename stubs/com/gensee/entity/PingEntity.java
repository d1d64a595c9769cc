package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's server line (IDC) that a player can switch to.
 */
public class PingEntity {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
