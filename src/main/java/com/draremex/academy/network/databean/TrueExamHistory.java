/*
 * Carries one exam-history record and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens all twenty-one fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Apart from
 * parceling, the class offers only plain getters and setters, with no validation of values.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueExamHistory implements Parcelable{

    /**
     * Fields use only int and String, so each maps onto a single writeInt or writeString call;
     * adding a field means adding it to both writeToParcel and the Parcel constructor at the same
     * position.
     */
    private int recordId;
    private String titleSub;
    private int paperId;
    private int correctNum;
    private int categoryId;
    private int score;
    private String mockExam;
    private String directionFlagTime;
    private String type;
    private String idStr;
    private int recordFlag;
    private int paperResultId;
    private String title;
    private int flag;
    private int customerid;
    private String dateSubtract;
    private int doneTotalNum;
    private String statu;
    private String createDate;
    private int titleId;
    private int typeValue;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMockExam(String mockExam) {
        this.mockExam = mockExam;
    }

    public void setDirectionFlagTime(String directionFlagTime) {
        this.directionFlagTime = directionFlagTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setPaperResultId(int paperResultId) {
        this.paperResultId = paperResultId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setDateSubtract(String dateSubtract) {
        this.dateSubtract = dateSubtract;
    }

    public void setDoneTotalNum(int doneTotalNum) {
        this.doneTotalNum = doneTotalNum;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getScore() {
        return score;
    }

    public String getMockExam() {
        return mockExam;
    }

    public String getDirectionFlagTime() {
        return directionFlagTime;
    }

    public String getType() {
        return type;
    }

    public String getIdStr() {
        return idStr;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public int getPaperResultId() {
        return paperResultId;
    }

    public String getTitle() {
        return title;
    }

    public int getFlag() {
        return flag;
    }

    public int getCustomerid() {
        return customerid;
    }

    public String getDateSubtract() {
        return dateSubtract;
    }

    public int getDoneTotalNum() {
        return doneTotalNum;
    }

    public String getStatu() {
        return statu;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTypeValue() {
        return typeValue;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag this
     * method reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every field is written unconditionally, whether or not its
     * setter was ever called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format: a Parcel carries no field names, so the constructor
        // must read in exactly this sequence; inserting a String before an int on one side only
        // makes every later read pull the wrong data, e.g. score would be read from where mockExam
        // was written.
        dest.writeInt(this.recordId);
        // String fields may be null; writeString records the null and readString returns null
        // again, so unset strings survive the round trip as null rather than empty.
        dest.writeString(this.titleSub);
        dest.writeInt(this.paperId);
        dest.writeInt(this.correctNum);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.score);
        dest.writeString(this.mockExam);
        dest.writeString(this.directionFlagTime);
        dest.writeString(this.type);
        dest.writeString(this.idStr);
        dest.writeInt(this.recordFlag);
        dest.writeInt(this.paperResultId);
        dest.writeString(this.title);
        dest.writeInt(this.flag);
        dest.writeInt(this.customerid);
        dest.writeString(this.dateSubtract);
        dest.writeInt(this.doneTotalNum);
        dest.writeString(this.statu);
        dest.writeString(this.createDate);
        dest.writeInt(this.titleId);
        dest.writeInt(this.typeValue);
    }

    /**
     * Rebuilds an instance by reading values in the write order; being protected, it is reachable
     * outside the package and subclasses only through CREATOR.
     */
    protected TrueExamHistory(Parcel in) {
        this.recordId = in.readInt();
        this.titleSub = in.readString();
        this.paperId = in.readInt();
        this.correctNum = in.readInt();
        this.categoryId = in.readInt();
        this.score = in.readInt();
        this.mockExam = in.readString();
        this.directionFlagTime = in.readString();
        this.type = in.readString();
        this.idStr = in.readString();
        this.recordFlag = in.readInt();
        this.paperResultId = in.readInt();
        this.title = in.readString();
        this.flag = in.readInt();
        this.customerid = in.readInt();
        this.dateSubtract = in.readString();
        this.doneTotalNum = in.readInt();
        this.statu = in.readString();
        this.createDate = in.readString();
        this.titleId = in.readInt();
        this.typeValue = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling; renaming it or
     * making it non-static breaks reading the class back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<TrueExamHistory> CREATOR = new Parcelable.Creator<TrueExamHistory>() {
        @Override
        public TrueExamHistory createFromParcel(Parcel source) {
            return new TrueExamHistory(source);
        }

        @Override
        public TrueExamHistory[] newArray(int size) {
            return new TrueExamHistory[size];
        }
    };
}
