/*
 * Runs the screen for watching a mobile live stream or its replay, leaving playback itself to
 * subclasses through abstract hooks. onCreate binds the views and keeps the screen on. It routes
 * phone call states and Wi-Fi/4G changes to those hooks and sets up the danmaku overlay and the
 * activity-gift entry. initData reads the stream passed in the intent, shows its blurred cover,
 * and requests fresh stream details and the goods list. Goods taps and payment results arrive as
 * EventBus events: a payment shows a success dialog, lowers local stock, tells the chat room and
 * plays a pass animation. The lifecycle callbacks pause, resume and finally release the listeners,
 * the danmaku manager, the gift animator set and the pending handler callbacks.
 */
package com.draremex.academy.discover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.discover.chat.ChatRoomManager;
import com.draremex.academy.discover.chat.ChatView;
import com.draremex.academy.discover.danmaku.DanmakuManager;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.GoodsContentClickEvent;
import com.draremex.academy.event.GoodsIconClickEvent;
import com.draremex.academy.event.HighChatRefreshGoodsNumEvent;
import com.draremex.academy.event.LiveDisableEvent;
import com.draremex.academy.event.PayLoanFirstEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.ShowGoodsCountEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LiveActivityResponse;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.requests.GetLiveGoodsRequest;
import com.draremex.academy.network.requests.GetLiveLastActivityRequest;
import com.draremex.academy.network.requests.LiveMobileRequest;
import com.draremex.academy.network.requests.UpdateHighChatGoodsCountRequest;
import com.draremex.academy.order.OrderDialog;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.dialog.BottomWebViewDialogFragment;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.vod.WifiObservable;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public abstract class AbsLiveMobileActivity extends BaseAppActivity {
    /**
     * Holds the goods list for this stream. getLiveGoods sets its live flag and list,
     * GoodsListFragment receives it, and onHighChatRefreshGoodsNumEvent lowers its stock.
     */
    protected GoodsController goodsController = new GoodsController();
    protected LiveActivityController liveActivityController = new LiveActivityController();
    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.pb)
    LoadingProgressView loadingProgressView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.welcome_word)
    TextView welcomeWord;
    @BindView(R.id.danmakuView)
    DanmakuView danmakuView;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.playback)
    ImageView playback;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_attendance_number)
    TextView attendanceNumber;
    @BindView(R.id.scroll_layout)
    ScrollLayout scrollLayout;
    @BindView(R.id.chat_view)
    ChatView chatView;
    @BindView(R.id.iv_pass)
    ImageView ivPass;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    @BindView(R.id.iv_activity_gift_entry)
    ImageView ivActivityGiftEntry;
    /**
     * Large gift entry that slides in and wiggles in animationActivityGiftShow, then shrinks onto
     * ivActivityGiftEntry in animationActivityGiftMinimize.
     */
    @BindView(R.id.iv_big_activity_gift_entry)
    ImageView ivBigActivityGiftEntry;
    /**
     * Used only for its layout position: the minimize animation measures its top/left offset from
     * the small entry to know how far to move the large one.
     */
    @BindView(R.id.iv_big_activity_gift_entry_temp)
    ImageView ivBigActivityGiftEntryTemp;
    /**
     * Shown by GiftEntryAnimatorListener once the large entry has finished sliding in.
     */
    @BindView(R.id.iv_big_activity_gift_close)
    ImageView ivBigActivityGiftClose;
    /**
     * Assigned inside the emptiness check in onActivityLoad; while it is empty, tapping the gift
     * entry logs the click and does nothing else.
     */
    protected String activityLongUrl;
    /**
     * Created lazily on the first tap and reused afterwards, with the current URL put into its
     * arguments before each show.
     */
    private BottomWebViewDialogFragment bottomWebViewDialogFragement;
    private GoodsListFragment goodsListFragment;
    /**
     * The currently running show animation, whose rotation repeats forever, so it must be
     * cancelled before a new one starts, on minimize and in onDestroy.
     */
    private AnimatorSet giftEntryAnimatorSet;
    /**
     * Kept so the same instance can be unregistered with LISTEN_NONE in onDestroy.
     */
    private PhoneStateListener listener;
    /**
     * Screen size read at the end of onCreate and used by doSurfaceViewSizeChange to fit the
     * video.
     */
    private int widthPixelsScreen;
    private int heightPixelsScreen;
    /**
     * Only written through setCurGoods; afterPay passes it to uploadStockNum.
     */
    private LiveGoodsResponse curGoods;//当前点击某一商品查询或付款的商品信息
    private long curOrderId;//当前点击某一商品，付款成功后返回的订单号
    /**
     * Set to true when the user taps the view-order button in the success dialog, and cleared and
     * acted on by the next onResume.
     */
    private boolean delayPassAnim;//由于用户在购买商品后可能跳到订单详情中，当用户关闭订单详情回到stack时会触发一次生命周期，那么播放查询库存通过动画的时间就提早了。
    // 此变量为判断当前用户是否跳转到了订单详情页面。

    protected LiveMobileResponse liveMobileResponse;
    protected DanmakuManager danmakuManager;
    protected boolean isChangeNumber;//判断观看人数是否有变化
    /**
     * When true, the render helpers except renderComplete do nothing, so the ended-state screen is
     * not overwritten.
     */
    protected boolean isComplete;//判断是否观看完成
    /**
     * One of FROM_AD, FROM_DISCOVER or FROM_WEBVIEW; it defaults to FROM_AD when the intent has no
     * FROM extra, and castFromToString turns it into an analytics label.
     */
    protected int from;//从哪个入口进入直播

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and unregistered in onDestroy; the @Subscribe methods
        // below receive events only in between.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_discover_live);
        // The spinner shows from the start until a render helper changes the loading state.
        loadingProgressView.setVisible(true);

        //listen call in surace view
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        listener = createPhoneStateListener();
        // The call-state listener is only registered when the telephony service is available; its
        // states go to callIdle, callOffHook and callRinging.
        if (manager != null) {
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Sends Wi-Fi and 4G changes to the wifiConnected/for4gConnected hooks until onDestroy
        // unregisters it.
        WifiObservable.getInstance().register(wifiObserver);

        //隐藏硬件按键
        CommonUtils.hideNavigationBar(getActivity());

        danmakuManager = new DanmakuManager(this);
        danmakuManager.setDanmakuView(danmakuView);

        scrollLayout.setOnScrollListener((progress, scrollDistance) -> {
            // Danmaku pauses only while progress lies strictly between -scrollDistance and 0. For
            // example, with scrollDistance 300, a progress of -150 pauses it, while 0 or -300
            // resume it.
            if (-scrollDistance < progress && progress < 0) {
                danmakuManager.pause();
            } else {
                danmakuManager.resume();
            }
        });

        ivActivityGiftEntry.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The click is logged before the URL check, so taps made while no activity URL is
            // loaded are still counted. A type of 0 is reported as the live label, and any other
            // type as the replay label.
            BuryPoint.hichatLiveLotteryClick(liveMobileResponse.getName(), String.valueOf(liveMobileResponse.getId()), liveMobileResponse.getType() == 0 ? "直接" : "回放", castFromToString(from), liveMobileResponse.getAnchorName(), SharedSession.getInstance().getCategoryName());
            if (TextUtils.isEmpty(activityLongUrl)) {
                return;
            }
            if (bottomWebViewDialogFragement == null) {
                bottomWebViewDialogFragement = BottomWebViewDialogFragment.create(activityLongUrl);
            }
            // Returns early rather than showing the same fragment instance a second time while it
            // is already on screen.
            if (bottomWebViewDialogFragement.isVisible()) {
                return;
            }
            Bundle bundle3 = new Bundle();
            bundle3.putString("WEB_URL", activityLongUrl);
            bottomWebViewDialogFragement.setArguments(bundle3);
            androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
            bottomWebViewDialogFragement.show(supportFragmentManager, "web_dialog");
            VdsAgent.showDialogFragment(bottomWebViewDialogFragement, supportFragmentManager, "web_dialog");
        });
        ivBigActivityGiftEntry.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Delegates to the small entry's click, so both entries share the same tracking and
            // dialog logic.
            ivActivityGiftEntry.performClick();
        });
        getLiveActivity();

        // Captures the default display's pixel size for later video fitting.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixelsScreen = dm.widthPixels;
        heightPixelsScreen = dm.heightPixels;
    }

    private PhoneStateListener createPhoneStateListener() {
        return new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Any call state other than these three is ignored.
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE://空闲
                        callIdle();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK://摘机
                        callOffHook();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://来电
                        callRinging();
                        break;
                }
            }
        };

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the intent has no LIVE_MOBILE extra, nothing is loaded: no cover, title, details or
        // goods.
        LiveMobileResponse liveMobileResponse = (LiveMobileResponse) intent.getSerializableExtra("LIVE_MOBILE");
        from = intent.getIntExtra("FROM", FROM_AD);
        if (liveMobileResponse != null) {
            // The blurred cover is only produced on API level 21 and above; on lower levels the
            // cover keeps whatever image the layout gives it.
            if (Build.VERSION.SDK_INT > 20) {
                blur(liveMobileResponse.getLiveCover());
            }
            title.setText(liveMobileResponse.getName());
            ImageLoader.load(getActivity(), liveMobileResponse.getAnchorAvatar(), avatar, R.drawable.header_teacher);
            anchorName.setText(liveMobileResponse.getAnchorName());
            renderWatchCount(liveMobileResponse);
            requestLiveMobile(liveMobileResponse);
            // The field must be assigned before getLiveGoods, which returns early when it is null;
            // the detail callback also reads it later for analytics.
            this.liveMobileResponse = liveMobileResponse;
            getLiveGoods();
        }
    }

    protected abstract void handleLiveMobile(LiveMobileResponse liveMobileResponse);

    protected abstract void renderWatchCount(LiveMobileResponse liveMobileResponse);

    /**
     * 电话处于响铃状态
     */
    protected abstract void callRinging();

    /**
     * 电话处于开始状态
     */
    protected abstract void callOffHook();

    /**
     * 电话处于关闭空闲状态
     */
    protected abstract void callIdle();

    protected void requestLiveMobile(LiveMobileResponse liveMobileResponse) {
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new LiveMobileRequest(liveMobileResponse.getId()), new HxJsonCallBack<LiveMobileResponse>(this) {
            @Override
            public void onSuccess(LzyResponse<LiveMobileResponse> response) {
                // isFinish stops a late response from touching views after the screen has
                // finished.
                if (isFinish()) return;
                LiveMobileResponse data = response.getData();
                // A watch count that differs from the one passed in the intent sets
                // isChangeNumber. data may still be null here and is handed to handleLiveMobile as
                // it is.
                if (data != null && liveMobileResponse.getWatchCount() != data.getWatchCount()) {
                    isChangeNumber = true;
                }
                handleLiveMobile(data);
                // The analytics values come from the intent's snapshot held in the field, not from
                // the fresh response.
                BuryPoint.hichatLiveDetailBrowse(AbsLiveMobileActivity.this.liveMobileResponse.getName(), String.valueOf(AbsLiveMobileActivity.this.liveMobileResponse.getId()), AbsLiveMobileActivity.this.liveMobileResponse.getType() == 0 ? "直接" : "回放", castFromToString(from), AbsLiveMobileActivity.this.liveMobileResponse.getAnchorName(), SharedSession.getInstance().getCategoryName());
            }

            @Override
            public void onFail(Throwable e) {
                if (isFinish()) return;
                // On failure the loading view is swapped for the cover, unless the stream is
                // already complete.
                renderCover();
            }
        });
    }

    private void getLiveGoods() {
        if (liveMobileResponse == null) {
            return;
        }
        // The stream counts as live only when its type is 0; any other type is treated as a
        // replay.
        goodsController.isLive = liveMobileResponse.getType() == 0;
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new GetLiveGoodsRequest(liveMobileResponse.getId()), new HxJsonCallBack<ArrayList<LiveGoodsResponse>>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                Ln.e(e);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<LiveGoodsResponse>> response) {
                if (response != null && response.getData() != null) {
                    for (LiveGoodsResponse liveGoodsResponse : response.getData()) {
                        // Each item is stamped with the stream id, narrowed to int, and its amount
                        // is copied from goodsAmount, so that later stock updates and order
                        // dialogs carry these values.
                        liveGoodsResponse.setLiveId((int) liveMobileResponse.getId());
                        liveGoodsResponse.setAmount(liveGoodsResponse.getGoodsAmount());
                    }
                }
                // A null response hands null to the controller instead of an empty list.
                goodsController.setLiveGoods(response == null ? null : response.getData());
            }
        });
    }


    private void getLiveActivity() {
        if (liveMobileResponse == null) {
            return;
        }
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new GetLiveLastActivityRequest(liveMobileResponse.getId()), new HxJsonCallBack<LiveActivityResponse>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                Ln.e(e);
            }

            @Override
            public void onSuccess(LzyResponse<LiveActivityResponse> response) {
                // A null data payload reaches onActivityLoad, which hides the entry.
                onActivityLoad(response.getData());
            }
        });
    }

    protected void onActivityLoad(LiveActivityResponse liveActivityResponse){
        if (liveActivityResponse == null) {
            ivActivityGiftEntry.setVisibility(View.GONE);
            return;
        }
        String activityIcon = liveActivityResponse.getActivityIcon();
        // Both an icon and a long URL are required. Because of short-circuiting, activityLongUrl
        // is only reassigned when the icon is non-empty; with an empty icon it keeps its previous
        // value.
        if (TextUtils.isEmpty(activityIcon) || TextUtils.isEmpty(activityLongUrl = liveActivityResponse.getActivityLongUrl())) {
            ivActivityGiftEntry.setVisibility(View.GONE);
            return;
        }
        ivActivityGiftEntry.setVisibility(View.VISIBLE);
        // Falls back to the bundled gift drawable while the icon loads or if it fails.
        ImageLoader.load(AbsLiveMobileActivity.this, activityIcon, ivActivityGiftEntry, R.drawable.ic_hlive_activity_gift);
    }

    protected void animationActivityGiftShow() {
        // Clears any offsets left on the small entry before the large one animates in.
        ivActivityGiftEntry.setTranslationX(0);
        ivActivityGiftEntry.setTranslationY(0);
        // Starts the large entry below the screen and moves it up to its layout position while
        // fading in. For example, with a 1920px screen and a 200px entry, it begins 1160px down.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ScreenUtils.getScreenHeight(this) / 2f + ivBigActivityGiftEntry.getMeasuredHeight(), 0);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivBigActivityGiftEntry, translationY, alpha);
        objectAnimator.setDuration(500);

        // Over the 1800 ms cycle the entry wiggles twice: at about 100 ms it is at -7°, at about
        // 400 ms at -8°, and it rests at 0° from 600 to 900 ms. The same wiggle repeats from 900
        // to 1500 ms, followed by a rest until 1800 ms.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.05556f, -7f),
                Keyframe.ofFloat(0.16667f, 2f),
                Keyframe.ofFloat(0.22222f, -8f),
                Keyframe.ofFloat(0.27778f, 2f),
                Keyframe.ofFloat(0.33333f, 0f),
                Keyframe.ofFloat(0.5f, 0f),
                Keyframe.ofFloat(0.55556f, -7f),
                Keyframe.ofFloat(0.66667f, 2f),
                Keyframe.ofFloat(0.72222f, -8f),
                Keyframe.ofFloat(0.77778f, 2f),
                Keyframe.ofFloat(0.83333f, 0f),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(ivBigActivityGiftEntry, pvhRotation);
        anim2.setDuration(1800);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);

        // Cancelling the old set first keeps two infinite rotations from driving the same view.
        if (giftEntryAnimatorSet != null) {
            giftEntryAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        giftEntryAnimatorSet = animatorSet;
        // The slide-in runs first; the endless wiggle only begins after it ends.
        animatorSet.play(objectAnimator).before(anim2);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The entry is made visible when the set starts, since a previous minimize leaves
                // it GONE.
                ivBigActivityGiftEntry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Attached to the slide-in only, because the repeating rotation never ends and so could
        // never trigger the close button and timeout.
        objectAnimator.addListener(new GiftEntryAnimatorListener(this));
        animatorSet.start();
    }

    protected void animationActivityGiftMinimize() {
        // Cancelling stops the infinite wiggle, and the rotation is reset so the shrink starts
        // upright.
        if (giftEntryAnimatorSet != null) {
            giftEntryAnimatorSet.cancel();
            giftEntryAnimatorSet = null;
        }
        ivBigActivityGiftEntry.setRotation(0f);
        // Moves the large entry by the gap between the temp view's position and the small entry's
        // position. For example, a temp top of 800 and a small top of 300 give a translationY
        // running from 0 to -500, while the scale shrinks to 0.23.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -(ivBigActivityGiftEntryTemp.getTop() - ivActivityGiftEntry.getTop()));
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -(ivBigActivityGiftEntryTemp.getLeft() - ivActivityGiftEntry.getLeft()));
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.23f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.23f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivBigActivityGiftEntry, translationX, translationY, scaleX, scaleY);
        objectAnimator.setDuration(500);
        // The listener is added after start(), but it still receives the end callback 500 ms
        // later.
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After shrinking, the entry is hidden and its transform restored, so the next
                // show starts from its layout position at full size.
                ivBigActivityGiftEntry.setVisibility(View.GONE);
                ivBigActivityGiftEntry.setTranslationX(0f);
                ivBigActivityGiftEntry.setTranslationY(0f);
                ivBigActivityGiftEntry.setScaleX(1f);
                ivBigActivityGiftEntry.setScaleY(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    protected void blur(String image) {
        // The bitmap is loaded, blurred on an IO thread and set on the main thread. isFinish is
        // checked at each stage so a late result is not applied after the screen finishes.
        ImageLoader.loadAsBitmap(this, image, bitmap -> {
            if (isFinish()) return;
            Observable.create(subscriber -> {
                if (isFinish()) return;
                subscriber.onNext(BitmapUtils.blurBitmap(getActivity(), bitmap));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(blurBitmap -> {
                        if (isFinish()) return;
                        cover.setImageBitmap((Bitmap) blurBitmap);
                    });
        });
    }

    protected String getNick(UserDetailInfo.DataEntity dataEntity) {
        // With no user detail the phone number is used. Otherwise the nickname is used, or, if it
        // is empty, a fixed prefix followed by the uid.
        String uname = SharedSession.getInstance().getPhone();
        if (dataEntity != null) {
            uname = dataEntity.getNickName();
            if (TextUtils.isEmpty(uname)) {
                uname = "学员" + SharedSession.getInstance().getUid();
            }
        }
        return uname;
    }

    @OnClick(R.id.back)
    void onBackClick(View view) {
        //点击返回直接结束掉当前页面
        finish();
    }

    @Override
    public void setStatusBar() {
    }

    /**
     * Values of the FROM intent extra that identify where the user entered the stream.
     */
    public static final int FROM_AD = 0;
    public static final int FROM_DISCOVER = 1;
    public static final int FROM_WEBVIEW = 2;

    @Override
    public void onResume() {
        super.onResume();
        // The subclass resumes playback before danmaku resumes.
        resume();
        if (danmakuManager != null) {
            danmakuManager.resume();
        }
        // This covers returning from the order detail page: the pass animation skipped when the
        // dialog closed is played now, and only once, because the flag is cleared first.
        if (delayPassAnim) {//当用户跳转到订单详情界面，当前界面会触发一次onResume:这个时候，我们把播放动画的时间延后，当用户退出订单详情返回到直播界面时才开始播放动画
            delayPassAnim = false;
            startPassAnim();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (danmakuManager != null) {
            danmakuManager.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is paused at onStop rather than onPause, so playback keeps running while the
        // screen is only partly covered.
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped so that an exception in the subclass's destroy() does not skip the cleanup
        // below.
        try {
            destroy();
        } catch (Exception e) {
            Ln.e(e);
        }
        //unlisten call in surface view
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (manager != null) {
            // Stops call-state callbacks using the same listener instance that was registered in
            // onCreate.
            manager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        WifiObservable.getInstance().unregister(wifiObserver);
        listener = null;

        if (danmakuManager != null) {
            danmakuManager.destroy();
            danmakuManager = null;
        }
        EventBus.getDefault().unregister(this);
        if (giftEntryAnimatorSet != null) {
            giftEntryAnimatorSet.cancel();
            giftEntryAnimatorSet = null;
        }
        if (handler != null) {
            // Drops pending posted work, such as the pass-animation fade-out and the gift entry
            // timeout, so it cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected abstract void resume();

    protected abstract void pause();

    @Override
    public abstract void destroy();

    protected void renderCover() {
        if (!isComplete) {
            loading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loading, View.GONE);
            cover.setVisibility(View.VISIBLE);
        }
    }

    protected void renderNonLoad() {
        if (!isComplete) {
            loading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loading, View.GONE);
        }
    }

    protected void renderLoading() {
        if (!isComplete) {
            loading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loading, View.VISIBLE);
            tvLoading.setText("正在拼命加载中...");
            loadingProgressView.setVisible(true);
        }
    }

    protected void renderComplete() {
        // Unlike the other render helpers, this ignores isComplete and always shows the ended
        // text, with no spinner, the cover shown and the chat hidden.
        loading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loading, View.VISIBLE);
        tvLoading.setText("直播已结束");
        loadingProgressView.setVisible(false);
        cover.setVisibility(View.VISIBLE);
        chatView.hideChat();
    }

    protected void render(String tip) {
        if (!isComplete) {
            loading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loading, View.VISIBLE);
            tvLoading.setText(tip);
            loadingProgressView.setVisible(false);
            cover.setVisibility(View.VISIBLE);
        }
    }

    protected void renderNetWorse() {
        // The poor-network message only appears while a connection exists; a full disconnect is
        // left to other handlers.
        if (!isComplete && NetWorkUtils.isNetworkConnected(this)) {
            loading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loading, View.VISIBLE);
            tvLoading.setText("童鞋您当前的网络不太好呦~");
            loadingProgressView.setVisible(true);
        }
    }

    /**
     * Empty by default; afterPay calls it when the success dialog is dismissed.
     */
    protected void sendDanmakuMsg() {
    }

    protected void displayOffLineDialog() {
        CommonDialog.create()
                .setTitle("直播已下线")
                .setMessage("当前直播已下线，无法观看")
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // On confirmation, other screens are told the stream is disabled before
                        // this one finishes.
                        EventBus.getDefault().post(new LiveDisableEvent());
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    protected abstract void for4gConnected();

    protected abstract void wifiConnected();

    protected abstract void stopPlay();


    protected WifiObservable.WifiObserver wifiObserver = new WifiObservable.DefaultWifiObserver() {
        // Disconnection is ignored; only Wi-Fi and 4G connections reach the subclass.
        @Override
        public void onWifiConnected() {
            AbsLiveMobileActivity.this.wifiConnected();
        }

        @Override
        public void on4gConnected() {
            AbsLiveMobileActivity.this.for4gConnected();
        }

        @Override
        public void onDisConnected() {
        }
    };

    /**
     * 设置观看人数更新
     *
     * @param watchCount
     */
    public void setWatchCount(int watchCount) {
        attendanceNumber.setText(FormatUtils.formatWatchCount(this, watchCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        afterPay();
    }

    /**
     * 支付成功后的处理逻辑
     */
    protected void afterPay() {
        CommonDialog dialog = CommonDialog.create().setBtnType(CommonDialog.BtnType.DOUBLE)
                .setNegativeText("查看订单")
                .setTitle("支付成功")
                .setIconResourceId(R.drawable.high_chat_pay_success_icon);
        // Tapping view order sets delayPassAnim before opening the order detail, so that if the
        // dismissal happens with the flag already set, startPassAnim skips and onResume plays the
        // animation later.
        dialog.setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        delayPassAnim = false;
                    }

                    @Override
                    public void onNegativeClick() {
                        delayPassAnim = true;
                        CommonStart.toOrderDetail(getActivity(), curOrderId);
                    }
                });
        // On dismiss, a danmaku with the buyer's nickname is added locally, the subclass hook runs
        // and the pass animation is attempted.
        dialog.setOnDismissListener(() -> {
            if (danmakuManager != null) {
                String uname = getNick(mSharedConfig.getUserDetailInfo());
                danmakuManager.addDanmaku(uname, "抢到了宝贝商品");
            }
            sendDanmakuMsg();
            startPassAnim();
        });
        dialog.show(getSupportFragmentManager());
        // The stock update runs right after the dialog is shown, without waiting for the user to
        // respond to it.
        uploadStockNum(curGoods, curOrderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayLoanFirst(PayLoanFirstEvent event) {
        afterPay();
    }

    /**
     * 更新库存
     *
     * @param liveGoodsResponse
     * @param orderId
     */
    private void uploadStockNum(LiveGoodsResponse liveGoodsResponse, final long orderId) {
        if (liveGoodsResponse == null) {
            return;
        }
        // Skips the update when the order id is not the current one; afterPay passes curOrderId
        // itself.
        if (orderId != curOrderId) {
            return;
        }
        // The posted event is handled by onHighChatRefreshGoodsNumEvent in this class, which
        // lowers local stock and notifies the chat room before the server request is sent.
        EventBus.getDefault().post(new HighChatRefreshGoodsNumEvent(liveGoodsResponse));
        RequestExcutor.execute(getActivity(),
                new UpdateHighChatGoodsCountRequest(liveGoodsResponse.getLiveId(), liveGoodsResponse.getGoodsId(), 1),
                new HxJsonCallBack<String>(getActivity(), false, true) {
                    @Override
                    public void onSuccess(LzyResponse<String> response) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    private void startPassAnim() {
        if (delayPassAnim) {
            return;
        }
        // Alpha and scaleY are reset because runAnimation leaves them at 0 from the previous pass.
        ivPass.clearAnimation();
        ivPass.setAlpha(1f);
        ivPass.setScaleY(1f);
        ivPass.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivPass, "alpha", 0f, 1f).setDuration(300);
        alphaAnim.addListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the 300 ms fade-in ends, the frame animation and the delayed fade-out
                // begin.
                animationEnd();
            }
        });
        alphaAnim.start();
    }

    /**
     * Created with the activity on the main thread and shared with GiftEntryAnimatorListener;
     * onDestroy clears it.
     */
    Handler handler = new Handler();

    private void animationEnd() {
        // Expects ivPass's drawable to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivPass.getDrawable();
        int frameCounts = animationDrawable.getNumberOfFrames();
        int durationTime = animationDrawable.getDuration(0);
        // The full duration is estimated as frame count times the first frame's length, which
        // assumes every frame is equally long. For example, 20 frames of 50 ms each give a
        // fade-out after 1000 ms.
        handler.postDelayed(AbsLiveMobileActivity.this::runAnimation, (long) frameCounts * durationTime);
        animationDrawable.start();
    }

    private void runAnimation() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivPass, "alpha", 1f, 0f).setDuration(300);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(ivPass, "scaleY", 1f, 0f).setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade and the vertical collapse run together for 300 ms, after which the view is
        // hidden.
        animatorSet.playTogether(alphaAnim, scaleAnim);
        animatorSet.addListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivPass.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    @Subscribe
    public void onGoodsClickEvent(GoodsIconClickEvent goodsIconClickEvent) {
        BuryPoint.hichatLiveGoodsClick(liveMobileResponse.getName(), String.valueOf(liveMobileResponse.getId()), liveMobileResponse.getType() == 0 ? "直接" : "回放", castFromToString(from), liveMobileResponse.getAnchorName(), SharedSession.getInstance().getCategoryName());
        List<LiveGoodsResponse> goodsList = goodsController.getCurrentGoodsList();
        // More than one goods item opens the list; zero or one opens the order dialog for the
        // event's goods directly.
        if (ListUtils.getSize(goodsList) > 1) {
            //当前可售商品大于1个时，点击弹出商品列表选择
            if (goodsListFragment == null) {
                // Created only once, with the list from the first tap in its arguments; later taps
                // reuse this fragment and those arguments.
                goodsListFragment = new GoodsListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsList", (Serializable) goodsList);
                goodsListFragment.setArguments(bundle);
                goodsListFragment.setGoodsController(goodsController);
            }
            // The list fragment is shown through the framework fragment manager, while the order
            // dialogs use the support manager.
            FragmentManager fragmentManager = getFragmentManager();
            goodsListFragment.show(fragmentManager, "goodsListFragment");
            VdsAgent.showDialogFragment(goodsListFragment, fragmentManager, "goodsListFragment");
        } else {
            //当可售商品不超过1个时，弹出订单
            LiveGoodsResponse liveGoodsResponse = goodsIconClickEvent.liveGoodsResponse;
            OrderDialog orderDialog = new OrderDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LIVE_GOODS_RESPONSE", liveGoodsResponse);
            orderDialog.setArguments(bundle);
            orderDialog.show(getSupportFragmentManager(), "orderDialog");
        }
    }

    @Subscribe
    public void onGoodsContentClickEvent(GoodsContentClickEvent goodsContentClickEvent) {
        //点击商品列表中的商品时，弹出订单
        if (goodsContentClickEvent.liveGoodsResponse != null) {
            LiveGoodsResponse liveGoodsResponse = goodsContentClickEvent.liveGoodsResponse;
            OrderDialog orderDialog = new OrderDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LIVE_GOODS_RESPONSE", liveGoodsResponse);
            orderDialog.setArguments(bundle);
            orderDialog.show(getSupportFragmentManager(), "orderDialog");
        }
    }

    @Subscribe
    public void onGoodsShowEvent(ShowGoodsCountEvent showGoodsCountEvent) {
        // Reports a show count for the goods being shown, identified by live id and goods id.
        if (showGoodsCountEvent.currentShowGoods != null) {
            DataProvider.postLiveGoodsShowCount(getActivity(), showGoodsCountEvent.currentShowGoods.getLiveId(), showGoodsCountEvent.currentShowGoods.getGoodsId());
        }
    }

    @Subscribe
    public void onHighChatRefreshGoodsNumEvent(HighChatRefreshGoodsNumEvent refreshGoodsNumEvent) {
        LiveGoodsResponse goodsResponse = refreshGoodsNumEvent.goodsResponse;
        if (goodsResponse == null) {
            return;
        }
        //当订单数通过付款，本地会维持一个库存商品数量变化，给其他人发送一个更新库存的消息
        goodsController.lessGoodsStockNum(goodsResponse);
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsResponse.getGoodsId());
        map.put("goodsName", goodsResponse.getGoodsName());
        ChatRoomManager.getInstance().sendMessage(9, map, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Ln.e("库存更新消息发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    protected void doSurfaceViewSizeChange(int videoWidth, int videoHeight) {
        // Fits the video inside the screen while keeping its aspect ratio. On a 1080x1920 screen,
        // a 1280x720 video becomes 1080x607, and a 720x1600 video becomes 864x1920. An equal ratio
        // leaves the layout params unchanged.
        float wh = (float) videoHeight / (float) videoWidth;
        float sh = (float) heightPixelsScreen / (float) widthPixelsScreen;
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // A videoWidth of 0 makes the ratio infinite, which gives full height and a width of 0;
        // when both sizes are 0 the ratio is NaN, neither branch runs and the params stay
        // unchanged.
        if (wh > sh) {
            lp.height = heightPixelsScreen;
            lp.width = (int) ((float) lp.height / wh);
        } else if (wh < sh) {
            lp.width = widthPixelsScreen;
            lp.height = (int) ((float) lp.width * wh);
        }
        surfaceView.setLayoutParams(lp);
    }

    /**
     * curGoods and curOrderId are only written through these setters, and afterPay reads them for
     * the stock update.
     */
    public LiveGoodsResponse getCurGoods() {
        return curGoods;
    }

    public void setCurGoods(LiveGoodsResponse curGoods) {
        this.curGoods = curGoods;
    }

    public long getCurOrderId() {
        return curOrderId;
    }

    public void setCurOrderId(long curOrderId) {
        this.curOrderId = curOrderId;
    }

    /**
     * Analytics helpers that build one JSON event per call from the stream's name, id, media type,
     * entry, anchor and category.
     */
    public static class BuryPoint {

        public static final String CATEGORY_NAME = "categoryName";
        public static final String AUTHOR = "author";
        public static final String FROM = "from";
        public static final String MEDIA_TYPE = "media_type";
        public static final String LIVE_NAME = "live_name";
        public static final String LIVE_ID = "live_id";

        /**
         * 直播间有礼入口点击
         */
        public static void hichatLiveLotteryClick(String liveName, String liveId, String mediaType, String from, String author, String categoryName) {
            // The event is dropped if any of the first four values is null. A null author or
            // category is allowed, and org.json's put removes that key instead of storing it.
            if (liveName == null || liveId == null || mediaType == null || from == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                object.put(LIVE_NAME, liveName);
                object.put(LIVE_ID, liveId);
                object.put(MEDIA_TYPE, mediaType);
                object.put(FROM, from);
                object.put(AUTHOR, author);
                object.put(CATEGORY_NAME, categoryName);
                AnalyzeUtils.event("hichat_live_lottery_click", object);
            } catch (Exception e) {
                // JSON or upload errors are reported to ErrorReport instead of being thrown to the
                // caller.
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e);
            }
        }

        /**
         * 商品icon点击
         */
        public static void hichatLiveGoodsClick(String liveName, String liveId, String mediaType, String from, String author, String categoryName) {
            if (liveName == null || liveId == null || mediaType == null || from == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                object.put(LIVE_NAME, liveName);
                object.put(LIVE_ID, liveId);
                object.put(MEDIA_TYPE, mediaType);
                object.put(FROM, from);
                object.put(AUTHOR, author);
                object.put(CATEGORY_NAME, categoryName);
                AnalyzeUtils.event("hichat_live_goods_click", object);
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e);
            }
        }

        /**
         * 直播详情浏览
         *
         * @param liveName     直播间名称
         * @param liveId       直播间ID
         * @param from         来源
         * @param author       主播名称
         * @param categoryName 类目名称
         */
        public static void hichatLiveDetailBrowse(String liveName, String liveId, String mediaType, String from, String author, String categoryName) {
            if (liveName == null || liveId == null || mediaType == null || from == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                object.put(LIVE_NAME, liveName);
                object.put(LIVE_ID, liveId);
                object.put(MEDIA_TYPE, mediaType);
                object.put(FROM, from);
                object.put(AUTHOR, author);
                object.put(CATEGORY_NAME, categoryName);
                AnalyzeUtils.event("hichat_live_detail_browse", object);
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e);
            }
        }
    }

    private String castFromToString(int from) {
        // Any code other than the three FROM_ constants maps to the unknown-entry label.
        String value = "未知入口";
        switch (from) {
            case FROM_AD:
                value = "广告";
                break;
            case FROM_DISCOVER:
                value = "发现页";
                break;
            case FROM_WEBVIEW:
                value = "h5";
                break;
        }
        return value;
    }

}
