/*
 * Plays course videos one at a time, either from a lesson list fetched over HTTP or from a single
 * downloaded file handed over through the static Consts.LOCAL_VIDEO field. In list mode playVideo
 * uses a downloaded copy when its file still exists; otherwise it builds a streaming URL from the
 * entry's host and path. In both modes the newest saved VideoRecord supplies the start second,
 * which onPrepared seeks to. A Timer that fires once a second counts the seconds actually played,
 * and each switch, completion or exit turns that count into a VideoRecord for SyncManager. Player
 * callbacks, a 10-second countdown and touch gestures drive the overlay controls, seeking, volume
 * and window brightness.
 */
package com.draremex.android.draremex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.dalmevia.android.SyncManager;
import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.DensityUtil;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.ScreenUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.service.SyncService;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.adapter.VideoListAdapter;
import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.domain.neo.VideoRecord;
import com.draremex.android.draremex.params.GetTimeParams;
import com.draremex.android.draremex.params.VideoListParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.GoodsUtil;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.utils.VideoUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import cn.dalmevia.android.common.http.HttpListener;
import com.draremex.android.draremex.domain.BaseData;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.litesuits.orm.db.assit.QueryBuilder;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述：视频播放
 */
public class PlayerVideoActivity extends BaseTitleActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Intent extra keys read in initDatas and passed on unchanged to CreateDownloadActivity by
     * ll_box_download.
     */
    public static final String GOODS_ID = "GOODS_ID";
    public static final String GOODS_NAME = "GOODS_NAME";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String VIDEO_NAME = "VIDEO_NAME";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String PARENT_NAME = "PARENT_NAME";
    public static final String YEAR = "YEAR";

    /**
     * Playback rates picked by videoSpeedIndex in changePlaySpeed; index 0 is normal speed, and
     * the array must stay in step with the three speed buttons.
     */
    static final float[] speedsFloat = {1.0f, 1.2f, 1.5f};

    /**
     * Request code that ties the CreateDownloadActivity result back to onActivityResult.
     */
    private static final int DOWNLOAD_VIDEO = 0x0202;
    public static final String VIDEO_LOCAL_DATA = "VIDEO_LOCAL_DATA";
    /**
     * Horizontal finger travel, in dp, that moves the seek preview by one VIDEO_SETP step in
     * onTouch.
     */
    private static final float STEP_PROGRESS = 1f;
    /**
     * Vertical finger travel, in dp, for each one-point change of brightness or volume progress in
     * onTouch.
     */
    private static final float STEP_VOLUME = 0.1f;
    /**
     * Scheme put in front of the bare host from getHost when the default endpoint is used.
     */
    private static final String HTTP_PREFIX = "http://";

    /**
     * 1 selects the high-definition source (videoUrl) and 0 the low-definition one
     * (lowDefinitionURL); refreshVideoCodeReateStatus highlights the matching button.
     */
    private int videoHeightIndex = 1;
    /**
     * Index into speedsFloat, kept within 0 to 2 by the three speed handlers.
     */
    int videoSpeedIndex = 0;
    /**
     * Gesture kind chosen on the first qualifying move of a touch and held until the next
     * ACTION_DOWN; it is compared against the three constants below.
     */
    private int MODE;
    private int VIDEO_MODE = 0;
    private int VOLUME_MODE = 1;
    private int LIGHT_MODE = 2;

    /**
     * Adapter position of the entry now playing; -1 until the first playVideo, which is how
     * playVideo knows there is no previous entry to save.
     */
    private int currentIndex = -1;

    /**
     * When true, onResume restarts playback through resume().
     */
    private boolean isResume = true;
    boolean isShow = true;

    /**
     * Milliseconds moved per horizontal swipe step, so 1000 means one second per step.
     */
    private int VIDEO_SETP = 1000;
    //用户点击开始位置的x，y坐标
    private float startX, startY;
    //手指当前位置的x，y坐标
    private float endX, endY;
    //差距
    private float distanceX, distanceY;
    private AudioManager audioManager;
    /**
     * Seek preview position in milliseconds, read from the player on ACTION_DOWN and committed by
     * seekTo on ACTION_UP in progress mode.
     */
    private int currentVideoProgress;
    /**
     * Highest STREAM_MUSIC index reported by AudioManager; the 0 to 100 volume progress is scaled
     * onto 0..maxVolume.
     */
    private int maxVolume;
    private int currentVolume;
    /**
     * Brightness scale used by changeLight; the scaled value is divided back by it to get the 0..1
     * figure the window expects.
     */
    private float maxLightProgress = 255;
    private int maxProgress = 100;
    private int maxVolumeProgress = 100;
    /**
     * Brightness progress from 0 to maxProgress; it starts at 0 and only changes with vertical
     * swipes on the left half of the screen.
     */
    private int currentLightProgress;
    /**
     * Volume progress from 0 to maxVolumeProgress, seeded in initDatas from the current stream
     * volume.
     */
    private int currentVolumeProgress;

    /**
     * True from ACTION_DOWN until the first move past the 10 dp threshold picks MODE.
     */
    private boolean isFirstScroll;
    /**
     * Set once any step of a gesture takes effect, so ACTION_UP can consume the event and keep the
     * tap handler from also toggling the overlay.
     */
    private boolean isMove;

    @Bind(R.id.rl_touch_box)
    RelativeLayout rl_touch_box;

    @Bind(R.id._iv_progress_icon)
    ImageView _iv_progress_icon;

    /**
     * Auto-hide countdown for the overlay; startTime rebuilds it and stopTime cancels it.
     */
    private CountDownTimer countDownTimer;

    private boolean isNeedFullscreen;

    @Bind(R.id.ll_menu_controller)
    LinearLayout ll_menu_controller;

    @Bind(R.id.videoView)
    VideoView videoView;

    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id.sk_progress)
    SeekBar sk_progress;

    @Bind(R.id.tv_progress)
    TextView tv_progress;

    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.tv_live_time)
    TextView tv_live_time;
    @Bind(R.id.tv_current_progress_touch)
    TextView tv_current_progress_touch;
    @Bind(R.id.tv_live_time_touch)
    TextView tv_live_time_touch;
    @Bind(R.id.tv_video_title)
    TextView tv_video_title;
    @Bind(R.id.tv_video_name)
    TextView tv_video_name;

    @Bind(R.id.tv_video_speed)
    TextView tv_video_speed;

    @Bind(R.id.tv_video_code_rate_normal)
    TextView tvVideoCodeRateNormal;
    @Bind(R.id.tv_video_code_rate_height)
    TextView tvVideoCodeRateHeight;

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_video_count)
    TextView tv_video_count;

    @Bind(R.id.iv_play)
    ImageView iv_play;

    @Bind(R.id.iv_play1)
    ImageView iv_play1;

    @Bind(R.id.ll_controll)
    LinearLayout ll_controll;

    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    @Bind(R.id.rl_video_box)
    RelativeLayout rlVideoBox;

    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;

    @Bind(R.id.rl_progress_box)
    RelativeLayout rl_progress_box;

    @Bind(R.id.ll_code_rate_box)
    LinearLayout ll_code_rate_box;

    /**
     * Latest buffering percentage from onBufferingUpdate, shown by showProgresing.
     */
    private int percent = 0;
    @Bind(R.id.rl_play_complete_box)
    RelativeLayout rl_play_complete_box;
    @Bind(R.id.tv_next_video)
    TextView tv_next_video;

    @Bind(R.id.rl_change_endpoint_box)
    RelativeLayout rl_change_endpoint_box;

    private int goodsId;

    private int year;
    /**
     * High-definition source now loaded: either a local file path or a streaming URL built by
     * playVideo.
     */
    String videoUrl;
    /**
     * Key used to look up and store VideoRecord rows: the download id for local copies, the list
     * entry id for streams.
     */
    private long videoId;
    /**
     * Playback position in milliseconds, captured by setVideoPosition on the back paths and saved
     * by finish; it stays 0 until then.
     */
    private long videoEnd;
    /**
     * Non-null only in local mode, copied from Consts.LOCAL_VIDEO; it decides the branch in
     * initDatas and the back-key behaviour in checkIfExit.
     */
    private DownloadInfo localData;
    private String videoName;
    private String goodsName;
    private DownloadManager downloadManager;
    /**
     * Path of a local file that went through VideoUtils.decodeVideo; non-null means encodeVideo
     * still has to run on it, and it also blocks endpoint switching.
     */
    private String localVideoPath;
    private int subjectId;
    private String subjectName;
    private int parentId;
    private String parentName;

    private TranslateAnimation titleInAnimation;
    private TranslateAnimation titleOutAnimation;
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;
    AlertDialog alertDialog;

    VideoListAdapter videoListAdapter;
    private int duration;

    /**
     * Chooses between the entry's own host and otherEndpoint when streaming; ll_change_endpoint
     * toggles it.
     */
    private boolean isDefaultEndpoint = true;

    /**
     * Whether playback was running when buffering began, so MEDIA_INFO_BUFFERING_END only restarts
     * what buffering paused.
     */
    private boolean needResume;

    /**
     * Player instance captured in onPrepared; it is null before the first prepare, which
     * changePlaySpeed checks.
     */
    private MediaPlayer mediaPlayer;

    @Bind(R.id.ll_root_no_download)
    LinearLayout ll_root_no_download;

    @Bind(R.id.ll_box_download)
    LinearLayout ll_box_download;

    @Bind(R.id.ll_video_box)
    LinearLayout ll_video_box;

    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;

    @Bind(R.id.ll_speed_box)
    LinearLayout llSpeedBox;

    /**
     * Alternate base, scheme included, used in place of the entry's host when isDefaultEndpoint is
     * false; realPath is appended to it directly.
     */
    private String otherEndpoint = "http://m3.video.example";
    /**
     * Host and path from the last successful getHost call.
     */
    private String realEndpoint;
    private String realPath;
    /**
     * Height in pixels of the video box in the non-fullscreen layout; it starts from the d_250
     * dimension and onPrepared recomputes it from the video's aspect ratio.
     */
    private int videoHeight;

    @Bind(R.id.tv_video_header_height)
    TextView tv_video_header_height;

    @Bind(R.id.tv_video_speed_normal)
    TextView tvVideoSpeedNormal;
    @Bind(R.id.tv_video_speed_1)
    TextView tvVideoSpeed1;
    @Bind(R.id.tv_video_speed_2)
    TextView tvVideoSpeed2;

    /**
     * Watch-time Timer; at most one exists because startCountUserWatchTime cancels the old one
     * first.
     */
    private Timer timer;

    /**
     * Start or resume position in seconds. It is loaded from the newest VideoRecord, updated on
     * pause and on quality switches, and sought to in onPrepared.
     */
    private int end;
    /**
     * Seconds during which the player reported playing, incremented on the Timer thread; zero
     * means no record is written.
     */
    int watchDuration;
    private TimerTask countWatchDurationTimerTask;
    /**
     * Start time of the current viewing. It is set from the device clock and then replaced by the
     * server time when getTimeFromServer succeeds.
     */
    long beginWatchTime;
    /**
     * Source used by the standard-definition button; it equals videoUrl for local files and is
     * derived by VideoUtils for switchable streams.
     */
    private String lowDefinitionURL;

    SyncManager syncManager;

    /**
     * Keeps the screen on while this activity's window is shown and sets the player layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player_video);
        Vitamio.isInitialized(this);
    }

    /**
     * Builds the four slide animations once, so showController and hideController can reuse them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initAnim();
    }

    /**
     * Routes seek bar, player and mask-touch callbacks to this activity; the mask's touch listener
     * sees each event before its click handler ll_video_mask.
     */
    @Override
    protected void initListener() {
        super.initListener();
        sk.setOnSeekBarChangeListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnSeekCompleteListener(this);
        ll_video_mask.setOnTouchListener(this);
    }

    /**
     * Reads the audio limits and the download and sync services, then picks the mode. Without
     * Consts.LOCAL_VIDEO it reads the intent extras, fetches the lesson list and plays the
     * last-watched entry. Otherwise it flips orientation, hides the fullscreen toggle and plays
     * the single local file.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the stream volume to the 0..100 progress with integer division; for example, 7 of
        // 15 gives 7 * 100 / 15 = 46.
        currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;
        downloadManager = DownloadService.getDownloadManager(AppContext.getContext());
        syncManager = SyncService.getSyncManager(AppContext.getContext());
        videoHeight = getResources().getDimensionPixelOffset(R.dimen.d_250);
        // A non-null shared value selects local mode; onDestroy clears it, so a later launch
        // starts in list mode.
        localData = Consts.LOCAL_VIDEO;
        if (localData == null) {
            goodsId = getIntent().getIntExtra(GOODS_ID, -1);
            goodsName = getIntent().getStringExtra(GOODS_NAME);
            subjectId = getIntent().getIntExtra(SUBJECT_ID, -1);
            subjectName = getIntent().getStringExtra(SUBJECT_NAME);
            parentId = getIntent().getIntExtra(PARENT_ID, -1);
            parentName = getIntent().getStringExtra(PARENT_NAME);
            year = getIntent().getIntExtra(YEAR, 1);
            videoName = getIntent().getStringExtra(VIDEO_NAME);
            videoListAdapter = new VideoListAdapter(getActivity());
            tv_video_name.setText(videoName);
            lv.setAdapter(videoListAdapter);
            VideoListParams param = new VideoListParams(String.valueOf(parentId), String.valueOf(goodsId));
            http.executeAsync(param.setHttpListener(new HttpListener<VideoListInfo>(getErrorActivity()) {
                @Override
                public void onSuccess(final VideoListInfo videoListInfo, Response<VideoListInfo> response) {
                    // An empty list shows the blocking dialog instead of playing; a non-empty one
                    // resumes at the flagged entry, or at index 0 when none is flagged.
                    if (videoListInfo.getData().size() > 0) {
                        videoListAdapter.setDatas(videoListInfo.getData());
                        int index = getLastWatchIndex(videoListInfo.getData());
                        tv_video_count.setText("共" + videoListAdapter.getCount() + "集");
                        playVideo(index);
                    } else {
                        showEmptyDialog();
                    }
                }
            }));
        } else {
            // In local mode the orientation is flipped through the same handler the fullscreen
            // button uses, and the button is then hidden.
            iv_full_screen(null);
            iv_full_screen.setVisibility(View.GONE);
            playLocalVideo();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; its confirm button requests landscape and dismisses
     * it through alertDialog, which is assigned as soon as show() returns.
     */
    final void showEmptyDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_empty, null);
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                alertDialog.dismiss();
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
    }

    /**
     * Plays the single downloaded file from localData. The path goes through
     * VideoUtils.decodeVideo before the existence check, and the newest VideoRecord for its id
     * supplies the start second. A missing file only shows a toast and leaves the player unloaded.
     */
    private void playLocalVideo() {
        showController();
        if (localData != null) {
            localVideoPath = localData.getPath();
            VideoUtils.decodeVideo(localVideoPath);
            videoUrl = localData.getPath();
            lowDefinitionURL = videoUrl;
            if (new File(videoUrl).exists()) {
                videoId = localData.getId();
                // Newest record by watchTime for this id; its end second becomes the seek target
                // in onPrepared.
                ArrayList<VideoRecord> query = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("id", videoId).appendOrderDescBy("watchTime").limit(0, 1));
                if (query != null && query.size() > 0)
                    end = query.get(0).getEnd();
                videoView.setVideoURI(Uri.parse(videoUrl));
                videoView.start();
                tv_video_title.setText(localData.getName());
            } else {
                ToastAlone.shortToast(PlayerVideoActivity.this, "该视频已不存在");
            }
        }

    }

    /**
     * A tap on the video area toggles the overlay; onTouch consumes the release of a swipe, so
     * swipes do not reach this handler.
     */
    @OnClick(R.id.ll_video_mask)
    public void ll_video_mask(View view) {
        AnalyzeUtils.event("播放页_视频区域");
        if (isShowController())
            hideController();
        else
            showController();
    }

    /**
     * Returns the index of the first entry flagged as last watched, or 0 when no entry is flagged;
     * with flags on entries 2 and 4 it returns 2.
     */
    final int getLastWatchIndex(List<VideoListInfo.DataEntity> data) {
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).isLastWatchRecord()) return i;
        }
        return 0;
    }

    /**
     * Switches to the list entry at position. First it closes out the previous entry: it clears
     * that entry's playing flag, saves a watch record at the current position and re-encodes any
     * decoded local file. Then it marks the new entry and resolves its source. A finished download
     * whose file exists is played as it is. Otherwise a stream URL is built from the entry URL's
     * host and path on the chosen endpoint, and its definition options are checked. Before the URI
     * is set, end is reset and refilled from the newest record.
     */
    public void playVideo(int position) {
        showController();
        if (currentIndex != -1) {
            int oldIndex = currentIndex;
            VideoListInfo.DataEntity oldEntity = videoListAdapter.getData(oldIndex);
            oldEntity.setPlaying(false);
            // The record uses the old entry's position, so it must be written before setVideoURI
            // replaces the source.
            long playPos = videoView.getCurrentPosition();
            addWatchRecord((int) playPos);
            // Re-encodes the previous local file now, because localVideoPath is overwritten below.
            encodeVideo();
        }
        VideoListInfo.DataEntity entity = videoListAdapter.getData(position);
        entity.setPlaying(true);
        videoListAdapter.notifyDataSetChanged();
        entity = videoListAdapter.getData(position);
        int downloadId = FileUtils.getDownloadId(entity);
        // A non-null result means a finished download exists for this entry.
        DownloadInfo download = downloadManager.getDownloadComplete(downloadId);//判断是否存在
        if (download != null) {//本地有播放本地
            localVideoPath = download.getPath();
            VideoUtils.decodeVideo(localVideoPath);
            videoUrl = download.getPath();
            lowDefinitionURL = videoUrl;
            videoId = download.getId();
            // A download record whose file is gone falls back to streaming, with videoId switched
            // to the entry id so that records match the stream.
            if (!new File(videoUrl).exists()) {//视频文件已不存在
                getHost(entity.getVideoUrl());
                if (isDefaultEndpoint) {
                    videoUrl = HTTP_PREFIX + realEndpoint + realPath;
                } else {
                    videoUrl = otherEndpoint + realPath;
                }
                videoId = entity.getId();
                getVideoDefinitionInfo();
            }
        } else {
            getHost(entity.getVideoUrl());
            if (isDefaultEndpoint) {
                videoUrl = HTTP_PREFIX + realEndpoint + realPath;
            } else {
                videoUrl = otherEndpoint + realPath;
            }
            videoId = entity.getId();
            getVideoDefinitionInfo();
        }
        // Reset so that an entry with no saved record starts at 0 instead of taking over the
        // previous entry's position.
        end = 0;
        ArrayList<VideoRecord> query = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("id", videoId).appendOrderDescBy("watchTime").limit(0, 1));
        if (query != null && query.size() > 0)
            end = query.get(0).getEnd();
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        tv_video_title.setText(entity.getName());
        // Updated last, so the save at the top of the next call refers to this entry.
        currentIndex = position;
    }

    /**
     * Splits url into realEndpoint and realPath and returns the host. On a malformed URL it prints
     * the exception and returns null, and both fields keep their values from the previous call.
     */
    private String getHost(String url) {
        try {
            URL url1 = new URL(url);
            realEndpoint = url1.getHost();
            realPath = url1.getPath();
            return realEndpoint;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches to the low-definition source at the current second; onPrepared then seeks back to
     * end and restarts the watch count.
     */
    @OnClick(R.id.tv_video_code_rate_normal)
    public void tv_video_code_rate_normal(View view) {
        videoHeightIndex = 0;
        getCurrentPosition();
        videoView.setVideoURI(Uri.parse(lowDefinitionURL));
        closeRateBox();
        refreshVideoCodeReateStatus();
        AnalyzeUtils.event("全屏页_标清按钮");
    }

    /**
     * Stores the player position in whole seconds; 83450 ms gives 83.
     */
    private void getCurrentPosition() {
        end = (int) (videoView.getCurrentPosition() / 1000);//获取当前视频的位置
    }

    /**
     * Reloads the high-definition videoUrl at the current second, the mirror of
     * tv_video_code_rate_normal.
     */
    @OnClick(R.id.tv_video_code_rate_height)
    public void tv_video_code_rate_height(View view) {
        videoHeightIndex = 1;
        getCurrentPosition();
        videoView.setVideoURI(Uri.parse(videoUrl));
        closeRateBox();
        refreshVideoCodeReateStatus();
        AnalyzeUtils.event("全屏页_高清按钮");
    }

    /**
     * 请求服务器获取视频清晰度信息
     */
    private void getVideoDefinitionInfo() {
        // Only URLs that contain _phone.m3u8 offer a quality choice. For those the header button
        // is shown and enabled, the low-definition URL is derived, and a failed request to that
        // URL disables the button. Any other URL hides the button.
        if (videoUrl != null) {
            int index = videoUrl.lastIndexOf("_phone.m3u8");//判断是否可切换清晰度
            if (index != -1) {
                tv_video_header_height.setEnabled(true);
                tv_video_header_height.setVisibility(View.VISIBLE);
                lowDefinitionURL = VideoUtils.getLowDefinitionURL(videoUrl);
                /*请求标清是否存存在*/
                http.executeAsync(new StringRequest(lowDefinitionURL).setHttpListener(new HttpListener<String>() {
                    @Override
                    public void onSuccess(String data, Response<String> response) {
                    }

                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        // A failed request leaves the button visible but disabled.
                        tv_video_header_height.setEnabled(false);
                    }
                }));
            } else {
                tv_video_header_height.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Queues a VideoRecord for sync only when at least one second was counted. pos arrives in
     * milliseconds and is stored in seconds, next to the current end, the counted seconds and
     * beginWatchTime; for example, 125400 ms is stored as 125.
     */
    private void addWatchRecord(int pos) {
        if (watchDuration > 0) {
            VideoRecord videoRecord = new VideoRecord(videoId, end, pos / 1000, watchDuration, beginWatchTime);
            videoRecord.genId();
            syncManager.addVideoRecord(videoRecord);
        }
    }

    /**
     * Re-encodes any decoded local file and saves the last record before closing, using videoEnd
     * as the position.
     */
    @Override
    public void finish() {
        encodeVideo();
        if (watchDuration > 0)
            addWatchRecord((int) videoEnd);
        super.finish();
    }

    /**
     * Runs VideoUtils.encodeVideo on the decoded local file; clearing localVideoPath makes a
     * second call do nothing.
     */
    private void encodeVideo() {
        if (localVideoPath != null) {
            VideoUtils.encodeVideo(localVideoPath);
            MyLog.d("encode video:{}", localVideoPath);
            localVideoPath = null;
        }
    }

    /**
     * Picks one of three overlay states from the player, checked in this order: playing,
     * buffering, then paused or stopped.
     */
    public void refreshUIStatus() {
        if (videoView.isPlaying()) {
            showPlayingUI();
        } else if (videoView.isBuffering()) {
            showProgresing();
        } else {
            showPauseUI();
        }
    }

    /**
     * In streamed landscape, back first returns to portrait; otherwise it stores the position for
     * finish and closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void iv_back(View view) {
        if (checkIfExit()) {
            AnalyzeUtils.event("播放页_视频区_返回");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            AnalyzeUtils.event("全屏页_返回按钮");
            setVideoPosition();
            finish();
        }
    }

    /**
     * Resizes the video box when the orientation changes: landscape gets the full screen height,
     * and any other orientation uses videoHeight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        } else {
            videoNormalScreen();
        }
    }

    /**
     * Clears the full-screen and no-limits window flags, restores the normal box height, shows the
     * small play button and hides the landscape menu.
     */
    private void videoNormalScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setNormalScreen();
        iv_play1.setVisibility(View.VISIBLE);
        ll_menu_controller.setVisibility(View.GONE);
        if (isShowController()) {
            showVideoMenu();
        }
    }

    /**
     * Applies videoHeight to both the box and the VideoView; the two are always set together, so
     * the view matches its container.
     */
    private void setNormalScreen() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
        rlVideoBox.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
        videoView.setLayoutParams(layoutParams1);
    }

    /**
     * Sets the full-screen window flags and sizes both the box and the view to the screen height
     * reported by ScreenUtils.
     */
    private void videoFullScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        rlVideoBox.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        videoView.setLayoutParams(layoutParams1);
        iv_play1.setVisibility(View.GONE);
        if (isShowController())
            showVideoMenu();
    }

    /**
     * 未播放界面
     */
    private void showPauseUI() {
        iv_play.setImageResource(R.drawable.live_play);
        iv_play1.setImageResource(R.drawable.live_play);
    }

    /**
     * 缓冲中界面
     */
    private void showProgresing() {
        // The text uses the progress_hint format with the last value from onBufferingUpdate, for
        // example 40.
        rl_progress_box.setVisibility(View.VISIBLE);
        tv_progress.setText(getResources().getString(R.string.progress_hint, percent));
        hiddenControll();
    }

    /**
     * 播放中界面
     */
    private void showPlayingUI() {
        iv_play.setImageResource(R.drawable.live_pause);
        iv_play1.setImageResource(R.drawable.live_pause);
        // Also hides the buffering and completion boxes, so playing again after a finished video
        // clears the end screen.
        rl_progress_box.setVisibility(View.GONE);
        rl_play_complete_box.setVisibility(View.GONE);
    }

    /**
     * Every list-driven switch (tap, replay, next, endpoint change) goes through here, so the
     * GoodsUtil disabled check applies to each of them.
     */
    @OnItemClick(R.id.lv)
    public void onVideoListClick(final int position) {
        AnalyzeUtils.event("播放页_课程切换");
        if (GoodsUtil.isDisable(spUtils.getCurrentGoodsId(), position)) {
            ToastAlone.shortToast(getActivity(), R.string.goods_disable_hint);
        } else
            playVideo(position);
    }

    /**
     * Shared by both play buttons: it toggles between play and pause and redraws the icons.
     */
    @OnClick({R.id.iv_play, R.id.iv_play1})
    public void iv_play(View view) {
        AnalyzeUtils.event("播放页_视频区_暂停按钮");
        if (videoView != null) {
            if (videoView.isPlaying()) {
                pause();
            } else {
                resume();
            }
            refreshUIStatus();
        }
    }

    /**
     * The title slides down from one own height above and the controller slides up from one height
     * below, each in 500 ms; both slide out in 300 ms. Entry animations make their view visible at
     * the start and exit animations hide it at the end, so visibility follows the animation.
     */
    private void initAnim() {
        titleInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showTitle();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        titleOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        controllerInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showBottomController();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The landscape menu is re-evaluated only once the controller has fully slid in.
                showVideoMenu();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        controllerOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenBottomController();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the menu controller when isScreenPortait holds for the current configuration
     * orientation, and shows it otherwise.
     */
    final void showVideoMenu() {
        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            ll_menu_controller.setVisibility(View.GONE);
        } else {
            ll_menu_controller.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers pass getResources().getConfiguration().orientation; the result drives the back key,
     * the fullscreen toggle, the menu and the height calculation in onPrepared.
     */
    private boolean isScreenPortait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Back while checkIfExit is true toggles the orientation and consumes the key. Any other key,
     * or back in any other state, saves the position and falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AnalyzeUtils.event("按键返回按钮");
        if (KeyEvent.KEYCODE_BACK != keyCode || !checkIfExit()) {
            setVideoPosition();
            return super.onKeyDown(keyCode, event);
        } else {
            iv_full_screen(null);
            return true;
        }
    }

    /**
     * True only in list mode when isScreenPortait is false, so local mode never intercepts back.
     */
    private boolean checkIfExit() {
        return localData == null && !isScreenPortait(getResources().getConfiguration().orientation) && localData == null;
    }

    /**
     * Requests sensor landscape when isScreenPortait holds and sensor portrait otherwise.
     */
    @OnClick(R.id.iv_full_screen)
    public void iv_full_screen(View view) {
        int orientation = getResources().getConfiguration().orientation;
        setRequestedOrientation(isScreenPortait(orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    private void setVideoPosition() {
        // Milliseconds, unlike end, which holds seconds.
        videoEnd = videoView.getCurrentPosition();//获取当前视频的位置
    }

    /**
     * The bottom bar's visibility is the single flag for whether the overlay counts as shown.
     */
    private boolean isShowController() {
        return ll_controll.getVisibility() == View.VISIBLE;
    }

    final void showTitle() {
        ll_title.setVisibility(View.VISIBLE);
    }

    final void hiddenTitle() {
        ll_title.setVisibility(View.GONE);
    }

    /**
     * Pauses, keeps the position in seconds for a later reload, and stops the watch counter so
     * that paused time is not counted.
     */
    private void pause() {
        videoView.pause();
        end = (int) (videoView.getCurrentPosition() / 1000);
        stopCountTime();
    }

    /**
     * Cancels and drops the watch Timer; the null check makes repeated calls do nothing.
     */
    private void stopCountTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Starts playback and a new watch Timer without resetting watchDuration, so counting continues
     * across pauses.
     */
    private void resume() {
        videoView.start();
        startCountUserWatchTime(false);
        refreshUIStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            resume();
        }
    }

    /**
     * Pauses only when the player is playing, which also stops the watch counter while the
     * activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pause();
            isResume = true;
        }
    }

    /**
     * Restarts the 10-second countdown and slides the title and bottom bar in; clearAnimation
     * first cancels any exit slide still running.
     */
    private void showController() {
        startTime();//计时出现控制栏
        ll_title.clearAnimation();
        ll_title.startAnimation(titleInAnimation);
        ll_controll.clearAnimation();
        ll_controll.startAnimation(controllerInAnimation);
    }

    private void showControllerNotAnimation() {
        ll_title.clearAnimation();
        ll_title.setVisibility(View.VISIBLE);
        ll_controll.clearAnimation();
        ll_controll.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any running countdown with a new 10-second one that ticks each second; only
     * onFinish does anything.
     */
    private void startTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            System.gc();
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the countdown ends, both popups close and both bars are set visible with
                // their animations cleared.
                stopHiddenController();
            }
        }.start();
    }

    private void stopHiddenController() {
        closeRateBox();
        closeSpeedBox();
        ll_controll.clearAnimation();
        ll_controll.setVisibility(View.VISIBLE);//由隐藏变为设置可见
        ll_title.setVisibility(View.VISIBLE);//由隐藏变为设置可见
        ll_title.clearAnimation();
    }

    /**
     * An open quality or speed popup is closed first and the countdown restarted. So one tap
     * closes a popup, and the next tap slides the bars out and stops the countdown.
     */
    final void hideController() {
        if (isShowCodeReate() || isShowSpeed()) {
            closeRateBox();
            closeSpeedBox();
            startTime();
        } else {
            ll_controll.clearAnimation();
            ll_controll.startAnimation(controllerOutAnimation);
            ll_title.clearAnimation();
            ll_title.startAnimation(titleOutAnimation);
            stopTime();
        }
    }

    private void closeRateBox() {
        ll_code_rate_box.setVisibility(View.GONE);
    }

    private boolean isShowCodeReate() {
        return ll_code_rate_box.getVisibility() == View.VISIBLE;
    }

    private void closeSpeedBox() {
        llSpeedBox.setVisibility(View.GONE);
    }

    private boolean isShowSpeed() {
        return llSpeedBox.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows a dragged seek-bar value as time text and in the bar; the value is in milliseconds
     * because the bar's max is the duration.
     */
    final void updateProgress(long progress) {
        tv_current_progress.setText(TimeUtils.getTime1((int) progress));
        sk.setProgress((int) progress);
    }

    /**
     * Cancels the countdown but keeps the object; startTime replaces it later.
     */
    private void stopTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showBottomController() {
        ll_controll.setVisibility(View.VISIBLE);//由隐藏变为设置可见
    }

    private void hiddenBottomController() {
        ll_controll.setVisibility(View.GONE);//由可见变为设置隐藏
    }

    private void showTitleController() {
        ll_controll.setVisibility(View.VISIBLE);//由隐藏变为设置可见
    }

    private void hiddenTitleController() {
        ll_controll.setVisibility(View.GONE);//由可见变为设置隐藏
    }

    /**
     * Buffering hides only the bottom bar, and the title stays.
     */
    private void hiddenControll() {
        hiddenBottomController();
    }

    /**
     * Opens the download picker with the whole lesson list and the course ids from the intent. The
     * list is cast to Serializable, so the adapter's list type must be serializable.
     */
    @OnClick(R.id.ll_box_download)
    public void ll_box_download(View view) {
        Intent intent = new Intent(getActivity(), CreateDownloadActivity.class);
        intent.putExtra("DATA", (Serializable) videoListAdapter.getDatas());
        intent.putExtra(GOODS_NAME, goodsName);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(SUBJECT_ID, subjectId);
        intent.putExtra(SUBJECT_NAME, subjectName);
        intent.putExtra(PARENT_NAME, parentName);
        intent.putExtra(PARENT_ID, parentId);
        intent.putExtra(YEAR, year);
        toActivityForResult(intent, DOWNLOAD_VIDEO);
    }

    /**
     * Redraws the list after a successful download so entries can show their new state; the
     * adapter data itself is not reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case DOWNLOAD_VIDEO:
                if (resultCode == RESULT_OK) {//刷新视频列表
                    videoListAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_zx)
    public void iv_zx(View view) {

    }

    /**
     * Replays the current entry through the normal switch path, which first saves a record for it.
     */
    @OnClick(R.id.ll_replay_video)
    public void ll_replay_video(View view) {
        onVideoListClick(currentIndex);
    }

    /**
     * Switching endpoints applies only to streams; when a decoded local file is pending, the box
     * just closes.
     */
    @OnClick(R.id.ll_change_endpoint)
    public void ll_change_endpoint(View view) {
        if (localVideoPath == null) {
            isDefaultEndpoint = !isDefaultEndpoint;
            onVideoListClick(currentIndex);
        }
        rl_change_endpoint_box.setVisibility(View.GONE);
    }

    /**
     * Moves to the following entry only when one exists.
     */
    @OnClick(R.id.ll_next_video)
    public void ll_next_video(View view) {
        if (ifVideoNext()) {
            onVideoListClick(currentIndex + 1);
        }
    }

    /**
     * True while a later entry exists; with 5 entries, indexes 0 to 3 pass and 4 does not.
     */
    private boolean ifVideoNext() {
        return currentIndex < videoListAdapter.getCount() - 1;
    }

    /**
     * Stores the percentage and redraws, so the buffering text tracks progress.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        percent = i;
        MyLog.d("onBufferingUpdate:{}", i);
        refreshUIStatus();
    }

    /**
     * Shows the end screen and saves a record at the final position.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {//播放完成
        showCompleteUI();
        addWatchRecord((int) videoView.getCurrentPosition());
    }

    /**
     * Does nothing in local mode, where no adapter exists. Otherwise it names the next entry, or
     * shows that there is none.
     */
    private void showCompleteUI() {
        if (videoListAdapter != null) {
            rl_play_complete_box.setVisibility(View.VISIBLE);
            if (ifVideoNext()) {
                int nextIndex = currentIndex + 1;
                VideoListInfo.DataEntity data = videoListAdapter.getData(nextIndex);
                tv_next_video.setText(getResources().getString(R.string.next_video, data.getName()));
            } else {
                tv_next_video.setText(R.string.not_next_video);
            }
        }
    }

    /**
     * Only logs; returning false tells the player that the error was not handled here.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MyLog.d("onError:{},{}", what, extra);
        return false;
    }

    /**
     * On buffering start it remembers whether playback was running, shows the buffering view and
     * pauses, which also stops the watch counter. On buffering end it resumes only if playback was
     * running, then restores the playing view. Rate changes are only logged.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                needResume = videoView.isPlaying();
                showProgresing();
                pause();
                startCountDownloadingTime();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (needResume)
                    resume();
                showPlayingUI();
                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                MyLog.d("download speed:{},{}", extra, videoView.getBufferPercentage());
                break;
        }
        return true;
    }

    private void startCountDownloadingTime() {
    }

    /**
     * Runs after each new source is loaded. It stores the player, shows the duration and sets it
     * as the max of both seek bars, and seeks to the saved second. It then restarts the watch
     * count from zero, and in the isScreenPortait case fits the box height to the video's aspect
     * ratio.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        videoView.setVideoQuality(10);
        //设置播放视频的质量
        duration = (int) mediaPlayer.getDuration();
        String time1 = TimeUtils.getTime1(duration);
        tv_live_time.setText(time1);
        tv_live_time_touch.setText("/" + time1);
        sk.setMax(duration);
        sk_progress.setMax(duration);
        MyLog.d("video height:{}", videoHeight);
        if (end > 0) {
            // end is in seconds and seekTo takes milliseconds, so end 83 seeks to 83000.
            videoView.seekTo(end * 1000);
        }
        // true resets watchDuration and beginWatchTime, so each load, quality switches included,
        // starts a new viewing.
        startCountUserWatchTime(true);
        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            int videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            MyLog.d("video width:{} , height:{}", videoWidth, videoHeight);
            float videoWidth1 = videoWidth;
            float windowWidth = ScreenUtils.getScreenWidth(getActivity());
            // Scales the height by screen width over video width. Example: 1280x720 on a 1080 px
            // wide screen gives a rate of 1.185 and a height of 720 / 1.185 = 607.
            float rate = videoWidth1 / windowWidth;
            videoHeight = (int) (videoHeight / rate);
            setNormalScreen();
        }
    }

    /**
     * Starts a fresh one-second counter; with needIncrement it also resets the viewing start and
     * the count, and asks the server for the start time.
     */
    private void startCountUserWatchTime(boolean needIncrement) {
        if (needIncrement) {
            beginWatchTime = System.currentTimeMillis();
            getTimeFromServer();
            watchDuration = 0;
        }
        countWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread once a second after a 1 s delay; only seconds in which
                // the player reports playing are counted.
                if (videoView.isPlaying())
                    watchDuration++;
            }
        };
        // The old Timer is cancelled before the new one is scheduled, so only one counter runs at
        // a time.
        stopCountTime();
        timer = new Timer();
        timer.schedule(countWatchDurationTimerTask, 1000, 1000);
    }

    /**
     * When the request succeeds, beginWatchTime is replaced with the server's result parsed as a
     * long; on failure the device time set just before stays.
     */
    private void getTimeFromServer() {
        GetTimeParams param = new GetTimeParams();
        http.executeAsync(param.setHttpListener(new HttpListener<BaseData<String>>(getErrorActivity()) {
            @Override
            public void onSuccess(BaseData<String> baseData, Response<BaseData<String>> response) {
                beginWatchTime = Long.valueOf(baseData.getResult());
            }
        }));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    /**
     * Opens or closes the quality popup and closes the speed popup, so only one popup is shown.
     */
    @OnClick(R.id.tv_video_header_height)
    public void tv_video_header_height(View view) {
        closeSpeedBox();
        showVideoHight();
    }

    /**
     * Opens or closes the speed popup and closes the quality popup.
     */
    @OnClick(R.id.tv_video_speed)
    public void tv_video_speed(View view) {
        closeRateBox();
        showSpeedView();
    }

    private void showVideoHight() {
        if (isShowCodeReate()) {
            closeRateBox();
        } else {
            ll_code_rate_box.setVisibility(View.VISIBLE);
            refreshVideoCodeReateStatus();
        }
    }

    /**
     * Highlights the chosen quality button and sets the header label from videoHeightIndex.
     */
    private void refreshVideoCodeReateStatus() {
        if (videoHeightIndex == 1) {
            setSelectItem(tvVideoCodeRateHeight);
            setNormal(tvVideoCodeRateNormal);
            tv_video_header_height.setText(R.string.hight);
        } else {
            setSelectItem(tvVideoCodeRateNormal);
            setNormal(tvVideoCodeRateHeight);
            tv_video_header_height.setText(R.string.normal);
        }
    }

    private void setSelectItem(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.chapter_hint1));
    }

    private void setNormal(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white_skin));
    }

    private void showSpeedView() {
        AnalyzeUtils.event("全屏页_语速按钮");
        if (isShowSpeed()) {
            closeSpeedBox();
        } else {
            llSpeedBox.setVisibility(View.VISIBLE);
            refreshVideoSpeedStatus();
        }
    }

    /**
     * Highlights the button for videoSpeedIndex and sets the header label. It also sends an
     * analytics event each time it runs, including when the popup is only being opened.
     */
    private void refreshVideoSpeedStatus() {
        if (videoSpeedIndex == 0) {
            setSelectItem(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setNormal(tvVideoSpeed2);
            tv_video_speed.setText(R.string.normal_speed);
            AnalyzeUtils.event("原速");
        } else if (videoSpeedIndex == 1) {
            setNormal(tvVideoSpeedNormal);
            setSelectItem(tvVideoSpeed1);
            setNormal(tvVideoSpeed2);
            tv_video_speed.setText(R.string.speed_1_5);
            AnalyzeUtils.event("1.2");
        } else {
            setNormal(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setSelectItem(tvVideoSpeed2);
            tv_video_speed.setText(R.string.speed_2_0);
            AnalyzeUtils.event("1.5");
        }
    }

    /**
     * Each speed button sets the index, closes the popup, applies the rate and refreshes the
     * labels, in that order.
     */
    @OnClick(R.id.tv_video_speed_normal)
    public void tv_video_speed_normal(View view) {
        videoSpeedIndex = 0;
        closeSpeedBox();
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }

    @OnClick(R.id.tv_video_speed_1)
    public void tv_video_speed_1(View view) {
        videoSpeedIndex = 1;
        closeSpeedBox();
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }

    @OnClick(R.id.tv_video_speed_2)
    public void tv_video_speed_2(View view) {
        videoSpeedIndex = 2;
        closeSpeedBox();
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }

    /**
     * Index 2 gives 1.5f. Before the first onPrepared, mediaPlayer is null, so the choice is only
     * shown and not applied.
     */
    private void changePlaySpeed() {
        if (mediaPlayer != null)
            mediaPlayer.setPlaybackSpeed(speedsFloat[videoSpeedIndex]);
    }

    /**
     * Only user drags update the time label; progress set from code is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            updateProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isShow = false;
    }

    /**
     * Seeks to the released value, in milliseconds, only while playing; a paused player keeps its
     * position. The overlay is hidden afterwards.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView.isPlaying()) {
            videoSeekTo(seekBar.getProgress());
        }
        isShow = true;
        hideController();
    }

    private void videoSeekTo(int progress) {
        videoView.seekTo(progress);
    }

    /**
     * Turns drags on the video mask into seeking, brightness or volume. Moves under 10 dp are
     * ignored. The first larger move picks horizontal seeking, or vertical brightness on the left
     * half and vertical volume on the right. Returning false on ACTION_DOWN lets the click handler
     * still see a tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {//记录用户开始滑动的位置
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                currentVideoProgress = (int) videoView.getCurrentPosition();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                endX = event.getX();
                endY = event.getY();
                // A positive distanceX means the finger moved left (rewind); a positive distanceY
                // means it moved up (increase).
                distanceX = startX - endX;
                distanceY = startY - endY;
                int threshold = DensityUtil.dip2px(getActivity(), 10);
                if (Math.abs(distanceX) < threshold && Math.abs(distanceY) < threshold) {
                    return true;
                }
                if (isFirstScroll) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        MODE = VIDEO_MODE;
                    } else {
                        // The left half of the screen width controls brightness and the right half
                        // controls volume.
                        int area = ScreenUtils.getScreenWidth(getActivity()) / 2;
                        if (area > startX) {
                            MODE = LIGHT_MODE;
                        } else {
                            MODE = VOLUME_MODE;
                        }
                    }
                    isFirstScroll = false;
                }
                if (MODE == LIGHT_MODE) {
                    if (distanceY >= DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentLightProgress < maxProgress) {
                            currentLightProgress += 1;
                        }
                        // Moving the start point after each step makes every further STEP_VOLUME
                        // of travel count as one more step.
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    } else if (distanceY < 0 - DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentLightProgress > 0) {
                            currentLightProgress -= 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    }
                } else if (MODE == VOLUME_MODE) {
                    if (distanceY >= DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentVolumeProgress < maxVolumeProgress) {
                            currentVolumeProgress += 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    } else if (distanceY < 0 - DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentVolumeProgress > 0) {
                            currentVolumeProgress -= 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    }
                } else {
                    if (distanceX >= DensityUtil.dip2px(getActivity(), STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress > 0) {
                            // Each step rewinds 1000 ms, clamped at 0; for example, 2500 becomes
                            // 1500, then 500, then 0.
                            currentVideoProgress -= VIDEO_SETP;
                            if (currentVideoProgress < 0) {
                                currentVideoProgress = 0;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    } else if (distanceX < 0 - DensityUtil.dip2px(getActivity(), STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress < duration) {
                            // Forward steps are clamped at the duration from onPrepared.
                            currentVideoProgress += VIDEO_SETP;
                            if (currentVideoProgress > duration) {
                                currentVideoProgress = duration;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only a seeking gesture seeks on release, and the preview box hides at the same
                // time.
                if (!isFirstScroll && MODE == VIDEO_MODE) {
                    rl_touch_box.setVisibility(View.GONE);
                    changeVideoPosition(currentVideoProgress);
                }
                // Consuming the release after a real drag keeps it from counting as a click on
                // ll_video_mask.
                if (isMove) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private void showProgressBox() {

    }

    private void changeVideoPosition(int currentVideoProgress) {
        videoView.seekTo(currentVideoProgress);
    }

    /**
     * Updates only the preview text, bar and box; the player itself is moved on release.
     */
    private void updateVideoPosition(int currentVideoProgress) {
        tv_current_progress_touch.setText(StringUtils.getTimeInfo(currentVideoProgress));
        sk_progress.setProgress(currentVideoProgress);
        rl_touch_box.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the window's screenBrightness from the progress, so 0 maps to 0 and 100 to 1.0. Any
     * exception is only printed.
     */
    private void changeLight(int currentLightProgress) {
        try {
            float volume = 0;
            if (currentLightProgress == 0) {
                volume = 0;
            } else {
                // Maps the 0..100 progress to a window brightness of 0..1. Example: 50 gives 255 *
                // 50 / 100 = 127.5, then 127.5 / 255 = 0.5. Progress 0 is handled separately.
                volume = maxLightProgress * currentLightProgress / maxProgress;
            }
            float value = volume / maxLightProgress;
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.screenBrightness = value;
            getActivity().getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each vertical step on the right half. The stream index changes only when the
     * scaled integer changes; with maxVolume 15, progress 40 and 41 both give 6.
     */
    private void changeVolume() {
        MyLog.d("changeVolume:{}", currentVolumeProgress);
        if (currentVolumeProgress == 0) {
            setVolume(0);
        } else {
            // Maps the 0..100 progress onto the stream's 0..maxVolume range. Example: 50 with
            // maxVolume 15 gives 15 * 50 / 100 = 7. Progress 0 is handled separately.
            setVolume(maxVolume * currentVolumeProgress / maxVolumeProgress);
        }
    }

    private void setVolume(int volume) {
        MyLog.d("set volume:{}", volume);
        // FLAG_SHOW_UI makes the system volume panel appear for each change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Clears the shared local-video value so the next launch reads the intent, and stops the watch
     * Timer so its thread no longer reads videoView.
     */
    @Override
    protected void onDestroy() {
        Consts.LOCAL_VIDEO = null;
        localData = null;
        stopCountTime();
        System.gc();
        super.onDestroy();
    }
}
