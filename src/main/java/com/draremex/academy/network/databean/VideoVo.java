/*
 * Carries one course video's catalog, playback, download, teacher and lecture-file data as a
 * mutable getter/setter bean. Fields are filled one setter at a time or in bulk by the two cast
 * methods. castFromVideoListBean copies from a video-list entry and castFromVideoInfo copies from
 * a VideoInfoVo; they write disjoint sets of fields, so calling both in either order gives the
 * same object. The teacher helpers read only the first entry of teacherList, and no method here
 * checks values or locks, so callers own consistency between fields.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes BaseInfo's fields only if BaseInfo is itself Serializable; otherwise
 * BaseInfo needs an accessible no-arg constructor, and its fields come back at whatever that
 * constructor leaves.
 */
public class VideoVo extends BaseInfo implements Serializable {
    private int categoryId;
    private String audioUrl;  //音频地址
    private String calssType;
    private String chapter;
    /**
     * castFromVideoListBean fills this from the list bean's getTotalTime without converting units,
     * so its unit is whatever that bean reports.
     */
    private int duration;
    private String examYear;
    private String keynoteTeacher;
    /**
     * castFromVideoListBean overwrites this with the list bean's progress.
     */
    private int progress;
    private int sequence;
    private int subjectId;
    /**
     * castFromVideoListBean fills this from the list bean's getId.
     */
    private int videoId;
    private String videoName;
    private String videoUrl;
    /**
     * This int flag is separate from the boolean isLastWatch; nothing in this class derives one
     * from the other, so each must be set on its own.
     */
    private int isLastWatchRecord;
    /**
     * WatchRecordVo is Serializable, so a non-null record is written out together with this
     * object.
     */
    private WatchRecordVo watchRecordVo;
    /**
     * It is read and written through getGoogscategoryVideoId and setGoogscategoryVideoId, not
     * through accessors named after the field, and castFromVideoInfo fills it.
     */
    private long goodsCatalogVideoId;

    private long videoSize;
    private long audioSize;
    /**
     * downloadUrl, videoDownloadUrl and audioDownloadUrl are three independent fields; no method
     * here picks one or falls back between them.
     */
    private String downloadUrl;
    private int outlineCount;
    private boolean newVideo;
    private long lastWatchPisition;//上一次观看视频的位置
    private boolean isLastWatch;
    private boolean isPlayFinish;
    /**
     * Only element 0 is read, by getTeacher and getTeacherUrl, so the list's order decides which
     * teacher those helpers return.
     */
    private List<TeacherVo> teacherList;
    private boolean lock;
    private String ridPrefix;
    /**
     * setVideoInfoVo stores the reference as given, so later changes made through that VideoInfoVo
     * object are visible here.
     */
    private VideoInfoVo videoInfoVo;
    private String videoDownloadUrl;
    private String audioDownloadUrl;
    private int examCount;
    private String coverImg;
    private boolean queryVideo;
    private boolean queryAudio;
    private String subjectName;
    private String subjectShortName;
    //讲义相关
    //讲义地址
    private String lectureUrl;
    //讲义文件大小
    private long lectureSize;
    //是否下载讲义
    private boolean isLectureDownLoad;
    //已下载(1)，待下载列表(2), 处于非下载状态(-1)
    private int loadDownLoadState = 1;
    private int isLectureFileType;

    private String lectureFileName;
    private String lectureFilePath;

    private boolean isMergeLecture;

    /**
     * watchTime, duration and lastWatchPisition are stored independently; nothing here converts
     * between them or keeps them consistent.
     */
    private int watchTime;

    /**
     * startTime and endTime are kept as the text given and are never parsed here.
     */
    private String startTime;
    private String endTime;

    public String getAudioDownloadUrl() {
        return audioDownloadUrl;
    }

    public void setAudioDownloadUrl(String audioDownloadUrl) {
        this.audioDownloadUrl = audioDownloadUrl;
    }


    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public VideoInfoVo getVideoInfoVo() {
        return videoInfoVo;
    }

    public void setVideoInfoVo(VideoInfoVo videoInfoVo) {
        this.videoInfoVo = videoInfoVo;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getRidPrefix() {
        return ridPrefix;
    }

    public void setRidPrefix(String ridPrefix) {
        this.ridPrefix = ridPrefix;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }

    public void setSubjectShortName(String subjectShortName) {
        this.subjectShortName = subjectShortName;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false), except loadDownLoadState, which
     * its initializer sets to 1.
     */
    public VideoVo() {
    }

    /**
     * Returns the image URL of the first teacher, or null when ListUtils reports the list empty or
     * the first entry is null.
     */
    public String getTeacherUrl() {
        if (ListUtils.isEmpty(teacherList)) {
            return null;
        }
        TeacherVo teacherVo = teacherList.get(0);
        // The guard matters when the list holds null entries: for [null, t] this returns null
        // rather than t's image URL, because later entries are never tried.
        if (teacherVo != null) {
            return teacherVo.getImgUrl();
        }
        return null;
    }

    /**
     * Unlike getTeacherUrl, this returns element 0 as is, so a list whose first entry is null
     * yields null even though the list is not empty.
     */
    public TeacherVo getTeacher() {
        if (ListUtils.isEmpty(teacherList)) {
            return null;
        }
        return teacherList.get(0);
    }

    /**
     * The getter and setter pair for goodsCatalogVideoId; castFromVideoInfo goes through the
     * setter.
     */
    public long getGoogscategoryVideoId() {
        return goodsCatalogVideoId;
    }

    public void setGoogscategoryVideoId(long googscategoryVideoId) {
        this.goodsCatalogVideoId = googscategoryVideoId;
    }

    public String getCalssType() {
        return calssType;
    }

    public void setCalssType(String calssType) {
        this.calssType = calssType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getExamYear() {
        return examYear;
    }

    public void setExamYear(String examYear) {
        this.examYear = examYear;
    }

    public int getIsLastWatchRecord() {
        return isLastWatchRecord;
    }

    public void setIsLastWatchRecord(int isLastWatchRecord) {
        this.isLastWatchRecord = isLastWatchRecord;
    }

    public String getKeynoteTeacher() {
        return keynoteTeacher;
    }

    public void setKeynoteTeacher(String keynoteTeacher) {
        this.keynoteTeacher = keynoteTeacher;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public WatchRecordVo getWatchRecordVo() {
        return watchRecordVo;
    }

    public void setWatchRecordVo(WatchRecordVo watchRecordVo) {
        this.watchRecordVo = watchRecordVo;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getOutlineCount() {
        return outlineCount;
    }

    public void setOutlineCount(int outlineCount) {
        this.outlineCount = outlineCount;
    }

    public boolean isNewVideo() {
        return newVideo;
    }

    public void setNewVideo(boolean newVideo) {
        this.newVideo = newVideo;
    }

    /**
     * castFromVideoInfo fills this from VideoInfoVo's getLastWatchPoint.
     */
    public long getLastWatchPisition() {
        return lastWatchPisition;
    }

    public void setLastWatchPisition(long lastWatchPisition) {
        this.lastWatchPisition = lastWatchPisition;
    }

    public boolean isLastWatch() {
        return isLastWatch;
    }

    public void setLastWatch(boolean lastWatch) {
        isLastWatch = lastWatch;
    }

    public boolean isPlayFinish() {
        return isPlayFinish;
    }

    public void setPlayFinish(boolean playFinish) {
        isPlayFinish = playFinish;
    }

    public List<TeacherVo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherVo> teacherList) {
        this.teacherList = teacherList;
    }

    public boolean isQueryVideo() {
        return queryVideo;
    }

    public void setQueryVideo(boolean queryVideo) {
        this.queryVideo = queryVideo;
    }

    public boolean isQueryAudio() {
        return queryAudio;
    }

    public void setQueryAudio(boolean queryAudio) {
        this.queryAudio = queryAudio;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public long getLectureSize() {
        return lectureSize;
    }

    public void setLectureSize(long lectureSize) {
        this.lectureSize = lectureSize;
    }

    public boolean isLectureDownLoad() {
        return isLectureDownLoad;
    }

    public void setLectureDownLoad(boolean lectureDownLoad) {
        isLectureDownLoad = lectureDownLoad;
    }

    public void setIsLectureFileType(int type) {
        this.isLectureFileType = type;
    }

    public int getIsLectureFileType() {
        return isLectureFileType;
    }

    public int getLoadDownLoadState() {
        return loadDownLoadState;
    }

    /**
     * Any int is accepted; nothing here limits the value to the three states listed on the field.
     */
    public void setLoadDownLoadState(int loadDownLoadState) {
        this.loadDownLoadState = loadDownLoadState;
    }

    public void setLectureFileName(String lectureFileName) {
        this.lectureFileName = lectureFileName;
    }

    public String getLectureFileName() {
        return lectureFileName;
    }

    public String getLectureFilePath() {
        return lectureFilePath;
    }

    public void setLectureFilePath(String path) {
        this.lectureFilePath = path;
    }


    public boolean isMergeLecture() {
        return isMergeLecture;
    }

    public void setMergeLecture(boolean mergeLecture) {
        isMergeLecture = mergeLecture;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Prints only the fields from goodsCatalogVideoId through downloadUrl. Lecture, teacher, lock,
     * download-state and time fields do not appear, and watchRecordVo prints through its own
     * toString, or as null.
     */
    @Override
    public String toString() {
        return "VideoVo{" +
                "goodsCatalogVideoId=" + goodsCatalogVideoId +
                ", audioUrl='" + audioUrl + '\'' +
                ", calssType='" + calssType + '\'' +
                ", categoryId=" + categoryId +
                ", chapter='" + chapter + '\'' +
                ", duration=" + duration +
                ", examYear='" + examYear + '\'' +
                ", isLastWatchRecord=" + isLastWatchRecord +
                ", keynoteTeacher='" + keynoteTeacher + '\'' +
                ", progress=" + progress +
                ", sequence=" + sequence +
                ", subjectId=" + subjectId +
                ", videoId=" + videoId +
                ", videoName='" + videoName + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", watchRecordVo=" + watchRecordVo +
                ", videoSize=" + videoSize +
                ", audioSize=" + audioSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }

    /**
     * Copies seven values from a video-list entry and leaves every other field untouched, so
     * values set earlier, including those from castFromVideoInfo, survive. A null bean throws
     * NullPointerException on the first getter, before any field changes.
     */
    public void castFromVideoListBean(GoodsModuleDetailNew.VideoListBean bean) {
        setVideoId(bean.getId());
        setLectureUrl(bean.getLectureUrl());
        setLock(bean.isLock());
        setVideoName(bean.getName());
        setOutlineCount(bean.getOutlineCount());
        setProgress(bean.getProgress());
        // The entry's total time becomes duration unchanged; for example, a total time of 600
        // gives duration 600.
        setDuration(bean.getTotalTime());
    }

    /**
     * Keeps vo itself and copies five of its values into this object's own fields. With a null vo,
     * setVideoInfoVo(null) runs first and then vo.getSubjectId throws NullPointerException,
     * leaving videoInfoVo null and the other fields unchanged.
     */
    public void castFromVideoInfo(VideoInfoVo vo) {
        setVideoInfoVo(vo);
        setSubjectId(vo.getSubjectId());
        setGoogscategoryVideoId(vo.getGoodsCatalogVideoId());
        setLastWatchPisition(vo.getLastWatchPoint());
        setExamYear(vo.getExamYear());
        setCategoryId(vo.getCategoryId());
    }
}
