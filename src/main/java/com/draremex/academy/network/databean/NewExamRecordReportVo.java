/*
 * Holds an exam record's score report: scores, rates, counts, time used, a service flag and a
 * check status code, plus a PaperStatus enum derived from that code. setCheckStatus converts the
 * code through PaperStatus.valueOf, so the int and the enum change together, and there is no
 * setter for the enum alone. The object can travel through Java serialization or as an Android
 * Parcel, where writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewExamRecordReportVo implements Parcelable,Serializable{
    private int avgScore; // 平均分
    private boolean checkService;// 是否调研(评价)
    private int checkStatus; // 评估状态[0=未完成,1=待反馈,2=可反馈,3=已反馈]
    private int customerScore; // 用户分
    private int defeatRate; // 超越率
    private int objectiveScore; // 客观题得分
    private int paperScore; // 试卷总分
    private int subjectiveScore; // 主观题得分
    private int takeTotalTime; // 用时

    private int avgRightRate; // 平均率
    private int doneQuestionCount; // 已做题
    private int rightCount; // 对题数
    private int rightRate; // 正确率
    private int totalQuestionCount; // 总题数
    private int wrongCount; // 错题数

    /**
     * Derived view of checkStatus, changed only by setCheckStatus and the Parcel constructor; it
     * is null until one of them sets it and after any code outside 0 to 3.
     */
    private PaperStatus mPaperStatus;

    public int getAvgRightRate() {
        return avgRightRate;
    }

    public void setAvgRightRate(int avgRightRate) {
        this.avgRightRate = avgRightRate;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getRightRate() {
        return rightRate;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public PaperStatus getmPaperStatus() {
        return mPaperStatus;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public boolean isCheckService() {
        return checkService;
    }

    public void setCheckService(boolean checkService) {
        this.checkService = checkService;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
        // Recomputes the enum on every call: setCheckStatus(2) stores 2 and TO_SENSOR, while
        // setCheckStatus(7) stores 7 and sets mPaperStatus to null instead of throwing.
        mPaperStatus = PaperStatus.valueOf(checkStatus);
    }

    public int getCustomerScore() {
        return customerScore;
    }

    public void setCustomerScore(int customerScore) {
        this.customerScore = customerScore;
    }

    public int getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(int defeatRate) {
        this.defeatRate = defeatRate;
    }

    public int getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(int objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public int getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }

    public int getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(int subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public int getTakeTotalTime() {
        return takeTotalTime;
    }

    public void setTakeTotalTime(int takeTotalTime) {
        this.takeTotalTime = takeTotalTime;
    }


    /**
     * Each constant's number in brackets matches its declaration position, so TO_SENSOR has value
     * 2 and ordinal 2, which is what lets the Parcel code below use ordinals.
     */
    public enum PaperStatus {

        UNDONE(0),//未完成
        TO_FEEDBACK(1),//待反馈
        TO_SENSOR(2), //可反馈
        FEEDBACK(3);//已反馈

        private int value = 0;

        PaperStatus(int value) {
            this.value = value;
        }

        /**
         * Matches on literal numbers in the switch, not on the value field, and overloads the
         * generated valueOf(String); a number outside 0 to 3 yields null, so callers must handle a
         * null result.
         */
        public static PaperStatus valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
                case 0:
                    return UNDONE;
                case 1:
                    return TO_FEEDBACK;
                case 2:
                    return TO_SENSOR;
                case 3:
                    return FEEDBACK;
                default:
                    return null;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one;
        // adding, removing or reordering a write without the same change there shifts every later
        // field.
        dest.writeInt(this.avgScore);
        // The flag is sent as a byte, 1 for true and 0 for false.
        dest.writeByte(this.checkService ? (byte) 1 : (byte) 0);
        dest.writeInt(this.checkStatus);
        dest.writeInt(this.customerScore);
        dest.writeInt(this.defeatRate);
        dest.writeInt(this.objectiveScore);
        dest.writeInt(this.paperScore);
        dest.writeInt(this.subjectiveScore);
        dest.writeInt(this.takeTotalTime);
        dest.writeInt(this.avgRightRate);
        dest.writeInt(this.doneQuestionCount);
        dest.writeInt(this.rightCount);
        dest.writeInt(this.rightRate);
        dest.writeInt(this.totalQuestionCount);
        dest.writeInt(this.wrongCount);
        // Sends the enum's ordinal, or -1 when it is null, so a report whose code is 7 still
        // round-trips with a null status.
        dest.writeInt(this.mPaperStatus == null ? -1 : this.mPaperStatus.ordinal());
    }

    /**
     * Lets the Android Parcel machinery rebuild reports: createFromParcel hands the parcel to the
     * protected constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<NewExamRecordReportVo> CREATOR = new Creator<NewExamRecordReportVo>() {
        @Override
        public NewExamRecordReportVo createFromParcel(Parcel source) {
            return new NewExamRecordReportVo(source);
        }

        @Override
        public NewExamRecordReportVo[] newArray(int size) {
            return new NewExamRecordReportVo[size];
        }
    };

    protected NewExamRecordReportVo(Parcel in) {
        this.avgScore = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.checkService = in.readByte() != 0;
        this.checkStatus = in.readInt();
        this.customerScore = in.readInt();
        this.defeatRate = in.readInt();
        this.objectiveScore = in.readInt();
        this.paperScore = in.readInt();
        this.subjectiveScore = in.readInt();
        this.takeTotalTime = in.readInt();
        this.avgRightRate = in.readInt();
        this.doneQuestionCount = in.readInt();
        this.rightCount = in.readInt();
        this.rightRate = in.readInt();
        this.totalQuestionCount = in.readInt();
        this.wrongCount = in.readInt();
        int tmpMPaperStatus = in.readInt();
        // Rebuilds the enum by ordinal index rather than through valueOf, so reading depends on
        // the constants' declaration order, the same order the writer's ordinal used; -1 maps back
        // to null.
        this.mPaperStatus = tmpMPaperStatus == -1 ? null : PaperStatus.values()[tmpMPaperStatus];
    }
}
