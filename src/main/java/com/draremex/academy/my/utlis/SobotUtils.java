/*
 * Wraps the Sobot customer-service library. startSobot builds an Information object from the user
 * profile stored in SharedSession plus fixed chat options, applies title, notification and history
 * settings, and opens the chat screen. The unread-count read and clear use the same user id string
 * from SharedSession, so the count refers to the user who opened the chat.
 */
package com.draremex.academy.my.utlis;

import android.content.Context;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.my.R;
import com.draremex.academy.network.databean.UserInfo;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

import java.util.HashSet;

public class SobotUtils {

    /**
     * 启动智齿客服系统
     *
     */
    public static void startSobot(Context context) {
        // Passes null so that no consulting content is attached.
        startSobot(context, null);
    }

    /**
     * 启动智齿客服系统
     */

    public static void startSobot(Context context, ConsultingContent consultingContent) {
        // With no context, nothing is set up and no chat opens.
        if (context == null) {
            return;
        }
        UserInfo userInfo = SharedSession.getInstance().getUserInfo();
        Information info = new Information();
        // The app key is chosen by whether BaseContanst reports a release build.
        info.setAppkey(BaseContanst.getInstance().isRelease() ?"YOUR_SOBOT_RELEASE_APP_KEY":"YOUR_SOBOT_DEBUG_APP_KEY");
        info.setUname(userInfo.getNickName());
        info.setTel(userInfo.getMobile());
        info.setEmail(userInfo.getEmail());
        info.setFace(userInfo.getHeadImageUrl());
        // The numeric user id becomes a string; getUnreadMsg and clearAllUnreadCount convert it
        // the same way, so all three refer to the same user.
        info.setUid(String.valueOf(userInfo.getUid()));

        info.setUseVoice(true);
        info.setUseRobotVoice(true);

        info.setArtificialIntelligence(true);
        info.setShowSatisfaction(true);
        info.setInitModeType(-1);

        // The two words in this set are registered as the chat's transfer keywords.
        HashSet<String> set = new HashSet<>();
        set.add("转人工");
        set.add("人工");
        info.setTransferKeyWord(set);


        // Both branches amount to passing consultingContent as it is, null included.
        if (consultingContent != null) {
            info.setConsultingContent(consultingContent);
        } else {
            info.setConsultingContent(null);
        }
        // Uses the first constant of SobotChatTitleDisplayMode with an empty custom title.
        SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.values()[0], "", true);
        // These settings are applied before startSobotChat so they are in place when the chat
        // opens.
        SobotApi.setNotificationFlag(context, true, R.mipmap.logo, R.mipmap.logo);

        SobotApi.hideHistoryMsg(context, 5);

        SobotApi.setEvaluationCompletedExit(context, true);

        SobotApi.startSobotChat(context, info);
    }

    /**
     * 获取智齿未读消息数量
     */
    public static int getUnreadMsg(Context context){
        SharedSession sharedSession = SharedSession.getInstance();
        // Reads the count for the id of the user stored in the session now, which must match the
        // one used when the chat was opened.
        int unreadMsg = SobotApi.getUnreadMsg(context,String.valueOf(sharedSession.getUserInfo().getUid()));
        return unreadMsg;
    }

    /**
     * 清除智齿未读消息数量
     */
    public static void clearAllUnreadCount(Context context) {
        SharedSession sharedSession = SharedSession.getInstance();
        SobotApi.clearAllUnreadCount(context,String.valueOf(sharedSession.getUserInfo().getUid()));
    }

    /**
     * 退出智齿客服
     */

    public static void exitSobotChat(Context context) {
       SobotApi.exitSobotChat(context);
    }
}
