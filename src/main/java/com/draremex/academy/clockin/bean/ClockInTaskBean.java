/*
 * Carries one check-in task's display and schedule data, such as name, cover, study window,
 * sign-up counts and status, between Android components as a Parcelable, and is also Serializable.
 * writeToParcel writes the twenty fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. The two must change together: a Parcel holds no field names, so a
 * mismatch shifts every later value.
 */
package com.draremex.academy.clockin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//一些公共的打卡对象
public class ClockInTaskBean implements Parcelable, Serializable {
    /**
     * Android uses CREATOR to rebuild beans, and arrays of them, from a Parcel; it just delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<ClockInTaskBean> CREATOR = new Creator<ClockInTaskBean>() {
        @Override
        public ClockInTaskBean createFromParcel(Parcel source) {
            return new ClockInTaskBean(source);
        }

        @Override
        public ClockInTaskBean[] newArray(int size) {
            return new ClockInTaskBean[size];
        }
    };
    /**
     * Times here are longs, read and written with readLong and writeLong, and the code does no
     * conversion on them.
     */
    private long applyEndTime;//报名截止时间
    private int applyTotalNum;//已报名人数
    private int fakeApplyTotalNum;//已报名人数(含虚拟人数)
    private String subjectName;
    private int applyType;//报名规则（1:不确定,2:此期间没有打卡,3:已确定,4:有人确定）

    private String coverUrl;//封面
    private String description;//打卡内容
    private int id;//ID
    private int label;//标签:无类型 1:公益 2:免费 3:特价
    private String moduleName;//栏目名 （直播、考试）
    private boolean isMyTask;//是否是我参与的打卡
    private String name;//打卡名称
    private int punchCardType;//打卡类型:PUNCH_CARD_TYPE_EXAM:考试 PUNCH_CARD_TYPE_STUDY:学习
    private String shareUrl;//打卡详情页分享链接
    private int status;//打卡状态：0预告开始1正常打卡2中奖名单3打卡结束
    private long studyBeginTime;//学习开始时间
    private long studyEndTime;//学习结束时间
    private String year;//20180301
    private int lowestWatchTime;//播放时长达到多少分钟才算有效
    private int learnCycle;

    /**
     * The empty constructor leaves every field at its default: 0, false or null.
     */
    public ClockInTaskBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, int, int, string and so on. Inserting
     * a field in only one of the two places would misalign all later reads.
     */
    protected ClockInTaskBean(Parcel in) {
        this.applyEndTime = in.readLong();
        this.applyTotalNum = in.readInt();
        this.fakeApplyTotalNum = in.readInt();
        this.subjectName = in.readString();
        this.applyType = in.readInt();
        this.coverUrl = in.readString();
        this.description = in.readString();
        this.id = in.readInt();
        this.label = in.readInt();
        this.moduleName = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        this.isMyTask = in.readByte() != 0;
        this.name = in.readString();
        this.punchCardType = in.readInt();
        this.shareUrl = in.readString();
        this.status = in.readInt();
        this.studyBeginTime = in.readLong();
        this.studyEndTime = in.readLong();
        this.year = in.readString();
        this.lowestWatchTime = in.readInt();
        this.learnCycle = in.readInt();
    }

    public int getFakeApplyTotalNum() {
        return fakeApplyTotalNum;
    }

    public void setFakeApplyTotalNum(int fakeApplyTotalNum) {
        this.fakeApplyTotalNum = fakeApplyTotalNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public long getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(long applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public int getApplyTotalNum() {
        return applyTotalNum;
    }

    public void setApplyTotalNum(int applyTotalNum) {
        this.applyTotalNum = applyTotalNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * These accessors are named Desc but work on the description field, so there is no
     * getDescription or setDescription.
     */
    public String getDesc() {
        return description;
    }

    public void setDesc(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isMyTask() {
        return isMyTask;
    }

    public void setMyTask(boolean myTask) {
        isMyTask = myTask;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPunchCardType() {
        return punchCardType;
    }

    public void setPunchCardType(int punchCardType) {
        this.punchCardType = punchCardType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStudyBeginTime() {
        return studyBeginTime;
    }

    public void setStudyBeginTime(long studyBeginTime) {
        this.studyBeginTime = studyBeginTime;
    }

    public long getStudyEndTime() {
        return studyEndTime;
    }

    public void setStudyEndTime(long studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getLowestWatchTime() {
        return lowestWatchTime;
    }

    public void setLowestWatchTime(int lowestWatchTime) {
        this.lowestWatchTime = lowestWatchTime;
    }

    public int getLearnCycle() {
        return learnCycle;
    }

    public void setLearnCycle(int learnCycle) {
        this.learnCycle = learnCycle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and the Parcel constructor relies on it field by
        // field.
        dest.writeLong(this.applyEndTime);
        dest.writeInt(this.applyTotalNum);
        dest.writeInt(this.fakeApplyTotalNum);
        dest.writeString(this.subjectName);
        dest.writeInt(this.applyType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        dest.writeInt(this.label);
        dest.writeString(this.moduleName);
        // The boolean is written as a byte, matching readByte in the constructor.
        dest.writeByte(this.isMyTask ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.punchCardType);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.status);
        dest.writeLong(this.studyBeginTime);
        dest.writeLong(this.studyEndTime);
        // year is a string, so it goes through writeString, which accepts null; readString then
        // returns it as null.
        dest.writeString(this.year);
        dest.writeInt(this.lowestWatchTime);
        // learnCycle comes last on both sides, so a field added after it in both methods leaves
        // the earlier order intact.
        dest.writeInt(this.learnCycle);
    }
}
