/*
 * Builds a live Q&A message either from explicit values or from an SDK QuestionEntity, and tells
 * whether two messages belong to the same question by matching id prefixes.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.error.ErrorReport;
import com.zalrerex.sdk.module.QuestionEntity;

/**
 * 直播Q&A消息体
 */
public class LiveQaVo extends BaseLiveMsgVo {
    private String id;
    long time;

    public LiveQaVo(String id, String uid, String role, String nickname, String content, long time) {
        this.id = id;
        this.uid = uid;
        this.role = role;
        this.name = nickname;
        this.content = content;
        this.time = time;
    }

    /**
     * A null entity leaves every field at its default; otherwise time is parsed from the entity's
     * time string, which throws NumberFormatException if that string is not a whole number.
     */
    public LiveQaVo(QuestionEntity questionEntity) {

        if (null != questionEntity) {
            this.uid = questionEntity.getUid();
            this.name = questionEntity.getNickname();
            this.content = questionEntity.getContent();
            this.role = getHtRole(questionEntity);
            this.id = questionEntity.getId();
            this.time = Long.parseLong(questionEntity.getTime());
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    // compares ids without their last two characters
    public boolean isSameQuestion(LiveQaVo other) {
        if (null == other) {
            return false;
        }
        String otherId = other.getId();
        if (id == null) {
            return false;
        }

        boolean equals;
        try {
            // Both ids are cut to this id's length minus two, so "q1001" and "q1099" match. A null
            // other id, an other id that is too short, or this id under two characters makes the
            // call throw; the exception is reported and the method returns false.
            equals = id.subSequence(0, id.length() - 2).equals(otherId.subSequence(0, id.length() - 2));
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
            return false;
        }

        if (equals) {
            return true;
        }
        return false;
    }
}
