/*
 * ORMLite-mapped record of a downloaded live replay, stored in table LiveDownload with
 * playbackUrlId as the key and built on BaseDownload's shared download fields. The main
 * constructor works in three steps. First it copies catalog fields from the module, or fallback
 * values from the live when no module is given. Next it takes playback ids from the live's own
 * webcast (FunTalk provider) or from the passed playback item. Last it resolves the local path
 * through CommonDownload.getDownloadLivePath using genseeId. serviceProvider decides time scaling
 * and the play path, equality and hashCode use playbackId, and ordering uses parentId.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.TimeUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * @Description 回放下载
 */
@DatabaseTable(tableName = "LiveDownload")
public class LiveDownload extends BaseDownload implements Serializable,
        Comparable<LiveDownload> {

    public static final int INIT_STATUS_FAILED = 3;
    public static final int INIT_STATUS_FINISH = 2;
    public static final int INIT_STATUS_INITING = 1;
    public static final int INIT_STATUS_NOT_INIT = 0;

    @DatabaseField
    private int liveId;

    @DatabaseField
    private String genseeId;

    @DatabaseField
    private int playbackId;

    @DatabaseField
    private String playbackToken;

    /**
     * 回放的id，和genseeId是一个值
     */
    @DatabaseField(id = true)
    private String playbackUrlId;


    @DatabaseField
    private int webcastId;

    /**
     * 针对直播离线包的地址
     */
    @DatabaseField
    private String offlinePackageUrl;

    @DatabaseField
    private String cachePath;

    @DatabaseField
    private int serviceProvider;

    @DatabaseField
    private int type;

    /**
     * 初始化状态  0:未初始化  1:初始化中  2：初始化完成  3：初始化失败
     */
    private int initStatus;

    public List<LiveDownload> getChildList() {
        return mChildList;
    }

    public void setChildList(List<LiveDownload> mChildList) {
        this.mChildList = mChildList;
    }

    /**
     * Not a database field, so child records attached here exist only in memory and are absent
     * when the record is read back from the table.
     */
    private List<LiveDownload> mChildList;

    public int getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getOfflinePackageUrl() {
        return offlinePackageUrl;
    }

    public void setOfflinePackageUrl(String offlinePackageUrl) {
        this.offlinePackageUrl = offlinePackageUrl;
    }

    public boolean isFunTalk() {
        return serviceProvider == LiveVo.SERVICE_HUANTUO;
    }

    public boolean isCC(){
        return serviceProvider == LiveVo.SERVICE_CC_LIVE;
    }

    public boolean isZSWD() {
        return serviceProvider == LiveVo.SERVICE_GENSEE;
    }

    /**
     * For FunTalk records the stored value is multiplied by 1000 on read, e.g. totalTime 90 gives
     * 90000; for other providers it is returned as stored. The constructor matches this: the
     * FunTalk branch stores the item's total time unchanged, while the other branch multiplies it
     * by 1000 before storing, so both read out in the same unit.
     */
    public long getAvailableTotalTime() {
        return isFunTalk() ? totalTime * 1000 : totalTime;
    }

    public long getAvailableProgress() {
        return isFunTalk() ? progress * 1000 : progress;
    }

    @Override
    public void setTotalTime(long totalTime) {
        super.setTotalTime(totalTime);
    }


    /**
     * FunTalk and CC replays play from the download path itself; other providers append
     * "/record.xml", e.g. path /data/abc gives /data/abc/record.xml.
     */
    public String getPlayPath() {
        return isFunTalk() || isCC() ? getPath() : (getPath() + "/record.xml");
    }

    /**
     * Sorts by parentId in descending order: a larger parentId on another returns 1, so parentIds
     * 3 and 7 sort as 7, 3; equal parentIds compare as 0.
     */
    @Override
    public int compareTo(LiveDownload another) {
        if (another.getParentId() > getParentId()) {
            return 1;
        } else if (another.getParentId() < getParentId()) {
            return -1;
        }
        return 0;
    }

    /**
     * Only playbackId decides equality, in step with hashCode, so two records with different
     * playbackUrlId keys but the same playbackId are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;

        LiveDownload that = (LiveDownload) object;

        return !(playbackId != that.playbackId);

    }

    @Override
    public int hashCode() {
        return playbackId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public int getPlaybackId() {
        return playbackId;
    }

    public void setPlaybackId(int playbackId) {
        this.playbackId = playbackId;
    }

    public String getPlaybackToken() {
        return playbackToken;
    }

    public void setPlaybackToken(String playbackToken) {
        this.playbackToken = playbackToken;
    }

    public String getPlaybackUrlId() {
        return playbackUrlId;
    }

    public void setPlaybackUrlId(String playbackUrlId) {
        this.playbackUrlId = playbackUrlId;
    }

    public int getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(int webcastId) {
        this.webcastId = webcastId;
    }

    public int getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Readable provider label; 2 is compared as a literal and maps to "h5", and any unmatched
     * value gives "未知".
     */
    public String providerString(){
        if(serviceProvider == LiveVo.SERVICE_GENSEE){
            return "展示互动";
        }else if(serviceProvider == LiveVo.SERVICE_HUANTUO){
            return "欢拓";
        }else if(serviceProvider == 2){
            return "h5";
        }else if(serviceProvider == LiveVo.SERVICE_CC_LIVE){
            return "CC";
        }else{
            return "未知";
        }
    }

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LiveDownload{" +
                "liveId=" + liveId +
                ", genseeId='" + genseeId + '\'' +
                ", playbackId=" + playbackId +
                ", playbackToken='" + playbackToken + '\'' +
                ", playbackUrlId='" + playbackUrlId + '\'' +
                ", webcastId=" + webcastId +
                ", serviceProvider=" + serviceProvider +
                ", type=" + type +
                ", initStatus=" + initStatus +
                '}' + super.toString();
    }

         /**
          * No-argument constructor, which ORMLite needs to create instances when reading rows.
          */
         public LiveDownload() {}

    /**
     * Same as the full constructor with the status set to DownloadStatus.NOT_DOWNLOAD.
     */
    public LiveDownload(LiveMoudle module, LiveVo live, WebcastPlaybackItemVo webcastPlaybackItemVo, String name, int liveId, long fileSize) {
        this(module, live, webcastPlaybackItemVo, name, liveId, fileSize, DownloadStatus.NOT_DOWNLOAD);
    }

    public LiveDownload(LiveMoudle module, LiveVo live, WebcastPlaybackItemVo webcastPlaybackItemVo, String name, int liveId, long fileSize, DownloadStatus downloadStatus) {

        // With a null live or playback item the constructor returns at once, leaving every field
        // at its default, including path.
        if (live == null || webcastPlaybackItemVo == null) {
            return;
        }

        this.name = name;
        this.downloadTime = System.currentTimeMillis();
        this.liveId = liveId;
        this.fileSize = fileSize;
        this.downloadStatus = downloadStatus;
        this.downloadType = DownloadType.LIVE;
        // Category comes from the current SharedSession at construction time, not from the module
        // or live.
        this.categoryId = SharedSession.getInstance().getCategoryId();
        this.categoryName = SharedSession.getInstance().getCategoryName();
        this.examCount = live.getExamCount();// 记录考试数量
        boolean isFuntalk = false;
        if (module != null) {
            this.moduleId = module.getModuleId();
            this.moduleName = module.getModuleName();
            this.goodsId = module.getGoodsId();
            this.goodsName = module.getGoodsName();
            this.subjectId = module.getSubjectId();
            this.subjectName = module.getSubjectName();

            if (module.getGoodsCatelogId() == 0) {// 没有catelog意味着该课程不分多级，不存在二级菜单，此时将一级等同于二级
                this.parentId = module.getModuleId();
            } else {
                this.parentId = module.getGoodsCatelogId();
            }

            this.parentName = module.getModuleName();
            this.year = module.getSuitableDate();
            this.teacherName = live.getSpeaker();
            this.lectureUrl = live.getLectureUrl();
            this.serviceProvider = live.getServiceProvider();
            this.type = live.getType();
            this.reservedInt1 = live.getInterActive();
        } else {
            this.teacherName = live.getSpeaker();
            this.lectureUrl = live.getLectureUrl();
            this.serviceProvider = live.getServiceProvider();
            this.type = live.getType();
            this.reservedInt1 = live.getInterActive();
            this.moduleId = 0;
            this.moduleName = "其他";
            this.goodsId = 0;
            this.goodsName = live.getTypeName();
            this.subjectId = live.getSubjectId();
            this.subjectName = live.getSubjectName();

            this.parentId = 0;
            this.parentName = live.getTypeName();
            this.year = TimeUtils.getYear(live.getLiveStartTime());
        }
        // FunTalk replays take token and genseeId from the live itself and their playback ids from
        // the first item of the live's webcast, so the passed playback item is not read here. When
        // the webcast or its item list is missing, playbackId, webcastId and totalTime stay 0.
        if (live.isFunTalk()) {
            isFuntalk = true;
            this.playbackToken = live.getToken();
            this.genseeId = live.getGenseeId();
            this.playbackUrlId = this.genseeId;

            if (live.getWebcast() != null) {// 兼容，有些live没有webcast
                List<WebcastPlaybackItemVo> playbackItems = live.getWebcast().getPlaybackItems();

                if (!ListUtils.isEmpty(playbackItems)) {
                    WebcastPlaybackItemVo item = playbackItems.get(0);

                    this.playbackId = item.getPlaybackId();
                    this.webcastId = item.getWebcastId();
                    this.totalTime = item.getTotalTime();
                    this.reservedStr1 = item.getPlaybackToken();
                }
            }
        } else {
            if (webcastPlaybackItemVo != null) {
                // Other providers take every playback value from the passed item, with genseeId
                // coming from its playbackUrlId.
                this.genseeId = webcastPlaybackItemVo.getPlaybackUrlId();
                this.playbackId = webcastPlaybackItemVo.getPlaybackId();
                this.webcastId = webcastPlaybackItemVo.getWebcastId();
                this.playbackUrlId = this.genseeId;
                this.playbackToken = webcastPlaybackItemVo.getPlaybackToken();
                this.reservedStr1 = webcastPlaybackItemVo.getPlaybackToken();
                this.totalTime = webcastPlaybackItemVo.getTotalTime() * 1000;
            }

        }
        // The directory depends on genseeId and the FunTalk flag, so this must run after the
        // branches above; if no directory is returned, path stays unset.
        File downloadLivePath = CommonDownload.getDownloadLivePath(this.genseeId, isFuntalk);
        if (downloadLivePath != null) {
            this.path = downloadLivePath.getAbsolutePath();
        }
    }

}
