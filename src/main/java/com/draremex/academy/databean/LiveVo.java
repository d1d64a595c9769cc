/*
 * Describes one live lesson: its ids, times, status, provider and lecture material, plus the
 * WebcastVo that carries its tokens and playback items. Most of the logic is timing checks. Some
 * compare liveStartTime and liveEndTime with a time the caller passes in, and others with the
 * server time kept in SharedSession. Other checks depend on the provider code, the status and the
 * webcast's playback flag and item list. Equality and hashing use only categoryId, liveId and
 * serviceProvider.
 */
package com.draremex.academy.databean;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.network.databean.WebcastVo;

public class LiveVo extends BaseInfo implements Serializable {

	/**
	 * Status codes for the status field; 0 is the only value treated as live or still open by
	 * isLiveing, isHtPlaying and isFinishLive.
	 */
	public static final int LIVE_SATUS_NORMAL = 0;
	public static final int LIVE_SATUS_FORZEN = 1;
	public static final int LIVE_SATUS_END = 2;

	/**
	 * Windows in milliseconds: 30 minutes is 1,800,000 and 35 minutes is 2,100,000. Both fit in an
	 * int and are widened to long when added to the long times.
	 */
	public static final int MINUTE_30 = 1000 * 60 * 30;
	public static final int MINUTE_35 = 1000 * 60 * 35;

    /**
     * Provider codes for serviceProvider; only SERVICE_HUANTUO changes behaviour here, through
     * isFunTalk.
     */
    public static final int SERVICE_GENSEE = 0;// Gensee
    public static final int SERVICE_HUANTUO = 1;// 欢拓
    public static final int SERVICE_CC = 3;// CC视频
    /**
     * 热聊
     */
    public static final int ACTIVE_CHAT = 1;
    /**
     * 答疑
     */
    public static final int ACTIVE_QA = 2;

    /**
     * 课程体系Id
     */
    int categoryId;
    /**
     * 该直播介绍资料
     */
    String content;
    /**
     * 直播结束时间
     */
    long liveEndTime;
    /**
     * 直播id
     */
    int liveId;
    /**
     * 直播名称
     */
    String liveName;
    /**
     * 直播开始时间
     */
    long liveStartTime;
    /**
     * 作业链接
     */
    String exercisesUrl;
    /**
     * 讲义链接
     */
    String lectureUrl;
    /**
     * 补充资料链接
     */
    String materialsUrl;

    /**
     * 直播日志
     */
    private long lastWatchPisition; // 最后观看进度
    /**
     * Playback state set by callers through their setters; nothing in this class reads them.
     */
    private boolean isLastWatch; // 是否最后一个看的
    private boolean isPlayFinish; // 播放列表中最后一个播完了

    public boolean isHuDongFlag() {
        return huDongFlag;
    }

    public void setHuDongFlag(boolean huDongFlag) {
        this.huDongFlag = huDongFlag;
    }

    /**
     * Kept only through its getter and setter; no logic in this class reads it.
     */
    private boolean huDongFlag;// 是否显示互动tab标志 false 隐藏 true 显示

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    private int examCount;
    // 地址前缀字段标识
    private String ridPrefix;

    public String getRidPrefix() {
        return ridPrefix;
    }

    public void setRidPrefix(String ridPrefix) {
        this.ridPrefix = ridPrefix;
    }

    /**
     * 进度
     */
    int progress;
    /**
     * 主讲老师
     */
    String speaker;
    /**
     * 状态
     */
    int status;
    /**
     * 科目id
     */
    int subjectId;
    /**
     * 科目名称
     */
    String subjectName;
    /**
     * 当天的时间戳
     */
    long todayTimestamp;
    /**
     * 类型，12、15 为公开课
     */
    int type;
    /**
     * 录播列表
     */
    WebcastVo webcast;
    /**
     * 讲义大小
     */
    private long lectureSize;
    /**
     * 是否下载
     */
    private boolean isLectureDownLoad;

    /**
     * Starts at 1, not 0, so a new instance reports state 1 before anything sets it.
     */
    private int loadDownLoadState = 1;

    private boolean isMergeLecture; // 是否合并讲义
    // 直播讲义文件名称
    private String lectureFileName;
    // 直播讲义文件路径
    private String lectureFilePath;

    public void setLoadDownLoadState(int loadDownLoadState) {
        this.loadDownLoadState = loadDownLoadState;
    }

    public int getLoadDownLoadState() {
        return loadDownLoadState;
    }

    public void setLectureFileName(String lectureFileName) {
        this.lectureFileName = lectureFileName;
    }

    public String getLectureFileName() {
        return lectureFileName;
    }

    private int isLectureFileType; // 讲义文件类型

    public String getLectureFilePath() {
        return lectureFilePath;
    }

    public void setLectureFilePath(String lectureFilePath) {
        this.lectureFilePath = lectureFilePath;
    }

    public LiveVo() {

    }

    /**
     * 获取直播的第一小节
     *
     * @return WebcastPlaybackItemVo
     */
    public WebcastPlaybackItemVo getFirstSubsection() {
        // Returns null if there is no webcast or its item list is empty; otherwise the item at
        // index 0.
        WebcastPlaybackItemVo vo = null;

        if (webcast != null) {
            List<WebcastPlaybackItemVo> itemList = webcast.getPlaybackItems();

            if (!ListUtils.isEmpty(itemList)) {
                vo = itemList.get(0);
            }
        }
        return vo;
    }

    /**
     * 老师头像
     */
    private String teacherImg;

    /**
     * 类型名称
     */
    String typeName;
    /**
     * 服务商
     */
    private int serviceProvider;
    /**
     * 互动
     */
    int interActive;
    /**
     * 是否预约直播
     */
    private boolean attendLive;

    /**
     * Returns 0 when there is no webcast, so callers cannot tell a missing webcast from an empty
     * one.
     */
    public long getFileSize() {
        return webcast != null ? webcast.getFileSize() : 0;
    }

    public String getGenseeId() {
        return webcast != null ? webcast.getGenseeId() : null;
    }

    /**
     * Huantuo lessons use the webcast's mtLiveToken and all other providers its studentToken; null
     * when there is no webcast.
     */
    public String getToken() {
        if (webcast == null) {
            return null;
        } else {
            return isFunTalk() ? webcast.getMtLiveToken() : webcast.getStudentToken();
        }
    }

    /**
     * 是否是公开课 类别标识： 12、15 为公开课
     *
     * @return boolean
     */
    public boolean isPublic() {
        return type == 12 || type == 15;
    }

    /**
     * @return 是否重点课： 类别标识： 2、4、3、7、13、16 为重点课
     */
    public boolean isImportantLesson() {
        return isImportantType();
    }

    /**
     * @return 是否重点课： 类别标识： 2、4、3、7、13、16 为重点课
     */
    private boolean isImportantType() {
        // True for exactly the six types 2, 3, 4, 7, 13 and 16; isImportantLesson only forwards to
        // this.
        return isType2Or4Or3() || isType7Or13Or16();
    }

    /**
     * @return 类别标识： 2、4、3 为重点课
     */
    private boolean isType2Or4Or3() {
        return type == 2 || type == 4 || type == 3;
    }

    /**
     * @return 类别标识： 7、13 、16为重点课
     */
    private boolean isType7Or13Or16() {
        return type == 7 || type == 13 || type == 16;
    }

    /**
     * Compares the full start timestamp with now, not calendar days: a lesson that started one
     * second before now gives true.
     */
    public boolean isEarlyTodayDay(long now) {
        return liveStartTime < now;
    }

    public boolean isTodayDay() {
        return TimeUtils.isSameDay(liveStartTime, System.currentTimeMillis());
    }

    /**
     * A null previous item counts as a different day, so the first item in a list always starts a
     * new group. The same holds for the year and month checks below.
     */
    public boolean isNotSameDay(LiveVo lastLiveVo) {
        return lastLiveVo == null || !TimeUtils.isSameDay(liveStartTime, lastLiveVo.getLiveStartTime());
    }

    public boolean isNotSameYear(LiveVo lastLiveVo) {
        return lastLiveVo == null || !TimeUtils.isSameYear(liveStartTime, lastLiveVo.getLiveStartTime());
    }

    public boolean isNotSameMonth(LiveVo lastLiveVo) {
        return lastLiveVo == null || !TimeUtils.isSameMonth(liveStartTime, lastLiveVo.getLiveStartTime());
    }

    /**
     * @return 是否是欢拓直播
     */
    public boolean isFunTalk() {
        return serviceProvider == SERVICE_HUANTUO;
    }

    /**
     * @return 欢拓直播正在直播中
     */
    public boolean isHtPlaying() {
        return isFunTalk() && status == LIVE_SATUS_NORMAL;
    }

    /**
     * 直播是否正在直播
     *
     * @return true/false
     */
    public boolean isPlaying(long nowTime) {
        // Both ends are inclusive: nowTime equal to liveStartTime or to liveEndTime counts as
        // playing.
        return nowTime >= liveStartTime && nowTime <= liveEndTime;
    }

    /**
     * 直播是否还未开始
     *
     * @return true/false
     */
    public boolean isNotStart(long nowTime) {
        return nowTime < liveStartTime;
    }

    /**
     * 是否已经开始了
     *
     * @return true/false
     */
    public boolean isStarted() {
        // Uses the server time from SharedSession rather than the device clock, as do the time-out
        // and minute-window checks below.
        return liveStartTime < SharedSession.getInstance().getServerTime();
    }

    /**
     * 当前时间，是否大于直播结束时间的30分钟之后
     *
     * @return true/false
     */
    public boolean isTimeOut() {
        // Example: with liveEndTime at 10:00, a server time of 10:30 gives false and 10:30 plus
        // one millisecond gives true.
        return SharedSession.getInstance().getServerTime() > (liveEndTime + MINUTE_30);
    }

    /**
     * 当前时间，是否大于直播结束时间的24小时之后
     *
     * @return true/false
     */
    public boolean isTimeOut24Hour() {
        // 86,400,000 ms is 24 hours after liveEndTime.
        return SharedSession.getInstance().getServerTime() > (liveEndTime + 86400000);
    }

    public boolean isFinishLive() {
        // For Huantuo, any status other than normal means finished. A normal status with playback
        // items means not finished. A normal status with no items falls back to the 24-hour
        // time-out. Every other provider uses only the 30-minute time-out. Example: a CC lesson
        // that ended 31 minutes ago by server time gives true.
        return isFunTalk() ? (status != LIVE_SATUS_NORMAL ? true : isHavePlayBackData() ? false : isTimeOut24Hour()) : isTimeOut();
    }

    /**
     * 计算现在距离直播开始时间。 如果开始时间与现在时间相差 <= 30分钟，返回true，否则返回false
     *
     * @return true/false
     */
    public boolean isIn30Minutes() {
        // The difference is negative once the start has passed, so a lesson that has already
        // started also gives true.
        long timeStamp = liveStartTime - SharedSession.getInstance().getServerTime();

        return timeStamp <= MINUTE_30;
    }

    /**
     * 直播时间于服务器时间相差35分钟以上
     *
     * @return true/false
     */
    public boolean isOut35Minutes() {
        // True only when the start is at least 2,100,000 ms ahead of server time; exactly 35
        // minutes ahead counts.
        long timeStamp = liveStartTime - SharedSession.getInstance().getServerTime();

        return timeStamp >= MINUTE_35;
    }

    /**
     * 此直播是否有录播
     *
     * @return boolean
     */
    public boolean isHavePlayback() {
        // Reads only the webcast's playBack flag; it says nothing about whether any items have
        // arrived.
        if (webcast == null) {
            return false;
        }
        else {
            return webcast.getPlayBack() == 1;
        }
    }

    /**
     * 是否有录播数据
     *
     * @return boolean
     */
    public boolean isHavePlayBackData() {
        if (webcast == null) {
            return false;
        }
        else {
            return ListUtils.isNotEmpty(webcast.getPlaybackItems());
        }
    }

    /**
     * 有回放的话，是否支持回放看
     *
     * @return boolean
     */
    public boolean isSupportPlayBack() {
        if (webcast == null) {
            return false;
        }
        else {
            // Needs both the flag set to 1 and a non-empty item list.
            return webcast.getPlayBack() == 1 && !ListUtils.isEmpty(webcast.getPlaybackItems());
        }
    }

    /**
     * 是否不支持回放看
     *
     * @return boolean
     */
    public boolean isNotSupportPlayBack() {
        if (webcast == null) {
            return true;
        }
        else {
            // Is the exact opposite of isSupportPlayBack only when playBack is 0 or 1. With
            // another flag value and a non-empty list, both methods return false.
            return webcast.getPlayBack() == 0 || ListUtils.isEmpty(webcast.getPlaybackItems());
        }
    }

    /**
     * 是否正在直播中
     */
    public boolean isLiveing() {
        // Checks only the status code, not the times; isPlaying is the time-based check.
        return status == LIVE_SATUS_NORMAL;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExercisesUrl() {
        return exercisesUrl;
    }

    public void setExercisesUrl(String exercisesUrl) {
        this.exercisesUrl = exercisesUrl;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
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

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getMaterialsUrl() {
        return materialsUrl;
    }

    public void setMaterialsUrl(String materialsUrl) {
        this.materialsUrl = materialsUrl;
    }

    public int getProgress() {
        return progress;
    }

    public long getTodayTimestamp() {
        return todayTimestamp;
    }

    public void setTodayTimestamp(long todayTimestamp) {
        this.todayTimestamp = todayTimestamp;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        // A blank name or the literal 无 is shown as "LIVE", so this never returns null even when
        // the field is null.
        if (StringUtils.isBlank(typeName) || "无".equals(typeName)) {
            return "LIVE";
        }

        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public WebcastVo getWebcast() {
        return webcast;
    }

    public void setWebcast(WebcastVo webcast) {
        this.webcast = webcast;
    }

    public int getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    String h5Url;

    public int getInterActive() {
        return interActive;
    }

    public void setInterActive(int interActive) {
        this.interActive = interActive;
    }

    public boolean isAttendLive() {
        return attendLive;
    }

    public void setAttendLive(boolean attendLive) {
        this.attendLive = attendLive;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public long getLastWatchPisition() {
        return lastWatchPisition;
    }

    public void setLastWatchPisition(long lastWatchPisition) {
        this.lastWatchPisition = lastWatchPisition;
    }

    public boolean isLastWatch() {
        return isLastWatch;
    }

    public void setLastWatch(boolean isLastWatch) {
        this.isLastWatch = isLastWatch;
    }

    public boolean isPlayFinish() {
        return isPlayFinish;
    }

    public void setPlayFinish(boolean isPlayFinish) {
        this.isPlayFinish = isPlayFinish;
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

    public void setLectureDownLoad(boolean isLectureDownLoad) {
        this.isLectureDownLoad = isLectureDownLoad;
    }

    public void setIsLectureFileType(int isLectureFileType) {
        this.isLectureFileType = isLectureFileType;
    }

    public int getIsLectureFileType() {
        return isLectureFileType;
    }

    public boolean isMergeLecture() {
        return isMergeLecture;
    }

    public void setMergeLecture(boolean isMergeLecture) {
        this.isMergeLecture = isMergeLecture;
    }

    /**
     * Two instances are equal when categoryId, liveId and serviceProvider match, whatever their
     * times, status or webcast. The same lesson id from two providers or categories stays
     * distinct.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LiveVo liveVo = (LiveVo) o;

        if (categoryId != liveVo.categoryId) {
            return false;
        }
        if (liveId != liveVo.liveId) {
            return false;
        }
        return serviceProvider == liveVo.serviceProvider;

    }

    /**
     * Built from the same three fields as equals, so equal instances always share a hash.
     */
    @Override
    public int hashCode() {
        int result = categoryId;
        result = 31 * result + liveId;
        result = 31 * result + serviceProvider;
        return result;
    }

    @Override
    public String toString() {
        return "LiveVo{" + "categoryId=" + categoryId + ", content='" + content + '\'' + ", liveEndTime=" + liveEndTime
                + ", liveId=" + liveId + ", liveName='" + liveName + '\'' + ", liveStartTime=" + liveStartTime
                + ", progress=" + progress + ", speaker='" + speaker + '\'' + ", status=" + status + ", subjectId="
                + subjectId + ", subjectName='" + subjectName + '\'' + ", todayTimestamp=" + todayTimestamp + ", type="
                + type + ", typeName='" + typeName + '\'' + ", webcast=" + webcast + ", serviceProvider="
                + serviceProvider + ", interActive=" + interActive + ", attendLive=" + attendLive + '}';
    }
}
