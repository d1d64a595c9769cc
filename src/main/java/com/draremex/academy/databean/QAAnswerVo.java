/*
 * Holds one answer in a question-and-answer thread: id, creation time, plain content, a list of
 * TextImgVo text/image parts, creator id, name and avatar, and a score type. Every member is a
 * plain getter or setter except toString. toString prints each field on its own line between
 * "QAAnswerVo [" and "]".
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import com.draremex.academy.network.databean.TextImgVo;

public class QAAnswerVo implements Serializable {

    private int answerId;  								// 答案id
    private long answerCreateDate;						// 答案创建时间
    private String answerContent;						// 答案内容
    /**
     * May be null. QuestionAnswerVo.containsImages takes such a list and returns false for null.
     */
    private List<TextImgVo> answerContentArray;			// 答案文本、图片对象数组
    private int answerCreateType;						// 创建类型
    private int answerCreateBy;  						// 创建人
    private String answerCreateByName;					// 回答人
    private String answerCreateByAvatar;				// 回答者图像
    /**
     * Defaults to 0 when the source data leaves it unset.
     */
    private int answerScore;						    // 评分类型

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

    public List<TextImgVo> getAnswerContentArray() {
        return answerContentArray;
    }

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

    @Override
    public String toString() {
        // Prints answerId under the label "id" and moves answerCreateDate after the avatar, so the
        // printed order differs from the declaration order. A null list prints "null". Otherwise
        // each element is shown through its own toString by way of toArray and Arrays.toString.
        return "QAAnswerVo [\n"
                + "id=" + answerId + "\n"
                + "answerContent=" + answerContent + "\n"
                + "answerContentArray=" + (answerContentArray != null ? Arrays.toString(answerContentArray.toArray()) : null) + "\n"
                + "answerCreateType=" + answerCreateType + "\n"
                + "answerCreateBy=" + answerCreateBy + "\n"
                + "answerCreateByName=" + answerCreateByName + "\n"
                + "answerCreateByAvatar=" + answerCreateByAvatar + "\n"
                + "answerCreateDate=" + answerCreateDate + "\n"
                + "answerScore=" + answerScore + "\n"
                + "]";
    }


}
