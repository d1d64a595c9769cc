/*
 * Carries a list of video entries, each a DataEntity that can be passed through an Android Parcel
 * and also written with Java serialization. DataEntity.writeToParcel and its Parcel constructor
 * must walk the fields in the same order. The nested ExamPointsEntity list is written and rebuilt
 * through its own CREATOR. Besides the content fields, each entry keeps editModel, selected and
 * position values, and these are carried in the parcel too, so they come back intact after the
 * entry is passed between components.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CourseModuleInfo extends BaseInfo {

    /**
     * Null until setData runs; the getter hands back this same list, not a copy.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Implements both Parcelable and Serializable. The Parcel path uses the explicit field order
     * below, while Java serialization covers the non-static fields and leaves the static CREATOR
     * out.
     */
    public static class DataEntity implements Parcelable,Serializable {
        private int id;
        private int duration;
        private int end;
        private int videoId;
        private int position;
        /**
         * editModel and selected start false on an entry built with the no-argument constructor;
         * they are still written to and read from the parcel like the content fields.
         */
        private boolean editModel;
        private boolean selected;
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

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        /**
         * Declared to return Object, so the int field is boxed into an Integer on each call; a
         * caller that needs the number must cast or unbox it.
         */
        public Object getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private String videoName;
        private String videoUrl;

        private String watchStatus;
        private int watchedTimes;
        private List<ExamPointsEntity> examPoints;

        /**
         * Reads fields in exactly the order writeToParcel writes them: two flag bytes, then
         * position, videoId, id, videoName, watchStatus, end, duration, videoUrl, watchedTimes and
         * finally examPoints. A field added or moved on one side must be matched on the other, or
         * every later value is read from the wrong offset.
         */
        protected DataEntity(Parcel in) {
            // A byte is decoded as true when it is nonzero, so the 1 or 0 written by writeToParcel
            // round-trips.
            editModel = in.readByte() != 0;
            selected = in.readByte() != 0;
            position = in.readInt();
            videoId = in.readInt();
            id = in.readInt();
            videoName = in.readString();
            watchStatus = in.readString();
            end = in.readInt();
            duration = in.readInt();
            videoUrl = in.readString();
            watchedTimes = in.readInt();
            // Rebuilds the list with ExamPointsEntity.CREATOR. A list that writeTypedList wrote as
            // null comes back as null rather than empty.
            examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
        }

        /**
         * Lets Parcel rebuild entries through the protected constructor; newArray only allocates
         * an array of nulls of the requested size.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * Allows an entry to be built empty and filled through setters; its ints start at 0, its
         * booleans false and its references null.
         */
        public DataEntity() {
        }

        public int getDuration() {
            return duration;
        }

        public int getEnd() {
            return end;
        }

        public List<ExamPointsEntity> getExamPoints() {
            return examPoints;
        }

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWatchStatus() {
            return watchStatus;
        }

        public int getWatchedTimes() {
            return watchedTimes;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setExamPoints(List<ExamPointsEntity> examPoints) {
            this.examPoints = examPoints;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setWatchStatus(String watchStatus) {
            this.watchStatus = watchStatus;
        }

        public void setWatchedTimes(int watchedTimes) {
            this.watchedTimes = watchedTimes;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean goes out as a single byte, 1 for true and 0 for false, matching the !=
            // 0 test in the constructor.
            dest.writeByte((byte) (editModel ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeInt(position);
            dest.writeInt(videoId);
            dest.writeInt(id);
            dest.writeString(videoName);
            dest.writeString(watchStatus);
            dest.writeInt(end);
            dest.writeInt(duration);
            dest.writeString(videoUrl);
            dest.writeInt(watchedTimes);
            // Written last, so the constructor must also read it last; each element is written
            // through ExamPointsEntity.writeToParcel.
            dest.writeTypedList(examPoints);
        }

        /**
         * A name plus an integer position. It is parcelled as the string, then the int, and its
         * constructor reads them in that same order.
         */
        public static class ExamPointsEntity implements Parcelable,Serializable {
            private String pointName;

            public  static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
                @Override
                public ExamPointsEntity createFromParcel(Parcel source) {
                    return new ExamPointsEntity(source);
                }

                @Override
                public ExamPointsEntity[] newArray(int size) {
                    return new ExamPointsEntity[size];

                }
            };

            protected ExamPointsEntity(Parcel source) {
                this.pointName=source.readString();
                this.pointPosition=source.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pointName);
                dest.writeInt(this.pointPosition);
            }

            /**
             * Declared after the methods but still part of the parcel, where it is written second,
             * after pointName.
             */
            private int pointPosition;

            public ExamPointsEntity() {
            }

            public String getPointName() {
                return pointName;
            }

            public int getPointPosition() {
                return pointPosition;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointPosition(int pointPosition) {
                this.pointPosition = pointPosition;
            }
        }
    }
}
