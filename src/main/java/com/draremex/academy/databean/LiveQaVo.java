/*
 * Question-and-answer message built directly or from an SDK QuestionEntity, adding an id and a
 * timestamp to the inherited sender fields. isSameQuestion matches entries by id prefix.
 */
package com.draremex.academy.databean;

import com.draremex.academy.error.ErrorReport;
import com.zalrerex.sdk.module.QuestionEntity;

public class LiveQaVo extends BaseLiveMsgVo {
    private String id;

    long time;

    public LiveQaVo(String id,String uid, String role, String name, String content, long time) {
        this.id = id;
        this.uid = uid;
        this.role = role;
        this.name = name;
        this.content = content;
        this.time = time;
    }
    public LiveQaVo(QuestionEntity questionEntity) {
        if(null != questionEntity) {
            this.uid = questionEntity.getUid();
            this.name = questionEntity.getNickname();
            this.content = questionEntity.getContent();
            this.role = getHtRole(questionEntity);
            this.id = questionEntity.getId();
            // A time that is not a decimal long makes this throw NumberFormatException out of the
            // constructor; a null entity leaves every field at its default.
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

    /**
     * The prefix length comes from this id, so "abc01" and "abc99" match. A null argument or a
     * null own id returns false quietly. A null or too-short other id, or an own id under two
     * characters, is reported and also yields false.
     */
    public boolean isSameQuestion(LiveQaVo liveQaVo) {
        if (liveQaVo != null) {
            String id1 = liveQaVo.getId();
            if (null != id) {
                try {
                    // ids match when equal apart from their last two characters
                    return id.subSequence(0, id.length() - 2).equals(id1.subSequence(0, id.length() - 2));
                } catch (Exception e) {
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, e.getMessage());
                }
            }
        }
        return false;
    }
}
