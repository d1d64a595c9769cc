package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK's group manager: the signed-in user joins a group (a live room,
 * named by the app's server) on this device. Logging out leaves all groups.
 */
public class TIMGroupManager {

    private static TIMGroupManager instance;

    private final Set<String> joinedGroups = new HashSet<>();

    public static synchronized TIMGroupManager getInstance() {
        if (instance == null) {
            instance = new TIMGroupManager();
        }
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            manager.error(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            manager.error(callback, TIMManager.ERR_NOT_IN_GROUP, "no group id");
            return;
        }
        joinedGroups.add(groupId);
        if (callback != null) {
            manager.post(callback::onSuccess);
        }
    }

    boolean isJoined(String groupId) {
        return joinedGroups.contains(groupId);
    }

    void leaveAll() {
        joinedGroups.clear();
    }
}
