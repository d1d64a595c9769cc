/*
 * Persisted download record for a live-class playback, stored through ORMLite in the LiveDownload
 * table. The long constructor fills it from a live, an optional module and a playback item, then
 * picks a storage folder. The getters then normalise time units and play paths per service
 * provider, and isFunTalk selects the branch. equals and hashCode use playbackId while the table
 * key is playbackUrlId, and compareTo orders records by parent id.
 */
package com.draremex.academy.databean;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.TimeUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.network.databean.BaseDownload;

@DatabaseTable(tableName = "LiveDownload")
public class LiveDownload extends BaseDownload implements Serializable, Comparable<LiveDownload> {
    @DatabaseField
    private int liveId;
    @DatabaseField
    private String playbackToken;
    @DatabaseField
    private  String genseeId;
    /**
     * Primary key of the table; the constructor sets it to the same value as genseeId.
     */
    @DatabaseField(id = true)
    private String playbackUrlId;
    @DatabaseField
    private int playbackId;
    @DatabaseField
    private int webcastId;
    @DatabaseField
    private int serviceProvider;
    @DatabaseField
    private int type;

    private List<LiveDownload> mChildList;

    /**
     * Values for initStatus, running from not started through in progress to finished or failed.
     */
    public static final int INIT_STATUS_NOT_INIT = 0;
    public static final int INIT_STATUS_INITING = 1;
    public static final int INIT_STATUS_FINISH = 2;
    public static final int INIT_STATUS_FAILED = 3;

    private int initStatus;

    public boolean isFunTalk() {
        return serviceProvider == LiveVo.SERVICE_HUANTUO;
    }

    /**
     * For the fun-talk provider the stored value is scaled by 1000, and other providers' values
     * are returned unchanged, because the constructor already multiplied their item total time by
     * 1000. Example: an item total time of 90 yields 90000 on either branch.
     */
    public long getAvailableTotalTime(){
        return isFunTalk() ? totalTime * 1000L:totalTime;
    }

    /**
     * Applies the same provider-based scaling by 1000 as getAvailableTotalTime to the inherited
     * progress.
     */
    public long getAvailableProgress(){
        return isFunTalk() ? progress * 1000L:progress;
    }

    /**
     * Other providers play from record.xml inside the download folder; if path was never set,
     * string concatenation yields "null/record.xml".
     */
    public String getPlayPath(){
        return isFunTalk() ? getPath():(getPath()+"/record.xml");
    }

    @Override
    public int compareTo(LiveDownload liveDownload) {
        if (liveDownload.getParentId() > this.getParentId()){
            return 1;
        }else if (liveDownload.getParentId() < this.getParentId()){
            return -1;
        }else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveDownload that = (LiveDownload) o;

        if (playbackId != that.playbackId) return false;

        return true;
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

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LiveDownload> getChildList() {
        return mChildList;
    }

    public void setChildList(List<LiveDownload> mChildList) {
        this.mChildList = mChildList;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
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
                "} " + super.toString();
    }

    public LiveDownload() {

    }

    /**
     * Starts the record in the not-downloaded status.
     */
    public LiveDownload(LiveMoudle liveMoudle, LiveVo liveVo, WebcastPlaybackItemVo webcastPlaybackItemVo, String videoTilte, int webcastId, long fileSize) {
        this(liveMoudle,liveVo,webcastPlaybackItemVo,videoTilte,webcastId,fileSize,DownloadStatus.NOT_DOWNLOAD);
    }

    /**
     * A null liveVo or playback item returns at once, leaving every field at its default and no
     * path set.
     */
    public LiveDownload(LiveMoudle liveMoudle,LiveVo liveVo ,WebcastPlaybackItemVo webcastPlaybackItemVo, String videoTilte, int webcastId, long fileSize,DownloadStatus downloadStatus) {
        if (null == liveVo || null == webcastPlaybackItemVo){
            return;
        }

        name =  videoTilte;
        // Creation time in milliseconds. liveId takes the webcastId argument, not a value read
        // from liveVo.
        downloadTime = System.currentTimeMillis();
        liveId = webcastId;
        this.fileSize = fileSize;

        this.downloadStatus = downloadStatus;
        downloadType = DownloadType.LIVE;

        // Category comes from the current session at construction time, not from the live.
        this.categoryId = SharedSession.getInstance().getCategoryId();
        this.categoryName = SharedSession.getInstance().getCategoryName();

        this.examCount = liveVo.getExamCount();

        boolean isFileExistence = false;

        if (null != liveMoudle) {
            this.moduleId = liveMoudle.getModuleId();
            this.moduleName = liveMoudle.getModuleName();
            this.goodsId = liveMoudle.getGoodsId();
            this.goodsName = liveMoudle.getGoodsName();
            this.subjectId = liveMoudle.getSubjectId();
            this.subjectName = liveMoudle.getSubjectName();
            // Parent is the goods catalogue when set, else the module: catalogue 0 with module 12
            // gives parentId 12, while catalogue 5 gives 5.
            if (liveMoudle.getGoodsCatelogId() == 0) {
                this.parentId = liveMoudle.getModuleId();
            } else {
                this.parentId = liveMoudle.getGoodsCatelogId();
            }
            this.parentName = liveMoudle.getModuleName();
            this.year = liveMoudle.getSuitableDate();
            this.teacherName = liveVo.getSpeaker();
            this.lectureUrl = liveVo.getLectureUrl();
            this.serviceProvider = liveVo.getServiceProvider();
            this.type = liveVo.getType();
            this.reservedInt1 = liveVo.getInterActive();
        }else {
            this.teacherName = liveVo.getSpeaker();
            this.lectureUrl = liveVo.getLectureUrl();
            this.serviceProvider = liveVo.getServiceProvider();
            this.type = liveVo.getType();
            this.reservedInt1 = liveVo.getInterActive();
            this.moduleId = 0;
            this.moduleName = "其他";
            this.goodsId = 0;
            this.goodsName = liveVo.getTypeName();
            this.subjectId = liveVo.getSubjectId();
            this.subjectName = liveVo.getSubjectName();
            this.parentId = 0;
            this.parentName = liveVo.getTypeName();
            this.year = TimeUtils.getYear(liveVo.getLiveStartTime());
        }

        // Fun-talk lives take tokens and ids from the live itself and from the first playback item
        // of its webcast, not from the item argument. With no webcast or no items, playbackId,
        // webcastId and totalTime stay 0.
        if (liveVo.isFunTalk()) {
            isFileExistence = true;
            this.playbackToken = liveVo.getToken();
            this.genseeId = liveVo.getGenseeId();
            this.playbackUrlId = this.genseeId;
            if (liveVo.getWebcast() != null) {
                List<WebcastPlaybackItemVo> itemVoList = liveVo.getWebcast().getPlaybackItems();
                if (!ListUtils.isEmpty(itemVoList)) {
                    WebcastPlaybackItemVo vo = itemVoList.get(0);
                    playbackId = vo.getPlaybackId();
                    this.webcastId = vo.getWebcastId();
                    totalTime = vo.getTotalTime();
                    reservedStr1 = vo.getPlaybackToken();
                }
            }

        }else if(null != webcastPlaybackItemVo) {
            // genseeId is filled from the item's playback url id and then also serves as the
            // primary key.
            this.genseeId = webcastPlaybackItemVo.getPlaybackUrlId();
            this.playbackId = webcastPlaybackItemVo.getPlaybackId();
            this.webcastId = webcastPlaybackItemVo.getWebcastId();
            this.playbackUrlId = this.genseeId;
            this.playbackToken = webcastPlaybackItemVo.getPlaybackToken();
            reservedStr1 = webcastPlaybackItemVo.getPlaybackToken();
            // Item total time is multiplied by 1000 here, which is why getAvailableTotalTime
            // leaves these records unscaled.
            totalTime = webcastPlaybackItemVo.getTotalTime() * 1000L;
        }

        // Looks up the folder by genseeId; the flag is true only on the fun-talk branch. A null
        // folder leaves path unset.
        File pathFolder = CommonDownload.getDownloadLivePath(this.genseeId, isFileExistence);
        if (pathFolder != null) {
            this.path = pathFolder.getAbsolutePath();
        }
    }
}
