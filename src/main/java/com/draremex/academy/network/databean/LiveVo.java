/*
 * Holds one live lesson with its schedule in milliseconds, status, type code, provider code and an
 * optional WebcastVo that carries tokens, file size and playback items. The time checks compare
 * liveStartTime and liveEndTime either with a time the caller passes in or with the server time
 * read from SharedSession. The playback and finish checks combine the provider, the status, the
 * webcast's playBack flag and its item list. Equality and hashing rest on only categoryId, liveId
 * and serviceProvider, so the download, watch and lecture fields never change how instances match
 * in sets or maps.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class LiveVo extends BaseInfo implements Serializable {
    /**
     * Values for status; the methods here test only LIVE_SATUS_NORMAL (0), and every other value
     * counts as not normal.
     */
    public static final int LIVE_SATUS_NORMAL = 0;
    public static final int LIVE_SATUS_FORZEN = 1;
    public static final int LIVE_SATUS_END = 2;

    /**
     * Windows in milliseconds: 1800000 ms is 30 minutes and 2100000 ms is 35 minutes, added to the
     * end time or compared with the gap before the start.
     */
    public static final int MINUTE_30 = 1800000;
    public static final int MINUTE_35 = 2100000;
    // 服务类: 0展示互动 1欢拓 2:h5 5:CC
    public static final int SERVICE_GENSEE = 0;
    public static final int SERVICE_HUANTUO = 1;
    public static final int SERVICE_CC_LIVE = 5; // 直播CC

    public static final int ACTIVE_CHAT = 1;
    public static final int ACTIVE_QA = 2;

    /**
     * SERVICE_CC (3) is a different value from SERVICE_CC_LIVE (5); isCC and providerString match
     * only 5, so a provider of 3 shows the unknown label.
     */
    public static final int SERVICE_CC = 3;//cc

    private boolean huDongFlag;
    int categoryId;
    String content;
    long liveEndTime;
    int liveId;
    String liveName;
    long liveStartTime;
    int progress;
    String speaker;
    int status;
    int subjectId;
    String subjectName;
    int type;
    int property;
    String typeName;
    /**
     * May be null; each accessor that reads it checks first and falls back to a default (null, 0
     * or false, but true for isNotSupportPlayBack).
     */
    WebcastVo webcast;
    long todayTimestamp;
    String materialsUrl;
    String exercisesUrl;
    String lectureUrl;
    private int serviceProvider;
    // h5Url
    String h5Url;
    /**
     * Starts at 1 rather than the int default 0, so a new instance reports 1 until
     * setLoadDownLoadState is called.
     */
    private int loadDownLoadState = 1;
    private int examCount;
    private String ridPrefix;
    private String lectureFileName;
    /**
     * @return the ridPrefix
     */
    public String getRidPrefix() {

        return ridPrefix;
    }

    /**
     * @param ridPrefix
     *            the ridPrefix to set
     */
    public void setRidPrefix(String ridPrefix) {
        this.ridPrefix = ridPrefix;
    }

    /**
     * Returns null when there is no webcast or ListUtils.isEmpty reports its item list empty;
     * otherwise the item at index 0.
     */
    public WebcastPlaybackItemVo getFirstSubsection() {
        WebcastVo webcast = getWebcast();
        if (webcast == null) {
            return null;
        }
        List<WebcastPlaybackItemVo> playbackItems = webcast.getPlaybackItems();
        if (ListUtils.isEmpty(playbackItems)) {
            return null;
        }
        return playbackItems.get(0);
    }

    /**
     * A missing webcast gives 0, so callers cannot tell it apart from a file of size zero.
     */
    public long getFileSize() {
        WebcastVo webcast = getWebcast();
        if (webcast != null) {
            return webcast.getFileSize();
        }

        return 0;
    }

    //获取Gensee ID
    public String getGenseeId() {
        WebcastVo webcast = getWebcast();
        if (webcast != null) {
            return webcast.getGenseeId();
        }
        return null;
    }

    /**
     * Picks the token by provider: mtLiveToken when isFunTalk is true (serviceProvider 1),
     * studentToken for every other provider, and null without a webcast.
     */
    public String getToken() {
        if (webcast == null) {
            return null;
        }
        if (isFunTalk()) {
            return webcast.getMtLiveToken();
        }
        return webcast.getStudentToken();
    }

    public boolean isPublic() {
        // True only for type codes 12 and 15.
        return type == 12 || type == 15;
    }

    /**
     * Same result as isImportantType: true for type codes 2, 3, 4, 7, 13 and 16, false for any
     * other value.
     */
    public boolean isImportantLesson() {
        if (isImportantType()){
            return true;
        }
        return false;
    }

    private boolean isImportantType() {
        return isType2Or4Or3() || isType7Or13Or16();
    }

    private boolean isType2Or4Or3() {
        return type == 2 || type == 4 || type == 3;
    }

    private boolean isType7Or13Or16() {
        return type == 7 || type == 13 || type == 16;
    }

    /**
     * Compares the exact start instant, not calendar days, so any earlier millisecond counts; a
     * start equal to comparaTime gives false.
     */
    public boolean isEarlyTodayDay(long comparaTime) {
        return liveStartTime < comparaTime;
    }

    /**
     * Uses the device clock, while isStarted, isTimeOut and the minute checks use the server time
     * from SharedSession; the two disagree when the device clock is off.
     */
    public boolean isTodayDay() {
        return TimeUtils.isSameDay(liveStartTime, System.currentTimeMillis());
    }

    /**
     * A null argument counts as a different day and gives true; otherwise both lessons' start
     * times go to TimeUtils.isSameDay.
     */
    public boolean isNotSameDay(LiveVo live) {
        if (live == null) {
            return true;
        }
        return !TimeUtils.isSameDay(liveStartTime, live.getLiveStartTime());
    }

    /**
     * Same null rule as isNotSameDay, applied to the year of both start times.
     */
    public boolean isNotSameYear(LiveVo live) {
        if (live == null) {
            return true;
        }

        return !TimeUtils.isSameYear(liveStartTime, live.getLiveStartTime());
    }

    /**
     * Same null rule again, here for the month of both start times.
     */
    public boolean isNotSameMonth(LiveVo live) {
        if (live == null) {
            return true;
        }

        return !TimeUtils.isSameMonth(liveStartTime, live.getLiveStartTime());
    }

    public boolean isFunTalk() {
        return serviceProvider == SERVICE_HUANTUO;
    }
    public boolean isCC() {
        return serviceProvider == SERVICE_CC_LIVE;
    }

    /**
     * True only when the provider is SERVICE_HUANTUO and status is 0; any other status gives false
     * even during the scheduled window.
     */
    public boolean isHtPlaying() {
        return isFunTalk() && status == LIVE_SATUS_NORMAL;
    }

    /**
     * Both ends are inclusive: with start 1000 and end 2000, the times 1000 and 2000 count as
     * playing and 2001 does not.
     */
    public boolean isPlaying(long curtTime) {
        return (curtTime >= liveStartTime && curtTime <= liveEndTime);
    }

    public boolean isNotStart(long curtTime) {
        return curtTime < liveStartTime;
    }

    /**
     * The comparison is strict, so a start equal to the server time is not yet started.
     */
    public boolean isStarted() {
        return liveStartTime < SharedSession.getInstance().getServerTime();
    }

    /**
     * Adds a 30-minute grace after the end: with liveEndTime 0 the result turns true only once
     * server time reaches 1800001.
     */
    public boolean isTimeOut() {
        return SharedSession.getInstance().getServerTime() > liveEndTime + MINUTE_30;
    }

    /**
     * 86400000 ms is 24 hours; the sum is in long, because liveEndTime is long.
     */
    public boolean isTimeOut24Hour() {
        return SharedSession.getInstance().getServerTime() > liveEndTime + 86400000L;
    }

    /**
     * For the SERVICE_HUANTUO provider, a status other than normal means finished at once, and a
     * normal status with playback items is never finished. A normal status without items finishes
     * 24 hours after the end. Every other provider finishes 30 minutes after the end, whatever its
     * status or playback.
     */
    public boolean isFinishLive() {
        if (isFunTalk()) {
            if (status == LIVE_SATUS_NORMAL) {

                if (isHavePlayBackData()) {
                    return false;
                } else {
                    return isTimeOut24Hour();
                }

            } else {
                return true;
            }
        } else {

            return isTimeOut();
        }
    }

    /**
     * The gap goes negative once the lesson has started, so this stays true for started and past
     * lessons, not just the half hour before the start.
     */
    public boolean isIn30Minutes() {
        return (liveStartTime - SharedSession.getInstance().getServerTime()) <= MINUTE_30;
    }

    /**
     * Between 30 and 35 minutes before the start neither check is true: 32 minutes ahead gives
     * 1920000, above 1800000 and below 2100000.
     */
    public boolean isOut35Minutes() {
        return this.liveStartTime - SharedSession.getInstance().getServerTime() >= MINUTE_35;
    }

    /**
     * Reads only the playBack flag (1 means yes) and ignores whether any items exist, unlike
     * isHavePlayBackData and isSupportPlayBack.
     */
    public boolean isHavePlayback() {
        if (webcast == null) {
            return false;
        } else {
            if (webcast.getPlayBack() == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isHavePlayBackData() {
        if (webcast == null) {
            return false;
        }
        if (ListUtils.isNotEmpty(webcast.getPlaybackItems())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs both a playBack flag equal to 1 and a non-empty item list.
     */
    public boolean isSupportPlayBack() {
        if (webcast == null) {
            return false;
        }

        if (webcast.getPlayBack() == 1 && !ListUtils.isEmpty(webcast.getPlaybackItems())) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Not the exact opposite of isSupportPlayBack: a playBack value other than 0 or 1 with items
     * present makes both methods return false.
     */
    public boolean isNotSupportPlayBack() {
        if (webcast == null) {
            return true;
        }

        if (webcast.getPlayBack() == 0 || ListUtils.isEmpty(webcast.getPlaybackItems())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only property 1 and 2 have labels; any other value, including the default 0, gets the
     * unknown label.
     */
    public String liveTypeString() {
        if (property == 1) {
            return "学术直播";
        } else if (property == 2) {
            return "公开课";
        } else {
            return "未知";
        }

    }

    /**
     * Provider 2 has no named constant and is matched by its literal value; any code not listed,
     * such as 3, gets the unknown label.
     */
    public String providerString() {
        if (serviceProvider == SERVICE_GENSEE) {
            return "展示互动";
        } else if (serviceProvider == SERVICE_HUANTUO) {
            return "欢拓";
        } else if (serviceProvider == 2) {
            return "h5";
        } else if (serviceProvider == SERVICE_CC_LIVE) {
            return "CC";
        } else {
            return "未知";
        }

    }

    /**
     * Tests the status alone, not the time window, so a lesson with status 0 reports true even
     * before its start.
     */
    public boolean isLiveing() {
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

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getTypeName() {
        // A blank name or the placeholder "无" comes back as "LIVE"; toString still prints the raw
        // field.
        if (StringUtils.isBlank(typeName) || "无".equals(typeName)) {
            return "LIVE";
        } else {
            return typeName;
        }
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

    public int getInterActive() {
        return interActive;
    }

    public void setInterActive(int interActive) {
        this.interActive = interActive;
    }

    int interActive;

    public boolean isAttendLive() {
        return attendLive;
    }

    public void setAttendLive(boolean attendLive) {
        this.attendLive = attendLive;
    }

    private boolean attendLive;

    /**
     * Two lessons are equal when categoryId, liveId and serviceProvider all match, so the same
     * liveId under another provider is a different lesson. The getClass test means an instance of
     * a subclass never equals a plain LiveVo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LiveVo vo = (LiveVo) o;

        if (categoryId != vo.categoryId) {
            return false;
        }
        if (liveId != vo.liveId) {
            return false;
        }
        if (serviceProvider != vo.serviceProvider) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same three fields as equals, so equal objects hash the same: categoryId 1,
     * liveId 2 and provider 0 give (31*1+2)*31+0 = 1023.
     */
    @Override
    public int hashCode() {
        int result = categoryId;
        result = 31 * result + liveId;
        result = 31 * result + serviceProvider;
        return result;
    }

    /**
     * Leaves out the URL, property, download, lecture, exam and watch fields.
     */
    @Override
    public String toString() {
        return "LiveVo{" + "categoryId=" + categoryId + ", content='" + content + '\'' + ", liveEndTime="
                + liveEndTime + ", liveId=" + liveId + ", liveName='" + liveName + '\'' + ", liveStartTime="
                + liveStartTime + ", progress=" + progress + ", speaker='" + speaker + '\'' + ", status=" + status
                + ", subjectId=" + subjectId + ", subjectName='" + subjectName + '\'' + ", todayTimestamp="
                + todayTimestamp + ", type=" + type + ", typeName='" + typeName + '\'' + ", webcast=" + webcast
                + ", serviceProvider=" + serviceProvider + ", interActive=" + interActive + ", attendLive=" + attendLive
                + '}';
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    private String teacherImg;


    private long lastWatchPisition;

    public long getLastWatchPisition() {
        return lastWatchPisition;
    }

    public void setLastWatchPisition(long lastWatchPisition) {
        this.lastWatchPisition = lastWatchPisition;
    }

    public boolean isLastWatch() {
        return isLastWatch;
    }

    public void setLastWatch (boolean lastWatch) {
        isLastWatch = lastWatch;
    }

    private boolean isLastWatch;

    public boolean isPlayFinish() {
        return isPlayFinish;
    }

    public void setPlayFinish(boolean playFinish) {
        isPlayFinish = playFinish;
    }

    private boolean isPlayFinish;

    public long getLectureSize() {
        return lectureSize;
    }

    public void setLectureSize(long lectureSize) {
        this.lectureSize = lectureSize;
    }

    private long lectureSize;

    public boolean isLectureDownLoad() {
        return isLectureDownLoad;
    }

    public void setLectureDownLoad(boolean lectureDownLoad) {
        isLectureDownLoad = lectureDownLoad;
    }

    private boolean isLectureDownLoad;

    public boolean isHuDongFlag() {
        return huDongFlag;
    }

    public void setHuDongFlag(boolean huDongFlag) {
        this.huDongFlag = huDongFlag;
    }

    public void setIsLectureFileType(int type) {
        isLectureFileType = type;
    }

    public int getIsLectureFileType() {
        return isLectureFileType;
    }

    private int isLectureFileType;

    public int getLoadDownLoadState() {
        return loadDownLoadState;
    }

    public void setLoadDownLoadState(int loadDownLoadState) {
        this.loadDownLoadState = loadDownLoadState;
    }

    public void setLectureFileName(String fileName) {
        lectureFileName = fileName;
    }

    public String getLectureFileName() {
        return lectureFileName;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getLectureFilePath() {
        return lectureFilePath;
    }

    public void setLectureFilePath(String lectureFilePath) {
        this.lectureFilePath = lectureFilePath;
    }

    private String lectureFilePath;

    public boolean isMergeLecture() {
        return isMergeLecture;
    }

    public void setMergeLecture(boolean mergeLecture) {
        isMergeLecture = mergeLecture;
    }

    private boolean isMergeLecture;
}
