/*
 * Keeps the video player's playlist in step with the shared playback state. It takes or fetches a
 * module's videos, pairs each with its stored download record in a parallel list of PlaylistVo
 * rows, and pushes that list, the current index and the scroll position to the view. The playback
 * info and the outer presenter come from the host player activity once, in the constructor, and
 * most methods do nothing when they are absent. Each loaded list triggers three steps in order:
 * rows are built and the current video's details copied into the playback info, server watch
 * records are saved to the database, and a background check marks downloads whose files are gone.
 * Other methods read data by index, move the playback info to another index, save the last-watched
 * lesson, and count advert closes.
 */
package com.draremex.academy.vod;

import android.text.TextUtils;

import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.GoodsModuleDetailNew;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.draremex.academy.network.databean.VideoRecord;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.network.databean.WatchRecordVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.VodUtils;
import com.draremex.academy.vod.request.VideoExtraInfoRequest;
import com.draremex.academy.vod.vo.VideoExtraInfoVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

class PlaylistPresenterImpl implements Contract.PlaylistPresenter {

    Contract.PlaylistView mView;
    /**
     * Raw videos of the current module. Null until a list arrives, and reset to null when a
     * network load fails or returns no videos; mPlaylist is rebuilt from it.
     */
    List<VideoVo> mVideoVos;
    /**
     * Shared with the outer presenter, so every write here changes what the player opens. Null
     * when the view had no player activity at construction.
     */
    private PlaybackInfo mPlaybackInfo;
    /**
     * One row per entry of mVideoVos, in the same order, so after each rebuild an index into it is
     * also an index into mVideoVos.
     */
    private List<PlaylistVo> mPlaylist;
    Contract.VodPresenter mPresenter;
    /**
     * When true, setSubjectLastWatch saves nothing.
     */
    private boolean mIsFromQuestion;

    /**
     * The view must already have its player activity here; otherwise mPresenter, mPlaybackInfo and
     * mIsFromQuestion keep their defaults for this object's whole life.
     */
    PlaylistPresenterImpl(Contract.PlaylistView v) {
        mView = v;
        mPlaylist = new ArrayList<>();

        VodPlayerActivity vodPlayerActivity = mView.getVodPlayerActivity();
        if (vodPlayerActivity != null) {
            mPresenter = vodPlayerActivity.getPresenter();
            mPlaybackInfo = mPresenter.getPlaybackInfo();
            mIsFromQuestion = mPresenter.isFromQuestion();
        }
    }

    @Override
    public void makePlaylist(List<VideoVo> data, boolean fromCache) {
        // Empty data from the cache goes straight to the no-course state, while empty non-cached
        // data falls back to a network load. Non-empty data runs the same three steps as a
        // successful network load, without the video-info observer.
        if (data == null || data.isEmpty()) {
            if (fromCache) {
                mView.onNoCourse();
            } else {
                requestPlaylist();
            }
        } else {
            mVideoVos = data;
            makePlaylistInternal();
            syncWatchRecordFromServer();
            updateFileDeletedVideoDownload();
        }
    }

    @Override
    public List<VideoVo> getVideoVos() {
        return mVideoVos;
    }

    @Override
    public void notifyDownloadSetChanged() {
        if (mPlaybackInfo != null) {
            updateDownloadStatus();
            mView.notifyPlaylist(mPlaylist);
        }
    }

    @Override
    public void notifyDownloadItemChanged(VideoDownload videoDownload) {
        // Only the first row whose download id matches gets the new record, and the view is
        // refreshed once. No match leaves the rows unchanged and unrefreshed.
        if (!ListUtils.isNotEmpty(mPlaylist)) {
            return;
        }

        for (PlaylistVo playlistVo : mPlaylist) {
            if (playlistVo == null) {
                continue;
            }

            VideoVo videoVo = playlistVo.getVideoVo();
            if (videoVo == null) {
                continue;
            }

            if (videoDownload.getId() == CommonDownload.getDownloadId(videoVo)) {
                playlistVo.setVideoDownload(videoDownload);
                mView.notifyPlaylist(mPlaylist);
                return;
            }
        }
    }

    @Override
    public int getIndex() {
        int index = 0;
        for (int i = 0, size = mPlaylist.size(); i < size; i++) {
            PlaylistVo playlistVo = mPlaylist.get(i);
            if (playlistVo == null) {
                continue;
            }

            VideoVo videoVo = playlistVo.getVideoVo();
            if (videoVo == null) {
                continue;
            }

            if (mPlaybackInfo != null && mPlaybackInfo.videoId == videoVo.getVideoId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getWatchEnd() {
        // Searches mVideoVos rather than mPlaylist, so it works before rows are built. It returns
        // 0 when the current video or its watch record is missing.
        if (mPlaybackInfo == null || mVideoVos == null || mVideoVos.isEmpty()) {
            return 0;
        }

        for (VideoVo videoVo : mVideoVos) {
            if (videoVo == null) {
                continue;
            }

            if (mPlaybackInfo.videoId == videoVo.getVideoId()) {
                final WatchRecordVo wr = videoVo.getWatchRecordVo();
                return wr == null ? 0 : wr.getWatchEnd();
            }
        }

        return 0;
    }

    @Override
    public int getDuration() {
        // Same lookup as getWatchEnd, but returns the video's duration.
        if (mPlaybackInfo == null || mVideoVos == null || mVideoVos.isEmpty()) {
            return 0;
        }

        for (VideoVo videoVo : mVideoVos) {
            if (videoVo == null) {
                continue;
            }

            if (mPlaybackInfo.videoId == videoVo.getVideoId()) {
                return videoVo.getDuration();
            }
        }

        return 0;
    }

    @Override
    public AdVo getAdVo() {
        return mPresenter == null ? null : mPresenter.getAdVo();
    }

    @Override
    public void requestPlaylist() {
        // Loads the videos of mPlaybackInfo.moduleId, so nothing is requested without an activity
        // or playback info.
        VodPlayerActivity vodPlayerActivity = mView.getVodPlayerActivity();
        if (vodPlayerActivity == null)
            return;

        if (mPlaybackInfo == null)
            return;

        DataProvider.loadPlaylist(vodPlayerActivity, mPlaybackInfo.moduleId, new DataProvider.OnRespondListener<GoodsModuleDetailNew>() {

            @Override
            protected void onSuccess(GoodsModuleDetailNew goodsModuleDetailNew) {
                // Success is reported before the body is checked, so a null body leaves the view
                // in its success state with the old list.
                mView.onNetSuccess();

                if (null != goodsModuleDetailNew) {
                    final List<VideoVo> data = new ArrayList<>();
                    List<GoodsModuleDetailNew.VideoListBean> videoListBeanList = goodsModuleDetailNew.getVideoList();
                    for (GoodsModuleDetailNew.VideoListBean videoListBean : videoListBeanList) {
                        VideoVo videoVo = new VideoVo();
                        videoVo.castFromVideoListBean(videoListBean);
                        data.add(videoVo);
                    }

                    // A module with no videos clears mVideoVos, so later lookups return their
                    // defaults.
                    if (ListUtils.isEmpty(data)) {
                        mVideoVos = null;
                        mView.onNoCourse();
                    } else {
                        mVideoVos = data;
                        makePlaylistInternal();

                        // Each VideoInfoVo delivered is merged into the video at the current
                        // index, looked up at delivery time, and homework counts are then
                        // requested for that video's subject.
                        LiveEventBusUtil.observeVideoInfoVo((PlaylistFragment) mView, videoInfoVo -> {
                            if (ListUtils.isNotEmpty(mVideoVos)) {
                                int size = mVideoVos.size();
                                int index = getIndex();
                                // getIndex counts rows of mPlaylist, so this check keeps the
                                // lookup inside mVideoVos.
                                if (size > index) {
                                    VideoVo videoVo = mVideoVos.get(index);
                                    videoVo.castFromVideoInfo(videoInfoVo);
                                    mPresenter.findHomeWorkNum(videoVo, videoInfoVo.getSubjectId());
                                }
                            }
                        });

                        syncWatchRecordFromServer();
                        updateFileDeletedVideoDownload();
                    }
                }
            }

            @Override
            public void onFail(String e) {
                // Clearing the list makes the getters return defaults while the view shows the
                // network error.
                mVideoVos = null;
                mView.onNetError();
            }

        });
    }

    /**
     * Rebuilds the rows, copies the current video's details into the playback info, and tells the
     * view which row to highlight and scroll to.
     */
    final void makePlaylistInternal() {
        if (mPlaybackInfo == null) {
            return;
        }

        updateDownloadStatus();

        // 和PlaybackInfo一起执行新列表刷出后的显示逻辑

        // 决定当前的VideoVo
        final int index = getIndex();
        // getIndex falls back to 0, so the first video's details are copied even when the playback
        // id matches none of the videos.
        final VideoVo currentVideoVo = getVideoVo(index);
        if (currentVideoVo != null) {
            if (mPlaybackInfo != null) {
                mPlaybackInfo.downloadId = CommonDownload.getDownloadId(currentVideoVo);
                mPlaybackInfo.title = currentVideoVo.getVideoName();
                mPlaybackInfo.teacherImg = currentVideoVo.getTeacherUrl();
                mPlaybackInfo.dlnaUrl = currentVideoVo.getVideoUrl();
                mPlaybackInfo.isLock = currentVideoVo.isLock();

                // The URL of the inactive mode is always overwritten. The active mode's URL is
                // filled, and the media source opened, only while its getter is still empty, so a
                // source already set is not replaced. Example: in video mode with a video URI
                // already set, only audioUri changes and nothing is reopened.
                if (mPlaybackInfo.isVideoModel) {
                    mPlaybackInfo.audioUri = currentVideoVo.getAudioUrl();
                    if (TextUtils.isEmpty(mPlaybackInfo.getVideoUri())) {
                        mPlaybackInfo.videoUri = currentVideoVo.getVideoUrl();
                        mView.openMediaSource();
                    }
                } else {
                    mPlaybackInfo.videoUri = currentVideoVo.getVideoUrl();
                    if (TextUtils.isEmpty(mPlaybackInfo.getAudioUri())) {
                        mPlaybackInfo.audioUri = currentVideoVo.getAudioUrl();
                        mView.openMediaSource();
                    }
                }
            }
        }

        // These view calls run even with no current video, so an empty list still updates the
        // display and hides the download button.
        mView.setCurrentIndex(index);
        mView.notifyPlaylist(mPlaylist);
        mView.scrollToPosition(index);
        mView.showDownloadButton(!mPlaylist.isEmpty());
    }

    private void updateDownloadStatus() {
        // Needs a non-null mPlaybackInfo. One query reads the module's downloads for the current
        // mode. The rows are then rebuilt from scratch, pairing each video with the record whose
        // id equals its download id. Null videos still get a row with no record, which keeps
        // indices aligned with mVideoVos.
        DownloadType downloadType = mPlaybackInfo.isVideoModel ? DownloadType.NORMAL : DownloadType.AUDIO;
        List<VideoDownload> videoDownloadList = DBController.getInstance().queryRecordDownloadsByModuleId(mPlaybackInfo.moduleId, downloadType);

        mPlaylist.clear();
        if (mVideoVos != null && !mVideoVos.isEmpty()) {
            for (VideoVo videoVo : mVideoVos) {

                final PlaylistVo playlistVo = new PlaylistVo();
                playlistVo.setVideoVo(videoVo);

                if (videoVo != null) {
                    final int downloadId = CommonDownload.getDownloadId(videoVo);
                    final VideoDownload videoDownload = findVideoDownloadById(videoDownloadList, downloadId);

                    playlistVo.setVideoDownload(videoDownload);
                }

                mPlaylist.add(playlistVo);
            }
        }
    }

    /**
     * Returns the first record with the id, or null for no match or a null or empty list.
     */
    private VideoDownload findVideoDownloadById(List<VideoDownload> videoDownloadList, int downloadId) {
        if (videoDownloadList == null || videoDownloadList.isEmpty()) {
            return null;
        }

        for (VideoDownload videoDownload : videoDownloadList) {
            if (videoDownload == null) {
                continue;
            }
            if (videoDownload.getId() == downloadId) {
                return videoDownload;
            }
        }

        return null;
    }

    @Override
    public void buildNetUri(int index) {
        if (mPlaybackInfo == null) {
            return;
        }

        if (mPlaybackInfo.isVideoModel) {
            final VideoVo videoVo = getVideoVo(index);
            mPlaybackInfo.videoUri = videoVo == null ? null : videoVo.getVideoUrl();
        } else {
            final VideoVo videoVo = getVideoVo(index);
            mPlaybackInfo.audioUri = videoVo == null ? null : videoVo.getAudioUrl();
        }
    }

    @Override
    public void buildPlaybackInfo(int index, VideoInfoVo videoInfo) {
        if (mPlaybackInfo == null) {
            return;
        }

        if (mPlaylist == null || mPlaylist.isEmpty()) {
            return;
        }

        final VideoVo currentVideoVo = getVideoVo(index);
        if (currentVideoVo == null) {
            return;
        }

        mPlaybackInfo.videoId = currentVideoVo.getVideoId();
        mPlaybackInfo.title = currentVideoVo.getVideoName();

        mPlaybackInfo.videoUri = currentVideoVo.getVideoUrl();
        mPlaybackInfo.audioUri = currentVideoVo.getAudioUrl();
        mPlaybackInfo.dlnaUrl = currentVideoVo.getVideoUrl();

        mPlaybackInfo.downloadId = CommonDownload.getDownloadId(currentVideoVo);
        mPlaybackInfo.teacherImg = currentVideoVo.getTeacherUrl();
        mPlaybackInfo.currentVideoVo = currentVideoVo;
        mPlaybackInfo.currentVideoVo.setVideoInfoVo(videoInfo);

        // Both URIs are reassigned from their getters, so the fields hold whatever those getters
        // return for the values just set.
        mPlaybackInfo.videoUri = mPlaybackInfo.getVideoUri();
        mPlaybackInfo.audioUri = mPlaybackInfo.getAudioUri();

        // Local paths are cleared so none from the previous video carry over.
        mPlaybackInfo.setLocalVideoPath(null);
        mPlaybackInfo.setLocalAudioPath(null);

        // Progress is a percentage of the duration. Example: duration 600 with progress 25 gives
        // 600*25/100 = 150. The arithmetic is integer, so duration 7 with progress 50 gives 3.
        int progress = currentVideoVo.getProgress();
        if (progress > 0) {
            mPlaybackInfo.position = (long) (currentVideoVo.getDuration() * progress / 100);
        } else {
            mPlaybackInfo.position = 0;
        }
    }

    @Override
    public String getVideoName(int index) {
        final VideoVo vo = getVideoVo(index);
        return vo == null ? null : vo.getVideoName();
    }

    @Override
    public int getExamCount(int index) {
        final VideoVo vo = getVideoVo(index);
        return vo == null ? 0 : vo.getExamCount();
    }

    @Override
    public void enterExam(int index) {
        final VideoVo vo = getVideoVo(index);
        final VodPlayerActivity vodPlayerActivity = mView.getVodPlayerActivity();
        if (!vodPlayerActivity.getPresenter().isPaid()) {
            vodPlayerActivity.showNonVip();
            return;
        }

        if (!NetWorkUtils.isNetworkConnected(vodPlayerActivity)) {
            ToastAlone.shortToast("请检查网络连接");
            return;
        }

        if (vo != null){
            if (mPlaybackInfo != null) {
                CommonExam.doVodTest(vodPlayerActivity, vo.getVideoId(), mPlaybackInfo.subjectId, vo.getVideoName());
            }
        }
    }

    @Override
    public VideoVo getVideoVo(int index) {
        if (mPlaylist == null || mPlaylist.isEmpty() || !isIndexValid(index)) {
            return null;
        }

        final PlaylistVo playlistVo = mPlaylist.get(index);
        return playlistVo == null ? null : playlistVo.getVideoVo();
    }

    private boolean isIndexValid(int index) {
        return index >= 0 && index < mPlaylist.size();
    }

    /**
     * 将列表中带有的观看记录批量保存到本地数据库
     */
    final void syncWatchRecordFromServer() {
        // Builds one record per video that has a watch record, keyed by the video's category video
        // id and the goods id, generates its id, and saves them as one batch. The batch is passed
        // even when it is empty.
        if (mVideoVos == null || mVideoVos.isEmpty() || mPlaybackInfo == null) {
            return;
        }

        final List<VideoRecord> videoRecordBeanList = new ArrayList<>();
        for (int i = 0, size = mVideoVos.size(); i < size; i++) {
            final VideoVo videoVo = mVideoVos.get(i);

            final WatchRecordVo watchRecordVo = videoVo.getWatchRecordVo();
            if (watchRecordVo != null) {
                final VideoRecord videoRecord = VideoRecord.from(videoVo.getGoogscategoryVideoId(), watchRecordVo, mPlaybackInfo.goodsId);
                videoRecord.genId();
                videoRecordBeanList.add(videoRecord);
            }
        }

        DBController.getInstance().saveVideoRecordBatch(videoRecordBeanList);
    }

    final void updateFileDeletedVideoDownload() {
        // The file check runs on an IO thread and posts VodDeleteEvent from there. Rows are then
        // rebuilt on the main thread so the view shows the new statuses; that rebuild is skipped
        // without playback info.
        if (mVideoVos == null || mVideoVos.isEmpty()) {
            return;
        }

        Observable.create(emitter -> {
            final List<VideoVo> videoVoList = doUpdateFileDeletedVideoDownloadWork();
            EventBus.getDefault().post(new VodDeleteEvent());
            emitter.onNext(videoVoList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoVoList -> {
                    if (mPlaybackInfo == null) {
                        return;
                    }

                    updateDownloadStatus();
                    mView.notifyPlaylist(mPlaylist);
                });
    }

    /**
     * 检查已下载的视频和音频文件是否仍然存在，并更新数据库中的下载记录
     */
    private List<VideoVo> doUpdateFileDeletedVideoDownloadWork() {
        // Works on a copy of mVideoVos so the background loop is unaffected if the main thread
        // replaces the list meanwhile.
        final List<VideoVo> videoUpdateList = mVideoVos == null ? null : new ArrayList<>(mVideoVos);
        if (videoUpdateList != null) {

            final List<VideoDownload> deletedVideoDownloadUpdateList = new ArrayList<>();
            for (VideoVo videoVo : videoUpdateList) {
                // VIDEO
                final VideoDownload videoDownload = DBController.getInstance().queryRecordDownloaded(CommonDownload.getDownloadId(videoVo), DownloadType.NORMAL);
                // A video record whose file is missing is set to DELETE, the only state reDownload
                // accepts. Its stored real URL is replaced by the current video URL whenever the
                // two differ, including when the current one is null.
                if (videoDownload != null) {
                    final String path = videoDownload.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        final File file = new File(path);
                        if (!file.exists()) {
                            videoDownload.setDownloadStatus(DownloadStatus.DELETE);
                        }
                    }

                    final String currentRealUrl = videoVo.getVideoUrl();
                    if (currentRealUrl == null || !currentRealUrl.equals(videoDownload.getRealUrl())) {
                        videoDownload.setRealUrl(currentRealUrl);
                    }

                    deletedVideoDownloadUpdateList.add(videoDownload);
                }

                // AUDIO
                final VideoDownload audioDownload = DBController.getInstance().queryRecordDownloaded(CommonDownload.getDownloadId(videoVo), DownloadType.AUDIO);
                // Audio records get the same missing-file check, but their URL is left alone.
                if (audioDownload != null) {
                    final String path = audioDownload.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        final File file = new File(path);
                        if (!file.exists()) {
                            audioDownload.setDownloadStatus(DownloadStatus.DELETE);
                        }
                    }

                    deletedVideoDownloadUpdateList.add(audioDownload);
                }
            }

            // Every downloaded record that was found is written back in one batch, changed or not.
            DBController.getInstance().newOrUpdateRecordBatch(deletedVideoDownloadUpdateList);
        }
        return videoUpdateList;
    }

    @Override
    public void onAdvertClick() {
        final AdVo adVo = getAdVo();
        if (adVo == null) {
            return;
        }
        adVo.generateId();

        final AdVo ad = DBController.getInstance().queryAdVoById(adVo.getId());
        if (ad != null) {
            adVo.setCloseTimes(ad.getCloseTimes() + 1);
        } else {
            adVo.setCloseTimes(1);
        }

        DBController.getInstance().saveAdVo(adVo);
    }

    @Override
    public void onAdvertise() {
        final AdVo adVo = getAdVo();
        if (adVo == null) {
            return;
        }

        final String imgUrl = adVo.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        adVo.generateId();
        final AdVo ad = DBController.getInstance().queryAdVoById(adVo.getId());
        if (ad == null || ad.getCloseTimes() <= 3) {
            mView.showAdvert(imgUrl);
        }
    }

    @Override
    public void reDownload(VodPlayerActivity vodPlayerActivity, VideoDownload downloadInfo) {
        if (downloadInfo == null || downloadInfo.getDownloadStatus() != DownloadStatus.DELETE)
            return;

        if (!FileUtils.checkDownloadSpace(downloadInfo.getFileSize())) {
            mView.showNoSpaceDialog();
            return;
        }

        vodPlayerActivity.checkNetwork(true, new OnNetworkOkListener() {
            @Override
            public void onPositiveClick() {
                Downloader.getInstance().start(downloadInfo);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void encrypt() {
        if (mPlaybackInfo != null) {
            VodUtils.maybeMp4ShouldEncrypt(mPlaybackInfo.getVideoUri());
            VodUtils.maybeMp3ShouldEncrypt(mPlaybackInfo.getAudioUri());
        }
    }

    /**
     * A zero goods, module or parent id makes the module invalid, so it is never saved as last
     * watched.
     */
    private boolean isInValidVodModule(VodModule vodModule) {
        return vodModule.getGoodsId() == 0 || vodModule.getModuleId() == 0 || vodModule.getParentId() == 0;
    }

    @Override
    public void setSubjectLastWatch(int index, VodModule vodModule) {
        if (mIsFromQuestion || isInValidVodModule(vodModule)) {
            return;
        }

        if (mPlaybackInfo == null) {
            return;
        }

        final LessonLastPlay lastPlayLesson = new LessonLastPlay(false);
        lastPlayLesson.setTime(System.currentTimeMillis());

        final VodModule newModule = new VodModule();
        newModule.setGoodsId(vodModule.getGoodsId());
        newModule.setGoodsName(vodModule.getGoodsName());
        newModule.setSubjectId(vodModule.getSubjectId());
        newModule.setSubjectName(vodModule.getSubjectName());
        newModule.setParentId(vodModule.getParentId());
        newModule.setParentName(vodModule.getParentName());
        newModule.setYear(vodModule.getYear());

        final VideoVo videoVo = getVideoVo(index);
        if (videoVo != null) {
            final int downloadId = CommonDownload.getDownloadId(videoVo);
            final VideoDownload videoDownload = DBController.getInstance().queryRecordDownloaded(downloadId, mPlaybackInfo.isVideoModel ? DownloadType.NORMAL : DownloadType.AUDIO);
            if (videoDownload != null) {
                newModule.setDownloadInfo(videoDownload);
            }

            newModule.setVideoName(videoVo.getVideoName());
        } else {
            VideoDownload vd = mPresenter.getVideoDownload();
            if (vd != null) {
                newModule.setDownloadInfo(vd);
                newModule.setVideoName(vd.getName());
            }
        }

        // The video id comes from the playback info, not from the video at index.
        newModule.setVideoId(mPlaybackInfo.videoId);
        newModule.setModuleId(vodModule.getModuleId());
        newModule.setModuleName(vodModule.getModuleName());
        newModule.setPlaylist(mVideoVos);
        lastPlayLesson.setVodModule(newModule);

        lastPlayLesson.setLiveWatchPisition(mPlaybackInfo.position);
        lastPlayLesson.setPlayFinish(mPlaybackInfo.isFinish);

        DBController.getInstance().saveLastWatchRecord(mPlaybackInfo.subjectId, mPlaybackInfo.moduleId, lastPlayLesson);
        EventBus.getDefault().post(new SubjectLastPlayEvent());
    }

    @Override
    public void getVideoInfo(int index, ResultCallback<VideoInfoVo, Throwable, Void> callback) {
        final VideoVo videoVo = getVideoVo(index);
        if (videoVo == null) {
            ToastAlone.shortToast("播放信息获取失败，请重试");
            return;
        }

        mPresenter.getVideoInfo(videoVo.getVideoId(), callback);
        bimGuideHandle(videoVo.getVideoId());
    }

    @Override
    public void bimGuideHandle(int videoId) {
        RequestExcutor.execute(mView.getVodPlayerActivity(), new VideoExtraInfoRequest(videoId), new HxJsonCallBack<VideoExtraInfoVo>(mView.getVodPlayerActivity()) {
            @Override
            public void onSuccess(LzyResponse<VideoExtraInfoVo> response) {
                mView.bimGuideView(response.getData().getExistBim());
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

}
