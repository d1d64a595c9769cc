/*
 * Session accessors that reload the stored user through SharedConfig on each call. They return its
 * uid, or its sk string with an empty string in place of a null user or sk.
 */
package com.draremex.academy.base.utils;

import com.draremex.academy.base.entity.UserInfo;

public final class SharedJetPackSession {
    public static final SharedJetPackSession INSTANCE = new SharedJetPackSession();

    private SharedJetPackSession() {
    }

    public final long getUid() {
        return SharedConfig.INSTANCE.getUser().getUid();
    }

    public final String getSk() {
        UserInfo user = SharedConfig.INSTANCE.getUser();
        if (user != null) {
            String sk = user.getSk();
            if (sk != null) {
                return sk;
            }
        }
        return "";
    }
}
