/*
 * Groups a question, its answer and its statistics into one item, with an optional list of further
 * items of the same type and a PRIMITIVE or FURTHER marker. Two static helpers classify TextImgVo
 * parts by their type string, mapping text and img to ContentType. containsImages uses that
 * mapping to scan a whole list.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * 这里面的内容可以是回答者看到的一整呗问答，可以是提问者看到的一整条消息，可以是信息列表界面的显示
 */
public class QuestionAnswerVo implements Serializable {
    private QuestionVo questionVo;
    private QAAnswerVo answerVo;
    private QAStatisticsVo qaStatisticsVo;
    /**
     * Nested items of the same class; toString prints them recursively through the list's own
     * toString.
     */
    private List<QuestionAnswerVo> detail;
    /**
     * Defaults to PRIMITIVE, so an instance built without setType counts as the primitive kind.
     */
    private Type mType = Type.PRIMITIVE;

    public static final String CONTENT_TXT = "text";
    public static final String CONTENT_IMG = "img";

    public enum ContentType {
        TXT,
        IMG
    }

    public enum Type {
        PRIMITIVE,
        FURTHER
    }

    public QuestionVo getQuestionVo() {
        return questionVo;
    }

    public void setQuestionVo(QuestionVo questionVo) {
        this.questionVo = questionVo;
    }

    public QAAnswerVo getAnswerVo() {
        return answerVo;
    }

    public void setAnswerVo(QAAnswerVo answerVo) {
        this.answerVo = answerVo;
    }

    public QAStatisticsVo getQaStatisticsVo() {
        return qaStatisticsVo;
    }

    public void setQaStatisticsVo(QAStatisticsVo qaStatisticsVo) {
        this.qaStatisticsVo = qaStatisticsVo;
    }

    public List<QuestionAnswerVo> getDetail() {
        return detail;
    }

    public void setDetail(List<QuestionAnswerVo> detail) {
        this.detail = detail;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type mType) {
        this.mType = mType;
    }

    /**
     * 依据类型字段获取内容类型，未知类型返回null
     */
    public static ContentType getContentType(TextImgVo textImgVo) {
        // A switch on a String throws NullPointerException for a null type or a null textImgVo
        // instead of reaching default. Matching is exact and case-sensitive, so "IMG" falls
        // through and returns null.
        switch (textImgVo.getType()) {
            case CONTENT_TXT:
                return ContentType.TXT;
            case CONTENT_IMG:
                return ContentType.IMG;
            default:
                break;
        }
        return null;
    }



    /**
     * Returns true as soon as one part classifies as IMG; for example, [text, img, text] stops at
     * the second part. A null or empty list, or one with only text or unknown types, gives false.
     */
    public static boolean containsImages(List<TextImgVo> textImgVoList) {
        if (textImgVoList != null) {
            for (TextImgVo textImgVo : textImgVoList) {
                ContentType contentType = getContentType(textImgVo);
                if (contentType == ContentType.IMG) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "QuestionAnswerVo{" +
                "questionVo=" + questionVo +
                ", answerVo=" + answerVo +
                ", qaStatisticsVo=" + qaStatisticsVo +
                ", detail=" + detail +
                ", mType=" + mType +
                '}';
    }
}
