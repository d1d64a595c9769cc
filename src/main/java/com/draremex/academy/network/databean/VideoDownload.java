/*
 * Builds one persisted download task from a VideoVo and a VodModule. By download type it picks the
 * fetch url, the playback url, the local file path and the expected size, and it copies catalog
 * ids and names into the inherited BaseDownload fields. ORMLite stores the tasks in the
 * VideoDownload table with url as the primary key. compareTo orders tasks by parent id, highest
 * first, while equals and hashCode agree on vid, id, sequence and url.
 */
package com.draremex.academy.network.databean;

import android.text.TextUtils;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CdnActiveUtils;
import com.draremex.academy.utils.DownLoadPathUtil;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.VodUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "VideoDownload")
public class VideoDownload extends BaseDownload implements Serializable, Comparable<VideoDownload> {

    /**
     * Prefix for every local file name built in the constructor, followed by the video id and the
     * extension.
     */
    public static final String DRAREMEX = "DrareMex";

    @DatabaseField
    private long vid;

    @DatabaseField
    private int id;

    /**
     * Primary key of the table, so two tasks that resolve to the same url map to one row.
     */
    @DatabaseField(id = true)
    private String url;

    /**
     * Holds the source url taken from VideoVo, before any download-url or CDN substitution made
     * for url.
     */
    @DatabaseField
    private String realUrl;

    @DatabaseField
    private float speed;


    @DatabaseField
    private int sequence;

    private List<VideoDownload> mChildList;

    private int otherStatus;

    public final static int STATUS_DOWNLOADING = 1;

    /**
     * When either argument is null the body is skipped, leaving every field at its default and url
     * null. Otherwise AUDIO prefers audioDownloadUrl and falls back to the CDN source domain of
     * the audio url. NORMAL prefers videoDownloadUrl and falls back to the CDN encrypted domain of
     * downloadUrl or of the processed video url. Any other type uses downloadUrl or the processed
     * video url with no CDN step.
     */
    public VideoDownload(DownloadType downloadType, VideoVo videoVo, VodModule moduleVo) {
        if (videoVo != null && moduleVo != null) {
            if (downloadType == DownloadType.AUDIO) {
                String oriUrl = videoVo.getAudioUrl();
                this.realUrl = videoVo.getAudioUrl();
                // Audio goes under the parent module's audio folder as DrareMex + video id + ".mp3",
                // e.g. DrareMex123.mp3.
                this.path = DownLoadPathUtil.getDownloadAudioPath(String.valueOf(moduleVo.getParentId())).getAbsolutePath()
                        + File.separator + DRAREMEX + videoVo.getVideoId() + ".mp3";
                this.fileSize = videoVo.getAudioSize();
                if (!TextUtils.isEmpty(videoVo.getAudioDownloadUrl())) {
                    this.url = videoVo.getAudioDownloadUrl();
                } else {
                    this.url = CdnActiveUtils.getInstance().getSourceDomain(oriUrl);
                }
            } else if (downloadType == DownloadType.NORMAL) {
                // encryptUrl stays null only when videoDownloadUrl is present, which is the case
                // where it is not used below.
                String encryptUrl = null;
                if (TextUtils.isEmpty(videoVo.getVideoDownloadUrl())) {
                    if (TextUtils.isEmpty(videoVo.getDownloadUrl())) {
                        encryptUrl = VodUtils.processVideoURL(videoVo.getVideoUrl(), videoVo.getVideoId());
                    } else {
                        encryptUrl = videoVo.getDownloadUrl();
                    }
                }
                this.realUrl = videoVo.getVideoUrl();
                this.path = DownLoadPathUtil.getDownloadVideoPath((String.valueOf(moduleVo.getParentId()))).getAbsolutePath()
                        + File.separator + DRAREMEX + videoVo.getVideoId() + ".mp4";
                this.fileSize = videoVo.getVideoSize();
                if (!TextUtils.isEmpty(videoVo.getVideoDownloadUrl())) {
                    this.url = videoVo.getVideoDownloadUrl();
                } else {
                    this.url = CdnActiveUtils.getInstance().getEncryptedDomain(encryptUrl);
                }
            } else {
                // Unlike NORMAL, this branch never consults videoDownloadUrl and never passes the
                // chosen url through CdnActiveUtils.
                if (TextUtils.isEmpty(videoVo.getDownloadUrl())) {
                    this.url = VodUtils.processVideoURL(videoVo.getVideoUrl(), videoVo.getVideoId());
                } else {
                    this.url = videoVo.getDownloadUrl();
                }
                this.realUrl = videoVo.getVideoUrl();
                this.path = DownLoadPathUtil.getDownloadVideoPath(String.valueOf(moduleVo.getParentId())).getAbsolutePath()
                        + File.separator + DRAREMEX + videoVo.getVideoId() + ".mp4";
                this.fileSize = videoVo.getVideoSize();
            }

            this.vid = videoVo.getVideoId();
            this.id = getDownloadId(videoVo);
            // New tasks start WAITING with progress 0, while progressTime carries over the
            // position reported by VideoVo.
            this.downloadStatus = DownloadStatus.WAITING;
            this.downloadType = downloadType;
            this.year = moduleVo.getSuitableDate();
            this.sequence = videoVo.getSequence();
            this.examCount = videoVo.getExamCount();
            this.progress = 0;
            this.progressTime = videoVo.getProgress();
            // Scales the duration by 1000, e.g. 90 becomes 90000; the long literal makes the
            // product a long so large durations do not wrap.
            this.totalTime = videoVo.getDuration() * 1000L;
            this.downloadTime = System.currentTimeMillis();
            this.name = videoVo.getVideoName();
            // The category comes from the shared session rather than from the module, and its name
            // is left null.
            this.categoryId = SharedSession.getInstance().getCategoryId();
            this.categoryName = null;
            this.subjectId = moduleVo.getSubjectId();
            this.subjectName = moduleVo.getSubjectName();
            this.moduleId = moduleVo.getModuleId();
            this.moduleName = moduleVo.getModuleName();
            this.parentId = moduleVo.getParentId();
            this.parentName = moduleVo.getParentName();
            this.goodsId = moduleVo.getGoodsId();
            this.goodsName = moduleVo.getGoodsName();
        }
    }

    public VideoDownload() {
        super();
    }

    /**
     * Sorts by parent id descending: with this at parent 5 and another at 8 it returns 1, so this
     * goes after another. Equal parent ids compare as 0 whatever else differs.
     */
    @Override
    public int compareTo(VideoDownload another) {
        if (another.getParentId() > getParentId()) {
            return 1;
        }

        if (another.getParentId() < getParentId()) {
            return -1;
        }
        return 0;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(int otherStatus) {
        this.otherStatus = otherStatus;
    }

    public List<VideoDownload> getChildList() {
        return mChildList;
    }

    public void setChildList(List<VideoDownload> childList) {
        mChildList = childList;
    }

    /**
     * Ignores speed, status and every inherited field, so two tasks with the same url, vid, id and
     * sequence are equal even in different states.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoDownload that = (VideoDownload) o;

        if (getVid() != that.getVid()) return false;
        if (getId() != that.getId()) return false;
        if (getSequence() != that.getSequence()) return false;
        return getUrl().equals(that.getUrl());

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit vid into 32 bits by XORing its high and low halves, then mixes in id,
        // url and sequence with the usual 31 multiplier, matching the fields equals compares.
        int result = (int) (getVid() ^ (getVid() >>> 32));
        result = 31 * result + getId();
        result = 31 * result + getUrl().hashCode();
        result = 31 * result + getSequence();
        return result;
    }

    @Override
    public String toString() {
        return "VideoDownload{" +
                "vid=" + vid +
                ", id=" + id +
                ", speed=" + speed +
                ", url='" + url + '\'' +
                ", realUrl='" + realUrl + '\'' +
                ", sequence=" + sequence +
                "} " + super.toString();
    }

    /**
     * 生成下载任务id
     *
     * @return downloadId
     */
    public static int getDownloadId(VideoVo videoVo) {
        // The id is the video id plus the hash of the name (after StringUtils.formatNull), summed
        // as an int. For example, video id 100 and name hash 5 give 105. Large sums wrap.
        return videoVo.getVideoId() + StringUtils.formatNull(videoVo.getVideoName()).hashCode();
    }

}
