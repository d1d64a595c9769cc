/*
 * Carries the header of one exam paper attempt: paper id and name, mode, status, recordId and two
 * int time values. It is Parcelable with only scalar and string fields, written and read in one
 * fixed order. It is also Serializable so that NewExamPaperCardVo can embed it.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewExamPaperVo implements Parcelable,Serializable {



    private int adviseAnswerTime;
    private int examMode;
    private int paperId;
    private String paperName;
    /**
     * recordId is the only long, taking 8 bytes in the Parcel, while each int takes 4. It must
     * stay paired with writeLong and readLong; reading it with readInt would misalign status and
     * takeTotalTime.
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

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three ints, the name string, the long recordId, then two more ints. Any
        // field added here must be read at the same position in the constructor.
        dest.writeInt(this.adviseAnswerTime);
        dest.writeInt(this.examMode);
        dest.writeInt(this.paperId);
        dest.writeString(this.paperName);
        dest.writeLong(this.recordId);
        dest.writeInt(this.status);
        dest.writeInt(this.takeTotalTime);
    }

    /**
     * Mirrors writeToParcel step for step. A field added to only one of the two methods shifts
     * every value after it. A null paperName comes back as null.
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

    /**
     * Used by the framework, under this exact name, to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NewExamPaperVo> CREATOR = new Parcelable.Creator<NewExamPaperVo>() {
        @Override
        public NewExamPaperVo createFromParcel(Parcel source) {
            return new NewExamPaperVo(source);
        }

        @Override
        public NewExamPaperVo[] newArray(int size) {
            return new NewExamPaperVo[size];
        }
    };
}
