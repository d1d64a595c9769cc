package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's appraisal of a video or live: score, comment and the labels chosen, for a content of a
 * type.
 */
public class AppRaiseContentVo implements Serializable {

    private long contentId;
    private String contentType;
    private float score;
    private String comment;
    private List<Long> labelIds;

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }
}
