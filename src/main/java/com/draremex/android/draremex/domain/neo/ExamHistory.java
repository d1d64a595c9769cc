/*
 * Carries one exam record's results, counts and ranking figures so it can be sent between Android
 * components as a Parcelable. writeToParcel flattens all 26 fields into a Parcel, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same sequence.
 * Ints and strings are interleaved in that sequence, so the write list and the read list must stay
 * in lockstep. The remaining members are getters and setters without checks.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jiajixin.nuwa.Hack;

public class ExamHistory implements Parcelable {
    /**
     * Several rates here are strings while related win figures are ints, and each field must go
     * through the matching Parcel call: writeInt and readInt for int fields, writeString and
     * readString for String fields.
     */
    private int recordId;
    private String rightRate;
    private String titleSub;
    private int wrongCount;
    private String type;
    private String title;
    private int personTotalNum;
    private String createDate;
    private String winPercentage;
    private int categoryId;
    private int userWinPercentage;
    private int doneQuestionCount;
    private String textSourece;
    private String directionFlagTime;
    private String wrongRate;
    private String idStr;
    private int recordFlag;
    private int totalNum;
    private int flag;
    private int customerid;
    private int personalWinPercentage;
    private int personalNumWin;
    private String statu;
    private int typeValue;
    private int titleId;
    /**
     * Written and read last in the parcel, right after titleId.
     */
    private int subjectId;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Setters store values as given with no range checks; a negative count or a null string is
     * kept and later written to the parcel as is.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPersonTotalNum(int personTotalNum) {
        this.personTotalNum = personTotalNum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setWinPercentage(String winPercentage) {
        this.winPercentage = winPercentage;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setUserWinPercentage(int userWinPercentage) {
        this.userWinPercentage = userWinPercentage;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public void setTextSourece(String textSourece) {
        this.textSourece = textSourece;
    }

    public void setDirectionFlagTime(String directionFlagTime) {
        this.directionFlagTime = directionFlagTime;
    }

    public void setWrongRate(String wrongRate) {
        this.wrongRate = wrongRate;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setPersonalWinPercentage(int personalWinPercentage) {
        this.personalWinPercentage = personalWinPercentage;
    }

    public void setPersonalNumWin(int personalNumWin) {
        this.personalNumWin = personalNumWin;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRightRate() {
        return rightRate;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getPersonTotalNum() {
        return personTotalNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getWinPercentage() {
        return winPercentage;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getUserWinPercentage() {
        return userWinPercentage;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public String getTextSourece() {
        return textSourece;
    }

    public String getDirectionFlagTime() {
        return directionFlagTime;
    }

    public String getWrongRate() {
        return wrongRate;
    }

    public String getIdStr() {
        return idStr;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getFlag() {
        return flag;
    }

    public int getCustomerid() {
        return customerid;
    }

    public int getPersonalWinPercentage() {
        return personalWinPercentage;
    }

    public int getPersonalNumWin() {
        return personalNumWin;
    }

    public String getStatu() {
        return statu;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special-content
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors field for field; the
     * flags argument i is not used. Adding a write without a matching read at the same position
     * shifts every later value: if an extra int were written between titleId and subjectId but not
     * read, subjectId would receive that int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The layout is 15 ints and 11 strings interleaved, starting with recordId and ending with
        // subjectId.
        parcel.writeInt(this.recordId);
        // writeString accepts null, and readString returns it as null on the other side, so unset
        // string fields survive the round trip.
        parcel.writeString(this.rightRate);
        parcel.writeString(this.titleSub);
        parcel.writeInt(this.wrongCount);
        parcel.writeString(this.type);
        parcel.writeString(this.title);
        parcel.writeInt(this.personTotalNum);
        parcel.writeString(this.createDate);
        parcel.writeString(this.winPercentage);
        parcel.writeInt(this.categoryId);
        parcel.writeInt(this.userWinPercentage);
        parcel.writeInt(this.doneQuestionCount);
        parcel.writeString(this.textSourece);
        parcel.writeString(this.directionFlagTime);
        parcel.writeString(this.wrongRate);
        parcel.writeString(this.idStr);
        parcel.writeInt(this.recordFlag);
        parcel.writeInt(this.totalNum);
        parcel.writeInt(this.flag);
        parcel.writeInt(this.customerid);
        parcel.writeInt(this.personalWinPercentage);
        parcel.writeInt(this.personalNumWin);
        parcel.writeString(this.statu);
        parcel.writeInt(this.typeValue);
        parcel.writeInt(this.titleId);
        parcel.writeInt(this.subjectId);
    }

    /**
     * Leaves every field at its default, 0 or null, to be filled through the setters.
     */
    public ExamHistory() {
        Class<Hack> c = Hack.class;
    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel. Each read
     * consumes the next value, so the order here must equal the write order exactly. Being
     * protected, it is normally reached through CREATOR.
     */
    protected ExamHistory(Parcel parcel) {
        this.recordId = parcel.readInt();
        this.rightRate = parcel.readString();
        this.titleSub = parcel.readString();
        this.wrongCount = parcel.readInt();
        this.type = parcel.readString();
        this.title = parcel.readString();
        this.personTotalNum = parcel.readInt();
        this.createDate = parcel.readString();
        this.winPercentage = parcel.readString();
        this.categoryId = parcel.readInt();
        this.userWinPercentage = parcel.readInt();
        this.doneQuestionCount = parcel.readInt();
        this.textSourece = parcel.readString();
        this.directionFlagTime = parcel.readString();
        this.wrongRate = parcel.readString();
        this.idStr = parcel.readString();
        this.recordFlag = parcel.readInt();
        this.totalNum = parcel.readInt();
        this.flag = parcel.readInt();
        this.customerid = parcel.readInt();
        this.personalWinPercentage = parcel.readInt();
        this.personalNumWin = parcel.readInt();
        this.statu = parcel.readString();
        this.typeValue = parcel.readInt();
        this.titleId = parcel.readInt();
        this.subjectId = parcel.readInt();
        Class<Hack> c = Hack.class;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, so
     * renaming it or making it non-static breaks reading ExamHistory back from a Parcel.
     */
    public static final Parcelable.Creator<ExamHistory> CREATOR = new Parcelable.Creator<ExamHistory>() {
        {
            Class<Hack> c = Hack.class;
        }

        // Delegates to the Parcel constructor, which reads the values in writeToParcel's order.
        @Override
        public ExamHistory createFromParcel(Parcel source) {
            return new ExamHistory(source);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public ExamHistory[] newArray(int size) {
            return new ExamHistory[size];
        }
    };
}
