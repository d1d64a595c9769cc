/*
 * Presents a video-on-demand screen and records watch time for it. start() unpacks the launching
 * intent (either an H5 link carrying a JSON module or serialized extras) into a PlaybackInfo, a
 * playlist and optional download or sale data. The view then drives the WatchTimer through the
 * start, pause, restart, resume and stop methods, and feeds progress through
 * updatePositionChanged. The timer's listener turns each output into a DurationRecordBean, saves
 * it to the local statistics store and may trigger an upload. fetchAudition and fetchVip decide
 * the paid and trial state, and the remaining methods fetch video info, download info and homework
 * counts over the network, caching results where they can.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.duration.AppExecutorsKt;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.upload.SyncWatchRecord;
import com.draremex.academy.exam.net.bean.OutlineVideoTimePointVo;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.HomeWorkNumBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoDownloadInfoVo;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.network.requests.FindHomeWorkNumRequest;
import com.draremex.academy.network.requests.StudyVideoDownloadInfoRequest;
import com.draremex.academy.network.requests.StudyVideoInfoRequest;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ObjectId;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import unnamed.H5UrlConfig;
import com.draremex.academy.vod.ResultCallback;
import io.reactivex.Observable;

/**
 * Holds the playback state for one player screen and is created with its view; onDestroy releases
 * the timer and the view reference.
 */
class VodPresenterImpl implements Contract.VodPresenter {

    /**
     * Entry channel: the FROM_ENTRY_VIDEO extra, -1 when that extra is absent, and it is also
     * stored as the record's channel.
     */
    private int mFromType;

    /**
     * Present only when playing a downloaded item; when null the screen plays online video.
     */
    private VideoDownload mDownloadInfo;

    private Goods4SaleVo mGoods4SaleVo;

    private Contract.VodView mVodView;

    /**
     * Module passed in by the launching intent; when null, start() leaves the playback fields
     * unset.
     */
    private VodModule mVodModule;


    private PlaybackInfo mPlaybackInfo;

    private boolean mIsFromQuestion;

    /**
     * Set by fetchAudition or fetchVip; it is false until one of them runs.
     */
    private boolean isPaid;

    private boolean isFreeCourse;

    /**
     * Starts true, so the screen is treated as a trial until fetchAudition or fetchVip clears it.
     */
    private boolean audition = true;

    /**
     * Only the extras path of start() sets this; its end time is overwritten with the media
     * duration on every progress update.
     */
    private OutlineVideoTimePointVo outlineVideoTimePointVo;
    /**
     * One id is generated per presenter and written into every duration record it produces, which
     * ties all records of this screen session together.
     */
    private String rid = ObjectId.get().toString();


    protected WatchTimer watchTimerKt = new WatchTimer();
    /**
     * A single bean is reused for every timer output, so each save reads the fields most recently
     * set by generateRecord and the listener.
     */
    protected DurationRecordBean durationRecordBean = new DurationRecordBean();

    /**
     * Resets the shared record for a new timing segment; the id is zeroed before the null check,
     * so the next save is treated as a new row even when there is no playback info.
     */
    public void generateRecord(int type) {
        durationRecordBean.setId(0);
        if (mPlaybackInfo == null) {
            return;
        }
        VideoVo videoVo = mPlaybackInfo.currentVideoVo;
        // The view is cast to Context, so the view passed to the constructor must be an Android
        // Context.
        boolean isHxlx = PackageUtils.isHxlx((Context) mVodView);
        int appId = isHxlx ? DurationRecordBean.Companion.getAPPID_HXLX() : DurationRecordBean.Companion.getAPPID_HXKT();
        durationRecordBean.setAppId(appId);
        durationRecordBean.setChannel(mFromType);
        // Start and end both begin at the current device time shifted by the session's time
        // offset; the timer listener overwrites them later.
        durationRecordBean.setSt(System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset());
        durationRecordBean.setEt(System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset());
        if(videoVo != null) {
            durationRecordBean.setCategoryId(videoVo.getCategoryId());
        }
        durationRecordBean.setRid(rid);
        durationRecordBean.setSubjectId(mPlaybackInfo.subjectId);
        durationRecordBean.setMediaType(type);
        durationRecordBean.setMediaId(mPlaybackInfo.videoId);
        durationRecordBean.setMediaItemId(-1);
        // Duration is kept in milliseconds, so a duration of 125_400 ms is recorded as a total
        // time of 125 seconds.
        durationRecordBean.setTt((int)(mPlaybackInfo.duration/1000));
        durationRecordBean.setSr(mPlaybackInfo.speed);
    }

    @Override
    public VodModule getVodModule() {
        return mVodModule;
    }

    /**
     * Reports whether the item after the current video in the playlist is locked.
     */
    @Override
    public boolean checkLock() {
        // Example with three items A, B, C: current B gives index 2, so C's lock is returned;
        // current C gives index 3, which returns false; a current video that is not listed resets
        // index to 0, so A's lock is returned.
        if (playlist != null && !playlist.isEmpty()) {
            // 当前视频的下一个位置，找不到当前视频时为0
            int index = 0;
            while (true) {
                if (index >= playlist.size()) {
                    index = 0;
                    break;
                }
                if (playlist.get(index).getVideoId() == mPlaybackInfo.videoId) {
                    index++;
                    break;
                }
                index++;
            }
            if (index >= playlist.size()) {
                return false;
            }
            return playlist.get(index).isLock();
        }
        return false;
    }

    /**
     * Comes from the module in start() or from setPlaylist; checkLock, findVideoInfo and
     * getVideoInfo search it by video id.
     */
    private List<VideoVo> playlist;


    /**
     * Playback speed starts at 1.0 so records and timer restarts have a valid rate before the
     * player reports one.
     */
    VodPresenterImpl(Contract.VodView view) {
        mPlaybackInfo = new PlaybackInfo();
        mPlaybackInfo.speed = 1.0f;
        mVodView = view;
        watchTimerKt.setPlayBack(true);
        // Each timer output is written into the shared record and saved; isCreated marks the start
        // of a new segment and isNeedUpload asks for the saved records to be sent.
        watchTimerKt.setTimeListener((sp, ep, st, et, sr, isNeedUpload, isCreated) -> {
            Ln.e("onTimerOutput sp="+sp);
            Ln.e("onTimerOutput ep="+ep);
            Ln.e("onTimerOutput st="+st);
            Ln.e("onTimerOutput et="+et);
            Ln.e("onTimerOutput isCreated="+isCreated);
            Ln.e("onTimerOutput isNeedUpload="+isNeedUpload);
            // A new segment rebuilds the record with video or audio media type, chosen from
            // isVideoModel2.
            if(isCreated) {
                generateRecord(mPlaybackInfo.isVideoModel2 ? DurationRecordBean.Companion.getMEDIA_TYPE_VIDEO() :DurationRecordBean.Companion.getMEDIA_TYPE_AUDIO());
                // A speed of -1.0 from the timer means no rate was given, so the speed taken from
                // playback info is kept.
                if(sr != -1.0f)
                    durationRecordBean.setSr(sr);
            }
            durationRecordBean.setSp(sp);
            durationRecordBean.setEp(ep);
            durationRecordBean.setSt(st);
            durationRecordBean.setEt(et);
            try {
                // After a successful save the newest row id is read back and stored on the bean,
                // so later outputs of the same segment carry that id; it is also published as the
                // record currently being timed.
                if(StatisticsHelper.Companion.getInstance().getDurationRecordDao(AppContext.getContext()).saveRecord(durationRecordBean)) {
                    durationRecordBean.setId(StatisticsHelper.Companion.getInstance().getDurationRecordDao(AppContext.getContext()).getNewestRecordId());
                    StatisticsHelper.Companion.getInstance().setIsTimingRecordId(durationRecordBean.getId());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // The upload runs on the single IO executor, so uploads happen one after another and
            // off the caller's thread.
            if (isNeedUpload){
                AppExecutorsKt.runSingleIoThread(() -> {
                    Ln.e("runSingleIoThread 从SyncWatchRecord处调用了！！！");
                    SyncWatchRecord.Companion.uploadRecord(AppContext.getContext());
                });
            }
        });
    }

    @Override
    public List<VideoVo> getPlaylist() {
        return playlist;
    }

    @Override
    public void setPlaylist(List<VideoVo> playlist) {
        this.playlist = playlist;
    }

    @Override
    public VideoDownload getVideoDownload() {
        return mDownloadInfo;
    }

    @Override
    public Goods4SaleVo getGoods4SaleVo() {
        return mGoods4SaleVo;
    }

    @Override
    public AdVo getAdVo() {
        return AdvertManager.getInstance().getVodAdVo();
    }

    @Override
    public PlaybackInfo getPlaybackInfo() {
        return mPlaybackInfo;
    }

    @Override
    public boolean isFromScan() {
        return mVodModule != null && mVodModule.isFromScan();
    }

    @Override
    public boolean isFromQuestion() {
        return mIsFromQuestion;
    }

    @Override
    public boolean isPaid() {
        return isPaid;
    }

    @Override
    public boolean isAudition() {
        return audition;
    }

    @Override
    public void start(Intent intent) {
        // A null intent leaves every field at its default.
        if (intent == null) {
            return;
        }
        // H5 links carry the module as a JSON query parameter; a JSON error leaves mVodModule
        // null, and then the block below is skipped.
        if (H5UrlConfig.isH5Url(intent)) {
            try {
                Uri uri = intent.getData();
                String key = "VIDEO_MODULE";
                String moduleJson = uri.getQueryParameter(key);
                Gson gson = new Gson();
                mVodModule = gson.fromJson(moduleJson, VodModule.class);
                // A missing or non-numeric FROM_ENTRY_VIDEO throws NumberFormatException, which is
                // caught, so mFromType keeps its earlier value (0 on a fresh presenter).
                mFromType = Integer.valueOf(intent.getData().getQueryParameter("FROM_ENTRY_VIDEO"));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // The extras path also reads the question flag and the outline start point, which the
            // H5 path never sets.
            mIsFromQuestion = intent.getBooleanExtra("GOODS_FROM_QUESTION", false);
            mVodModule = (VodModule) intent.getSerializableExtra("VIDEO_MODULE");
            mFromType = intent.getIntExtra("FROM_ENTRY_VIDEO", -1);
            outlineVideoTimePointVo = (OutlineVideoTimePointVo) intent.getSerializableExtra("VIDEO_START_PLAY_POSITION");
        }
        // The ids are copied from the module into playback info before the current video is looked
        // up, because findCurrentVideoVo matches on mPlaybackInfo.videoId.
        if (mVodModule != null && mPlaybackInfo != null) {
            isFreeCourse = mVodModule.isFreeCourse();
            mPlaybackInfo.goodsId = mVodModule.getGoodsId();
            mPlaybackInfo.subjectId = mVodModule.getSubjectId();
            mPlaybackInfo.parentId = mVodModule.getParentId();
            mPlaybackInfo.videoId = mVodModule.getVideoId();
            mPlaybackInfo.moduleId = mVodModule.getModuleId();
            mPlaybackInfo.outLinePointVo = outlineVideoTimePointVo;

            playlist = mVodModule.getPlaylist();
            VideoVo currentVideoVo = findCurrentVideoVo(mVodModule.getPlaylist());
            // findCurrentVideoVo returns a placeholder when the id is not in the playlist, so a
            // name missing from the list item is filled from the module.
            if (TextUtils.isEmpty(currentVideoVo.getVideoName())) {
                currentVideoVo.setVideoName(mVodModule.getVideoName());
            }
            mPlaybackInfo.currentVideoVo = currentVideoVo;
            mPlaybackInfo.isLock = currentVideoVo.isLock();

            Ln.e("mPlaybackInfo.currentVideoVo = " + (currentVideoVo == null ? "null" : "not null"));
            mDownloadInfo = mVodModule.getDownloadInfo();

            // Without download info the screen streams video, and only in that case is the sale
            // item read from the intent.
            if (null == mDownloadInfo) {
                mPlaybackInfo.isVideoModel = true;
                mPlaybackInfo.isVideoModel2 = true;
                mGoods4SaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
                mPlaybackInfo.title = mPlaybackInfo.currentVideoVo.getVideoName();
            } else {
                // For a downloaded item the DLNA url and the download id come from the download
                // record, and the title comes from its name.
                mPlaybackInfo.dlnaUrl = mDownloadInfo.getRealUrl();
                mPlaybackInfo.downloadId = CommonDownload.getDownloadId(mDownloadInfo);
                if (null == mPlaybackInfo.currentVideoVo) {
                    VideoVo videoVo = new VideoVo();
                    videoVo.setCategoryId(mDownloadInfo.categoryId);
                    mPlaybackInfo.currentVideoVo = videoVo;
                }
                DownloadType downloadType = mDownloadInfo.getDownloadType();//本地存的有下载类型
                mPlaybackInfo.title = mDownloadInfo.getName();

                // A downloaded video also looks up a downloaded audio track stored under the same
                // id, so the player can switch to audio locally.
                if (DownloadType.NORMAL == downloadType) {
                    mPlaybackInfo.isVideoModel = true;
                    mPlaybackInfo.isVideoModel2 = true;

                    String videoUrl = mDownloadInfo.getPath();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mPlaybackInfo.videoUri = videoUrl;
                    }

                    VideoDownload audioDownload = DBController.getInstance().queryRecordDownloaded(mDownloadInfo.getId(), DownloadType.AUDIO);
                    if (audioDownload != null) {
                        String audioUrl = audioDownload.getPath();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            mPlaybackInfo.audioUri = audioUrl;
                        }
                    }
                } else if (DownloadType.AUDIO == downloadType) {
                    // A downloaded audio item starts in audio mode, records its local path and
                    // looks up a downloaded video under the same id.
                    mPlaybackInfo.isVideoModel = false;
                    mPlaybackInfo.isVideoModel2 = false;

                    String audioUrl = mDownloadInfo.getPath();
                    if (!TextUtils.isEmpty(audioUrl)) {
                        mPlaybackInfo.audioUri = audioUrl;
                        mPlaybackInfo.setLocalAudioPath(audioUrl);
                    }
                    VideoDownload videoDownload = DBController.getInstance().queryRecordDownloaded(mDownloadInfo.getId(), DownloadType.NORMAL);
                    if (videoDownload != null) {
                        String videoUrl = videoDownload.getPath();
                        if (!TextUtils.isEmpty(videoUrl)) {
                            mPlaybackInfo.videoUri = videoUrl;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the playlist entry whose id equals the current video id; the first match wins.
     */
    private VideoVo findCurrentVideoVo(List<VideoVo> playlist) {
        VideoVo defaultVideoVo = new VideoVo();
        defaultVideoVo.setVideoId(mPlaybackInfo.videoId);
        defaultVideoVo.setCategoryId( SharedSession.getInstance().getCategoryId());

        // A null playlist is searched as an empty list, so the placeholder built above is
        // returned, carrying the current id and the session category id.
        List<VideoVo> targetPlaylist = playlist == null ? new ArrayList<VideoVo>() : playlist;
        // blockingFirst completes synchronously on this in-memory list and yields the default when
        // nothing matches, so the result is never null.
        return Observable.fromIterable(targetPlaylist)
                .filter(videoVo -> videoVo.getVideoId() == mPlaybackInfo.videoId)
                .blockingFirst(defaultVideoVo);
    }

    /**
     * Points the active stream at the download record's real url, the video uri in video mode and
     * the audio uri otherwise; a missing download record clears it to null.
     */
    @Override
    public void buildRealUriWhenDownloadInExist() {
        if (null == mPlaybackInfo) {
            return;
        }

        // The DLNA url is read back through getVideoUri, so it follows whatever the getter derives
        // from the field just set.
        if (mPlaybackInfo.isVideoModel) {
            mPlaybackInfo.videoUri = mDownloadInfo == null ? null : mDownloadInfo.getRealUrl();
            mPlaybackInfo.dlnaUrl = mPlaybackInfo.getVideoUri();
        } else {
            mPlaybackInfo.audioUri = mDownloadInfo == null ? null : mDownloadInfo.getRealUrl();
        }
    }

    /**
     * The start point is the current position in whole seconds: a position of 65_432 ms starts the
     * timer at 65.
     */
    @Override
    public void startTimer() {
        if(watchTimerKt != null) {
            watchTimerKt.startTimer((int)mPlaybackInfo.position/1000);
        }
    }

    @Override
    public void pauseTimer() {
        if(watchTimerKt != null) {
            watchTimerKt.pauseTimer();
        }
    }

    /**
     * Stopping first and then cancelling lets the timer end the segment before its scheduling is
     * torn down.
     */
    @Override
    public void stopTimer() {
        if(watchTimerKt != null) {
            watchTimerKt.stopTimer();
            watchTimerKt.cancelTimer();
        }
    }

    /**
     * Re-seeds the timer at the current second and speed but leaves it paused, for cases where
     * playback must not count yet.
     */
    @Override
    public void restartAndPauseTimer() {
        if(watchTimerKt != null) {
            watchTimerKt.restartTimer((int)mPlaybackInfo.position/1000,mPlaybackInfo.speed);
            watchTimerKt.pauseTimer();
        }
    }

    @Override
    public void managePausePlay() {
        if(mVodView != null) {
            mVodView.managePausePlayUI();
        }
    }

    @Override
    public void manageStartPlay() {
        if(mVodView != null) {
            mVodView.manageStartPlayUI();
        }
    }

    @Override
    public void restartTimer(int sp, float sr) {
        if(watchTimerKt != null) {
            watchTimerKt.restartTimer(sp,sr);
        }
    }

    /**
     * Restarts from the current position in seconds and the current speed stored in playback info.
     */
    @Override
    public void restartTimer() {
        restartTimer((int)mPlaybackInfo.position/1000,mPlaybackInfo.speed);
    }

    @Override
    public void resumeTimer() {
        if(watchTimerKt != null) {
            watchTimerKt.resumeTimer();
        }
    }

    /**
     * Called with the player position and duration in milliseconds.
     */
    @Override
    public void updatePositionChanged(long currentPosition, long duration) {
        // The outline end time is overwritten with the media duration in seconds, for example
        // 600_000 ms gives 600.
        if (null != outlineVideoTimePointVo) {
            outlineVideoTimePointVo.setEndTime((int) (duration / 1000));
        }
        if (null != mPlaybackInfo) {
            mPlaybackInfo.position = currentPosition;
        }
        // The timer tracks whole seconds, so several updates within the same second report the
        // same value.
        watchTimerKt.updateCurrentProgress((int)(currentPosition/1000));
        // Outline bounds go as 0 when there is no outline point or its end is not positive, and
        // position 0 is skipped entirely.
        if (null != mVodView && currentPosition > 0) {
            mVodView.switchOutline((int) currentPosition / 1000,
                    null == outlineVideoTimePointVo || outlineVideoTimePointVo.getEndTime() <= 0 ? 0 : outlineVideoTimePointVo.getEndTime(),
                    null == outlineVideoTimePointVo || outlineVideoTimePointVo.getEndTime() <= 0 ? 0 : outlineVideoTimePointVo.getStartTime());
        }
    }

    /**
     * A missing sale item counts as purchased: the user is marked paid, the trial ends and ad type
     * 6 is requested.
     */
    @Override
    public void fetchAudition(Activity activity) {
        // 购买过的商品
        if (mGoods4SaleVo == null || mGoods4SaleVo.isPurchased() == true) {
            isPaid = true;
            audition = false;
            fetchAdvert(activity, String.valueOf(6));
        } else if (isFreeCourse) {
            // A free course that is not purchased defers to fetchVip to decide paid and trial
            // state from the session.
            audition = false;
            fetchVip(activity);
        } else if (mGoods4SaleVo.isPurchased() == false) {
            // An unpurchased paid course stays a trial.
            isPaid = false;
            audition = true;
        } else {
            fetchAdvert(activity, String.valueOf(8));
        }
    }

    /**
     * The session's paid flag is cleared when the sale item has a service date limit, read as
     * epoch milliseconds, that is already past.
     */
    @Override
    public void fetchVip(Activity activity) {
        isPaid = SharedSession.getInstance().isPaid();
        if (isPaid && mGoods4SaleVo != null) {
            String date = mGoods4SaleVo.getServiceDateLimit();
            if(!StringUtils.isBlank(date)
                    && System.currentTimeMillis() > Long.valueOf(date)){
                isPaid = false;
            }
        }
        if (isPaid) {
            audition = false;
            fetchAdvert(activity, String.valueOf(8));
        } else {
            // A non-paying user is a trial only when the course is not free.
            audition = !isFreeCourse;
        }
    }

    /**
     * 获取广告
     *
     * @param activity
     * @param adType
     */
    private void fetchAdvert(Activity activity, String adType) {
        // Without an activity or playback info no ad is requested; the result is later read
        // through getAdVo from the same manager.
        if (null == activity || null == mPlaybackInfo) {
            return;
        }

        AdvertManager.getInstance().requestVodActivityAdVo(activity, adType, mPlaybackInfo.subjectId);
    }

    /**
     * Clearing the timer reference turns later timer calls that check for null into no-ops.
     */
    @Override
    public void onDestroy() {
        if(watchTimerKt != null) {
            watchTimerKt.onDestroy();
            watchTimerKt = null;
        }
        if (null != mVodView) {
            mVodView = null;
        }
    }

    @Override
    public VodModule getModuleVo() {
        return mVodModule;
    }

    /**
     * First successful download-info result, kept for the presenter's life.
     */
    private ArrayList<VideoDownloadInfoVo> downloadInfoList;

    /**
     * The cached list is returned for any ids once it is set, so later calls with other ids get
     * the first result; failures are not cached and a null payload leaves the cache empty.
     */
    @Override
    public void getDownloadInfo(int[] ids, ResultCallback<ArrayList<VideoDownloadInfoVo>, Throwable, Void> callback) {
        if (null != downloadInfoList) {
            callback.call(downloadInfoList, null);
            return;
        }

        // The request and its callback are bound to the player activity taken from the view, so
        // the view must still be attached.
        StudyVideoDownloadInfoRequest request = new StudyVideoDownloadInfoRequest(new StudyVideoDownloadInfoRequest.VideoIdsBean(ids));
        RequestExcutor.execute(mVodView.getVodPlayerActivity(), request, new HxJsonCallBack<ArrayList<VideoDownloadInfoVo>>(mVodView.getVodPlayerActivity()) {
            @Override
            public void onFail(Throwable e) {
                callback.call(null, e);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<VideoDownloadInfoVo>> response) {
                downloadInfoList = response.getData();
                callback.call(response.getData(), null);
            }
        });
    }

    /**
     * Linear search of the playlist by id; returns null when the playlist is null or the id is
     * absent.
     */
    private VideoVo findVideoInfo(int videoId) {
        if (playlist == null) {
            return null;
        }
        for(VideoVo vo: playlist) {
            if(vo.getVideoId() == videoId) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Info cached on the playlist entry is returned at once without a network call.
     */
    @Override
    public void getVideoInfo(int videoId, ResultCallback<VideoInfoVo, Throwable, Void> callback) {
        final VideoVo videoVo = findVideoInfo(videoId);
        if (videoVo != null && videoVo.getVideoInfoVo() != null) {
            callback.call(videoVo.getVideoInfoVo(), null);
            return;
        }

        // Without a module there is no module id to query, so the caller gets an
        // IllegalArgumentException.
        if (null == mVodModule) {
            callback.call(null, new IllegalArgumentException());
            return;
        }

        int moduleId = mVodModule.getModuleId();

        ((VodPlayerActivity) (mVodView)).showProgressDialog();

        // The progress dialog opened above is closed on both failure and success, and NO_CACHE
        // makes every request go to the network.
        RequestExcutor.execute(mVodView.getVodPlayerActivity(), CacheMode.NO_CACHE, new StudyVideoInfoRequest(moduleId, videoId),
                new HxJsonCallBack<VideoInfoVo>(((VodPlayerActivity) mVodView).getVodPlayerActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                        mVodView.getVodPlayerActivity().closeProgressDialog();
                        callback.call(null, e);
                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoInfoVo> response) {
                        mVodView.getVodPlayerActivity().closeProgressDialog();
                        VideoInfoVo infoVo = response.getData();
                        if (null != infoVo) {
                            // Merging the info into the playlist entry makes the next call for
                            // this id hit the cache above.
                            if(videoVo != null) {
                                videoVo.castFromVideoInfo(infoVo);
                                callback.call(infoVo, null);
                            } else {
                                callback.call(infoVo, null);
                            }

                            // The subject id from the server replaces the one copied from the
                            // module, so later duration records and ad requests use it.
                            if (null != mVodModule) {
                                mVodModule.setSubjectId(infoVo.getSubjectId());
                            }
                            if (null != mPlaybackInfo) {
                                mPlaybackInfo.subjectId = infoVo.getSubjectId();
                            }
                            if(videoVo != null) {
                                findHomeWorkNum(videoVo, infoVo.getSubjectId());
                            }
                            // The info is broadcast on the event bus after the callback, so other
                            // listeners get the same object.
                            LiveEventBusUtil.postVideoInfoVo(infoVo);
                        } else {
                            // A successful response with no payload is reported as an
                            // IllegalStateException.
                            callback.call(null, new IllegalStateException());
                        }
                    }
                });
    }

    /**
     * Stores the homework count from the server on the given playlist entry; failures and empty
     * responses leave it unchanged.
     */
    @Override
    public void findHomeWorkNum(VideoVo video, int subjectId) {
        FindHomeWorkNumRequest findHomeWorkNumRequest = new FindHomeWorkNumRequest(SharedSession.getInstance().getCategoryId(), subjectId, video.getVideoId());
        RequestExcutor.execute(mVodView.getVodPlayerActivity(), findHomeWorkNumRequest, new HxJsonCallBack<HomeWorkNumBean>(mVodView.getVodPlayerActivity()) {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(LzyResponse<HomeWorkNumBean> response) {
                if (response == null || response.getData() == null) {
                    return;
                }

                HomeWorkNumBean bean = response.getData();
                video.setExamCount(bean.getHomeworkNum());
            }
        });
    }

    /**
     * 是否下载了视频/音频
     *
     * @param videoId
     * @return
     */
    @Override
    public String hasLocalPath(long videoId) {
        // Audio or video is chosen by the current mode, so the same id can give different paths as
        // the mode changes.
        DownloadType downloadType = mPlaybackInfo.isVideoModel ? DownloadType.NORMAL : DownloadType.AUDIO;
        VideoDownload downloadInfo = DBController.getInstance().queryRecordDownloaded(videoId, downloadType);
        if (null != downloadInfo) {
            String path = downloadInfo.getPath();
            // The found path is also recorded on playback info as the local path for that mode;
            // null means nothing is downloaded for it.
            if (mPlaybackInfo.isVideoModel) {
                mPlaybackInfo.setLocalVideoPath(path);
            } else {
                mPlaybackInfo.setLocalAudioPath(path);
            }
            return path;
        }
        return null;
    }

    /**
     * Returns the entry channel parsed in start().
     */
    @Override
    public int getFromType() {
        return mFromType;
    }
}
