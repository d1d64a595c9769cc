/*
 * Serializable holder for one answer. It keeps the answer's id, plain text, a list of
 * text-and-image parts, author details, creation time, rating, and lists of audio and video media.
 * It has no logic beyond accessors and a multi-line toString. The lists are stored and returned by
 * reference, so a caller that changes a returned list changes this object.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 这里的内容是回答者所显示的
 */
public class QAAnswerVo implements Serializable {
    /**
     * 答案id
     */
    private int answerId;
    /**
     * 文字答案
     */
    private String answerContent;
    /**
     * 图文结合答案
     */
    private List<TextImgVo> answerContentArray;
    /**
     * 创建人类型：1教研2辅导3帮帮答4学生
     */
    private int answerCreateType;
    /**
     * 创建人ID
     */
    private int answerCreateBy;
    /**
     * 创建人名称
     */
    private String answerCreateByName;
    /**
     * 创建人头像
     */
    private String answerCreateByAvatar;
    /**
     * 创建日期
     */
    private long answerCreateDate;
    /**
     * 回复满意度
     */
    private int answerScore;

    private List<QAAnswerMedia> audioUrls;//音频链接地址
    private List<QAAnswerMedia> videoUrls;//视频链接地址

    /**
     * Builds a bracketed, newline-separated dump for logs. It labels answerId as id and leaves out
     * audioUrls and videoUrls.
     */
    @Override
    public String toString() {
        // A null answerContentArray reaches Arrays.toString as a null array, which prints the word
        // null. A non-null list is copied to an array so each TextImgVo prints with its own
        // toString.
        return "QAAnswerVo [" +
                "\nid=" + answerId +
                "\nanswerContent=" + answerContent +
                "\nanswerContentArray=" + Arrays.toString(answerContentArray != null ? answerContentArray.toArray() : null) +
                "\nanswerCreateType=" + answerCreateType +
                "\nanswerCreateBy=" + answerCreateBy +
                "\nanswerCreateByName=" + answerCreateByName +
                "\nanswerCreateByAvatar=" + answerCreateByAvatar +
                "\nanswerCreateDate=" + answerCreateDate +
                "\nanswerScore=" + answerScore +
                "\n]";
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * Returns the stored list itself rather than a copy; it is null until a list is set.
     */
    public List<TextImgVo> getAnswerContentArray() {
        return answerContentArray;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setAnswerContentArray(List<TextImgVo> answerContentArray) {
        this.answerContentArray = answerContentArray;
    }

    public int getAnswerCreateType() {
        return answerCreateType;
    }

    public void setAnswerCreateType(int answerCreateType) {
        this.answerCreateType = answerCreateType;
    }

    public int getAnswerCreateBy() {
        return answerCreateBy;
    }

    public void setAnswerCreateBy(int answerCreateBy) {
        this.answerCreateBy = answerCreateBy;
    }

    public String getAnswerCreateByName() {
        return answerCreateByName;
    }

    public void setAnswerCreateByName(String answerCreateByName) {
        this.answerCreateByName = answerCreateByName;
    }

    public String getAnswerCreateByAvatar() {
        return answerCreateByAvatar;
    }

    public void setAnswerCreateByAvatar(String answerCreateByAvatar) {
        this.answerCreateByAvatar = answerCreateByAvatar;
    }

    public long getAnswerCreateDate() {
        return answerCreateDate;
    }

    public void setAnswerCreateDate(long answerCreateDate) {
        this.answerCreateDate = answerCreateDate;
    }

    public int getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(int answerScore) {
        this.answerScore = answerScore;
    }

    /**
     * The audio and video lists follow the same reference rules as answerContentArray and may be
     * null.
     */
    public List<QAAnswerMedia> getAudioUrls() {
        return audioUrls;
    }

    public void setAudioUrls(List<QAAnswerMedia> audioUrls) {
        this.audioUrls = audioUrls;
    }

    public List<QAAnswerMedia> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<QAAnswerMedia> videoUrls) {
        this.videoUrls = videoUrls;
    }
}
