package com.gensee.common;

/**
 * Stand-in for the Gensee live SDK's user roles, kept as bit flags in a role value.
 */
public class RoleType {

    public static final int ROLE_HOST = 1;
    public static final int ROLE_PANELIST = 1 << 1;

    public static boolean isHost(int role) {
        return (role & ROLE_HOST) != 0;
    }

    public static boolean isPanelist(int role) {
        return (role & ROLE_PANELIST) != 0;
    }
}
