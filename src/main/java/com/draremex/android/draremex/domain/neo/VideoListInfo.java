/*
 * Holds a list of video entries, each a DataEntity carrying video details, watch progress and an
 * optional LastWarchRecordEntity. Both DataEntity and its nested record implement Serializable.
 * The nested one must, because serializing a DataEntity also writes its lastWarchRecord field and
 * would throw NotSerializableException for a non-serializable value. Besides the received values,
 * DataEntity has selected, playing and size fields, reached only through their own accessors.
 */
package com.draremex.android.draremex.domain.neo;

import com.draremex.android.draremex.domain.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class VideoListInfo extends BaseInfo {

    /**
     * Null until setData is called; the getter returns the same list reference the setter stored.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Extends BaseInfo as the outer class does, so each entry also carries those inherited
     * members.
     */
    public static class DataEntity extends BaseInfo implements Serializable {
        private int progress;//进度
        private int id;//课程id
        /**
         * Kept as a raw int; isLastWatchRecord() near the end of the class reduces it to a
         * boolean.
         */
        private int isLastWatchRecord;//isLastWatchRecord

        private int duration;//时长
        private String videoUrl;//视频地址
        private int videoId;//视频id
        private String name;//名字
        private String keynoteTeacher;//老师
        private LastWarchRecordEntity lastWarchRecord;//最后观看记录
        private long createDate;//创建时间
        private String uploadDate;//上传时间

        //是否选中
        private boolean selected;

        //文件大小
        private long size;
        /**
         * playing and selected default to false and are not tied to any other field.
         */
        private  boolean playing;//正在播放
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLastWatchRecord(int isLastWatchRecord) {
            this.isLastWatchRecord = isLastWatchRecord;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKeynoteTeacher(String keynoteTeacher) {
            this.keynoteTeacher = keynoteTeacher;
        }

        public void setLastWarchRecord(LastWarchRecordEntity lastWarchRecord) {
            this.lastWarchRecord = lastWarchRecord;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public int getProgress() {
            return progress;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the raw int, while isLastWatchRecord() returns the boolean form; both read the
         * same field.
         */
        public int getIsLastWatchRecord() {
            return isLastWatchRecord;
        }

        public int getDuration() {
            return duration;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getName() {
            return name;
        }

        public String getKeynoteTeacher() {
            return keynoteTeacher;
        }

        public LastWarchRecordEntity getLastWarchRecord() {
            return lastWarchRecord;
        }

        /**
         * createDate is a long while uploadDate is a String; both are stored as given and never
         * converted into each other.
         */
        public long getCreateDate() {
            return createDate;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        /**
         * True only for the value 1: 0 gives false, and so do 2 or -1, so any marker other than 1
         * counts as false.
         */
        public boolean isLastWatchRecord() {
            return isLastWatchRecord == 1;
        }

        /**
         * Must stay Serializable so a DataEntity holding it can still be serialized. Its positions
         * and durations are plain ints with no unit checks, and watchDate is a long like
         * createDate.
         */
        public static class LastWarchRecordEntity implements Serializable {
            private int watchEnd;//观看结束
            private int id;//id
            private long watchDate;//观看时间
            private int watchDuration;//观看时常
            private int watchStart;//观看开始

            public void setWatchEnd(int watchEnd) {
                this.watchEnd = watchEnd;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setWatchDate(long watchDate) {
                this.watchDate = watchDate;
            }

            public void setWatchDuration(int watchDuration) {
                this.watchDuration = watchDuration;
            }

            public void setWatchStart(int watchStart) {
                this.watchStart = watchStart;
            }

            public int getWatchEnd() {
                return watchEnd;
            }

            public int getId() {
                return id;
            }

            public long getWatchDate() {
                return watchDate;
            }

            public int getWatchDuration() {
                return watchDuration;
            }

            public int getWatchStart() {
                return watchStart;
            }
        }
    }
}
