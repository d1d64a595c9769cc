/*
 * Record of one practice or exam attempt: subject, chapter, section or paper ids, user, timings,
 * scores and counts. The litesuits ORM annotation maps it to a DoExamInfo table, and it can also
 * pass between Android components as a Parcelable or through Java serialization. The paper flag
 * decides whether genId keys the record by paper id or by section id, so the flag and those ids
 * must be set before genId runs. Parcel writing and reading list the fields in one fixed order
 * that both sides must keep.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 做题实体类
 */
@Table("DoExamInfo")
public class DoExamInfo implements Parcelable, Serializable {

    private String subjectTitle;//科目
    private String partTitle;//章节

    private String paperNameTitle;//试卷名称


    /**
     * genId builds this string from several ids and a timestamp; it stays null until genId or
     * setId is called.
     */
    private String id;//主键id
    private int uid;//用户id
    private int categoryId;//考试等级ｉｄ

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    private int subjectId;//科目id
    private int chapterId;//章节id
    private int partId;//节id
    private int paperId; //试卷ID
    /**
     * Set when the object is constructed with no arguments; the Parcel constructor replaces it
     * with the stored value.
     */
    private long createAt = System.currentTimeMillis(); //创建时间
    private long doExamTime;//暂定做题时间
    private long paperTime; //试卷做题时间
    /**
     * True selects paperId and false selects partId as the middle part of the id that genId
     * builds.
     */
    private boolean paper;//判断 从 试卷界面进入 还是 从 做题列表进入
    private int totulScore;//试卷总分
    private int score;//本套试卷 得分
    private int totulExamCount;//考试 题目考题数 做题总数
    private int rightExamCount;//考试 正确题数

    public long getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(long paperTime) {
        this.paperTime = paperTime;
    }

    public long getDoExamTime() {
        return doExamTime;
    }

    public void setDoExamTime(long doExamTime) {
        this.doExamTime = doExamTime;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    /**
     * Within this class pos is only copied to and from a Parcel and printed by toString.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * 试卷状态
     */
    private int status;

    /**
     * status is an int with no range enforced here, and it defaults to zero.
     */
    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 试卷总分
     */
    public int getTotulScore() {
        return totulScore;
    }

    public void setTotulScore(int totulScore) {
        this.totulScore = totulScore;
    }

    /**
     * 试卷得分
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 考试 题目考题数 做题总数
     */
    public int getTotulExamCount() {
        return totulExamCount;
    }

    public void setTotulExamCount(int totulExamCount) {
        this.totulExamCount = totulExamCount;
    }

    /**
     * 考试 正确题数
     */
    public int getRightExamCount() {
        return rightExamCount;
    }

    public void setRightExamCount(int rightExamCount) {
        this.rightExamCount = rightExamCount;
    }

    /**
     * 判断 从 试卷界面进入 还是 从 做题列表进入
     */
    public boolean isPaper() {
        return paper;
    }

    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    /**
     * 主键id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 用户id
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 考试等级ｉｄ
     */
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 科目id
     */
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * 章节Id
     */
    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * 小节id
     */
    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    /**
     * 创建时间
     */
    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Concatenates categoryId, subjectId, paperId or partId, uid and timeStamp as decimal text
     * with no separator; chapterId is never part of the id. For example, category 1, subject 2,
     * paper 30, uid 4 and timeStamp 1000 give "123041000". With no separators, different id sets
     * can give the same text: category 12 with subject 3 and category 1 with subject 23 both start
     * "123".
     */
    public void genId(long timeStamp) {
        if (isPaper()) {
            // The leading empty string makes every + a string concatenation; without it the first
            // ints would be added numerically.
            this.setId("" + this.getCategoryId() + this.getSubjectId() + this.getPaperId() + this.getUid() + timeStamp);
        } else {
            this.setId("" + this.getCategoryId() + this.getSubjectId() + this.getPartId() + this.getUid() + timeStamp);
        }

    }

    /**
     * Leaves every field at its default, with createAt taken from the clock at this moment.
     */
    public DoExamInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later value.
     */
    protected DoExamInfo(Parcel in) {
        subjectTitle = in.readString();
        partTitle = in.readString();
        paperNameTitle = in.readString();
        id = in.readString();
        uid = in.readInt();
        categoryId = in.readInt();
        subjectId = in.readInt();
        chapterId = in.readInt();
        partId = in.readInt();
        paperId = in.readInt();
        createAt = in.readLong();
        doExamTime = in.readLong();
        paperTime = in.readLong();
        // The boolean crosses the Parcel as a byte, 1 for true and 0 for false, so any non-zero
        // byte reads back as true.
        paper = in.readByte() != 0;
        totulScore = in.readInt();
        score = in.readInt();
        totulExamCount = in.readInt();
        rightExamCount = in.readInt();
        status = in.readInt();
        pos = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectTitle);
        dest.writeString(partTitle);
        dest.writeString(paperNameTitle);
        dest.writeString(id);
        dest.writeInt(uid);
        dest.writeInt(categoryId);
        dest.writeInt(subjectId);
        dest.writeInt(chapterId);
        dest.writeInt(partId);
        dest.writeInt(paperId);
        dest.writeLong(createAt);
        dest.writeLong(doExamTime);
        dest.writeLong(paperTime);
        dest.writeByte((byte) (paper ? 1 : 0));
        dest.writeInt(totulScore);
        dest.writeInt(score);
        dest.writeInt(totulExamCount);
        dest.writeInt(rightExamCount);
        dest.writeInt(status);
        dest.writeInt(pos);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel, and it
     * delegates to the protected constructor.
     */
    public static final Creator<DoExamInfo> CREATOR = new Creator<DoExamInfo>() {
        @Override
        public DoExamInfo createFromParcel(Parcel in) {
            return new DoExamInfo(in);
        }

        @Override
        public DoExamInfo[] newArray(int size) {
            return new DoExamInfo[size];
        }
    };

    /**
     * Prints every field, including status and pos, in the same order as the Parcel layout.
     */
    @Override
    public String toString() {
        return "DoExamInfo{" +
                "subjectTitle='" + subjectTitle + '\'' +
                ", partTitle='" + partTitle + '\'' +
                ", paperNameTitle='" + paperNameTitle + '\'' +
                ", id='" + id + '\'' +
                ", uid=" + uid +
                ", categoryId=" + categoryId +
                ", subjectId=" + subjectId +
                ", chapterId=" + chapterId +
                ", partId=" + partId +
                ", paperId=" + paperId +
                ", createAt=" + createAt +
                ", doExamTime=" + doExamTime +
                ", paperTime=" + paperTime +
                ", paper=" + paper +
                ", totulScore=" + totulScore +
                ", score=" + score +
                ", totulExamCount=" + totulExamCount +
                ", rightExamCount=" + rightExamCount +
                ", status=" + status +
                ", pos=" + pos +
                '}';
    }
}
