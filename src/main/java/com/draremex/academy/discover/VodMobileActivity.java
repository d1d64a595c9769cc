/*
 * Plays an on-demand recording inside the mobile live-room screen that AbsLiveMobileActivity
 * provides, replaying its chat history in step with playback and batching like taps.
 * handleLiveMobile receives the room data, stores the video url and builds the player, after a
 * non-Wi-Fi prompt where needed, then sets up like counting. The player listener drives the seek
 * bar, time labels, loading state and chat visibility. getChatHis fetches chat pages one after
 * another into chatItemList, and setChatMsg appends those items whose time has been reached.
 * Phone-call, pause/resume and network callbacks from the base class pause or restart
 * mMediaPlayer, which stays null until an online type-1 room arrives and is nulled again by
 * destroy.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.gensee.utils.DisplayMetricsUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.discover.chat.ChatEntity;
import com.draremex.academy.discover.chat.MsgSendListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ChatHistoryVo;
import com.draremex.academy.network.databean.ChatItem;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AddLikeRequest;
import com.draremex.academy.network.requests.LiveChatHistoryRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.PlayRequest;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

public class VodMobileActivity extends AbsLiveMobileActivity {

    private VideoPlayer mMediaPlayer;
    private LiveMobileResponse liveMobile;
    private ChatHistoryVo chatHistoryVo;

    //是否接电话时是否在播放
    private boolean playingOnCall;

    /**
     * Whether playback was running when pause() was called, so resume() restarts it only in that
     * case.
     */
    private boolean playingOnPause;

    /**
     * Like total shown in the chat view, seeded in initLike and raised on each local tap.
     */
    private int likeCount = 0;
    /**
     * Taps not yet sent to the server; cleared when the delayed request is issued.
     */
    private int cachedLikeCount = 0;
    private Handler handler = new Handler();
    /**
     * Non-null while a delayed like request is waiting, which stops sendLikeRequest from
     * scheduling a second one.
     */
    private Runnable sendRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollLayout.setEnableSlide(true);
        TextView welcomeWord = this.welcomeWord;
        welcomeWord.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(welcomeWord, View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs for programmatic updates from onPositionChanged as well as for user drags,
                // so the label and chat follow normal playback too.
                tvProgress.setText(TimeUtils.getTime1(progress));

                if (mMediaPlayer != null) {
                    // Adds any chat messages whose time has now been reached; setChatMsg only
                    // appends, never removes.
                    setChatMsg();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);

                int progress = seekBar.getProgress();
                // Clamps the target to 0..duration, e.g. with a duration of 60000 a thumb value of
                // 65000 seeks to 60000.
                if (progress < 0) {
                    progress = 0;
                }

                if (mMediaPlayer != null) {
                    int duration = (int) mMediaPlayer.getDuration();
                    if (progress > duration) {
                        progress = duration;
                    }
                    mMediaPlayer.seekTo(progress);
                }
                // Clears shown messages before refilling, because after a backward seek setChatMsg
                // would otherwise keep messages later than the new position.
                chatView.clearMsg();
                setChatMsg();
            }
        });

        chatView.justLikeView();
        chatView.autoAddLike();
        scrollLayout.setOnDoubleClickListener(new ScrollLayout.OnDoubleClickListener() {
            @Override
            public void doubleClick() {
                onDoubleClick();
            }
        });
        initGoodsView();
    }

    /**
     * Appends every loaded chat item whose time is at or before the current playback moment and
     * that is not already shown, then scrolls to the last entry. It does nothing until both the
     * player and the room data exist and a history page has loaded.
     */
    private void setChatMsg() {
        if (mMediaPlayer == null || liveMobileResponse == null) {
            return;
        }

        if (chatHistoryVo == null || chatHistoryVo.getItems() == null) {
            return;
        }

        List<ChatItem> items = chatHistoryVo.getItems();
        // Chat times are compared with the player position offset by the room start time, e.g.
        // start 1000000 and position 30000 give 1030000, so items with chatTime up to 1030000
        // qualify.
        final long currentTime = mMediaPlayer.getCurrentPosition() + liveMobileResponse.getStartTime();
        List<ChatEntity> showMsg = chatView.getShowMsg();
        if (ListUtils.isNotEmpty(items)) {
            for (ChatItem result : items) {

                if (result.getChatTime() <= currentTime) {

                    boolean contain = false;

                    // Duplicates are detected by id with a linear scan of the shown list, so each
                    // call costs items times shown messages.
                    for (ChatEntity entity : showMsg) {
                        if (entity.getChatItem().getId() == result.getId()) {
                            contain = true;
                            break;
                        }
                    }

                    if (!contain) {
                        chatView.appendMsg(new ChatEntity(result.getCustomerNickName(),result.getContent(),
                                        result.getCustomerId() == 0, result));
                    }
                }
            }
        }
        // Scrolls to the last message even when nothing was added.
        chatView.setLastSelection();

    }

    @Override
    public void initData() {
        super.initData();
        getChatHis();
    }


    /**
     * Loads chat history one page at a time. Each successful response with data requests the next
     * page until currentPage exceeds totalPage. A failure or a response without data ends the chain
     * silently.
     */
    private void getChatHis() {
        if (liveMobileResponse == null) {
            return;
        }

        // First call (no page loaded yet) requests the first page; later calls ask for the next
        // page, and stop once it would pass totalPage, e.g. currentPage 2 and totalPage 2 give 3 >
        // 2 and return.
        LiveChatHistoryRequest request = null;
        if(chatHistoryVo == null){
           request =  new LiveChatHistoryRequest(liveMobileResponse.getId());
        }else{
            //下一页
            int currentPage = chatHistoryVo.getCurrentPage() +1;
            if(chatHistoryVo.getTotalPage() < currentPage){
                 return;
            }
            request =  new LiveChatHistoryRequest(liveMobileResponse.getId(), currentPage);
        }

        RequestExcutor.execute(this, request,
                new HxJsonCallBack<ChatHistoryVo>(this) {
                    @Override
                    public void onSuccess(LzyResponse<ChatHistoryVo> response) {
                        if (response.getData() != null) {
                            // Replaced by the newest page, whose page numbers decide the next
                            // request in the chain.
                            chatHistoryVo = response.getData();
                            List<ChatItem> items = chatHistoryVo.getItems();
                            if(ListUtils.isNotEmpty(items)){
                                chatItemList.addAll(items);
                            }
                            // Keeps the combined list ordered by chat time, oldest first, so later
                            // pages merge in order.
                            Collections.sort(chatItemList, new Comparator<ChatItem>() {
                                @Override
                                public int compare(ChatItem chatItem, ChatItem other) {
                                    return (int) (chatItem.getChatTime() - other.getChatTime());
                                }
                            });
                            // Items are swapped for the cumulative list, so setChatMsg sees every
                            // page loaded so far rather than only the latest one.
                            chatHistoryVo.setItems(chatItemList);
                            // Requests the next page; the chain ends when the page limit is
                            // reached, data is null or a request fails.
                            getChatHis();
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                });

    }

    /**
     * Collects items from every history page; shared with chatHistoryVo after each load.
     */
    private List<ChatItem> chatItemList = new ArrayList<>();

    /**
     * Creates the player and attaches the listener, then starts the stream at once on Wi-Fi, after
     * a confirm dialog on other connections, or not at all when offline. url must already be set
     * by handleLiveMobile.
     */
    private void initializePlayer() {

        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(this);
        mMediaPlayer.addPlayerListener(mMediaEventListener);

        if (NetWorkUtils.isNetworkConnected(this)) {
            if (NetWorkUtils.isInWifi(this)) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurfaceView(surfaceView);
                    mMediaPlayer.setPlayRequest(new PlayRequest(url));
                }
            } else {
                CommonDialog.create()
                        .setMessage("你正在使用非WIFI网络观看，是否继续?")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void onNegativeClick() {
                                // Declining mobile-data playback closes the screen.
                                finish();
                            }

                            @Override
                            public void onPositiveClick() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.setSurfaceView(surfaceView);
                                    mMediaPlayer.setPlayRequest(new PlayRequest(url));
                                }
                            }
                        }).show(getSupportFragmentManager());
            }
        } else {
            // The player exists but has no play request, so nothing plays until a new request is
            // set.
            render("网络已断开，请检查网络连接");
        }
    }

    /**
     * Stream address taken from the room data in handleLiveMobile before initializePlayer reads
     * it.
     */
    private String url;

    @Override
    protected void handleLiveMobile(LiveMobileResponse liveMobile) {
        this.liveMobile = liveMobile;
        renderWatchCount(liveMobile);
        //1点播
        if (liveMobile.getType() == 1) {
            // Type 1 is the on-demand case; other types only update the watch count, and an
            // offline room shows the offline dialog instead of creating a player.
            if (liveMobile.isOnlineStatus()) {
                url = liveMobile.getVideoUrl();
                initializePlayer();
                initLike();
            } else {
                displayOffLineDialog();
            }
        }
    }

    private void initLike(){
        // The shown total sums the video's and the room's like counts.
        likeCount = liveMobile.getVideoLikeCount() +liveMobile.getLikeCount();
        chatView.setLikeCount(likeCount);
        chatView.setSendListener(new MsgSendListener() {
            @Override
            public void sendLike() {
                // The count on screen rises immediately while the server update is batched.
                likeCount++;
                chatView.setLikeCount(likeCount);

                cachedLikeCount++;
                sendLikeRequest();
            }

            @Override
            public void sendMsg(String s, TIMValueCallBack<TIMMessage> response) {
            }
        });
    }

    private void sendLikeRequest(){
        // Skips scheduling while a request is pending; taps in the meantime still raise
        // cachedLikeCount and are sent by the pending runnable, which reads the field when it
        // runs. For example three taps within five seconds produce one AddLikeRequest carrying 3.
        if(sendRunnable != null || liveMobile == null  || cachedLikeCount == 0){
            return;
        }
        sendRunnable = new Runnable() {
            @Override
            public void run() {
                RequestExcutor.execute(getActivity(),
                        new AddLikeRequest(liveMobile.getVideoId(), cachedLikeCount),
                        new HxJsonCallBack<String>(getActivity()) {

                            @Override
                            public void onFail(Throwable e) {

                            }

                            @Override
                            public void onSuccess(LzyResponse<String> response) {

                            }
                        });

               // Counter and flag are reset as soon as the request is issued, without waiting for
               // its result, so the next tap schedules a fresh batch.
               cachedLikeCount = 0;
               sendRunnable = null;
            }
        };

        // Waits 5000 ms to gather taps into one request.
        handler.postDelayed(sendRunnable, 5000);
    }

    @Override
    protected void renderWatchCount(LiveMobileResponse liveMobile) {
        // Displayed viewers are the room count plus the video count.
        setWatchCount(liveMobile.getWatchCount() + liveMobile.getVideoWatchCount());
    }

    private VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {

        @Override
        public void onBuffering() {
            renderLoading();
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onReady(int width, int height) {
            // Ready to play: shows the playing icon, drops the loading view and reveals chat.
            playback.setImageResource(R.drawable.live_play_resume);
            renderNonLoad();
            chatView.showChat();
        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onError(Exception e) {
            playback.setImageResource(R.drawable.live_play_pause);
            chatView.hideChat();
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_HAI_LIVE,e.getMessage());

            if (NetWorkUtils.isNetworkConnected(VodMobileActivity.this)) {
                render("播放异常，请退出重试");

            } else {
                render("网络已断开，请检查网络连接");
            }
        }

        @Override
        public void onComplete() {
            playback.setImageResource(R.drawable.live_play_pause);
            // On completion the label and bar are snapped to the end, and chat is cleared.
            tvProgress.setText(tvDuration.getText());
            seekBar.setProgress(seekBar.getMax());
            renderComplete();
            chatView.clearMsg();
        }

        @Override
        public void onPositionChanged(int position, int secondaryPosition, int duration) {
            Ln.e("VodMobileActivity onPositionChanged  position= "+position+"time "+ TimeUtils.getTime1(duration < 1000 ? 1000 : duration));
            tvProgress.setText(TimeUtils.getTime1(position));
            // The label uses at least 1000 for the duration, while the bar maximum below takes the
            // raw value.
            tvDuration.setText(TimeUtils.getTime1(duration < 1000 ? 1000 : duration));
            seekBar.setProgress(position);
            seekBar.setSecondaryProgress(secondaryPosition);
            seekBar.setMax(duration);

            //播放器播放新进度变化时隐藏waitting信息
            renderNonLoad();
        }

        @Override
        public void onNetWorse() {
            renderNetWorse();
        }

        @Override
        public void onVideoSize(int width, int height) {
            doSurfaceViewSizeChange(width, height);

        }
    };

    /**
     * Toggles play/pause and keeps the icon in step with the new state; onDoubleClick does the
     * same for double taps on the scroll layout.
     */
    @OnClick(R.id.iv_play_back)
    void onPlaybackClick(View view) {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                playback.setImageResource(R.drawable.live_play_pause);
            } else {
                mMediaPlayer.play();
                playback.setImageResource(R.drawable.live_play_resume);
            }
        }
    }


    @Override
    protected void callRinging() {
        if (mMediaPlayer != null) {
            // Remembers whether playback was running so callIdle resumes only in that case.
            playingOnCall = mMediaPlayer.isPlaying();
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void callOffHook() {
        if (mMediaPlayer != null) {
            // playingOnCall is left as callRinging recorded it, so an answered call still resumes
            // correctly at idle.
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void callIdle() {
        if (mMediaPlayer != null && playingOnCall) {
            mMediaPlayer.play();
            // Cleared so a later idle without a ringing phase does not restart playback.
            playingOnCall = false;
        }
    }

    @Override
    protected void resume() {
        if (mMediaPlayer != null && playingOnPause) {
            mMediaPlayer.play();
        }
    }

    @Override
    protected void pause() {
        if (mMediaPlayer != null) {
            playingOnPause = mMediaPlayer.isPlaying();
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void destroy() {
        // Stops and frees the player, then nulls the field so the null checks in the other
        // callbacks skip it afterwards.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.destroy();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void onDoubleClick() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                playback.setImageResource(R.drawable.live_play_pause);
            } else {
                mMediaPlayer.play();
                playback.setImageResource(R.drawable.live_play_resume);
            }
        }
    }

    @Override
    protected void wifiConnected() {
        if (mMediaPlayer != null) {
            mMediaPlayer.play();
            playback.setImageResource(R.drawable.live_play_resume);
        }
    }

    @Override
    protected void for4gConnected() {
        if (mMediaPlayer != null) {
            // Only prompts when a video is actually playing; a paused player stays paused with no
            // dialog.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                playback.setImageResource(R.drawable.live_play_pause);
                CommonDialog.create()
                        .setMessage("您正在使用非 WiFi 网络观看是否继续？")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void onNegativeClick() {
                                finish();
                            }

                            @Override
                            public void onPositiveClick() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.play();
                                    playback.setImageResource(R.drawable.live_play_resume);
                                }
                            }
                        }).show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Links the goods controller to the chat view and shifts the play button right while the goods
     * icon is shown.
     */
    private void initGoodsView(){

        chatView.registerGoodsListener(goodsController);
        goodsController.registerStateListener(new GoodsController.GoodsStateListener() {
            @Override
            public void showIcon() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playback.getLayoutParams();
                // Shift of 45 dp in pixels; the animation starts at minus that offset, so the
                // button appears to slide from its old place to the new margin over 500 ms.
                float width = DisplayMetricsUtil.dip2px(getActivity(), 45);
                params.setMargins((int) width, params.topMargin, params.rightMargin, params.bottomMargin);
                playback.setLayoutParams(params);

                TranslateAnimation animation = new TranslateAnimation(-width, 0, 0, 0);
                animation.setDuration(500);
                playback.startAnimation(animation);
            }

            @Override
            public void hideIcon() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playback.getLayoutParams();
                // Hiding the icon resets the left margin to 0 without an animation.
                params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
                playback.setLayoutParams(params);
            }
        });
    }
}
