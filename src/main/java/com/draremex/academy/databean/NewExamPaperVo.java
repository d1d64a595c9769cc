/*
 * Carries the summary of one exam paper: its id, name, mode, status, advised answer time, total
 * time taken and record id. It can travel in an Intent or Bundle as a Parcelable, or be
 * Java-serialized. CREATOR rebuilds it through the protected constructor, which must read the
 * seven values with the same types and in the same order that writeToParcel writes them.
 */
package com.draremex.academy.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewExamPaperVo implements Parcelable ,Serializable{
    private int adviseAnswerTime;
    private int examMode;
    private int paperId;
    private String paperName;
    /**
     * A long, unlike the other ids here. It is written with writeLong and read with readLong;
     * reading it as an int would misalign every field after it.
     */
    private long recordId;
    private int status;
    private int takeTotalTime;

    public int getAdviseAnswerTime() {
        return adviseAnswerTime;
    }

    public void setAdviseAnswerTime(int adviseAnswerTime) {
        this.adviseAnswerTime = adviseAnswerTime;
    }

    public int getExamMode() {
        return examMode;
    }

    public void setExamMode(int examMode) {
        this.examMode = examMode;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTakeTotalTime() {
        return takeTotalTime;
    }

    public void setTakeTotalTime(int takeTotalTime) {
        this.takeTotalTime = takeTotalTime;
    }

    public static final Creator<NewExamPaperVo> CREATOR = new Creator<NewExamPaperVo>() {
        @Override
        public NewExamPaperVo createFromParcel(Parcel in) {
            return new NewExamPaperVo(in);
        }

        @Override
        public NewExamPaperVo[] newArray(int size) {
            return new NewExamPaperVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adviseAnswerTime);
        dest.writeInt(this.examMode);
        dest.writeInt(this.paperId);
        // writeString accepts null and readString gives null back, so an unset name survives the
        // round trip.
        dest.writeString(this.paperName);
        dest.writeLong(this.recordId);
        dest.writeInt(this.status);
        dest.writeInt(this.takeTotalTime);
    }

    /**
     * Reads the fields in the same order as writeToParcel: three ints, a string, a long, then two
     * ints.
     */
    protected NewExamPaperVo(Parcel in) {
        this.adviseAnswerTime = in.readInt();
        this.examMode = in.readInt();
        this.paperId = in.readInt();
        this.paperName = in.readString();
        this.recordId = in.readLong();
        this.status = in.readInt();
        this.takeTotalTime = in.readInt();
    }
}
