/*
 * Holds one block of live listings: a time range, a type code and a list of live entries, each
 * able to carry playback token and webcast id pairs. Only the entries and the pairs are
 * Parcelable; the block itself is a plain object. An entry's writeToParcel writes its fields and
 * its Parcel constructor reads them back in the same order. Construction goes through the two
 * creator classes in this package. Pairs are nested in each entry's Parcel as a typed list and
 * compare by value.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LiveInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Parcelable or Serializable, so sTime, eTime and type cannot go into a Parcel; only the
     * entries of liveList can, one by one.
     */
    public static class DataBean {
        private long sTime;
        private long eTime;
        private int type;//1:过往直播，2：即将直播
        private List<LiveListBean> liveList;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        /**
         * Parcelable but not Serializable, unlike the pair type it holds, so it crosses components
         * only as a Parcelable.
         */
        public static class LiveListBean implements Parcelable {
            public String getTeacherImg() {
                return teacherImg;
            }

            public void setTeacherImg(String teacherImg) {
                this.teacherImg = teacherImg;
            }

            private String teacherImg;// 讲师照片
            private String liveName;
            private int liveId;   //直播ID
            private int status;   //1:未开始",2:已结束",3:直播中",4:即将直播
            private String speaker;  //讲师
            private long endTime; //直播结束时间
            private int type;    // 1:图文模式,2:视频模式,3:语音模式,4:ppt模式
            private long startTime;  //直播开始时间-毫秒
            private String content;  //直播内容
            private String typeName;  // 详情	直播单品，课程回放，活动精讲
            private String subjectName; //发布课程名
            private String subjectShortName; //发布课程名简写
            private String token;
            private int subjectId;  //批次ID
            private int hasPlayBack; //是否有回放地址:1有回放,2无回放
            private String webcastId;  //直播回放webcastId
            private String readUrl;
            private String lectureUrl;   //直播PPT
            private List<PlayBackListEntity> playBackList;

            /**
             * Returns the same CREATOR instance, which is set once when the class is initialized.
             */
            public static Creator<LiveListBean> getCREATOR() {
                return CREATOR;
            }

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public String getLiveName() {
                return liveName;
            }

            public void setLiveName(String liveName) {
                this.liveName = liveName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSpeaker() {
                return speaker;
            }

            public void setSpeaker(String speaker) {
                this.speaker = speaker;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSubjectShortName(String subjectShortName) {
                this.subjectShortName = subjectShortName;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public int getHasPlayBack() {
                return hasPlayBack;
            }

            public void setHasPlayBack(int hasPlayBack) {
                this.hasPlayBack = hasPlayBack;
            }

            public String getWebcastId() {
                return webcastId;
            }

            public void setWebcastId(String webcastId) {
                this.webcastId = webcastId;
            }

            public String getReadUrl() {
                return readUrl;
            }

            public void setReadUrl(String readUrl) {
                this.readUrl = readUrl;
            }

            public String getLectureUrl() {
                return lectureUrl;
            }

            public void setLectureUrl(String lectureUrl) {
                this.lectureUrl = lectureUrl;
            }

            public List<PlayBackListEntity> getPlayBackList() {
                return playBackList;
            }

            public void setPlayBackList(List<PlayBackListEntity> playBackList) {
                this.playBackList = playBackList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel values carry no names, so this sequence is the contract with the Parcel
                // constructor: 18 scalar writes, then the list.
                dest.writeString(this.liveName);
                dest.writeInt(this.liveId);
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
                // Declared first among the fields but written here, after lectureUrl; the
                // constructor reads it at this same position.
                dest.writeString(this.teacherImg);
                // A null list is written as a -1 count and comes back as null; otherwise each pair
                // goes through PlayBackListEntity.writeToParcel.
                dest.writeTypedList(this.playBackList);
            }

            public LiveListBean() {
            }

            /**
             * Protected, yet LiveListBeanCreator can call it because both sit in the same package;
             * each read mirrors a write by position and type.
             */
            protected LiveListBean(Parcel in) {
                this.liveName = in.readString();
                this.liveId = in.readInt();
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
                this.teacherImg = in.readString();
                // Uses DataBean's PlayBackListEntity creator, the same type the list is declared
                // with.
                this.playBackList = in.createTypedArrayList(PlayBackListEntity.CREATOR);
            }

            /**
             * Construction is delegated to LiveListBeanCreator in this package; the field must
             * stay public, static, final and named CREATOR for Android to find it.
             */
            public static final Creator<LiveListBean> CREATOR = new LiveListBeanCreator();
        }

        /**
         * Same two-string shape as Live.DataEntity.PlayBackListEntity but a different type, so
         * equals between the two returns false at the getClass check.
         */
        public static class PlayBackListEntity implements Parcelable, Serializable {
            private String token;
            private String webcastId;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                PlayBackListEntity that = (PlayBackListEntity) o;

                // a missing token matches only another missing token
                if (token != null ? !token.equals(that.token) : that.token != null) return false;
                return webcastId != null ? webcastId.equals(that.webcastId) : that.webcastId == null;

            }

            @Override
            public int hashCode() {
                // Example: token null and webcastId "b" (hash 98) give 31 * 0 + 98 = 98.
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
                // Token first, then webcastId; the Parcel constructor reads them in this order.
                dest.writeString(this.token);
                dest.writeString(this.webcastId);
            }

            /**
             * Reached from PlayBackListEntityCreator through package access.
             */
            protected PlayBackListEntity(Parcel in) {
                this.token = in.readString();
                this.webcastId = in.readString();
            }

            /**
             * Shared by the framework and by createTypedArrayList in LiveListBean's Parcel
             * constructor.
             */
            public static final Parcelable.Creator<PlayBackListEntity> CREATOR = new PlayBackListEntityCreator();
        }
    }
}
