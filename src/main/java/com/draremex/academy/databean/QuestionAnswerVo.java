/*
 * Links a question, its answer and its statistics. The detail list nests follow-up
 * QuestionAnswerVo entries, each of which can carry its own detail list. mType marks an entry as
 * an original question or a follow-up. Static helpers map a TextImgVo type string to ContentType
 * and scan a list for image parts.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.databean.QuestionVo;

/**
 * 提问/追问信息实体类
 */
public class QuestionAnswerVo implements Serializable {


    //文本类型
    public static final String CONTENT_TXT = "text";

    //图片类型
    public static final String CONTENT_IMG = "img";

    private QuestionVo questionVo;                  //提问VO
    private QAAnswerVo answerVo;                    //回答VO
    private QAStatisticsVo qaStatisticsVo;          //统计VO
    /**
     * Each entry may hold its own detail list. No depth limit or cycle check exists, and toString
     * recurses through these entries.
     */
    private List<QuestionAnswerVo> detail;          //多次追问提问
    /**
     * Starts as PRIMITIVE. Only setType changes it.
     */
    private Type mType = Type.PRIMITIVE;            //提问类型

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

    //提问类型：原始提问 / 追问
    public enum Type {
        PRIMITIVE,
        FURTHER
    }

    /**
     * 文本类型
     */
    public enum ContentType {
        TXT,
        IMG
    }

    //根据文本类型值获取提问文本类型
    public static ContentType getContentType(TextImgVo textImgVo) {
        // Matching is exact and case-sensitive. "text" gives TXT, "img" gives IMG, and any other
        // string such as "IMG" returns null. A null type string, or a null textImgVo, throws
        // NullPointerException.
        ContentType type = null;
        switch (textImgVo.getType()) {
            case CONTENT_TXT:
                type = ContentType.TXT;
                break;
            case CONTENT_IMG:
                type = ContentType.IMG;
                break;
        }

        return type;
    }

    /**
     * 是否包含图片
     * @param answerContentArray 回答内容的集合
     * @return 包含图片时返回true
     */
    public static boolean containsImages(List<TextImgVo> answerContentArray) {
        // A null list returns false. The loop stops at the first IMG, so [text, img] returns true
        // at the second element. An element with a null type throws through getContentType.
        if (null != answerContentArray) {
            for (TextImgVo answerContent : answerContentArray) {
                if (getContentType(answerContent) == ContentType.IMG) {
                    return true;
                }
            }
        }
        return false;
    }

    //设置提问类型
    public void setType(Type type) {
        mType = type;
    }

    @Override
    public String toString() {
        // detail prints through List.toString, which calls this method on every nested entry.
        return "QuestionAnswerVo{" +
                "questionVo=" + questionVo +
                ", answerVo=" + answerVo +
                ", qaStatisticsVo=" + qaStatisticsVo +
                ", detail=" + detail +
                ", mType=" + mType +
                '}';
    }
}
