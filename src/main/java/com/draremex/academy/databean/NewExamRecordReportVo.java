/*
 * Holds the result report of one exam attempt. It covers the user's, average, objective,
 * subjective and full-paper scores, right and wrong counts and rates, questions done, time taken
 * and a review status. setCheckStatus stores the raw int and also decodes it into mPaperStatus.
 * The class is both Parcelable and Serializable, and writeToParcel and the protected constructor
 * share a fixed order of sixteen values, ending with the enum's ordinal.
 */
package com.draremex.academy.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewExamRecordReportVo implements Parcelable ,Serializable {

    private int avgScore;
    private boolean checkService;
    private int checkStatus;
    private int customerScore;
    private int defeatRate;
    private int objectiveScore;
    private int paperScore;
    private int subjectiveScore;
    private int takeTotalTime;
    private int avgRightRate;
    private int doneQuestionCount;
    private int rightCount;
    private int rightRate;
    private int totalQuestionCount;
    private int wrongCount;
    /**
     * Derived from checkStatus. It is assigned only in setCheckStatus and in the parcel
     * constructor, and it is null when checkStatus is outside 0 to 3 or was never set through the
     * setter.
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

    /**
     * The getter keeps the m prefix, and there is no matching setter; the value changes only
     * through setCheckStatus.
     */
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
        // Decodes through PaperStatus.valueOf(int), which overloads the enum's built-in
        // valueOf(String). For example, setCheckStatus(2) gives TO_SENSOR, while setCheckStatus(5)
        // stores 5 in checkStatus and null in mPaperStatus.
        this.mPaperStatus=PaperStatus.valueOf(checkStatus);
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
    public static final Creator<NewExamRecordReportVo> CREATOR = new Creator<NewExamRecordReportVo>() {
        @Override
        public NewExamRecordReportVo createFromParcel(Parcel in) {
            return new NewExamRecordReportVo(in);
        }

        @Override
        public NewExamRecordReportVo[] newArray(int size) {
            return new NewExamRecordReportVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avgScore);
        // The boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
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
        // The enum is written by its ordinal, with -1 standing for null. The reader indexes
        // values() with this number, so the declaration order of the constants decides the result,
        // not their value field.
        dest.writeInt(this.mPaperStatus == null ? -1 : this.mPaperStatus.ordinal());
    }

    /**
     * Reads the sixteen values in the same order and with the same types that writeToParcel writes
     * them.
     */
    protected NewExamRecordReportVo(Parcel in) {
        this.avgScore = in.readInt();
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
        // -1 becomes null again. Any other number indexes values() directly, so both sides must
        // use the same list of constants, or an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        this.mPaperStatus = tmpMPaperStatus == -1 ? null : PaperStatus.values()[tmpMPaperStatus];
    }

    /**
     * Each constant's value equals its declaration position, 0 to 3, so here the ordinal written
     * to the parcel matches the checkStatus code.
     */
    public enum  PaperStatus {
         UNDONE(0),
         TO_FEEDBACK(1),
         TO_SENSOR(2),
         FEEDBACK(3)
         ;
         /**
          * Stored by the constructor, but it has no getter, and valueOf(int) maps numbers with its
          * own switch instead of reading this field.
          */
         private int value;
         PaperStatus(int value){
            this.value=value;
        }

        /**
         * Returns the constant for 0, 1, 2 or 3. Any other value, negative ones included, falls
         * out of the switch and returns null rather than throwing.
         */
        public static PaperStatus valueOf(int value){
             switch (value){
                 case 0:
                     return UNDONE;
                 case 1:
                     return TO_FEEDBACK;
                 case 2:
                     return TO_SENSOR;
                 case 3:
                     return FEEDBACK;
             }
             return null;
        }
    }
}
