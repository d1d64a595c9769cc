/*
 * Holds a list of live-session entries and lets each entry, with its nested list of playback token
 * and webcast id pairs, travel between Android components inside a Parcel or through Java
 * serialization. An entry's writeToParcel writes it field by field. Its Parcel constructor
 * rebuilds it, and the framework reaches that constructor through the CREATOR object. Both sides
 * must keep the same field order and types. Playback pairs are nested in each entry's Parcel as a
 * typed list and compare by value through equals and hashCode.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Live extends BaseInfo {
    /**
     * Null until setData is called; getData returns this same list instance, not a copy.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Both Parcelable and Serializable; the Parcel path covers all 19 declared fields,
     * customStatus and playBackList included.
     */
    public static class DataEntity implements Parcelable, Serializable {
        private String liveName;
        private int status;
        private String speaker;
        private long endTime;
        private int type;
        private long startTime;
        /**
         * Kept apart from startTime and endTime; both pairs are parceled, so dropping either from
         * writeToParcel or the Parcel constructor shifts every later read.
         */
        private long sTime;
        private long eTime;
        private String content;
        private String subjectName;
        private String token;
        private int subjectId;
        private int hasPlayBack;
        private String webcastId;
        private String readUrl;
        private String lectureUrl;
        private String typeName;
        /**
         * Its elements compare by token and webcastId, so contains or indexOf on this list match
         * equal pairs, not only the same objects.
         */
        private List<PlayBackListEntity> playBackList;

        //1：去回放，0：去直播
        private int customStatus;

        public long getSTime() {
            return sTime;
        }

        public void setSTime(long sTime) {
            this.sTime = sTime;
        }

        public long getETime() {
            return eTime;
        }

        public void setETime(long eTime) {
            this.eTime = eTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCustomStatus() {
            return customStatus;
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

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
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

        public String getSubjectName() {
            return subjectName;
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

        public void setCustomStatus(int customStatus) {
            this.customStatus = customStatus;
        }

        /**
         * A separate type from LiveInfo.DataBean.PlayBackListEntity even though both hold the same
         * two strings, so a list of one cannot be assigned to a field typed for the other.
         */
        public static class PlayBackListEntity implements Parcelable, Serializable {
            private String token;
            private String webcastId;

            /**
             * Matches on token and webcastId only. A missing value matches only another missing
             * value.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // getClass rather than instanceof, so a subclass instance never equals a base
                // instance and equals stays symmetric.
                if (o == null || getClass() != o.getClass()) return false;

                PlayBackListEntity that = (PlayBackListEntity) o;

                if (token != null ? !token.equals(that.token) : that.token != null) return false;
                return webcastId != null ? webcastId.equals(that.webcastId) : that.webcastId == null;

            }

            /**
             * Must agree with equals: it hashes the same two fields, token first, a missing one as
             * 0. Two entries with equal tokens and equal webcastIds always hash alike.
             */
            @Override
            public int hashCode() {
                // Example: token "a" (hash 97) and webcastId null give 31 * 97 + 0 = 3007; with
                // webcastId "b" (hash 98) the result is 3007 + 98 = 3105.
                int result = token != null ? token.hashCode() : 0;
                result = 31 * result + (webcastId != null ? webcastId.hashCode() : 0);
                return result;
            }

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

            public PlayBackListEntity() {
            }

            @Override
            public int describeContents() {
                // Zero says the written data holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Token goes first, then webcastId; the Parcel constructor reads them in this same
                // order, so swapping one side swaps the two values on read.
                dest.writeString(this.token);
                dest.writeString(this.webcastId);
            }

            protected PlayBackListEntity(Parcel in) {
                this.token = in.readString();
                this.webcastId = in.readString();
            }

            /**
             * DataEntity's Parcel constructor passes this object to createTypedArrayList to
             * rebuild each list element; newArray returns an array of nulls of the given size.
             */
            public static final Parcelable.Creator<PlayBackListEntity> CREATOR = new Parcelable.Creator<PlayBackListEntity>() {
                @Override
                public PlayBackListEntity createFromParcel(Parcel source) {
                    return new PlayBackListEntity(source);
                }

                @Override
                public PlayBackListEntity[] newArray(int size) {
                    return new PlayBackListEntity[size];
                }
            };
        }

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel values carry no names, so this order is the contract the Parcel constructor
            // must follow read for read. It differs from the declarations: typeName is second, and
            // sTime and eTime come before startTime.
            dest.writeString(this.liveName);
            dest.writeString(this.typeName);
            dest.writeInt(this.status);
            dest.writeString(this.speaker);
            dest.writeLong(this.endTime);
            dest.writeInt(this.type);
            dest.writeLong(this.sTime);
            dest.writeLong(this.eTime);
            dest.writeLong(this.startTime);
            dest.writeString(this.content);
            dest.writeString(this.subjectName);
            dest.writeString(this.token);
            dest.writeInt(this.subjectId);
            dest.writeInt(this.hasPlayBack);
            dest.writeString(this.webcastId);
            dest.writeString(this.readUrl);
            dest.writeString(this.lectureUrl);
            // Written as a count followed by each pair through PlayBackListEntity.writeToParcel; a
            // null list is written as a -1 count.
            dest.writeTypedList(this.playBackList);
            dest.writeInt(this.customStatus);
        }

        /**
         * Reads in exactly writeToParcel's order and with matching types, readLong for each
         * writeLong; one mismatch shifts every value after it.
         */
        protected DataEntity(Parcel in) {
            this.liveName = in.readString();
            this.typeName = in.readString();
            this.status = in.readInt();
            this.speaker = in.readString();
            this.endTime = in.readLong();
            this.type = in.readInt();
            this.sTime = in.readLong();
            this.eTime = in.readLong();
            this.startTime = in.readLong();
            this.content = in.readString();
            this.subjectName = in.readString();
            this.token = in.readString();
            this.subjectId = in.readInt();
            this.hasPlayBack = in.readInt();
            this.webcastId = in.readString();
            this.readUrl = in.readString();
            this.lectureUrl = in.readString();
            // Builds a new ArrayList through the nested CREATOR, or null when a -1 count was
            // written; customStatus must stay after it because it was written last.
            this.playBackList = in.createTypedArrayList(PlayBackListEntity.CREATOR);
            this.customStatus = in.readInt();
        }

        /**
         * Intent extras, Bundles and typed lists rebuild a DataEntity through this object and the
         * protected Parcel constructor.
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
