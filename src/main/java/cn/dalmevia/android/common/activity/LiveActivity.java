/*
 * Plays a webcast either live, through a Player that joins a session, or as recorded play-back,
 * through a VODPlayer fed with an id or a downloaded local path. initDatas picks the path by
 * comparing the current time with the live item's start and end times; a live item that has not
 * started yet shows only a countdown mask. Around the player it runs the overlays: title and
 * controller bars that slide in and out and hide after a 10 s countdown, a draggable floating box
 * that swaps video and document views between two slots, a speed picker, and drag gestures on the
 * video mask that seek or change brightness or volume. A download first resolves the play-back
 * through VodSite, whose callback posts to a Handler that then starts VodDownLoader. finish saves
 * the watch position and stops and releases the VOD player, while onDestroy leaves and releases
 * the live Player.
 */
package cn.dalmevia.android.common.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.http.HttpListener;
import cn.dalmevia.android.common.utils.DensityUtil;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.utils.ScreenUtils;
import cn.dalmevia.android.common.view.ItemLiveView;
import cn.dalmevia.android.common.view.MyGSDocView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.gensee.common.GenseeConfig;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.JSObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.gensee.vod.VodSite.VodListener;
import com.draremex.android.draremex.adapter.ChatAdapter;
import com.draremex.android.draremex.domain.LiveDownResponse;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.params.GetLiveDownloadParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.testin.agent.TestinAgent;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 回看和直播界面处理
 */
public class LiveActivity extends BaseLiveActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, GSDocView.OnDocViewEventListener {

    /**
     * Intent extra keys read in initDatas. DATA carries the parcelable live item; whether it is
     * present decides between the time-based live/play-back logic and direct play-back by LIVE_ID.
     */
    public static final String DATA = "DATA";
    public static final String GOODSCATALOG_ID = "GOODSCATALOG_ID";
    public static final String GOODS_ID = "GOODS_ID";
    public static final String LIVE_ID = "LIVE_ID";
    public static final String LIVE_IS_OLD = "LIVE_IS_OLD";
    public static final String LIVE_NAME = "LIVE_NAME";
    public static final int RESIZE_VIDEO = 895;
    private static final int MSG_PAUSE = 0;
    private static final int MSG_PLAY = 1;
    private static final int MSG_ON_INIT = 2;
    private static final int MSG_ON_SEEK = 3;
    private static final int MSG_ON_POSITION = 4;

    /**
     * Indexed by videoSpeedIndex (0, 1 or 2), which the three speed buttons set; changePlaySpeed
     * passes the chosen entry to the VOD player.
     */
    private static final PlaySpeed[] speedsFloat = {PlaySpeed.SPEED_NORMAL, PlaySpeed.SPEED_125, PlaySpeed.SPEED_150};

    private static final String DURATION = "DURATION";
    /**
     * 回看视频相关数据
     */
    String webcastId;
    /**
     * Live item from the DATA extra. It is null for direct play-back, and later code such as
     * preparDownload and downloadHandler reads it.
     */
    LiveInfo.DataBean.LiveListBean data;
    String liveName;
    /**
     * Upper clamp for gesture seeking in onTouch. finish compares the saved position with it so
     * that a fully watched video is stored as position 0.
     */
    int duration;
    /**
     * Portrait height of the video box. onVideoSize sets it to screenWidth * videoHeight /
     * videoWidth; videoFullScreen captures the box's current height if it is still 0, so
     * videoNormalScreen can restore it.
     */
    int videoHeight;
    int videoDefaultWidth;
    @Bind(R.id.ll_controll)
    LinearLayout llControll;
    /**
     * Selected speed slot, 0..2, shared by changePlaySpeed and refreshVideoSpeedStatus.
     */
    private int videoSpeedIndex = 0;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_navi_title_left)
    TextView tvNaviTitleLeft;
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.tv_download_info)
    TextView tvDownloadInfo;
    @Bind(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_video_speed)
    TextView tvVideoSpeed;
    @Bind(R.id.tv_video_title)
    TextView tvVideoTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_speed_box)
    LinearLayout ll_speed_box;
    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;
    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @Bind(R.id.ll_root_no_download)
    View ll_root_no_download;
    @Bind(R.id.ll_root_chat_box)
    View ll_root_chat_box;
    @Bind(R.id.ll_play_controll_box)
    LinearLayout llPlayControllBox;
    /**
     * Index into data's play-back list used for the next download; iv_download resets it to 0 on
     * every click.
     */
    int currentDownloadIndex = 0;
    @Bind(R.id.tv_video_speed_normal)
    TextView tvVideoSpeedNormal;
    @Bind(R.id.tv_video_speed_1)
    TextView tvVideoSpeed1;
    @Bind(R.id.tv_video_speed_2)
    TextView tvVideoSpeed2;
    @Bind(R.id.tv_ppt)
    TextView tv_ppt;
    @Bind(R.id.rl_float_box)
    View rl_float_box;
    /**
     * Slide animations built in initAnim; their end listeners set the final visibility of llTitle
     * and llControll.
     */
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;
    private TranslateAnimation titleInAnimation;
    private TranslateAnimation titleOutAnimation;

    /* 计时器 */
    private CountDownTimer countDownTimer;

    //布局
    @Bind(R.id.imGlDocView)
    MyGSDocView imGlDocView;
    @Bind(R.id.imGlDocView_max)
    GSDocViewGx imGlDocView_max;
    @Bind(R.id.imvideoview)
    GSVideoView imvideoview;
    @Bind(R.id.imvideoview_max)
    GSVideoView imvideoview_max;
    @Bind(R.id.impchatview)
    GSImplChatView impchatview;
    @Bind(R.id.ll_play_mask)
    LinearLayout ll_play_mask;
    @Bind(R.id.tv_play_time)
    TextView tvPlayTime;
    @Bind(R.id.tv_time_info)
    TextView tvTimeInfo;
    @Bind(R.id.iv_play_in_menu)
    ImageView iv_play_in_menu;
    @Bind(R.id.ll_menu_controller)
    LinearLayout ll_menu_controller;
    @Bind(R.id.ll_left_box)
    RelativeLayout llLeftBox;
    @Bind(R.id.lv_chat)
    ListView lv_chat;

    /**
     * 聊天相关
     */
    ChatAdapter chatAdapter;
    /**
     * Public list of chat messages; the adapter shown here is built without it.
     */
    public List<ChatMsg> historyChatData = new ArrayList<>();
    List<ChatMsg> tempHistoryChatData;



    /**
     * Live player. It is non-null only when initDatas finds the current time inside the live
     * window; changeShowSource prefers it over the VOD player.
     */
    private Player mPlayer;

    // 是否连接上直播服务器
    private boolean bJoinSuccess = false;


    /**
     * VOD player created by startPlayBack. It stays null on the live and not-started paths, so
     * every control that touches it checks for null first.
     */
    VODPlayer mGSOLPlayer;


    private String name;
    private InitParam initParam;
    private VodSite vodSite;

    /**
     * From the LIVE_IS_OLD extra; when true the chat box is hidden and the no-download panel is
     * shown.
     */
    private boolean isOldLive;
    /**
     * True on every path except the running live window.
     */
    private boolean isPlayBack;

    /**
     * 浮动层
     */
    private View floatView;


    /**
     * Downloader created in initDownloadInfo and used by download(); that happens only on the
     * play-back-after-end path.
     */
    private VodDownLoader mVodDownLoader;
    /**
     * 音量相关
     */
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    /**
     * Volume on a 0..maxVolumeProgress (0..100) scale. It is seeded from the stream volume in
     * initDatas and stepped by vertical drags on the right half.
     */
    private int currentVolumeProgress;
    /**
     * Brightness on a 0..maxProgress (0..100) scale. It is seeded from the system brightness
     * setting and stepped by vertical drags on the left half.
     */
    private int currentLightProgress;
    private int maxVolumeProgress = 100;


    /**
     * Course metadata written into the download record by download(). It comes from intent extras,
     * or from the GetLiveDownloadParams response when GOODS_ID is missing.
     */
    int parentId;
    int subjectId;
    int goodsId;
    int year;
    String parentName;
    String subjectName;
    String goodsName;


    private String headerImg = "";
    private List filelist = new ArrayList<>();


    @Override
    public boolean onDoubleClicked(GSDocView gsDocView) {
        return false;
    }

    /**
     * A single tap on the document view toggles the title and controller bars, the same as tapping
     * imGlDocView.
     */
    @Override
    public boolean onSingleClicked(GSDocView gsDocView) {
        imGlDocView(null);
        return false;
    }

    @Override
    public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
        return false;
    }


    /**
     * Event codes. SUCCESSJOIN and SUCCESSLEAVE are matched against the first argument of
     * Player.OnChatListener.onEvent; CACHING, CACHING_END and RECONNECTING are message codes that
     * mHandler turns into toasts.
     */
    interface HANDlER {
        int USERINCREASE = 1;
        int USERDECREASE = 2;
        int USERUPDATE = 3;
        int SUCCESSJOIN = 4;
        int SUCCESSLEAVE = 5;
        int CACHING = 6;
        int CACHING_END = 7;
        int RECONNECTING = 8;
    }

    /**
     * Message codes posted by preparDownload's VodSite listener to the Handler it is given, and
     * also used by initDownloadInfo.
     */
    public interface RESULT {

        public static int DOWNLOAD_ERROR = 2;
        public static int DOWNLOAD_STOP = 3;
        public static int DOWNLOADER_INIT = 4;
        public static int DOWNLOAD_START = 5;

        public static final int ON_GET_VODOBJ = 100;

    }

    /**
     * Updates only the preview overlay (time text, progress bar, visible box) during a horizontal
     * drag; the real seek waits for ACTION_UP.
     */
    private void updateVideoPosition(int progress) {
        tv_current_progress_touch.setText(TimeUtils.formatTime(progress));
        sk_progress.setProgress(progress);
        rl_touch_box.setVisibility(View.VISIBLE);
    }

    /**
     * Seeks the VOD player; there is no effect while playing live or before startPlayBack has run.
     */
    private void changeVideoPosition(int progress) {
        if (mGSOLPlayer != null) {
            mGSOLPlayer.seekTo(progress);
        }
    }


    /**
     * Seek target built up by horizontal drags in steps of VIDEO_SETP and clamped to 0..duration.
     * finish also saves it as the watch position.
     */
    int currentVideoProgress;

    @Bind(R.id.tv_current_progress_touch)
    TextView tv_current_progress_touch;
    @Bind(R.id.rl_touch_box)
    RelativeLayout rl_touch_box;
    @Bind(R.id.sk_progress)
    SeekBar sk_progress;
    @Bind(R.id.tv_live_time)
    TextView tv_live_time;
    @Bind(R.id.tv_live_time_touch)
    TextView tv_live_time_touch;

    /**
     * True from ACTION_DOWN until the first move past the dead zone. That first move fixes MODE
     * for the rest of the gesture.
     */
    private boolean isFirstScroll;
    private int VIDEO_MODE = 0;
    private int VOLUME_MODE = 1;
    private int LIGHT_MODE = 2;
    /**
     * One of VIDEO_MODE, VOLUME_MODE or LIGHT_MODE. It keeps its value between gestures, so
     * ACTION_UP can test the last chosen mode.
     */
    private int MODE;
    private float startY;
    private float startX;
    private float distanceY;
    private float distanceX;
    /**
     * Amount added to or taken from currentVideoProgress for each horizontal step of STEP_PROGRESS
     * dp.
     */
    private int VIDEO_SETP = 1000;
    private float endX;
    private float endY;
    /**
     * Top of the 0..255 system brightness setting scale, used when converting to and from the
     * 0..100 progress scale.
     */
    private float maxLightProgress = 255;
    private int maxProgress = 100;
    private boolean isMove;

    @Bind(R.id._iv_progress_icon)
    ImageView _iv_progress_icon;

    private void showProgressBox() {
    }


    /**
     * Drag handler for the video mask. It decides the gesture kind once, on the first real move,
     * and then changes brightness, volume or the seek preview by one step each time the finger
     * passes the step threshold.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the anchor point, re-enables mode selection and clears the
                // drag flag.
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                isFirstScroll = true;
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                //直接抬起不处理
                if (!isFirstScroll && MODE == VIDEO_MODE) {
                    // A finished horizontal drag hides the preview box and commits the seek. A tap
                    // with no move leaves isFirstScroll true and does nothing here.
                    rl_touch_box.setVisibility(View.GONE);
                    changeVideoPosition(currentVideoProgress);
                }
                // Returning true after a drag consumes the up event, so the mask's click handling
                // does not also run.
                if (isMove) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endX = motionEvent.getX();
                endY = motionEvent.getY();
                // The distances are start minus current, so a positive distanceX means the finger
                // moved left and a positive distanceY means it moved up.
                distanceX = startX - endX;
                distanceY = startY - endY;
                // Dead zone of 10 dp. A move shorter than that on both axes is consumed with no
                // effect and no mode choice.
                int scrollDistance = DensityUtil.dip2px(getActivity(), 10f);
                if (Math.abs(distanceX) < scrollDistance && Math.abs(distanceY) < scrollDistance) {
                    return true;
                }

                // A mostly horizontal first move selects seeking. A vertical move selects
                // brightness when it starts on the left half, otherwise volume. On a 1080 px wide
                // screen, a vertical drag starting at x=400 adjusts brightness.
                if (isFirstScroll) {
                    if (Math.abs(distanceX) > (Math.abs(distanceY))) {
                        MODE = VIDEO_MODE;
                    } else if (ScreenUtils.getScreenWidth(getActivity()) / 2 > startX) {
                        MODE = LIGHT_MODE;
                    } else {
                        MODE = VOLUME_MODE;
                    }
                    isFirstScroll = false;
                }

                // Brightness changes by one progress unit per STEP_VOLUME dp of vertical travel,
                // within 0..maxProgress.
                if (MODE == LIGHT_MODE) {
                    if (distanceY >= DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentLightProgress < maxProgress) {
                            currentLightProgress++;
                        }
                        // Moving the anchor to the current point makes each step relative, so a
                        // long drag yields many single steps instead of one large jump.
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    } else if (distanceY < -DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentLightProgress > 0) {
                            currentLightProgress--;
                        }
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    }
                } else if (MODE == VOLUME_MODE) {


                    // Same stepping as brightness, but on currentVolumeProgress within
                    // 0..maxVolumeProgress, applied through changeVolume.
                    if (distanceY >= DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentVolumeProgress < maxVolumeProgress) {
                            currentVolumeProgress++;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    } else if (distanceY < -DensityUtil.dip2px(getActivity(), STEP_VOLUME)) {
                        if (currentVolumeProgress > 0) {
                            currentVolumeProgress--;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    }
                } else {

                    // A leftward drag rewinds by VIDEO_SETP, clamped at 0. From 2500, successive
                    // steps give 1500, then 500, then 0; once at 0 only the preview is refreshed.
                    if (distanceX >= DensityUtil.dip2px(getActivity(), STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress > 0) {
                            currentVideoProgress = currentVideoProgress - VIDEO_SETP;
                            if (currentVideoProgress < 0) {
                                currentVideoProgress = 0;
                            }
                            _iv_progress_icon.setImageResource(cn.dalmevia.resource.R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    } else if (distanceX < -DensityUtil.dip2px(getActivity(), STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress < duration) {
                            currentVideoProgress = currentVideoProgress + VIDEO_SETP;
                            if (currentVideoProgress > duration) {
                                currentVideoProgress = duration;
                            }
                            _iv_progress_icon.setImageResource(cn.dalmevia.resource.R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    }
                }
                break;
        }
        // Events not consumed above return false, so the view's own handling of them still runs.
        return false;
    }


    private void changeLight(int currentLightProgress) {
        // With currentLightProgress 30, 255 * 30 / 100 = 76.5, so brightness becomes
        // 76.5 / 255 = 0.3. At 0 progress stays 0.
        float progress = maxLightProgress * currentLightProgress / maxProgress;
        // The value is written to this window's own attributes, so it overrides brightness only
        // while the window is shown and leaves the system setting unchanged.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.screenBrightness = progress / maxLightProgress;
        getActivity().getWindow().setAttributes(params);
    }

    // 定义浮动窗口布局
    private int floatBoxWidth;
    private int floatBoxHeight;

    private int screenWidth;
    private int screenHeight;
    /**
     * Space kept below the floating box in full screen: the d_30 dimension plus 20 px.
     */
    private int fullscreenBottomGap;
    /**
     * Receives results from preparDownload (iv_download passes this Handler in). DOWNLOAD_START
     * downloads the webcastId that preparDownload stored; DOWNLOAD_ERROR and DOWNLOADER_INIT
     * re-enable the download button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_HISTORY:
                    // Replaces the chat list's adapter with a fresh one built from the current
                    // nickname and header image, then jumps to the top.
                    lv_chat.setAdapter(new ChatAdapter(LiveActivity.this, nickname, headerImg));
                    lv_chat.setSelection(0);
                    break;
                case RESULT.DOWNLOAD_START:
                    // webcastId was set by preparDownload just before its VodSite lookup, so it
                    // names the entry that was resolved.
                    download(webcastId);
                    ivDownload.setEnabled(true);
                    break;
                case RESULT.DOWNLOAD_ERROR:
                    ToastAlone.shortToast(LiveActivity.this, "下载失败");
                    ivDownload.setEnabled(true);
                    break;
                case RESULT.DOWNLOADER_INIT:
                    ivDownload.setEnabled(true);
                    break;
                case RESULT.DOWNLOAD_STOP:
                    ToastAlone.shortToast(LiveActivity.this, "下载被暂停");
                    break;
                default:
                    break;
            }
        }
    };


    private static final int SHOW_HISTORY = 0x0355;
    /**
     * Horizontal travel per seek step, in dp.
     */
    private static final float STEP_PROGRESS = 1F;
    private static final float STEP_VOLUME = 0.1f;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Sets the content view only; the views are read later in initViews, initListener and
     * initDatas.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_new);

        MyLog.d("live onCreate");
        TestinAgent.leaveBreadcrumb("live onCreate");

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Pixel sizes from dimension resources; the float box is laid out with fixed floatBoxWidth
        // by floatBoxHeight params in reLayout.
        videoDefaultWidth = getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_215);
        floatBoxWidth = getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_195);
        floatBoxHeight = getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_170);
        fullscreenBottomGap = getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_30) + 20;

        getScreenSize();

        MyLog.d("live initViews");

        // Must be looked up before createFloatBoxView, which adds the float layout into this
        // container.
        rl_live_root_box = (RelativeLayout) findViewById(R.id.rl_live_root_box);
        createFloatBoxView();


    }

    /**
     * 创建一个浮动层
     */
    private void createFloatBoxView() {
        // The null check means repeated calls do nothing. iv_float_close clears floatView, so the
        // next tv_ppt click builds the box again.
        if (floatView == null) {
            floatView = View.inflate(getActivity(), R.layout.item_live_float_box, null);
            rl_live_root_box.addView(floatView);
            // rl_float_box is used right after this call, so bindView has to come after the float
            // layout has been added to the tree.
            bindView();
            setTop();
            // Drags the floating box by raw screen deltas. It reuses the startX/startY fields that
            // the mask gesture handler also writes.
            rl_float_box.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 获取相对屏幕的坐标，即以屏幕左上角为原点

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getRawX();
                            startY = event.getRawY();

                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Each move adds the finger's delta to the box's current position. A
                            // box at x=500 whose finger moves from raw x 300 to 320 gets left=520;
                            // the anchor then moves to 320.
                            int nowX = (int) event.getRawX();
                            int nowY = (int) event.getRawY();
                            int movedX = nowX - (int) startX;
                            int movedY = nowY - (int) startY;
                            left = (int) rl_float_box.getX() + movedX;
                            top = (int) rl_float_box.getY() + movedY;
                            reLayout();
                            startX = nowX;
                            startY = nowY;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;


                    }
                    // Consuming every event keeps the whole gesture, including moves, delivered to
                    // this box.
                    return true;
                }
            });

        }

    }


    private void getScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
    }


    /**
     * Document view clicks route to onSingleClicked. The seek bar seeks only when the user lets
     * go, not on every progress change.
     */
    @Override
    protected void initListener() {
        super.initListener();
        imGlDocView.setOnDocViewClickedListener(this);
        // Moving the bar only changes its progress; the player seeks once tracking stops.
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mGSOLPlayer != null) {
                    mGSOLPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        // Drag gestures on the video mask go to onTouch.
        ll_video_mask.setOnTouchListener(this);

    }

    /**
     * Margins of the floating box, set by the drag handler and the position helpers and applied by
     * reLayout.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * 重新布局
     */
    final void reLayout() {
        // A top that would push the box's bottom past the screen is ignored and the box stays
        // where it was. With screenHeight 1920 and floatBoxHeight 340, any top above 1580 is
        // rejected. Only this bottom limit is enforced here.
        if (top > screenHeight - floatBoxHeight) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(floatBoxWidth, floatBoxHeight);
        layoutParams.setMargins(left, top, 0, 0);
        rl_float_box.setLayoutParams(layoutParams);
    }


    /**
     * Set when the back key is pressed in portrait, so onPause does not pause and schedule a
     * resume while the activity is leaving.
     */
    private boolean isBack;


    /**
     * Order matters: volume and brightness seeds, then nickname and chat adapter, then intent
     * metadata, then the live/play-back decision that creates a player. After that come the
     * animations and the first controller toggle, which uses them.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(getActivity());

        //初始化音量管理
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Converts the stream volume to the 0..100 scale. With currentVolume 7 and maxVolume 15, 7
        // * 100 / 15 = 46.
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;
        // Reads the system brightness, defaulting to 255, and scales it to 0..100. A setting of
        // 128 gives 128 * 100 / 255 = 50 after the int cast.
        currentLightProgress = (int) (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) maxLightProgress) * maxProgress / maxLightProgress);


        UserInfo.DataEntity user = spUtils.getUser();
        //获取图片的时候，如果有昵称会昵称，没有昵称会显示phone
        if (nickname != null) {
            nickname = user.getNickName();
            headerImg = user.getHeadImageUrl();
        } else {
            // Builds a masked name from the stored username: its first three characters, four
            // asterisks, then everything from index 7. For example "abcdefghijk" gives
            // "abc****hijk". The username needs at least 7 characters.
            String username = spUtils.getUsername();
            nickname = username.substring(0, 3) + "****" + username.substring(7, username.length());
        }

        chatAdapter = new ChatAdapter(getActivity(), nickname, headerImg);
        lv_chat.setAdapter(chatAdapter);


        MyLog.d("live initDatas");
        // Missing int extras default to -1, except YEAR, which defaults to 1.
        goodsId = getIntent().getIntExtra(GOODS_ID, -1);
        goodsName = getIntent().getStringExtra("GOODS_NAME");
        MyLog.d("GoodsNameintent:{}", goodsName);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        subjectName = getIntent().getStringExtra("SUBJECT_NAME");
        parentId = getIntent().getIntExtra("PARENT_ID", -1);
        parentName = getIntent().getStringExtra("PARENT_NAME");
        year = getIntent().getIntExtra("YEAR", 1);


        // An old live hides the chat area in favour of the no-download panel; playback choice
        // below is unaffected.
        isOldLive = getIntent().getBooleanExtra(LIVE_IS_OLD, false);
        if (isOldLive) {
            ll_root_chat_box.setVisibility(View.GONE);
            ll_root_no_download.setVisibility(View.VISIBLE);
        }

        nickname = spUtils.getUser().getNickName();
        data = getIntent().getParcelableExtra(DATA);

        // With no GOODS_ID extra but a live item present, the metadata is fetched asynchronously.
        // Until onSuccess runs, the intent values (-1 or null) stay in place, so a download
        // started earlier records those.
        if (goodsId == -1) {
            if (data != null) {
                http.executeAsync(new GetLiveDownloadParams("" + data.getLiveId()).setHttpListener(new HttpListener<LiveDownResponse>(getErrorActivity()) {

                    @Override
                    protected void onSuccess(LiveDownResponse response) {
                        goodsId = response.getData().getGoodsId();
                        goodsName = response.getData().getGoodsName();
                        parentId = response.getData().getParentId();
                        parentName = response.getData().getParentName();
                        subjectId = response.getData().getSubjectId();
                        subjectName = response.getData().getSubjectName();
                        year = response.getData().getAppPermissionShow();
                    }
                }));
            }
        }

        name = getIntent().getStringExtra(LIVE_NAME);
		// Default id for play-back. The live and after-end branches below replace it with the
		// webcast id from data.
		videoId = getIntent().getStringExtra(LIVE_ID);

		MyLog.d("live initDatas:{},{}", name, videoId);
		// Chat messages are requested before any player is created; startPlayBack and
		// initDownloadInfo set the same flag again.
		GenseeConfig.isNeedChatMsg = true;
		// Without a live item this goes straight to play-back of LIVE_ID, or of its downloaded
		// path, with the play-back controls and chat list.
		if (data == null) {
			MyLog.d("live initDatas data is null");
			tvVideoTitle.setText(name);
			isPlayBack = true;
			startPlayBack(null);
			setPlaybackUI();
			showPlayBackUI();
		} else {
			MyLog.d("live initDatas data not null{},{}", data.getLiveName(), data.getSubjectId());
			liveName = data.getLiveName();
			tvVideoTitle.setText(liveName);

			// Removes repeated play-back entries while keeping first-seen order, using the
			// entries' equals. A list [A, B, A] becomes [A, B]. Lists of size 0 or 1 are left
			// untouched.
			if (data.getPlayBackList() != null && data.getPlayBackList().size() > 1) {
				MyLog.d("live initDatas play back gt 1");
				int playBackSize = data.getPlayBackList().size();
				List<LiveInfo.DataBean.PlayBackListEntity> playBacks = new ArrayList<>();
				for (int i = 0; i < playBackSize; i++) {
					if (!playBacks.contains(data.getPlayBackList().get(i))) {
						playBacks.add(data.getPlayBackList().get(i));
					}
				}
				data.setPlayBackList(playBacks);
			}
			long currentTime = System.currentTimeMillis();
			// The live window includes both its start and end instants.
			if (currentTime >= data.getStartTime() && currentTime <= data.getEndTime()) {
				MyLog.d("live initDatas play");
				impchatview.setVisibility(View.VISIBLE);
				lv_chat.setVisibility(View.GONE);
				isPlayBack = false;
				// Credentials for the live session; initParams reads these fields, so they must be
				// set before it runs.
				videoId = data.getWebcastId();
				videoPsw = data.getToken();
				tvTimeInfo.setText(getString(cn.dalmevia.resource.R.string.live_time,
						TimeUtils.time1(data.getStartTime()),
						TimeUtils.time1(data.getEndTime())));
				tvTimeInfo.setVisibility(View.VISIBLE);
				llPlayControllBox.setVisibility(View.GONE);
				mPlayer = new Player();

				initParam = initParams();

                // The document and video views are attached before join so the session renders
                // into them from the start.
                mPlayer.setGSDocViewGx(imGlDocView_max);
                mPlayer.setGSVideoView(imvideoview);
                imvideoview.setVisibility(View.VISIBLE);
                /** 设置聊天回调 **/
                mPlayer.setOnChatListener(new Player.OnChatListener() {
                    @Override
                    public void onSendChatFailure() {
                        MyLog.d("Q_M: 聊天发送失败");
                    }

                    @Override
                    public void onChatOpen(boolean b) {
                        MyLog.d("Q_M: 聊天打开{}", b);
                    }

                    @Override
                    public void onJSDrawUpdate(String s, String s1) {
                        MyLog.d("Q_M: JSDraw update  {},{}", s, s1);
                    }

                    @Override
                    public void onJSAdd(JSObject jsObject) {
                        MyLog.d("Q_M: JSAdd {}", jsObject.toString());
                    }

                    @Override
                    public void onJSRemove(JSObject jsObject) {
                        MyLog.d("Q_M: JSRemove {}", jsObject.toString());
                    }

                    @Override
                    public void onEvent(int i, int i1, Object o) {
                        MyLog.d("Q_M: event={}", i);
                        // Events that arrive when no live player exists are ignored.
                        if (mPlayer == null) {
                            return;
                        }
                        switch (i) {
                            // The join and leave codes drive bJoinSuccess.
                            case HANDlER.SUCCESSJOIN:
                                bJoinSuccess = true;
                                MyLog.d("Q_M: onJoin success");
                                break;
                            case HANDlER.SUCCESSLEAVE:
                                MyLog.d("Q_M: leave success");
                                bJoinSuccess = false;
                                break;
                            default:
                                break;
                        }
                    }

                });
                /** 必须要设置聊天组件 **/
                mPlayer.setGSChatView(impchatview);

                // Joins the live session with initParam. The callbacks below only log, except
                // onVideoSize, which records the portrait height.
                mPlayer.join(getApplicationContext(), initParam, new Player.OnPlayListener() {
                    @Override
                    public void onPublish(boolean b) {

                    }

                    /** 服务器创建回调 **/
                    @Override
                    public void onInit(int result) {
                        MyLog.d("onInit:{}", result);
                        // Only non-zero results are logged, each with its own message; result 0
                        // logs only the line above.
                        if (result != 0) {
                            switch (result) {
                                case 1:
                                    MyLog.d("onInit result 1");
                                    break;
                                case 2:
                                    MyLog.d("onInit result 2");
                                    break;
                                case 3:
                                    MyLog.d("onInit result 3");
                                    break;
                                case 4:
                                    MyLog.d("onInit result 4");
                                    break;
                                case 5:
                                    MyLog.d("onInit result 5");
                                    break;
                                case 6:
                                    MyLog.d("onInit result 6");
                                    break;
                                case 7:
                                    MyLog.d("onInit result 7");
                                    break;
                            }
                        }
                    }

                    /** 服务器连接回调 **/
                    @Override
                    public void onConnectState(int state) {
                        MyLog.d("onConnectState {}", state);
                    }



                    @Override
                    public void onVideoSize(int arg1, int arg2) {
                        // Scales the video's aspect ratio to the screen width. A 1280x720 video on
                        // a 1080 px wide screen gives 1080 * 720 / 1280 = 607.
                        videoHeight = ScreenUtils.getScreenWidth(LiveActivity.this) * arg2 / arg1;
                    }
                });
			} else if (currentTime < data.getStartTime()) {
                //聊天隐藏
				impchatview.setVisibility(View.GONE);
				lv_chat.setVisibility(View.GONE);
				MyLog.d("live initDatas not play");
				// setBackground exists from API 16; older devices use the deprecated
				// setBackgroundDrawable. Both clear the title bar background.
				if (android.os.Build.VERSION.SDK_INT >= 16) {
					llTitle.setBackground(null);
				} else {
					llTitle.setBackgroundDrawable(null);
				}
				ll_play_mask.setVisibility(View.VISIBLE);
				// Shows the time left until start, e.g. a start 90000 ms away is formatted by
				// TimeUtils.formatTime. No player is created on this branch.
				tvPlayTime.setText(getString(cn.dalmevia.resource.R.string.play_time,
						TimeUtils.formatTime(data.getStartTime()
								- System.currentTimeMillis())));

				imvideoview.setVisibility(View.GONE);
				isPlayBack = true;
			} else {//聊天显示
                // After the live window ends, the first play-back entry is played, with the
                // history chat list and download support.
                MyLog.d("live initDatas play back");
                showPlayBackUI();
                isPlayBack = true;
                List<LiveInfo.DataBean.PlayBackListEntity> playList = data.getPlayBackList();
                // With a missing or empty play list, videoId keeps the LIVE_ID extra and videoPsw
                // keeps its earlier value.
                if (playList != null && playList.size() > 0) {
                    LiveInfo.DataBean.PlayBackListEntity playBackListEntity = playList.get(0);
                    videoId = playBackListEntity.getWebcastId();
                    videoPsw = playBackListEntity.getToken();
                    MyLog.d("live initDatas have play back");
                }
                GenseeConfig.isNeedChatMsg = true;
                // With no downloaded copy, the VOD object is fetched first and playback starts
                // from onInit code 0. With a local copy, playback starts right away from the
                // stored path.
                if (TextUtils.isEmpty(spUtils.getDownloadLivePath(videoId))) {
                    MyLog.d("live initDatas not download play back");
                    initParam = initParams();
                    vodSite = new VodSite(this);
                    vodSite.setVodListener(new VodListener() {
                        @Override
                        public void onInit(int i) {
                            MyLog.d("Q_M: 点播 空间初始化返回 code={}", i);


                            // Code 0 starts playback. Each other listed code logs and finishes the
                            // activity, some after a toast. Codes not listed, such as 6, do
                            // nothing.
                            switch (i) {
                                case 0:
                                    startPlayBack(getVodIdOrLocalPath());
                                    break;
                                case 1:
                                    MyLog.e("Q_M:{}", "点播域名校验失败");
                                    ToastAlone.shortToast(getActivity(), R.string.init_VereryDomain_failed);
                                    finish();
                                    break;
                                case 2:
                                    MyLog.e("Q_M:{}", "点播实例化为空");
                                    ToastAlone.shortToast(getActivity(), R.string.init_instance_null);
                                    finish();
                                    break;
                                case 3:
                                    MyLog.e("Q_M:{}", "点播无点播权限");
                                    ToastAlone.shortToast(getActivity(), R.string.init_participantRight_null);
                                    finish();
                                    break;
                                case 4:
                                    MyLog.e("Q_M:{}", "点播点播纪录错误");
                                    ToastAlone.shortToast(getActivity(), R.string.init_record_error);
                                    finish();
                                    break;
                                case 5:
                                    MyLog.e("Q_M:{}", "点播无点播纪录");
                                    ToastAlone.shortToast(getActivity(), R.string.init_no_record);
                                    finish();
                                    break;
                                case 7:
                                    MyLog.e("Q_M:{}", "点播点播数据错误");
                                    ToastAlone.shortToast(getActivity(), R.string.init_record_file_error);
                                    finish();
                                    break;
                                case 8:
                                    MyLog.e("Q_M:{}", "点播网络连接异常");
                                    finish();
                                    break;
                                case 9:
                                    MyLog.e("Q_M:{}", "域名校验失败SiteId错误");
                                    finish();
                                    break;
                                case 10:
                                    MyLog.e("Q_M:{}", "点播执行异常");
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onObject(Object o) {
                            MyLog.d("Q_M:  vodSite初始化 数据返回{}---{}", o, o.getClass());
                        }
                    });
                    // Starts the lookup whose result arrives in the listener's onInit and
                    // onObject.
                    vodSite.getVodObject(initParam);
                    MyLog.d("Q_M: vodSite.getVodObject(initParam)---end");
                } else {
                    MyLog.d("live initDatas downloaded play back");
                    startPlayBack(null);
                }
                // Download support is set up only on this after-end branch, not for direct
                // play-back or live.
                setPlaybackUI();
                initDownloadInfo();
            }
        }

        // initAnim must run before imGlDocView(null), because that call starts the title and
        // controller animations it builds.
        initAnim();

        // Toggles the bars once at startup; whether they end up shown depends on llControll's
        // visibility from the layout.
        imGlDocView(null);
        refreshTitle();

    }

    /**
     * Puts the two surface views on top of the window so they are drawn above the other views.
     */
    private void setTop() {
        //设置video在上面
        imvideoview.setZOrderOnTop(true);
        imGlDocView.setZOrderOnTop(true);
    }

    /**
     * Receives ON_GET_VODOBJ and does nothing with it.
     */
    Handler vodHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT.ON_GET_VODOBJ:
                    break;
            }
        }
    };

    /**
     * 滚动到底部
     */
    final void scrollToBottom() {
        // Posting defers the selection until pending list layout is done. With an empty adapter
        // the index is -1.
        lv_chat.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                lv_chat.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Play-back shows the list-based chat instead of the live chat view.
     */
    private void showPlayBackUI() {
        impchatview.setVisibility(View.GONE);
        lv_chat.setVisibility(View.VISIBLE);
    }

    /**
     * Play-back shows the play controls and hides the live time range.
     */
    private void setPlaybackUI() {
        llPlayControllBox.setVisibility(View.VISIBLE);
        tvTimeInfo.setVisibility(View.GONE);
    }

    private void refreshTitle() {
    }

    /**
     * Creates a new VODPlayer on each call and binds it to the large document view and the small
     * video view. The id argument is only logged; the source comes from the "downloadlive" extra
     * or from getVodIdOrLocalPath.
     */
    final void startPlayBack(String id) {
        MyLog.d("Q_M:  startPlayBack {} 方法执行", id);
        GenseeConfig.isNeedChatMsg = true;
        // 初始化播放器，在设置播放器参数前必须先实例化
        mGSOLPlayer = new VODPlayer();

        // The views are set before play so the first frames render into them.
        mGSOLPlayer.setGSDocViewGx(imGlDocView_max);
        mGSOLPlayer.setGSVideoView(imvideoview);
        imvideoview.setVisibility(View.VISIBLE);
        // 设置播放器准备就绪后的回调
        VODPlayer.OnLoadLayoutListener listener = new VODPlayer.OnLoadLayoutListener() {

            @Override
            public void onPrepare() {
                MyLog.d("Q_M:  OnPrepare 播放器回调就绪，{}", Thread.currentThread());
                // The next tap on a play button calls resume instead of pause.
                VIEDOPAUSEPALY = 1;
            }

            @Override
            public void onPlayTimeUpdate(long playTime) {
                MyLog.d("Q_M:  onPlayTimeUpdate 设置播放监听，目前未用");

            }



            @Override
            public void onObject(final Object[] objects) {


            }

            @Override
            public void onDocSwitch() {
                MyLog.d("Q_M:  OnDocSwitch 文档切换回调");

            }

            @Override
            public void onHttpAttach(Vector<String> urls) {

            }
        };
        // An offline launch plays a fixed record file under external storage. With uid 42 and
        // videoId "abc" the path is <external>/GSVod/DownLoad/42/abc/record.xml.
        if (getIntent().getBooleanExtra("downloadlive", false)) {
            String off_line_live_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad/" + SPUtils.getInstance(this).getUid() + "/" + videoId + "/record.xml";
            mGSOLPlayer.play(off_line_live_path, listener, "");
        } else {
            mGSOLPlayer.play(getVodIdOrLocalPath(), listener, "");
        }


        MyLog.d("Q_M:  mGSOLPlayer.play()  之后");

        // Posts code 100, which downloadHandler matches after playback has been started.
        downloadHandler.sendMessage(downloadHandler.obtainMessage(100, null));
    }



    /**
     * Download callback for the reader file. On each UI refresh it sets isAddReader once the
     * reader download's status is DONE, and it sets the flag at most once.
     */
    class DownloadCallbackReader extends AbstractDownloadCallback {
        private boolean isAddReader;

        public DownloadCallbackReader(Reference<ItemLiveView> itemView) {
            super(itemView);
        }

        @Override
        public void onRefreshUI() {
            if (currentdownloadReaderInfo != null) {
                if (currentdownloadReaderInfo.getStatus() == DownloadStatus.DONE) {

                    if (!isAddReader) {
                        isAddReader = true;
                    }
                }
            }
        }

        @Override
        public void onRemoved() {
            MyLog.d("removed");
            super.onRemoved();
        }

    }


    /**
     * Same pattern as DownloadCallbackReader, but it watches currentdownloadPPTInfo.
     */
    class DownloadCallbackPPT extends AbstractDownloadCallback {
        private boolean isAddReader;

        public DownloadCallbackPPT(Reference<ItemLiveView> itemView) {
            super(itemView);
        }

        @Override
        public void onRefreshUI() {
            if (currentdownloadPPTInfo != null) {
                if (currentdownloadPPTInfo.getStatus() == DownloadStatus.DONE) {
                    if (!isAddReader) {
                        isAddReader = true;
                    }
                }
            }
        }


        @Override
        public void onRemoved() {
            MyLog.d("removed");
            super.onRemoved();
        }

    }


    private DownloadManager downloadManager;


    /**
     * Connects the download callback manager to VodDownLoader for this user id. Only
     * onDownloadInit reacts, by posting DOWNLOADER_INIT to mHandler. Queued downloads resume only
     * on Wi-Fi or when spUtils.is234g() allows other networks.
     */
    private void initDownloadInfo() {
        LiveDownloadCallbackManager downloadCallbackManager = LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager);
        downloadCallbackManager.setOnDownloadListener(new LiveDownloadCallbackManager.OnDownloadListener() {
            @Override
            public void onDownloadPrepared(Message message) {
            }

            @Override
            public void onDownloadStart(Message message) {
            }

            @Override
            public void onDownloadStop(Message message) {
            }

            @Override
            public void onDownloadError(Message message) {
            }

            @Override
            public void onDownloadInit(Message message) {
                mHandler.sendEmptyMessage(RESULT.DOWNLOADER_INIT);
            }

            @Override
            public void onVodDownloaderFail() {

            }
        });

        GenseeConfig.isNeedChatMsg = true;
        // The downloader instance is keyed by the user id as a string and reports through
        // downloadCallbackManager.
        mVodDownLoader = VodDownLoader.instance(LiveActivity.this, String.valueOf(spUtils.getUid()), downloadCallbackManager, null);
        // Same network rule as iv_download.
        if (NetworkUtils.isInWifi(getActivity()) || spUtils.is234g()) {

            mVodDownLoader.download();
            mHandler.sendEmptyMessage(RESULT.DOWNLOADER_INIT);
        }
    }

    /**
     * Queues the resolved webcast in VodDownLoader and shows a toast for the returned code. Only
     * code 0 also builds a DownloadInfo from the course metadata gathered in initDatas and
     * registers it with downloadManager.
     */
    final void download(String zid) {
        // 目前的策略是单任务下载：当前有下载任务则不下载，反之亦然。
        mVodDownLoader.setAutoDownloadNext(true);


        // The return codes and their toasts are the downloader's own meanings. Codes other than
        // 0..6 are ignored.
        switch (mVodDownLoader.download(zid)) {
            case 0:
                ToastAlone.shortToast(this, "开始下载，您可以在[我-离线缓存-直播缓存]中查看");
                // liveName is null on the direct play-back path, since only the data branch of
                // initDatas sets it.
                DownloadInfo downloadLiveInfo = FileUtils.getDownloadLiveInfo(getActivity(), String.valueOf(spUtils.getUid()), parentId, parentName, goodsId, goodsName, subjectId, subjectName, year, spUtils.getCategoryId(), zid, liveName);
                MyLog.d("create live Download {},{},{}", downloadLiveInfo.getName(), downloadLiveInfo.getLiveId(), downloadLiveInfo.getPath());
                MyLog.d("GoodsName:{}", downloadLiveInfo.getGoodsName());
                downloadManager.addNot(downloadLiveInfo);
                break;
            case 1:
                ToastAlone.shortToast(this, "录制件已在下载队列中");
                break;
            case 2:
                ToastAlone.shortToast(this, "当前已有下载任务 。目前的机制是单任务下载");
                break;
            case 3:
                ToastAlone.shortToast(this, "SD卡异常");
                break;
            case 4:
                ToastAlone.shortToast(this, "目标不存在");
                break;
            case 5:
                ToastAlone.shortToast(this, "传入参数为空");
                break;
            case 6:
                ToastAlone.shortToast(this, "下载地址为空");
                break;
            default:
                break;
        }
    }

    private String pptPath = "/sdcard/q.pdf";
    /**
     * True only after a play button has resumed playback; onPause uses it to decide whether to
     * pause and later resume.
     */
    boolean isPlay = false;
    /**
     * Handles code 100 posted by startPlayBack; it does nothing when data is null.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (data != null) {
                        data.getLectureUrl();
                    }
                    break;
            }
        }
    };
    /**
     * Turns HANDlER caching and reconnect codes into toasts and re-enables the download button on
     * DOWNLOAD_STOP. Other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case RESULT.DOWNLOAD_STOP:
                    ivDownload.setEnabled(true);
                    break;
                case HANDlER.CACHING:
                    ToastAlone.shortToast(getActivity(), "正在加载请稍后");
                    break;
                case HANDlER.CACHING_END:
                    ToastAlone.shortToast(getActivity(), "加载结束");
                    break;
                case HANDlER.RECONNECTING:
                    ToastAlone.shortToast(getActivity(), "正在重连");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Play/pause toggle shared by iv_play and iv_play_in_menu. 0 means the next tap pauses and 1
     * means it resumes; each tap flips it.
     */
    int VIEDOPAUSEPALY = 0;

    private void initDoc() {
        if (!TextUtils.isEmpty(data.getReadUrl())) {
            if (currentdownloadReaderInfo == null) {
                havePPT = true;
                currentdownloadReaderInfo.setCallback(new DownloadCallbackReader(null));
                MyLog.d("createDownload {},{},{},{}", currentdownloadReaderInfo.getName(), currentdownloadReaderInfo.getUrl(), currentdownloadReaderInfo.getPath(), data.toString());
                downloadManager.add(currentdownloadReaderInfo);
            }
        }
        if (!TextUtils.isEmpty(data.getLectureUrl())) {
            if (currentdownloadPPTInfo == null) {
                havePPT = true;
                currentdownloadPPTInfo.setCallback(new DownloadCallbackPPT(null));
                MyLog.d("createDownload {},{},{},{}", currentdownloadPPTInfo.getName(), currentdownloadPPTInfo.getUrl(), currentdownloadPPTInfo.getPath(), data.toString());
                downloadManager.add(currentdownloadPPTInfo);
                showDownloadPPTHint();
            }
        }

        if (!havePPT) {

        }
    }

    private void showDownloadPPTHint() {
    }

    private void closeDownloadPPTHint() {
    }

    /**
     * When true, finish sets RESULT_OK for the caller.
     */
    private boolean havePPT;
    private DownloadInfo currentdownloadReaderInfo;
    private DownloadInfo currentdownloadPPTInfo;

    /**
     * Saves the watch position under videoId, then releases the VOD player before the activity
     * finishes.
     */
    @Override
    public void finish() {
        if (havePPT) {
            setResult(RESULT_OK);
        }
        // A fully watched video is stored as 0 so the next viewing starts over. With duration
        // 5000: progress 5000 saves 0, progress 3000 saves 3000.
        if (currentVideoProgress == duration) {
            spUtils.setWatchLivePosition(videoId, 0);
        } else {
            spUtils.setWatchLivePosition(videoId, currentVideoProgress);
        }
        // Stops and releases the VOD player only; the live Player is released in onDestroy.
        release();
        super.finish();
    }


    /**
     * Sets the paused icon on both play buttons.
     */
    final void pauseVodUI() {
        ivPlay.setImageResource(cn.dalmevia.resource.R.drawable.live_pause);
        iv_play_in_menu.setImageResource(cn.dalmevia.resource.R.drawable.live_pause);
    }


    /**
     * 初始化入口参数类
     *
     * @return 入口参数类{@link InitParam}
     */
    @NonNull
    private InitParam initParams() {
        // Reads the shared fields domain, videoId, nickname, videoPsw and serviceType at call
        // time, so it must run after they are set. Unlike initDownloadParams it also sets the user
        // id.
        InitParam param = new InitParam();

        param.setDomain(domain);//域名
        param.setLiveId(videoId);//传入文档回看id
        param.setNickName(nickname);//昵称
        param.setJoinPwd(videoPsw);//文档进入密码
        param.setServiceType(serviceType);
        param.setUserId(spUtils.getUid());
        return param;
    }

    /**
     * Returns the path stored for a downloaded copy of videoId when there is one, otherwise
     * videoId itself. For example, an id with no stored path is returned unchanged and passed to
     * the player as a VOD id.
     */
    private String getVodIdOrLocalPath() {
        String downloadLivePath = spUtils.getDownloadLivePath(videoId);
        if (!TextUtils.isEmpty(downloadLivePath)) {
            MyLog.d("getVodIdOrLocalPath:{}", downloadLivePath);
        } else {
            downloadLivePath = videoId;
        }
        return downloadLivePath;
    }


    /**
     * The title slides in from one own height above over 500 ms, slowing down. It slides out
     * upward over 300 ms, speeding up, and becomes GONE when the slide ends.
     */
    private void initAnim() {
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF,
                -1F, Animation.RELATIVE_TO_SELF, 0F);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The outward slides leave visibility unchanged while they run; the views become GONE only
        // in onAnimationEnd.
        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, -1F);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llTitle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The controller bar mirrors the title bar but moves one own height below instead of
        // above.
        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F,
                Animation.RELATIVE_TO_SELF, 0F);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llControll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llControll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected boolean isAutoBind() {
        return false;
    }

    @Override
    protected void onDestroy() {

        // Any live session is left and released, whether or not the SUCCESSJOIN event arrived.
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
            bJoinSuccess = false;
        }
        super.onDestroy();
    }

    /**
     * Landscape enters full screen and any other orientation restores the normal layout;
     * iv_full_screen and the back key trigger this by requesting an orientation.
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
     * Clears the full-screen window flags, shrinks the video box and both large views to
     * videoHeight, refreshes the menu while the bars are shown, and puts the floating box back in
     * its portrait spot.
     */
    private void videoNormalScreen() {
        getScreenSize();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Portrait height is videoHeight, set by onVideoSize or kept from the box before full
        // screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, videoHeight);
        rl_video_box.setLayoutParams(params);
        // -1 is MATCH_PARENT, so the views keep the full width and only their height changes.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, videoHeight);
        imGlDocView_max.setLayoutParams(params2);
        imvideoview_max.setLayoutParams(params2);
        if (isShowController()) {
            showVideoMenu();
        }

        ivPlay.setVisibility(View.VISIBLE);

        // Screen size was refreshed above, so the box is placed for the new orientation.
        normalPosition();

    }

    /**
     * Docks the box at the right edge, 30 px above mid-height. On a 1080x1920 screen with a 390 px
     * wide box, top is 930 and left is 690.
     */
    private void normalPosition() {
        top = screenHeight / 2-30;
        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    /**
     * 浮动显示值屏幕底部
     */
    private void fullscreenPosistion() {
        // Docks the box at the bottom right above the gap. On a 1920x1080 screen with a 390x340
        // box and an 80 px gap, top is 660 and left is 1530.
        top = screenHeight - floatBoxHeight - fullscreenBottomGap;
        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    /**
     * Sets the full-screen window flags and stretches the video box and both large views to the
     * screen height. It hides the play button and docks the floating box at the bottom.
     */
    private void videoFullScreen() {
        getScreenSize();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Records the portrait height before stretching if onVideoSize never set it, so
        // videoNormalScreen has a height to return to.
        if (videoHeight == 0) {
            videoHeight = rl_video_box.getHeight();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, screenHeight);
        rl_video_box.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, screenHeight);
        imGlDocView_max.setLayoutParams(params2);
        imvideoview_max.setLayoutParams(params2);
        if (isShowController()) {
            showVideoMenu();
        }
        ivPlay.setVisibility(View.GONE);
        fullscreenPosistion();

    }

    /**
     * The menu controller is shown only in landscape.
     */
    final void showVideoMenu() {
        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            ll_menu_controller.setVisibility(View.GONE);
        } else {
            ll_menu_controller.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requesting the opposite orientation causes onConfigurationChanged, which applies the layout.
     */
    @OnClick(R.id.iv_full_screen)
    public void iv_full_screen(View view) {
        setRequestedOrientation(isScreenPortait(getResources().getConfiguration().orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @OnClick(R.id.iv_download)
    public void iv_download(View view) {
        // Always starts with the first play-back entry. The button stays disabled until
        // DOWNLOAD_START, DOWNLOAD_ERROR or DOWNLOADER_INIT re-enables it.
        currentDownloadIndex = 0;
        AnalyzeUtils.event("直播_下载");
        MyLog.d("prepare download");
        // Preparation runs only on Wi-Fi or when spUtils.is234g() allows other networks. The
        // button is disabled here and re-enabled by the Handler.
        if (NetworkUtils.isInWifi(getActivity()) || spUtils.is234g()) {
            preparDownload(currentDownloadIndex, handler);
            ivDownload.setEnabled(false);
        } else {
            ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.video_234g_off_disable);
        }
    }

    final void preparDownload(int index, final Handler handler) {
        // A missing play-back list, or an index past its end, does nothing.
        if (data.getPlayBackList() != null && index < data.getPlayBackList().size()) {
            // 通知开始下载
            LiveInfo.DataBean.PlayBackListEntity dataEntity = data.getPlayBackList().get(index);
            // Stored for the DOWNLOAD_START handling, which passes it to download().
            webcastId = dataEntity.getWebcastId();
            MyLog.d("init download:{}", webcastId);

            InitParam param = initDownloadParams(webcastId, dataEntity.getToken());

            // A new VodSite is made for each preparation. onObject signals DOWNLOAD_START, and
            // onInit reports failures.
            VodSite vodSite = new VodSite(this);

            vodSite.setVodListener(new VodListener() {
                @Override
                public void onObject(Object o) {
                    // Delivery of the VOD object means the entry resolved, so the download can
                    // begin.
                    handler.sendEmptyMessage(RESULT.DOWNLOAD_START);
                }

                @Override
                public void onInit(int i) {
                    // Code 0 sends nothing and waits for onObject. Code 8 only re-enables the
                    // button through DOWNLOADER_INIT. The other listed codes report
                    // DOWNLOAD_ERROR, and unlisted codes send nothing.
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 2:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 3:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 4:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 5:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 7:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 8:
                            handler.sendEmptyMessage(RESULT.DOWNLOADER_INIT);
                            break;
                        case 9:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                        case 10:
                            handler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
                            break;
                    }
                }
            });
            vodSite.getVodObject(param);
        }
    }

    /**
     * 初始化下载用的入口参数类
     *
     * @return 入口参数类{@link InitParam}
     */
    private InitParam initDownloadParams(String func, String pwd) {
        // Same as initParams but for the given webcast id and token, and it sets no user id.
        InitParam param = new InitParam();
        param.setDomain(domain);//域名
        param.setLiveId(func);//传入文档回看id
        param.setNickName(nickname);//昵称
        param.setJoinPwd(pwd);//文档进入密码
        param.setServiceType(serviceType);
        return param;
    }


    @OnClick(R.id.tv_download_info)
    public void tv_download_info(View view) {
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT has the same value (1) as
     * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so a portrait configuration matches. Landscape (2)
     * matches neither constant.
     */
    private boolean isScreenPortait(int info) {
        return info == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || info == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * In landscape the back button rotates to portrait instead of leaving; in portrait it
     * finishes.
     */
    @OnClick(R.id.iv_back)
    public void iv_back(View view) {

        if (!isScreenPortait(getResources().getConfiguration().orientation)) {
            iv_full_screen(null);
            AnalyzeUtils.event("全屏页_返回");
        } else {
            AnalyzeUtils.event("播放页_视频区_返回按钮");
            finish();
        }
    }

    /**
     * Toggles the title and controller bars; initDatas and onSingleClicked also call it with null.
     */
    @OnClick(R.id.imGlDocView)
    public void imGlDocView(View view) {
        if (!isScreenPortait(getResources().getConfiguration().orientation)) {
            AnalyzeUtils.event("直播_播放页_全屏视频区");
        } else {
            AnalyzeUtils.event("直播_播放页_视频区");
        }
        if (isShowController()) {
            hideController();
        } else {
            showController();
        }
    }

    /**
     * Reads llControll's visibility, which showController sets at once and the out-animation
     * clears only when it ends.
     */
    private boolean isShowController() {
        return llControll.getVisibility() == View.VISIBLE;
    }


    /**
     * Slides both bars out and cancels the auto-hide countdown.
     */
    final void hideController() {
        llControll.clearAnimation();
        llControll.startAnimation(controllerOutAnimation);
        llTitle.clearAnimation();
        llTitle.startAnimation(titleOutAnimation);
        stopTime();
    }

    /**
     * Starts the auto-hide countdown, makes both bars visible at once and slides them in.
     */
    final void showController() {
        startTime();
        llTitle.setVisibility(View.VISIBLE);
        llTitle.clearAnimation();
        llTitle.startAnimation(titleInAnimation);
        llControll.setVisibility(View.VISIBLE);
        llControll.clearAnimation();
        llControll.startAnimation(controllerInAnimation);
    }

    final void showTitle() {
        llTitle.setVisibility(View.VISIBLE);
    }

    final void hiddenTitle() {
        llTitle.setVisibility(View.GONE);
    }

    /**
     * Starts a 10 s countdown; the 1 s ticks do nothing. When it ends, the bars are hidden unless
     * isTouch is set.
     */
    private void startTime() {
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // While isTouch is true the countdown ends without hiding the bars.
                if (isTouch) {
                    return;
                }
                hideController();
            }
        }.start();
    }

    /**
     * Updates the progress text and seek bar, casting the position to int.
     */
    final void updateProgress(long progress) {
        tv_current_progress.setText(TimeUtils.formatTime((int) progress));
        sk.setProgress((int) progress);
    }

    private void stopTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Pauses or resumes the VOD player according to VIEDOPAUSEPALY and flips it. There is no
     * effect when no VOD player exists.
     */
    @OnClick(R.id.iv_play)
    public void iv_play(View view) {
        if (mGSOLPlayer != null) {
            if (VIEDOPAUSEPALY == 0) {
                mGSOLPlayer.pause();
                isPlay = false;
                VIEDOPAUSEPALY = 1;


                AnalyzeUtils.event("直播_暂停");
            } else if (VIEDOPAUSEPALY == 1) {
                isPlay = true;
                mGSOLPlayer.resume();
                VIEDOPAUSEPALY = 0;

                AnalyzeUtils.event("直播_播放");
            }
        }
    }

    @OnClick(R.id.iv_play_in_menu)
    public void iv_play_in_menu(View view) {
        if (mGSOLPlayer != null) {
            if (VIEDOPAUSEPALY == 0) {
                mGSOLPlayer.pause();
                isPlay = false;
                VIEDOPAUSEPALY = 1;
                AnalyzeUtils.event("直播_暂停");
            } else if (VIEDOPAUSEPALY == 1) {
                isPlay = true;
                mGSOLPlayer.resume();
                VIEDOPAUSEPALY = 0;
                AnalyzeUtils.event("直播_播放");
            }
        }
    }

    private boolean isResume;
    private boolean isTouch = false;

    /**
     * Pauses only a VOD player that the buttons have resumed, and only when the activity is not
     * leaving through back. It then marks the player for resumption.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGSOLPlayer != null && isPlay && !isBack) {
            mGSOLPlayer.pause();
            isResume = true;
        }
    }

    /**
     * Resumes the player that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            mGSOLPlayer.resume();
        }
    }

    private void stopPlay() {
        if (mGSOLPlayer != null) {
            mGSOLPlayer.stop();
        }
    }

    /**
     * Stops before releasing, so playback ends before the player's resources are freed.
     */
    private void release() {
        stopPlay();
        if (mGSOLPlayer != null) {
            mGSOLPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * In landscape, back rotates to portrait and the key is consumed. In portrait it marks isBack
     * and lets the default handling proceed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isScreenPortait(getResources().getConfiguration().orientation)) {
                iv_full_screen(null);
                return true;
            }
            // Set before the default handling, so the onPause that follows skips pausing.
            isBack = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    RelativeLayout rl_live_root_box;


    /**
     * Swaps which view shows video and which shows the document. Each branch leaves one video view
     * and one document view visible, one large (*_max) and one plain, and changeShowSource points
     * the active player at that visible pair.
     */
    @OnClick(R.id.tv_ppt)
    public void tv_ppt(View view) {
        // Until a player exists there is nothing to rebind, so only a loading toast is shown.
        if (imGlDocView == null || (mGSOLPlayer == null && mPlayer == null)) {
            ToastAlone.shortToast(getActivity(), "正在加载请稍后");
            return;
        }
        // With the floating box removed, it is re-created and placed for the current orientation.
        // The swap then depends on which large view was visible before.
        if (floatView == null) {
            rl_float_box.setVisibility(View.VISIBLE);
            tv_ppt.setText(cn.dalmevia.resource.R.string.change);
            createFloatBoxView();
            // The video stays in the large slot and the document goes to the plain view.
            if (imvideoview_max.getVisibility() == View.VISIBLE) {//显示视频
                imvideoview_max.setVisibility(View.VISIBLE);
                imGlDocView_max.setVisibility(View.GONE);

                imvideoview.setVisibility(View.GONE);
                imGlDocView.setVisibility(View.VISIBLE);
                //修改视频播放组件
                changeShowSource(imvideoview_max, imGlDocView);
                setFirstBoxPosition();

            } else {
                imvideoview_max.setVisibility(View.GONE);
                imGlDocView_max.setVisibility(View.VISIBLE);

                imvideoview.setVisibility(View.VISIBLE);
                imGlDocView.setVisibility(View.GONE);
                //修改视频播放组件
                changeShowSource(imvideoview, imGlDocView_max);
                setFirstBoxPosition();
            }

        } else {
            // With the box already present, the two views swap roles: whichever of video and
            // document was large becomes small, and the other way round.
            if (imvideoview_max.getVisibility() == View.VISIBLE) {//显示视频
                imvideoview_max.setVisibility(View.GONE);
                imGlDocView_max.setVisibility(View.VISIBLE);
                imvideoview.setVisibility(View.VISIBLE);
                imGlDocView.setVisibility(View.GONE);
                //修改视频播放组件
                changeShowSource(imvideoview, imGlDocView_max);

            } else {
                imvideoview_max.setVisibility(View.VISIBLE);
                imGlDocView_max.setVisibility(View.GONE);
                imvideoview.setVisibility(View.GONE);
                imGlDocView.setVisibility(View.VISIBLE);
                //修改视频播放组件
                changeShowSource(imvideoview_max, imGlDocView);

            }
        }

    }

    /**
     * 得到浮动层的初始化位置
     */
    private void setFirstBoxPosition() {
        // Portrait docks the box at mid-right; landscape docks it at the bottom right.
        if (isScreenPortait(getResources().getConfiguration().orientation)) {//竖屏

            normalPosition();
        } else {
            fullscreenPosistion();
        }
    }

    /**
     * 改变播放源
     */
    private void changeShowSource(GSVideoView videoView, GSDocViewGx gsDocView) {
        // tv_ppt returns early when both players are null, so when mPlayer is null here the VOD
        // player exists.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(gsDocView);
            mPlayer.setGSVideoView(videoView);
        } else {
            mGSOLPlayer.setGSDocViewGx(gsDocView);
            mGSOLPlayer.setGSVideoView(videoView);
        }
    }

    /**
     * 浮动窗口删除
     */
    @OnClick(R.id.iv_float_close)
    public void iv_float_close(View view) {
        // Removes the float layout and clears floatView so the next tv_ppt click rebuilds it. The
        // label then names the view now in the large slot.
        rl_live_root_box.removeView(floatView);
        floatView = null;
        rl_float_box.setVisibility(View.GONE);
        if (imvideoview_max.getVisibility() == View.VISIBLE) {
            tv_ppt.setText(cn.dalmevia.resource.R.string.ppt_en);
        } else {
            tv_ppt.setText(cn.dalmevia.resource.R.string.video);
        }
    }

    @OnClick(R.id.tv_video_speed)
    public void tv_video_speed(View view) {
        showSpeedView();
    }

    private void closeSpeedBox() {
        ll_speed_box.setVisibility(View.GONE);
    }


    /**
     * Opens or closes the speed box; opening it also refreshes the highlight and label.
     */
    private void showSpeedView() {
        AnalyzeUtils.event("全屏页_语速按钮");
        if (isShowSpeed()) {
            closeSpeedBox();
        } else {
            ll_speed_box.setVisibility(View.VISIBLE);
            refreshVideoSpeedStatus();
        }
    }

    private boolean isShowSpeed() {
        return ll_speed_box.getVisibility() == View.VISIBLE;
    }

    /**
     * Highlights the selected speed, dims the other two and sets the button label for
     * videoSpeedIndex. Any index other than 0 or 1 is treated as 2.
     */
    private void refreshVideoSpeedStatus() {
        if (videoSpeedIndex == 0) {
            setSelectItem(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setNormal(tvVideoSpeed2);
            tvVideoSpeed.setText(cn.dalmevia.resource.R.string.normal_speed);
            AnalyzeUtils.event("原速");
        } else if (videoSpeedIndex == 1) {
            setNormal(tvVideoSpeedNormal);
            setSelectItem(tvVideoSpeed1);
            setNormal(tvVideoSpeed2);
            tvVideoSpeed.setText(cn.dalmevia.resource.R.string.speed_1_5);
            AnalyzeUtils.event("1.2");
        } else {
            setNormal(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setSelectItem(tvVideoSpeed2);
            tvVideoSpeed.setText(cn.dalmevia.resource.R.string.speed_2_0);
            AnalyzeUtils.event("1.5");
        }
    }

    private void setNormal(TextView tvVideoSpeed1) {
        tvVideoSpeed1.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.white_skin));
    }

    private void setSelectItem(TextView tvVideoSpeed2) {
        tvVideoSpeed2.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.chapter_hint1));
    }

    /**
     * Each speed button stores its index, closes the box, applies the speed and then refreshes the
     * labels.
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
     * Only the VOD player's speed changes; live playback is not affected.
     */
    private void changePlaySpeed() {
        if (mGSOLPlayer != null) {
            mGSOLPlayer.setSpeed(speedsFloat[videoSpeedIndex], null);
        }
    }

    private void changeVolume() {
        MyLog.d("changeVolume:{}", currentVolumeProgress);
        if (currentVolumeProgress == 0) {
            setVolume(0);
        } else {
            // Maps the 0..100 progress onto the stream's 0..maxVolume range. With maxVolume 15
            // and progress 30, 15 * 30 / 100 = 4.
            setVolume(maxVolume * currentVolumeProgress / maxVolumeProgress);

        }
    }

    /**
     * FLAG_SHOW_UI also shows the system volume panel on each change.
     */
    private void setVolume(int i) {
        MyLog.d("set volume:{}", i);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, i,
                AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Re-docks the floating box at the portrait position each time the activity starts, using the
     * screen size from the last getScreenSize.
     */
    @Override
    protected void onStart() {
        super.onStart();
        normalPosition();
    }

}
