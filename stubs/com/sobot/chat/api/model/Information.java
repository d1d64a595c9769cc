/*
 * Each setter only stores its argument in a matching private field, and this stub has no getters,
 * so the values set are never read back.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.Set;

/**
 * Stand-in for the Sobot chat SDK's start parameters: the app key, the user's details and chat
 * options that the app hands to {@link com.sobot.chat.SobotApi#startSobotChat}.
 */
public class Information implements Serializable {

    private String appkey;
    private String uid;
    private String uname;
    private String tel;
    private String email;
    private String face;
    private boolean useVoice;
    private boolean useRobotVoice;
    private boolean artificialIntelligence;
    private boolean showSatisfaction;
    private int initModeType;
    private Set<String> transferKeyWord;
    private ConsultingContent consultingContent;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setUseRobotVoice(boolean useRobotVoice) {
        this.useRobotVoice = useRobotVoice;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public void setTransferKeyWord(Set<String> transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }
}
