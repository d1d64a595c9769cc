/*
 * Holds a list of video entries, each with exam points, and lets an entry travel between Android
 * components as a Parcelable or through Java serialization. DataEntity.writeToParcel and the
 * DataEntity(Parcel) constructor write and read the same fields in the same order, and
 * ExamPointsEntity does the same for its two fields. The nested list is written with
 * writeTypedList and rebuilt through ExamPointsEntity.CREATOR.
 */
package com.draremex.academy.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.BaseInfo;

public class CourseModuleInfo extends BaseInfo
{
    /**
     * Null until setData is called; getData hands out this same list, so callers edit it in place.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data)
    {
        this.data = data;
    }

    public List<DataEntity> getData()
    {
        return data;
    }

    /**
     * Both Parcelable and Serializable: parceling uses the explicit field order below, while
     * serialization writes every non-transient field, including editModel, selected and position.
     */
    public static class DataEntity implements Parcelable,Serializable
    {

        private int videoId;
        private String videoName;
        private String watchStatus;
        private int end;
        private int duration;
        private String videoUrl;
        private int watchedTimes;
        private List<ExamPointsEntity> examPoints;

        private int id;

        /**
         * editModel, position and selected are not derived from the other fields here but are
         * still written to the parcel, so a parceled copy keeps them.
         */
        private boolean editModel;

        private int position;

        private boolean selected;

        public boolean isEditModel() {
            return editModel;
        }

        public void setEditModel(boolean editModel) {
            this.editModel = editModel;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideoId(int videoId)
        {
            this.videoId = videoId;
        }

        public void setVideoName(String videoName)
        {
            this.videoName = videoName;
        }

        public void setWatchStatus(String watchStatus)
        {
            this.watchStatus = watchStatus;
        }

        public void setEnd(int end)
        {
            this.end = end;
        }

        public void setDuration(int duration)
        {
            this.duration = duration;
        }

        public void setVideoUrl(String videoUrl)
        {
            this.videoUrl = videoUrl;
        }

        public void setWatchedTimes(int watchedTimes)
        {
            this.watchedTimes = watchedTimes;
        }

        public void setExamPoints(List<ExamPointsEntity> examPoints)
        {
            this.examPoints = examPoints;
        }

        public int getVideoId()
        {
            return videoId;
        }

        public String getVideoName()
        {
            return videoName;
        }

        public String getWatchStatus()
        {
            return watchStatus;
        }

        public int getEnd()
        {
            return end;
        }

        public int getDuration()
        {
            return duration;
        }

        public String getVideoUrl()
        {
            return videoUrl;
        }

        public int getWatchedTimes()
        {
            return watchedTimes;
        }

        public List<ExamPointsEntity> getExamPoints()
        {
            return examPoints;
        }

        /**
         * Returns position boxed to an Integer, so callers get an Object and must cast or unbox it
         * to use it as a number.
         */
        public Object getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * One named point inside a video entry with an int position, parceled as pointName and
         * then pointPosition.
         */
        public static class ExamPointsEntity implements Parcelable,Serializable
        {
            private String pointName;
            private int pointPosition;

            public void setPointName(String pointName)
            {
                this.pointName = pointName;
            }

            public void setPointPosition(int pointPosition)
            {
                this.pointPosition = pointPosition;
            }

            public String getPointName()
            {
                return pointName;
            }

            public int getPointPosition()
            {
                return pointPosition;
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

            public ExamPointsEntity() {
            }

            /**
             * Reads in the same order writeToParcel wrote; a new field must be added at the same
             * place in both methods.
             */
            protected ExamPointsEntity(Parcel in) {
                this.pointName = in.readString();
                this.pointPosition = in.readInt();
            }

            /**
             * Lets createTypedArrayList in DataEntity rebuild each exam point; newArray only
             * allocates an empty array of the given size.
             */
            public static final Parcelable.Creator<ExamPointsEntity> CREATOR = new Parcelable.Creator<ExamPointsEntity>() {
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


        public DataEntity() {
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go out as one byte, 1 or 0, and the constructor maps any nonzero byte back
            // to true.
            dest.writeByte(this.editModel ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.position);
            dest.writeInt(this.videoId);
            dest.writeInt(this.id);
            dest.writeString(this.videoName);
            dest.writeString(this.watchStatus);
            dest.writeInt(this.end);
            dest.writeInt(this.duration);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.watchedTimes);
            // A null examPoints list is written as length -1 and comes back from
            // createTypedArrayList as null, while an empty list comes back empty.
            dest.writeTypedList(this.examPoints);
        }

        /**
         * Reads the twelve values in exactly the order writeToParcel wrote them; a mismatch would
         * shift every later read onto the wrong field.
         */
        protected DataEntity(Parcel in) {
            this.editModel = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.position = in.readInt();
            this.videoId = in.readInt();
            this.id = in.readInt();
            this.videoName = in.readString();
            this.watchStatus = in.readString();
            this.end = in.readInt();
            this.duration = in.readInt();
            this.videoUrl = in.readString();
            this.watchedTimes = in.readInt();
            this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
        }

        /**
         * Android rebuilds DataEntity from a Parcel through this field, so it must stay public
         * static final and keep the name CREATOR for the platform to find it.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

}
