/*
 * Holds one exam-history record as twenty-one fields, mostly ints and strings, with a setter and
 * getter for each and Android Parcel support. writeToParcel and the Parcel constructor move the
 * fields in declaration order. CREATOR hands construction to TrueExamHistoryCreator, which calls
 * the protected constructor from the same package. Values are stored as given: scores, counts and
 * ids are plain ints with no range checks, and createDate and directionFlagTime stay as unparsed
 * strings.
 */
package com.draremex.android.draremex.domain.neo;

import android.os.Parcel;
import android.os.Parcelable;

public class TrueExamHistory implements Parcelable {
    /**
     * Written first and read first in the parcel, ahead of titleSub.
     */
    private int recordId;
    //*titleSub (string, optional): 副标题 ,
    private String titleSub;

    //*paperId (integer, optional): 试卷Id ,
    private int paperId;
    //*correctNum (integer, optional): 正确个数,
    private int correctNum;
    //*categoryId (integer, optional): 分类ID,
    private int categoryId;
    //*score (integer, optional): 分数,
    private int score;
    //*mockExam (string, optional): 说明,
    private String mockExam;
    //*directionFlagtime (string, optional): 参加时间,
    private String directionFlagTime;
    //    *type (string, optional): 类别
    private String type;
    //*idStr (string, optional): idStr,
    private String idStr;
    // *recordFlag (integer, optional): 做题状态,
    private int recordFlag;
    //*paperResultId (integer, optional): id,
    private int paperResultId;
    //    *title (string, optional): 主标题,
    private String title;
    //*flag (integer, optional): 试题标示,
    private int flag;
    //           *customerid (integer, optional),
    private int customerid;
    //*dateSubtract (string, optional): 随机试卷标示
    private String dateSubtract;

    //*doneTotalNum (integer, optional): 总题数,
    private int doneTotalNum;
    //    *statu (string, optional): 试练状态,
    private String statu;
    //           *createDate (string, optional): 试卷创建时间,
    private String createDate;
    //*titleId (integer, optional): 试卷id,试卷的消息
    private int titleId;
    //*typeValue (integer, optional): 类别值
    private int typeValue;

    /**
     * Every setter stores its argument unchecked; string fields may be null, and a null survives a
     * parcel round trip as null.
     */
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

    /**
     * type is a String while typeValue is a separate int; setting one never updates the other.
     */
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

    /**
     * doneTotalNum and correctNum are stored independently; nothing here checks that correctNum
     * stays at or below doneTotalNum.
     */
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
     * Returns 0 because the parcel holds only ints and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values by position with no field names: ints through writeInt and strings through
     * writeString, which also accepts null. The order must match the Parcel constructor exactly,
     * or each later read lands on the wrong field or the wrong type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordId);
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
     * Leaves ints at 0 and strings at null, to be filled in through the setters.
     */
    public TrueExamHistory() {
    }

    /**
     * Reads back in the same sequence writeToParcel used; for example, after recordId and titleSub
     * it expects paperId as the third value. It is protected, so TrueExamHistoryCreator reaches it
     * through package access.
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
     * Parcelable requires a public static CREATOR. This one is a single TrueExamHistoryCreator
     * instance, made once when the class is initialised, rather than an anonymous class.
     */
    public static final Parcelable.Creator<TrueExamHistory> CREATOR = new TrueExamHistoryCreator();
}
