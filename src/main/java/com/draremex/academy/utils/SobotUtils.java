/*
 * Opens the customer-service chat through SobotApi. It fills an Information from the logged-in
 * user's profile and picks the app key by the release flag. Voice, robot and satisfaction options
 * are turned on, and "转人工" and "人工" are set as transfer keywords. SDK display settings are applied
 * just before the chat starts.
 */
package com.draremex.academy.utils;

import android.content.Context;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.UserInfo;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

import java.util.HashSet;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 智齿 客服
 */
public class SobotUtils {
    public static void startSobot(Context context) {
        // Same as the full overload with no consulting content.
        startSobot(context,null);
    }

    public static void startSobot(Context context, ConsultingContent consultingContent) {
        // A null context starts nothing.
        if (context == null)
            return;
        UserInfo userInfo = SharedSession.getInstance().getUserInfo();
        Information information = new Information();
        // BaseContanst's release flag decides which of the two app keys is used.
        information.setAppkey(BaseContanst.getInstance().isRelease() ? "YOUR_SOBOT_APP_KEY_RELEASE" : "YOUR_SOBOT_APP_KEY_DEBUG");
        information.setUname(userInfo.getNickName());
        information.setTel(userInfo.getMobile());
        information.setEmail(userInfo.getEmail());
        information.setFace(userInfo.getHeadImageUrl());
        information.setUid(String.valueOf(userInfo.getUid()));
        information.setUseVoice(true);
        information.setUseRobotVoice(true);
        information.setArtificialIntelligence(true);
        information.setShowSatisfaction(true);
        information.setInitModeType(-1);
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("转人工");
        hashSet.add("人工");
        information.setTransferKeyWord(hashSet);

        // Both branches set the field, so passing null clears any consulting content.
        if(consultingContent!=null){

            information.setConsultingContent(consultingContent);
        }else{

            information.setConsultingContent(null);
        }
        // Title mode, notification icons, history hiding and exit-after-evaluation are set on the
        // SDK before startSobotChat, so the new chat uses them.
        SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.values()[0], "", true);
        SobotApi.setNotificationFlag(context, true, R.drawable.logo, R.drawable.logo);
        SobotApi.hideHistoryMsg(context, 5L);
        SobotApi.setEvaluationCompletedExit(context, true);
        SobotApi.startSobotChat(context, information);
    }

    /**
     * Ends the chat session through the SDK.
     */
    public static void exitSobotChat(Context activity){
        SobotApi.exitSobotChat(activity);
    }

}
