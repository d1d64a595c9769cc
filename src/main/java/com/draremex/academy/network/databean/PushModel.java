package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A push or advert message: what to open (type and subType, with the ids of the live, goods,
 * paper, category and subject it names), a jump action, a WeChat mini program, and the content id
 * that is reported back when the message is clicked. liveType is the channel id of an H5 live.
 */
public class PushModel implements Serializable {

    private String id;
    private String type;
    private String subType;
    private String value;
    private PushModelAction action;
    private int contentId;
    private int goodsId;
    private int liveId;
    private String liveType;
    private int categoryId;
    private int subjectId;
    public int paperId;
    private int testMode;
    private String appletId;
    private String appletPath;
    private int appletType;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getValue() {
        return value;
    }

    public PushModelAction getAction() {
        return action;
    }

    public int getContentId() {
        return contentId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTestMode() {
        return testMode;
    }

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public int getAppletType() {
        return appletType;
    }
}
