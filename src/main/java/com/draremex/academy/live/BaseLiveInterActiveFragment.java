/*
 * Base fragment for the live chat list. It inflates the chat layout and reads playback and source
 * flags from its arguments. It keeps the RecyclerView following new items through scrollTo unless
 * the user has dragged the list within the last three seconds. onTouch turns mAutoTrack off on
 * each drag and schedules mAutoTrackDelayer to turn it back on, while the scroll listener records
 * the first visible position that scrollTo compares against. renderActiveLayout shows or hides an
 * activity banner and owns a countdown timer that hides it at a server-adjusted end time.
 * initDatas must run before any touch, because onTouch posts the runnable it creates.
 */
package com.draremex.academy.live;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.event.CloseKeyBoardEvent;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class BaseLiveInterActiveFragment extends BaseAppFragment implements View.OnTouchListener {

    @BindView(2131429085)
    RecyclerView rv;
    @BindView(2131429771)
    TextView tvChatEmpty;
    @BindView(2131428490)
    LinearLayout llEmpty;
    @BindView(2131428435)
    LinearLayout llActive;
    @BindView(2131429715)
    TextView tvActiveName;
    @BindView(2131429902)
    TextView tvGetRewardButton;

    /**
     * True while scrollTo may move the list; a drag in onTouch clears it and mAutoTrackDelayer
     * sets it back.
     */
    protected boolean mAutoTrack = true;
    protected Runnable mAutoTrackDelayer;
    /**
     * First visible item position, updated only when the scroll state changes; scrollTo skips a
     * target equal to it.
     */
    private int  curPos;
    private CountDownTimer lHCountDownTimer;
    /**
     * Milliseconds after the last drag move before auto scrolling resumes.
     */
    private final static long DELAY_TIME_AFTER_TOUCH = 3000;

    /**
     * Both stay false when the fragment has no arguments or the keys are absent.
     */
    protected boolean isPlayBack, isFromCC;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_live_chat, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle args = getArguments();
        if (args != null) {
            isPlayBack = args.getBoolean("IS_PLAY_BACK");
            isFromCC = args.getBoolean("IS_FROM_CC");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Lets the list run its own onDraw, which a ViewGroup skips by default.
        rv.setWillNotDraw(false);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mAutoTrackDelayer = new Runnable() {
            @Override
            public void run() {
                mAutoTrack = true;
            }
        };
        // The touch listener is attached only after the runnable that onTouch reposts has been
        // created.
        rv.setOnTouchListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (    layoutManager instanceof LinearLayoutManager ) {
                    LinearLayoutManager l = ( LinearLayoutManager )layoutManager;
                    // Only a LinearLayoutManager reports a position; with any other manager curPos
                    // keeps its last value.
                    curPos = l.findFirstVisibleItemPosition();
                }
            }
        });
    }


    /**
     * Subclasses call this to follow new messages. With curPos 5, a call with 5 does nothing,
     * while 8 smooth-scrolls there unless a drag in the last three seconds cleared mAutoTrack.
     */
    protected void scrollTo(int pos) {
        if (!mAutoTrack || rv == null || curPos == pos || pos < 0) {
            return;
        }
        // The scroll bar is turned off around the smooth scroll request.
        rv.setVerticalScrollBarEnabled(false);
        rv.smoothScrollToPosition(pos);
        rv.setVerticalScrollBarEnabled(true);
    }

    public void clearMsg() {
    }



    /**
     * Hides the banner and cancels its timer when show is false or name is null; otherwise shows
     * name and routes the reward button to onReward.
     */
    public void renderActiveLayout(boolean show,String name, Long endTime, Function0<?> onReward) {
        if (!show || name == null) {
            resetLHCountDownTimer();
            llActive.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llActive, View.GONE);
        } else {
            llActive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llActive, View.VISIBLE);
            tvActiveName.setText(name);
            tvGetRewardButton.setOnClickListener(v->{
                VdsAgent.lambdaOnClick(v);
                onReward.invoke();
            });
            // When endTime is null no new timer is started, and any timer from an earlier call is
            // left running.
            if (endTime != null) {
                resetLHCountDownTimer();
                // The local clock shifted by the session offset gives server time. An endTime
                // 60,000 ms past that value gives a 60-second countdown whose onFinish hides the
                // banner.
                long serverTime = System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset();
                long expireTime = endTime - serverTime;
                lHCountDownTimer = new CountDownTimer(expireTime, 1000) {
                    // Ticks every second, but only onFinish acts.
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        llActive.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llActive, View.GONE);
                    }
                };
                lHCountDownTimer.start();
            }
        }
    }

    /**
     * Cancels and forgets the current timer, so its pending onFinish cannot hide a banner shown by
     * a later call.
     */
    private void resetLHCountDownTimer(){
        if (lHCountDownTimer != null) {
            lHCountDownTimer.cancel();
            lHCountDownTimer = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the list asks listeners to close the soft keyboard.
                EventBus.getDefault().post(new CloseKeyBoardEvent());

                break;
            case MotionEvent.ACTION_MOVE:
                // pause auto scrolling while the user drags, resume after a delay
                View view = getView();
                if (view == null) {
                    return false;
                }
                // Removing the pending runnable restarts the delay on each move: moves at 0 ms and
                // 1,000 ms resume tracking at 4,000 ms.
                view.removeCallbacks(mAutoTrackDelayer);
                mAutoTrack = false;
                view.postDelayed(mAutoTrackDelayer, DELAY_TIME_AFTER_TOUCH);
                break;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and clicks still
        // work.
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancelled here so onFinish cannot reach llActive after the fragment is destroyed.
        resetLHCountDownTimer();
        super.onDestroy();
    }
}
