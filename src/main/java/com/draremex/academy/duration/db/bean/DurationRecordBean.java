/*
 * Describes one playback-duration record that is both a row of the DurationRecordBean table,
 * through the ORMLite annotations, and an element of the upload request body described below. The
 * nested Companion holds no state of its own; it only reads the private static constants and reads
 * and writes the four CURRENT_* statics. The constructor copies those CURRENT_* values into each
 * new record, so they must be set through Companion before records are built, and records built
 * earlier keep the values they were given. The syncStatus column holds the upload state of each
 * row, starting at waiting (1).
 */
package com.draremex.academy.duration.db.bean;

import com.google.gson.annotations.Expose;
import com.draremex.academy.common.SharedSession;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

/**
 * 时长打点上报字段解释
 * 上报协议请求体为
 * Array<{
 * "uid":用户id,
 * "platform":平台（如：web/android/ios等）,
 * "appId":大库编号：课堂是100，其他参照BCYS
 * "channel":渠道编号：参照BCYS
 * "categoryId":必传 考试id
 * "subjectId":必传 课程id
 * "mediaType":0直播(DurationRecordBean.MEDIA_TYPE_LIVE),1录播(DurationRecordBean.MEDIA_TYPE_LIVE_PLAYBACK),2视频(DurationRecordBean.MEDIA_TYPE_VIDEO),3音频(DurationRecordBean.MEDIA_TYPE_AUDIO)
 * "mediaId":课程包id,
 * "mediaItemId":课程包中子item的id，如课程下每一讲对应的id
 * "rid":一次trace的唯一标识
 * "sp":视频开始播放位置，秒
 * "ep":视频结束播放位置，秒
 * "st":开始时间戳，毫秒
 * "et":结束时间戳，毫秒
 * "sr":播放速率
 * "tt":total time,代表一个视频总时长
 * "version":记录发生时软件版本
 * "extra":{自定义扩展字段}
 * } >
 */
@DatabaseTable(tableName = "DurationRecordBean")
public final class DurationRecordBean {
    /**
     * The defaultValue strings are column defaults in the table schema, while the field
     * initializers are what a freshly constructed bean carries in memory; for uid the initializer
     * -1 is always overwritten by the constructor.
     */
    @DatabaseField(defaultValue = "-1")
    private long uid = -1;//必填 用户id
    @DatabaseField(defaultValue = "android")
    private String platform = "android";//必填 平台
    @DatabaseField(defaultValue = "-1")
    private int appId = -1;//必填 大库编号：课堂为100,其他参照项目BCYS
    /**
     * Fields without defaultValue, such as channel, have no column default, but a bean built in
     * Java still writes its -1 initializer unless a setter changes it.
     */
    @DatabaseField
    private int channel = -1;//必填 渠道编号：参照项目BCYS
    @DatabaseField
    private long categoryId = -1;//必填 考试id
    @DatabaseField
    private long subjectId = -1;//必填 课程id
    @DatabaseField(defaultValue = "-1")
    private int mediaType = -1;//必填 0直播(DurationRecordBean.MEDIA_TYPE_LIVE),1录播(DurationRecordBean.MEDIA_TYPE_LIVE_PLAYBACK),2视频(DurationRecordBean.MEDIA_TYPE_VIDEO ),3音频(DurationRecordBean.MEDIA_TYPE_AUDIO )
    @DatabaseField
    private long mediaId = -1;//必填 课程包id
    @DatabaseField
    private long mediaItemId = -1;//必填 课程包中子item的id，如课程下每一讲对应的id
    /**
     * rid has no initializer, so it is null on a new bean until setRid is called; the "unknown"
     * default belongs only to the column schema.
     */
    @DatabaseField(defaultValue = "unknown")
    private String rid;//必填 一次trace的唯一标识
    @DatabaseField
    private int sp = -1;//必填 视频开始播放位置，秒
    @DatabaseField
    private int ep = -1;//必填 视频结束播放位置，秒
    @DatabaseField
    private long st = -1;//必填 开始时间戳，毫秒
    @DatabaseField
    private long et = -1;//必填 结束时间戳，毫秒
    /**
     * Rate starts at 1, so a record left untouched carries rate 1; being a float it keeps
     * fractional rates such as 1.5.
     */
    @DatabaseField
    private float sr = 1;//选填 播放速率
    @DatabaseField(defaultValue = "-1")
    private int tt = -1;//必填 total time,代表一个视频总时长
    /**
     * version, device and kernel have no initializer; the constructor fills them from the
     * CURRENT_* statics, which start as "unknown".
     */
    @DatabaseField(defaultValue = "unknown")
    private String version;//选填 记录发生时软件版本
    @Expose(deserialize = false)
    @DatabaseField(generatedId = true)
    private int id;
    @Expose(deserialize = false)
    @DatabaseField(defaultValue = "1")//1:等待上传 0:上传失败, 2:上传成功
    private int syncStatus = DurationRecordBean.UPLOAD_WATING;
    @DatabaseField(defaultValue = "unknown")
    private String device;//选填 设备名称
    @DatabaseField(defaultValue = "unknown")
    private String kernel;//选填 内核版本

    private HashMap<String, Object> extra;//选填 自定义扩展字段


    /**
     * Gives callers access to the private static constants and the CURRENT_* statics; each getter
     * reads the static at call time, and the CURRENT_* setters change what every later-constructed
     * DurationRecordBean receives.
     */
    public final static class Companion {
        public final String getPLATFORM_ANDROID() {
            return PLATFORM_ANDROID;
        }

        public final int getAPPID_COURSE() {
            return APPID_COURSE;
        }

        public final int getAPPID_HXKT() {
            return APPID_HXKT;
        }

        public final int getAPPID_JJXT() {
            return APPID_JJXT;
        }

        public final int getAPPID_JJZ() {
            return APPID_JJZ;
        }

        public final int getAPPID_FQFK() {
            return APPID_FQFK;
        }

        public final int getAPPID_BCYaoS() {
            return APPID_BCYaoS;
        }

        public final int getAPPID_BCYiS() {
            return APPID_BCYiS;
        }

        public final int getAPPID_KDKJ() {
            return APPID_KDKJ;
        }

        public final int getAPPID_HXLX() {
            return APPID_HXLX;
        }

        public final int getLIVE_MODEL() {
            return LIVE_MODEL;
        }

        public final int getLIVE_PLAYBACK_MODEL() {
            return LIVE_PLAYBACK_MODEL;
        }

        public final int getRECORDING_MODEL() {
            return RECORDING_MODEL;
        }

        public final int getCHANNEL_WEB() {
            return CHANNEL_WEB;
        }

        public final int getCHANNEL_JJXT_1() {
            return CHANNEL_JJXT_1;
        }

        public final int getCHANNEL_JJXT_2() {
            return CHANNEL_JJXT_2;
        }

        public final int getCHANNEL_JJXT_3() {
            return CHANNEL_JJXT_3;
        }

        public final int getCHANNEL_JJXT_4() {
            return CHANNEL_JJXT_4;
        }

        public final int getCHANNEL_HXLX_DISCVOER() {
            return CHANNEL_HXLX_DISCVOER;
        }

        public final int getCHANNEL_HXLX_WORK_ROOM_DETAIL() {
            return CHANNEL_HXLX_WORK_ROOM_DETAIL;
        }

        public final int getUPLOAD_FAILED() {
            return UPLOAD_FAILED;
        }

        public final int getUPLOAD_WATING() {
            return UPLOAD_WATING;
        }

        public final int getUPLOAD_SUCCESS() {
            return UPLOAD_SUCCESS;
        }

        public final int getMEDIA_TYPE_LIVE() {
            return MEDIA_TYPE_LIVE;
        }

        public final int getMEDIA_TYPE_LIVE_PLAYBACK() {
            return MEDIA_TYPE_LIVE_PLAYBACK;
        }

        public final int getMEDIA_TYPE_VIDEO() {
            return MEDIA_TYPE_VIDEO;
        }

        public final int getMEDIA_TYPE_AUDIO() {
            return MEDIA_TYPE_AUDIO;
        }

        /**
         * A value of 0 here, the default for an unset static long, makes the constructor take the
         * uid from SharedSession instead.
         */
        public final long getCURRENT_UID() {
            return DurationRecordBean.CURRENT_UID;
        }

        /**
         * Set this before building records; for example after setCURRENT_UID(42) every new bean
         * gets uid 42 regardless of the session.
         */
        public final void setCURRENT_UID(long currentUid) {
            DurationRecordBean.CURRENT_UID = currentUid;
        }

        public final String getCURRENT_VERSION() {
            return DurationRecordBean.CURRENT_VERSION;
        }

        /**
         * The version, device and kernel setters feed the constructor in the same way; whatever is
         * passed, null included, becomes the field value of beans built afterwards.
         */
        public final void setCURRENT_VERSION(String currentVersion) {
            DurationRecordBean.CURRENT_VERSION = currentVersion;
        }

        public final String getCURRENT_DEVICE() {
            return DurationRecordBean.CURRENT_DEVICE;
        }

        public final void setCURRENT_DEVICE(String currentDevice) {
            DurationRecordBean.CURRENT_DEVICE = currentDevice;
        }

        public final String getCURRENT_KERNEL() {
            return DurationRecordBean.CURRENT_KERNEL;
        }

        public final void setCURRENT_KERNEL(String currentKernel) {
            DurationRecordBean.CURRENT_KERNEL = currentKernel;
        }


        /**
         * Private so that the single instance held in DurationRecordBean.Companion is the only
         * one.
         */
        private Companion() {
        }

    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final int getAppId() {
        return this.appId;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public final long getSubjectId() {
        return this.subjectId;
    }

    public final void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public final int getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final long getMediaId() {
        return this.mediaId;
    }

    public final void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    public final void setMediaItemId(long mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public final String getRid() {
        return this.rid;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final int getSp() {
        return this.sp;
    }

    public final void setSp(int sp) {
        this.sp = sp;
    }

    public final int getEp() {
        return this.ep;
    }

    public final void setEp(int ep) {
        this.ep = ep;
    }

    public final long getSt() {
        return this.st;
    }

    public final void setSt(long st) {
        this.st = st;
    }

    public final long getEt() {
        return this.et;
    }

    public final void setEt(long et) {
        this.et = et;
    }

    public final float getSr() {
        return this.sr;
    }

    public final void setSr(float sr) {
        this.sr = sr;
    }

    public final int getTt() {
        return this.tt;
    }

    public final void setTt(int tt) {
        this.tt = tt;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final HashMap<String, Object> getExtra() {
        return this.extra;
    }

    public final void setExtra(HashMap<String, Object> extra) {
        this.extra = extra;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final String getKernel() {
        return this.kernel;
    }

    public final void setKernel(String kernel) {
        this.kernel = kernel;
    }

    /**
     * Covers the upload fields only, omitting id, syncStatus, device, kernel and extra; platform
     * alone is wrapped in single quotes, for example DurationRecordBean(uid=42,
     * platform='android', appId=100, ...).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DurationRecordBean(uid=");
        sb.append(this.uid);
        sb.append(", platform='");
        sb.append(this.platform);
        sb.append("', appId=");
        sb.append(this.appId);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(", subjectId=");
        sb.append(this.subjectId);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", mediaId=");
        sb.append(this.mediaId);
        sb.append(", mediaItemId=");
        sb.append(this.mediaItemId);
        sb.append(", rid=");
        sb.append(this.rid);
        sb.append(", sp=");
        sb.append(this.sp);
        sb.append(", ep=");
        sb.append(this.ep);
        sb.append(", st=");
        sb.append(this.st);
        sb.append(", et=");
        sb.append(this.et);
        sb.append(", sr=");
        sb.append(this.sr);
        sb.append(", tt=");
        sb.append(this.tt);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }


    /**
     * Public compile-time constants, so code using them gets the numbers inlined; the other
     * channel, app, state and type values are private and reachable from outside only through
     * Companion getters.
     */
    public static final int CHANNEL_HXKT_FROM_COURSE_TAB = 201;//课程tab Android客户端
    public static final int CHANNEL_HXKT_FROM_LIVE_TAB = 202;//直播tab Android客户端
    public static final int CHANNEL_HXKT_FROM_CACHE = 203;//缓存 Android客户端
    public static final int CHANNEL_HXKT_FROM_COURSE_QUICK_ENTRY = 204;//底部快捷通道课程Tab Android客户端
    public static final int CHANNEL_HXKT_FROM_FREE_LISTENE = 205;//底部快捷通道课程Tab-免费试听课 Android客户端
    public static final int CHANNEL_HXKT_FROM_PUSH = 206;//首页推送弹框 Android客户端
    public static final int CHANNEL_HXKT_FROM_MY_QUESTION = 207;//我的问答 Android客户端
    public static final int CHANNEL_HXKT_FROM_QUESTION_CONLLECTION = 208;//收藏题目 Android客户端
    public static final int CHANNEL_HXKT_FROM_ERWEI_CODE = 209;//扫码跳转 Android客户端
    public static final int CHANNEL_HXKT_FROM_EXPERIENCE_COURSE = 210;//学习中心Tab-体验课 Android客户端
    public static final int CHANNEL_HXKT_FROM_EXAM_POINT_VIDEO = 211;//知识点视频
    public static final int CHANNEL_HXKT_FROM_BROUGHT_COURSE = 212;//已购课程
    public static final int CHANNEL_HXKT_FROM_CLOCKIN = 213; // 打卡
    public static final int CHANNEL_HXKT_FROM_EXAM_VIDEO = 214; // 直播页面
    public static final int CHANNEL_HXKT_FROM_LAND_SEA = 215; // 陆地-海面模式
    public static final int CHANNEL_HXKT_FROM_RECENT_LIVE = 216; // 最近直播
    private static int CHANNEL_WEB = 100;

    private static int CHANNEL_JJXT_1 = 301;
    private static int CHANNEL_JJXT_2 = 302;
    private static int CHANNEL_JJXT_3 = 303;
    private static int CHANNEL_JJXT_4 = 304;

    private static int CHANNEL_HXLX_DISCVOER = 601;
    private static int CHANNEL_HXLX_WORK_ROOM_DETAIL = 602;

    /**
     * UPLOAD_FAILED is final while the other two are plain statics, but all three keep the values
     * shown, since the only other assignment to them is the static block with the same numbers.
     */
    private final static int UPLOAD_FAILED = 0;
    private static int UPLOAD_WATING = 1;
    private static int UPLOAD_SUCCESS = 2;

    /**
     * LIVE_MODEL, LIVE_PLAYBACK_MODEL and RECORDING_MODEL reuse 0, 1 and 2, the same numbers as
     * the first three MEDIA_TYPE values.
     */
    private final static int LIVE_MODEL = 0;
    private static int LIVE_PLAYBACK_MODEL = 1;  // 录播
    private static int RECORDING_MODEL = 2;      // 视频

    /**
     * These are the values listed for mediaType; nothing in this class checks that a stored
     * mediaType is one of them, so a bean keeps -1 until setMediaType is called.
     */
    private final static int MEDIA_TYPE_LIVE = 0;
    private static int MEDIA_TYPE_LIVE_PLAYBACK = 1;
    private static int MEDIA_TYPE_VIDEO = 2;
    private static int MEDIA_TYPE_AUDIO = 3;


    /**
     * Created during static initialisation; its getters read the statics only when called, so
     * where it sits among the declarations does not change what they return.
     */
    public static final Companion Companion = new Companion();

    private static String PLATFORM_ANDROID = "android";
    private static int APPID_COURSE = 100;
    private static int APPID_HXKT = 201;
    private static int APPID_JJXT = 202;
    private static int APPID_JJZ = 203;
    private static int APPID_FQFK = 204;
    private static int APPID_BCYaoS = 205;
    private static int APPID_BCYiS = 206;
    private static int APPID_KDKJ = 207;
    private static int APPID_HXLX = 208;

    /**
     * CURRENT_UID is not touched by the static block, so it stays 0 until setCURRENT_UID runs,
     * which is the case the constructor treats as unset.
     */
    private static long CURRENT_UID;
    private static String CURRENT_VERSION;
    private static String CURRENT_DEVICE;
    private static String CURRENT_KERNEL;

    static {
        // Sets the constants again to the values their declarations already give, and sets the
        // three CURRENT_* strings to "unknown" so beans built before any Companion setter carry
        // "unknown".
        PLATFORM_ANDROID = "android";
        APPID_COURSE = 100;
        APPID_HXKT = 201;
        APPID_JJXT = 202;
        APPID_JJZ = 203;
        APPID_FQFK = 204;
        APPID_BCYaoS = 205;
        APPID_BCYiS = 206;
        APPID_KDKJ = 207;
        APPID_HXLX = 208;
        LIVE_PLAYBACK_MODEL = 1;
        RECORDING_MODEL = 2;
        CHANNEL_WEB = 100;
        CHANNEL_JJXT_1 = 301;
        CHANNEL_JJXT_2 = 302;
        CHANNEL_JJXT_3 = 303;
        CHANNEL_JJXT_4 = 304;
        CHANNEL_HXLX_DISCVOER = 601;
        CHANNEL_HXLX_WORK_ROOM_DETAIL = 602;
        UPLOAD_WATING = 1;
        UPLOAD_SUCCESS = 2;
        MEDIA_TYPE_LIVE_PLAYBACK = 1;
        MEDIA_TYPE_VIDEO = 2;
        MEDIA_TYPE_AUDIO = 3;
        CURRENT_VERSION = "unknown";
        CURRENT_DEVICE = "unknown";
        CURRENT_KERNEL = "unknown";
    }

    /**
     * Field initializers run first, then this body overwrites uid, version, device and kernel, so
     * the -1 uid initializer and the column defaults for these fields never decide a new bean's
     * values; only the statics and the session do.
     */
    public DurationRecordBean() {
        // fall back to the session's uid when no current uid has been set
        long currentUid = DurationRecordBean.CURRENT_UID;
        // Only exactly 0 triggers the fallback; a negative CURRENT_UID such as -1 is copied as is.
        // With CURRENT_UID 0 and a session uid of 7, the bean's uid is 7.
        if (currentUid == 0) {
            SharedSession session = SharedSession.getInstance();
            currentUid = session.getUid();
        }

        this.uid = currentUid;
        // Each bean copies the values current at construction, so changing the statics later does
        // not alter beans already built.
        this.version = DurationRecordBean.CURRENT_VERSION;
        this.device = DurationRecordBean.CURRENT_DEVICE;
        this.kernel = DurationRecordBean.CURRENT_KERNEL;
    }

}
