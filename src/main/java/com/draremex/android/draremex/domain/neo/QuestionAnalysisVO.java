/*
 * Stores per-question analysis values in eleven private fields with bean-style getters and
 * setters, and implements Serializable for Java object serialization. Nothing is computed: every
 * getter returns the stored value. Booleans default to false, ints to 0 and strings to null until
 * set. toString prints every field in declaration order.
 */
package com.draremex.android.draremex.domain.neo;

import java.io.Serializable;

public class QuestionAnalysisVO implements Serializable {


     /*************题目结构*************/
    //*doneCustomerCount (integer, optional): 已做次数 ,
    private int doneCustomerCount;
    //    *doneCorrectRate (string, optional): 变运算正确率 ,
    private String doneCorrectRate;
    //           *customerResult (string, optional): 你的答案 ,
    private String customerResult;
    //    *pCustomerResult (string, optional): 多选答案用户的选择 ,
    private String pCustomerResult;
    //    *isFavorite (boolean, optional): 是否收藏
    private boolean isFavorite;
    //           *outline (string, optional): 所属大纲
    private String outline;
    //           *isCorrect (boolean, optional): 是否正确 ,
    private boolean isCorrect;
    //    *easyErrorAnswer (string, optional): 易错答案 ,
    private String easyErrorAnswer;
    //           *imgPath (string, optional): 配图 ,
    private String imgPath;

    //           *idoneCount (integer, optional): 连对条数 ,
    private int idoneCount;
    //    *idoneErrorCount (integer, optional): 连错条数
    private int idoneErrorCount;

    public void setDoneCustomerCount(int doneCustomerCount) {
        this.doneCustomerCount = doneCustomerCount;
    }

    public void setDoneCorrectRate(String doneCorrectRate) {
        this.doneCorrectRate = doneCorrectRate;
    }

    public void setCustomerResult(String customerResult) {
        this.customerResult = customerResult;
    }

    /**
     * The accessor pair is named setPCustomerResult/getPCustomerResult with a capital P, while the
     * field itself starts with a lower-case p.
     */
    public void setPCustomerResult(String pCustomerResult) {
        this.pCustomerResult = pCustomerResult;
    }

    /**
     * The boolean accessors use the setIsFavorite/getIsFavorite form, and
     * setIsCorrect/getIsCorrect below do the same, instead of an isFavorite() style getter.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setEasyErrorAnswer(String easyErrorAnswer) {
        this.easyErrorAnswer = easyErrorAnswer;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIdoneCount(int idoneCount) {
        this.idoneCount = idoneCount;
    }

    public void setIdoneErrorCount(int idoneErrorCount) {
        this.idoneErrorCount = idoneErrorCount;
    }

    public int getDoneCustomerCount() {
        return doneCustomerCount;
    }

    public String getDoneCorrectRate() {
        return doneCorrectRate;
    }

    public String getCustomerResult() {
        return customerResult;
    }

    public String getPCustomerResult() {
        return pCustomerResult;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public String getOutline() {
        return outline;
    }

    public boolean getIsCorrect() {
        return isCorrect;
    }

    public String getEasyErrorAnswer() {
        return easyErrorAnswer;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * idoneCount and idoneErrorCount are independent counters; nothing here keeps them consistent
     * with each other or with doneCustomerCount.
     */
    public int getIdoneCount() {
        return idoneCount;
    }

    public int getIdoneErrorCount() {
        return idoneErrorCount;
    }

    /**
     * Wraps each string field in single quotes and prints a null one as the text null, while ints
     * and booleans appear bare. For example, customerResult null and idoneCount 3 produce
     * customerResult='null' and idoneCount=3 in the output.
     */
    @Override
    public String toString() {
        return "QuestionAnalysisVO{" +
            "doneCustomerCount=" + doneCustomerCount +
            ", doneCorrectRate='" + doneCorrectRate + '\'' +
            ", customerResult='" + customerResult + '\'' +
            ", pCustomerResult='" + pCustomerResult + '\'' +
            ", isFavorite=" + isFavorite +
            ", outline='" + outline + '\'' +
            ", isCorrect=" + isCorrect +
            ", easyErrorAnswer='" + easyErrorAnswer + '\'' +
            ", imgPath='" + imgPath + '\'' +
            ", idoneCount=" + idoneCount +
            ", idoneErrorCount=" + idoneErrorCount +
            '}';
    }
}
