/*
 * Holds a list of live-session entries along with the fields inherited from BaseInfo. Each entry
 * and its nested playback items can move between Android components either as a Parcelable or
 * through Java serialization. For each entity, writeToParcel and its Parcel constructor work as a
 * pair: the constructor reads the fields back in exactly the order they were written. The static
 * CREATOR is what Parcel calls to rebuild one entity or an array of them. A DataEntity parcels its
 * playback list by handing each PlayBackListEntity to that class's own writeToParcel and CREATOR.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper whose data holds the entries. getData returns the field as it is, so it is null
 * if setData was never called.
 */
public class LiveInfoByModule extends BaseInfo {

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One live session. Any field added here must be written in writeToParcel and read back at the
     * same position in DataEntity(Parcel). It must also be serializable, or the Serializable path
     * stops working.
     */
    public static class DataEntity implements Parcelable , Serializable{

        private String liveName;
        private int status;
        private String speaker;
        private long endTime;
        private int type;
        private long startTime;
        private String content;
        private String typeName;
        private String subjectName;
        private String subjectShortName;
        private String token;
        private int subjectId;
        private int hasPlayBack;
        private String webcastId;
        private String readUrl;
        private String lectureUrl;

        /**
         * Nested playback items. They are parceled as a typed list, so the element type must
         * supply a CREATOR.
         */
        private List<PlayBackListEntity> playBackList;

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectShortName(String subjectShortName) {
            this.subjectShortName = subjectShortName;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setHasPlayBack(int hasPlayBack) {
            this.hasPlayBack = hasPlayBack;
        }

        public void setWebcastId(String webcastId) {
            this.webcastId = webcastId;
        }

        public void setReadUrl(String readUrl) {
            this.readUrl = readUrl;
        }

        public void setLectureUrl(String lectureUrl) {
            this.lectureUrl = lectureUrl;
        }

        public void setPlayBackList(List<PlayBackListEntity> playBackList) {
            this.playBackList = playBackList;
        }

        public String getLiveName() {
            return liveName;
        }

        public int getStatus() {
            return status;
        }

        public String getSpeaker() {
            return speaker;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getContent() {
            return content;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectShortName() {
            return subjectShortName;
        }

        public String getToken() {
            return token;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getHasPlayBack() {
            return hasPlayBack;
        }

        public String getWebcastId() {
            return webcastId;
        }

        public String getReadUrl() {
            return readUrl;
        }

        public String getLectureUrl() {
            return lectureUrl;
        }

        public List<PlayBackListEntity> getPlayBackList() {
            return playBackList;
        }

        /**
         * Playback item with only two strings. It is parceled on its own and also as an element of
         * the parent's playBackList.
         */
        public static class PlayBackListEntity implements Parcelable , Serializable{
            private String token;
            private String webcastId;

            public void setToken(String token) {
                this.token = token;
            }

            public void setWebcastId(String webcastId) {
                this.webcastId = webcastId;
            }

            public String getToken() {
                return token;
            }

            public String getWebcastId() {
                return webcastId;
            }

            /**
             * Parcel uses this to rebuild instances. newArray only allocates an empty array of the
             * requested size for typed-array reads.
             */
            public static final Creator<PlayBackListEntity> CREATOR = new Creator<PlayBackListEntity>() {
                @Override
                public PlayBackListEntity createFromParcel(Parcel source) {
                    return new PlayBackListEntity(source);
                }

                @Override
                public PlayBackListEntity[] newArray(int size) {
                    return new PlayBackListEntity[size];
                }
            };

            /**
             * Zero means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order, token then webcastId, must match the reads in the Parcel
                // constructor below. Swapping either side silently exchanges the two values.
                dest.writeString(this.token);
                dest.writeString(this.webcastId);
            }

            protected PlayBackListEntity(Parcel in) {
                this.token = in.readString();
                this.webcastId = in.readString();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Sixteen scalar fields follow in a fixed order of String, int and long writes, and
            // DataEntity(Parcel) mirrors them read for read. A mismatch in position or type shifts
            // every later read onto the wrong bytes.
            dest.writeString(this.liveName);
            dest.writeInt(this.status);
            dest.writeString(this.speaker);
            dest.writeLong(this.endTime);
            dest.writeInt(this.type);
            dest.writeLong(this.startTime);
            dest.writeString(this.content);
            dest.writeString(this.typeName);
            dest.writeString(this.subjectName);
            dest.writeString(this.subjectShortName);
            dest.writeString(this.token);
            dest.writeInt(this.subjectId);
            dest.writeInt(this.hasPlayBack);
            dest.writeString(this.webcastId);
            dest.writeString(this.readUrl);
            dest.writeString(this.lectureUrl);
            // writeTypedList writes the size and then each element's own fields, or -1 for a null
            // list. createTypedArrayList turns that -1 back into null.
            dest.writeTypedList(playBackList);
        }

        /**
         * Rebuilds an entity from a parcel made by writeToParcel, reading the same sequence of
         * types. This is the only declared constructor of DataEntity.
         */
        protected DataEntity(Parcel in) {
            this.liveName = in.readString();
            this.status = in.readInt();
            this.speaker = in.readString();
            this.endTime = in.readLong();
            this.type = in.readInt();
            this.startTime = in.readLong();
            this.content = in.readString();
            this.typeName = in.readString();
            this.subjectName = in.readString();
            this.subjectShortName = in.readString();
            this.token = in.readString();
            this.subjectId = in.readInt();
            this.hasPlayBack = in.readInt();
            this.webcastId = in.readString();
            this.readUrl = in.readString();
            this.lectureUrl = in.readString();
            // Uses PlayBackListEntity.CREATOR to rebuild each element. It yields an ArrayList, or
            // null when -1 was written.
            this.playBackList = in.createTypedArrayList(PlayBackListEntity.CREATOR);
        }

        /**
         * Parcel and Intent extras use this to recreate DataEntity objects and arrays. It must
         * stay public static final and be named CREATOR for Android to find it.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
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
