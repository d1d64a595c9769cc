/*
 * Holds the state of one playback session and resolves which audio or video address to play. Both
 * resolvers prefer an existing local file, then the play info nested in currentVideoVo. They fall
 * back to the plain audioUri or videoUri fields when that info is missing. changCdn moves
 * currentCdn to the next line, so the following getVideoUri call picks a different CDN line.
 * clearStatus and canRetime share the finish, pause and buffering flags.
 */
package com.draremex.academy.vod;

import android.text.TextUtils;

import com.draremex.academy.exam.net.bean.OutlineVideoTimePointVo;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.ListUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class PlaybackInfo implements Serializable {
    /**
     * Quality names matched against each quality entry in getVideoUri; the no-argument getVideoUri
     * always asks for MIDDLE.
     */
    public static final String LOW = "low";
    public static final String MIDDLE = "middle";
    public static final String HIGH = "high";
    long duration;
    long position;
    float speed;
    String videoUri;
    String audioUri;
    //dlna投屏使用的视频链接
    String dlnaUrl;
    String title;
    int videoId;
    int subjectId;
    int moduleId;
    int goodsId;
    int parentId;
    String teacherImg;
    int downloadId;
    boolean isFinish;
    boolean isPause;
    boolean isBuffering;
    boolean isLock;
    VideoVo currentVideoVo;
    OutlineVideoTimePointVo outLinePointVo;
    /**
     * Null until changCdn runs; once set, it overrides the play info's default CDN when a line is
     * chosen.
     */
    private String currentCdn;
    private String localVideoPath;
    private String localAudioPath;
    boolean isVideoModel2;
    boolean isVideoModel;

    /**
     * currentVideoVo starts non-null so the resolvers can read its video info without a null
     * check.
     */
    public PlaybackInfo() {
        currentVideoVo = new VideoVo();
    }

    public void clearStatus() {
        isFinish = false;
        isPause = false;
        isBuffering = false;
    }

    /**
     * True only when none of the three flags is set; clearStatus resets exactly these flags and
     * leaves isLock and the model flags alone.
     */
    public boolean canRetime() {
        return !isFinish && !isPause && !isBuffering;
    }

    public void setVideoModel2(boolean videoModel2) {
        isVideoModel2 = videoModel2;
    }

    /**
     * Once play info exists, its audio URL is returned as given, with no fallback to audioUri even
     * if it is empty.
     */
    public String getAudioUri() {
        if (!TextUtils.isEmpty(localAudioPath) && new File(localAudioPath).exists()) {
            return localAudioPath;
        }
        VideoInfoVo videoInfoVo = currentVideoVo.getVideoInfoVo();
        if (videoInfoVo == null) {
            return audioUri;
        }
        VideoInfoVo.VideoPlayInfoDtoBean playInfo = videoInfoVo.getVideoPlayInfoDto();
        if (playInfo == null) {
            return audioUri;
        }
        return playInfo.getAudioUrl();
    }

    public String getVideoUri() {
        // Also stores the middle-quality address in dlnaUrl, so that field reflects the last call
        // of this method.
        dlnaUrl = getVideoUri(MIDDLE);
        return getVideoUri(MIDDLE);
    }

    /**
     * Example: lines A and B with default B, no currentCdn, and B offering low and high; asking
     * for middle finds no match and returns B's first quality URL, while asking for high returns
     * B's high URL.
     */
    public String getVideoUri(String definition) {
        if (!TextUtils.isEmpty(localVideoPath) && new File(localVideoPath).exists()) {
            return localVideoPath;
        }
        VideoInfoVo videoInfoVo = currentVideoVo.getVideoInfoVo();
        if (videoInfoVo == null) {
            return videoUri;
        }
        VideoInfoVo.VideoPlayInfoDtoBean playInfo = videoInfoVo.getVideoPlayInfoDto();
        if (playInfo == null) {
            return videoUri;
        }
        String defaultCdn = playInfo.getDefaultCdn();
        List<VideoInfoVo.VideoPlayInfoDtoBean.LinesBean> lines = playInfo.getLines();
        if (ListUtils.isEmpty(lines)) {
            return videoUri;
        }

        // A non-null currentCdn from changCdn wins over the default CDN.
        if (currentCdn != null) {
            defaultCdn = currentCdn;
        }

        VideoInfoVo.VideoPlayInfoDtoBean.LinesBean currentLine = null;
        if (!TextUtils.isEmpty(defaultCdn)) {
            for (VideoInfoVo.VideoPlayInfoDtoBean.LinesBean tmpLine : lines) {
                if (!TextUtils.isEmpty(tmpLine.getCdn()) && tmpLine.getCdn().equals(defaultCdn)) {
                    currentLine = tmpLine;
                    break;
                }
            }
        } else {
            currentLine = lines.get(0);
        }
        // A CDN name that matches no line falls back to the first line, as an empty default does.
        if (currentLine == null) {
            currentLine = lines.get(0);
        }

        List<VideoInfoVo.VideoPlayInfoDtoBean.LinesBean.QualitiesBean> qualities = currentLine.getQualities();
        // A chosen line without qualities returns videoUri rather than trying another line.
        if (ListUtils.isEmpty(qualities)) {
            return videoUri;
        }
        for (VideoInfoVo.VideoPlayInfoDtoBean.LinesBean.QualitiesBean qualityVo : qualities) {
            if (definition.equals(qualityVo.getQuality())) {
                return qualityVo.getUrl();
            }
        }
        return qualities.get(0).getUrl();
    }

    /**
     * Example: lines A, B, C with default B and no currentCdn; the first call sets C and the next
     * wraps to A. If currentCdn matches no line it stays unchanged, and getVideoUri then uses the
     * first line.
     */
    public void changCdn() {
        VideoInfoVo videoInfoVo = currentVideoVo.getVideoInfoVo();
        if (videoInfoVo == null) {
            return;
        }
        VideoInfoVo.VideoPlayInfoDtoBean playInfo = videoInfoVo.getVideoPlayInfoDto();
        if (playInfo == null) {
            return;
        }
        List<VideoInfoVo.VideoPlayInfoDtoBean.LinesBean> lines = playInfo.getLines();
        if (ListUtils.isEmpty(lines)) {
            return;
        }
        if (TextUtils.isEmpty(currentCdn)) {
            currentCdn = playInfo.getDefaultCdn();
        }
        for (int i = 0; i < lines.size(); i++) {
            if (!TextUtils.isEmpty(lines.get(i).getCdn()) && lines.get(i).getCdn().equals(currentCdn)) {
                if (i != lines.size() - 1) {
                    currentCdn = lines.get(i + 1).getCdn();
                } else {
                    currentCdn = lines.get(0).getCdn();
                }
                break;
            }
        }
    }

    /**
     * A local path is used only while its file exists; otherwise the remote address is resolved,
     * and getAudioUri applies the same rule to the audio path.
     */
    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }
}
