/*
 * Holds one entry of a course's video list (playback record, progress figures, list UI flags and
 * its exam points) and carries it between Android components as a Parcelable or through Java
 * serialization. writeToParcel and the Parcel constructor write and read the same fields in the
 * same order, and they must stay in step. The nested exam-point class follows the same pattern and
 * travels as a typed list inside the outer parcel, after every other field.
 */
package com.draremex.academy.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VideosEntity implements Parcelable,Serializable {
    private int position;//课程详情里视频列表的位置
    private boolean editModel;//是否是edit模式
    private boolean selected;//是否选中
    private int videoId;//视频id
    private int id;//视频播放记录id
    private String videoName;//视频名称
    private String watchStatus;//视频完成状态
    private int end;//结束位置
    private int duration;//视频时长
    private String videoUrl;//视频播放地址
    private int watchedTimes;//视频观看次数
    private boolean finished;//是否播放结束
    private List<ExamPointsEntity> examPoints;//考试点集合

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the same field as getFinished; both accessors read the one finished flag.
     */
    public boolean isFinished() {
        return finished;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setWatchStatus(String watchStatus) {
        this.watchStatus = watchStatus;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchedTimes(int watchedTimes) {
        this.watchedTimes = watchedTimes;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setExamPoints(List<ExamPointsEntity> examPoints) {
        this.examPoints = examPoints;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public int getEnd() {
        return end;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWatchedTimes() {
        return watchedTimes;
    }

    /**
     * Duplicate of isFinished, reading the same field; either can be used.
     */
    public boolean getFinished() {
        return finished;
    }

    public List<ExamPointsEntity> getExamPoints() {
        return examPoints;
    }

    /**
     * A named point inside a video at an integer position. It is parcelled as name then position,
     * and the outer class reads a list of these through CREATOR.
     */
    public static class ExamPointsEntity implements Parcelable,Serializable{
        private String pointName;
        private int pointPosition;

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPointPosition(int pointPosition) {
            this.pointPosition = pointPosition;
        }

        public String getPointName() {
            return pointName;
        }

        public int getPointPosition() {
            return pointPosition;
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written order (name, then position) must match the read order in the Parcel
            // constructor below, or the position would be read from the string's bytes.
            dest.writeString(this.pointName);
            dest.writeInt(this.pointPosition);
        }

        public ExamPointsEntity() {
        }

        protected ExamPointsEntity(Parcel in) {
            this.pointName = in.readString();
            this.pointPosition = in.readInt();
        }

        /**
         * Needed by Parcelable; the outer class's createTypedArrayList uses it to rebuild each
         * exam point.
         */
        public static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
            @Override
            public ExamPointsEntity createFromParcel(Parcel source) {
                return new ExamPointsEntity(source);
            }

            @Override
            public ExamPointsEntity[] newArray(int size) {
                return new ExamPointsEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // None of the parcelled fields is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        // Booleans go out as one byte each, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.editModel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoId);
        dest.writeInt(this.id);
        dest.writeString(this.videoName);
        dest.writeString(this.watchStatus);
        dest.writeInt(this.end);
        dest.writeInt(this.duration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.watchedTimes);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count (or -1 for a null list) followed by each element
        // through its own writeToParcel, so a null examPoints comes back as null.
        dest.writeTypedList(this.examPoints);
    }

    public VideosEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field has to be added at
     * the same spot in both methods, or every later field is read from the wrong bytes.
     */
    protected VideosEntity(Parcel in) {
        this.position = in.readInt();
        this.editModel = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.videoId = in.readInt();
        this.id = in.readInt();
        this.videoName = in.readString();
        this.watchStatus = in.readString();
        this.end = in.readInt();
        this.duration = in.readInt();
        this.videoUrl = in.readString();
        this.watchedTimes = in.readInt();
        this.finished = in.readByte() != 0;
        // Rebuilds the list through the nested CREATOR; it gives a new ArrayList, or null when a
        // null list was written.
        this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
    }

    /**
     * Used by Intents and Bundles to rebuild a VideosEntity from a Parcel, and to size arrays of
     * them.
     */
    public static final Creator<VideosEntity> CREATOR = new Creator<VideosEntity>() {
        @Override
        public VideosEntity createFromParcel(Parcel source) {
            return new VideosEntity(source);
        }

        @Override
        public VideosEntity[] newArray(int size) {
            return new VideosEntity[size];
        }
    };
}
