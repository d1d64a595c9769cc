package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

/**
 * Stand-in for the Sobot customer-service chat SDK's API. There is no Sobot service to talk to: the
 * settings are accepted, starting a chat opens nothing, and since no chat message can arrive, the
 * unread count is 0.
 */
public class SobotApi {

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
    }

    public static void startSobotChat(Context context, Information information) {
    }

    public static void exitSobotChat(Context context) {
    }

    public static int getUnreadMsg(Context context, String partnerId) {
        return 0;
    }

    public static void clearAllUnreadCount(Context context, String partnerId) {
    }

    public static void hideHistoryMsg(Context context, long time) {
    }

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content,
            boolean isShowAvatar) {
    }

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
    }
}
