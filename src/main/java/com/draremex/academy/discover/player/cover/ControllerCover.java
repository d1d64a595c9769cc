/*
 * Draws the playback control overlay for a list video player: a draggable seek bar, a thin bottom
 * seek bar, a time label, play/pause icons, and a tap layer that toggles the controls on a single
 * tap and floats a heart and sends a like on a double tap. Player progress arrives in
 * onTimerUpdate and goes through updateUI into every bar and label. While the user drags,
 * mTimerUpdateProgressEnable is false so timer updates cannot move the thumb. A drag sends -201
 * events and a delayed seek request. Shared ReceiverGroup values and player events switch the
 * flags and icon states. Views exist only between onReceiverBind, which binds them, and
 * onReceiverUnBind, which cancels animations and pending seeks before unbinding them.
 */
package com.draremex.academy.discover.player.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.discover.player.ListPlayer;
import com.draremex.academy.utils.DimentionUtils;

import java.util.Random;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.BundlePool;
import kotlin.jvm.functions.Function0;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.log.PLog;
import unnamed.R2;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.kk.taurus.playerbase.utils.TimeUtil;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * Progress comes in through OnTimerUpdateListener and touches through OnTouchGestureListener;
 * onDown is the gesture callback that carries the tap logic.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {

    private static final String TAG = "ControllerCover";

    /**
     * Hidden when a private -202 event has bool_data true, and faded by setBottomContainerState;
     * it is GONE after detach and VISIBLE after attach.
     */
    @BindView(R2.id.cover_player_controller_bottom_container)
    View mBottomContainer;//底部容器
    @BindView(R2.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;// 进度条
    @BindView(R2.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;//播放状态按钮
    @BindView(R2.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;//总时长
    @BindView(R2.id.cover_player_controller_bottom_seek_bar)
    SeekBar mBottomSeekBar;//底部进度条
    @BindView(R2.id.cover_player_image_view_play_state)
    ImageView mMiddleStateIcon;//播放状态按钮（中间大）
    /**
     * The part of the bottom area that setControllerEnable fades; setBottomContainerState fades
     * the outer mBottomContainer instead.
     */
    @BindView(R2.id.cover_player_controller_bottom_container_rl)
    View mBottomContainerRl;
    @BindView(R2.id.rl_layout_controller_cover_root)
    RelativeLayout mRlLayoutControllerCoverRoot;//控制层覆盖的根布局

    private ObjectAnimator mTopAnimator;
    /**
     * Shared by setControllerEnable and setBottomContainerState; each cancels the running fade
     * before it replaces this field, so only one bottom fade runs at a time.
     */
    private ObjectAnimator mBottomAnimator;

    /**
     * Format from TimeUtil.getTimeFormat for the current duration, used for both sides of the time
     * label; cleared on -99001 so the next timer update builds it again.
     */
    private String mTimeFormat;

    private boolean mControllerTopEnable;

    /**
     * Last buffer percentage from onTimerUpdate, scaled to the seek bar range in setSeekProgress;
     * for example 40 with a max of 200000 gives 80000.
     */
    private int mBufferPercentage;
    /**
     * Downs counted inside the 300 ms tap window; both tap messages on mHandler set it back to 0.
     */
    private int mClickCount;

    /**
     * Set by ButterKnife.bind in onReceiverBind and released at the end of onReceiverUnBind.
     */
    private Unbinder unbinder;
    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Every @BindView field stays null until this runs, so the seek bar listener can only be
        // attached after it.
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Paired with the unregister call in onReceiverUnBind so the listener does not outlive the
        // binding.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Both flags default to false, so unless "all_enable" was already set the cover starts
        // with a transparent thumb and a dimmed track.
        mControllerTopEnable = getGroupValue().getBoolean("controller_top_enable", false);
        mControllerEnable = getGroupValue().getBoolean("all_enable", false);
        mBottomContainer.setVisibility(View.VISIBLE);
        setControllerEnable(mControllerEnable);
        // Position resets on both attach and detach, so a reused cover starts from 0.
        mCurrentPos = 0;
        requestNotifyTimer();
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        mBottomContainer.setVisibility(View.GONE);
        mMiddleStateIcon.setVisibility(View.GONE);
        // Drops a pending delayed-hide message so it cannot fire while the cover is off the
        // window.
        removeDelayHiddenMessage();
        mCurrentPos = 0;
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Animations are cancelled first, while the views are still bound, because cancelling can
        // run listeners that change their visibility.
        cancelTopAnimation();
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        // Removes a pending debounced seek so requestSeek is not sent after unbinding.
        mHandler.removeCallbacks(mSeekEventRunnable);
        // Unbinding comes last because every step above still uses bound views or fields.
        unbinder.unbind();
    }

    @OnClick({R2.id.cover_player_controller_image_view_play_state, R2.id.cover_player_image_view_play_state})
    public void onViewClick(View v) {
        if(v.getId() == R.id.cover_player_controller_image_view_play_state){
            boolean isSelected = mStateIcon.isSelected();
            setPlayerResumePause(isSelected);
            mStateIcon.setSelected(!isSelected);
            mMiddleStateIcon.setSelected(!isSelected);
            if(ListPlayer.get().isPlaying()){
                mMiddleStateIcon.setVisibility(View.GONE);
            }else{
                mMiddleStateIcon.setVisibility(View.VISIBLE);
            }
        }else if(v.getId() == R.id.cover_player_image_view_play_state){
            boolean isSelected = mMiddleStateIcon.isSelected();
            setPlayerResumePause(isSelected);
            mStateIcon.setSelected(!isSelected);
            mMiddleStateIcon.setSelected(!isSelected);
            if(ListPlayer.get().isPlaying()){
                mMiddleStateIcon.setVisibility(View.GONE);
            }else{
                mMiddleStateIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * true sends requestResume and false sends requestPause, both with a null bundle.
     */
    private void setPlayerResumePause(boolean iResume){
        if(iResume){
            requestResume(null);
        }else{
            requestPause(null);
        }
    }

    /**
     * Whether the full controls are shown; it is read from "all_enable" on attach and flipped by a
     * single tap, and when false a seek drag also asks VideoDetailActivity to show the title and
     * content.
     */
    boolean mControllerEnable;

    /**
     * filterKeys limits which group keys reach onValueUpdate; of those, "complete_show",
     * "controller_top_enable" and "timer_update_enable" change state here.
     */
    private ReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new ReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "complete_show",
                    "timer_update_enable",
                    "data_source",
                    "isLandscape",
                    "controller_top_enable",
                    "all_enable"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // true fades the bottom container out and blocks gestures; false only unblocks
            // gestures and does not bring the container back.
            if (key.equals("complete_show")) {
                boolean isCompleteShow = (Boolean) value;
                if (isCompleteShow) {
                    setBottomContainerState(false);
                }
                setGestureEnable(!isCompleteShow);
            } else if (key.equals("controller_top_enable")) {
                mControllerTopEnable = (boolean) value;
            } else if (key.equals("timer_update_enable")) {
                // Lets other receivers pause or resume the progress updates from onTimerUpdate.
                mTimerUpdateProgressEnable = (boolean) value;
            } else if (key.equals("data_source")) {
                DataSource data = (DataSource) value;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setSeekProgress calls setProgress, which also reaches this callback with fromUser
            // false; skipping those keeps timer updates from sending -201 events.
            if (fromUser) {
                updateUI(progress, seekBar.getMax());
                sendUpdateSeekTime(seekBar, progress, false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Freezes timer-driven progress so the playing position does not pull the thumb back
            // during the drag.
            mTimerUpdateProgressEnable = false;
            // With the controls hidden, a drag shows the activity's title and content; they are
            // hidden again 500 ms after release.
            if (!mControllerEnable) {
                if(mContext instanceof VideoDetailActivity){
                    ((VideoDetailActivity)mContext).notifyTitleAndContentStatus(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // Release order: record the drop position, queue the debounced seek, request resume at
            // once, then send a final -201 with isTouch true.
            mCurrentPos = seekBar.getProgress();
            sendSeekEvent(seekBar.getProgress());
            requestResume(null);
            sendUpdateSeekTime(seekBar, seekBar.getProgress(), true);
            if (!mControllerEnable) {
                if(mContext instanceof VideoDetailActivity) {
                    mHandler.postDelayed(() -> {
                        ((VideoDetailActivity) mContext).notifyTitleAndContentStatus(false);
                    }, 500);
                }
            }
        }
    };

    /**
     * Packs the progress as int_arg1, the bar max as int_arg2 and whether the finger was lifted as
     * bool_data under code -201; these are the same keys that the -201 branch of onPrivateEvent
     * reads.
     */
    final void sendUpdateSeekTime(SeekBar seekBar,int progress,boolean isTouch){
        Bundle bundle2 = new Bundle();
        bundle2.putInt("int_arg1", progress);
        bundle2.putInt("int_arg2", seekBar.getMax());
        bundle2.putBoolean("bool_data",isTouch);
        notifyReceiverEvent(-201, bundle2);
    }

    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            // mSeekProgress is read when the runnable runs, so only the last released position is
            // sought; -1 means no seek is pending.
            if (mSeekProgress < 0)
                return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
        }
    };

    /**
     * Debounces seeks: releasing at 12000 queues a seek 300 ms later, and another release before
     * then replaces it. Timer updates come back at 600 ms, after the seek has gone out, so a
     * pre-seek position does not overwrite the thumb in between.
     */
    final void sendSeekEvent(int progress) {
        mSeekProgress = progress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
        mHandler.postDelayed(() -> {
            mTimerUpdateProgressEnable = true;
        }, 600);
    }

    /**
     * -1 until the first release; mSeekEventRunnable ignores negative values.
     */
    private int mSeekProgress = -1;

    /**
     * Gate for onTimerUpdate: it is false while dragging and set true again by sendSeekEvent, by
     * player events -99014 and -99015, or by the "timer_update_enable" group value.
     */
    boolean mTimerUpdateProgressEnable = true;


    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;
    private final int MSG_CODE_SINGLE_TAP = 0;// 单击
    /**
     * onDown compares mClickCount with MSG_CODE_DOUBLE_TAP + 1, so a second down inside the window
     * is a double tap.
     */
    private final int MSG_CODE_DOUBLE_TAP = 1;// 双击

    /**
     * Bound to the main looper so that tap handling and delayed seeks change views on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SINGLE_TAP:
                    Log.i(TAG,"单击了");
                    // Arrives 300 ms after a first down with no second down; with gestures on, an
                    // open content panel in VideoDetailActivity is closed, otherwise the controls
                    // are toggled and the activity is told the new state.
                    if (mClickCount == 1){
                        if (!mGestureEnable){
                            return;
                        }
                        if(mContext instanceof VideoDetailActivity&&((VideoDetailActivity) mContext).isOpened()){
                            ((VideoDetailActivity) mContext).closeContent();
                        }else{
                            mControllerEnable=!mControllerEnable;
                            setControllerEnable(mControllerEnable);
                            if(mContext instanceof VideoDetailActivity){
                                ((VideoDetailActivity)mContext).notifyTitleAndContentStatus(mControllerEnable);
                            }
                        }
                    }
                    mClickCount = 0;
                    break;
                // Sent 300 ms after a double tap only to clear the count, so the next down starts
                // a fresh tap.
                case MSG_CODE_DOUBLE_TAP://双击
                    mClickCount = 0;
                    break;
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    PLog.log(ControllerCover.this.getTag().toString(), "msg_delay_hidden...");
                    break;
            }

        }
    };

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }


    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001: {
                // Resets buffer, format and all progress views to 0, then republishes the
                // DataSource from serializable_data as the "data_source" group value.
                mBufferPercentage = 0;
                mTimeFormat = null;

                updateUI(0, 0);

                DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putValue("data_source", dataSource);
            }
                break;
            case -99031:
                int state = bundle.getInt("int_data");
                // Only states 4 and 3 change the icons; any other state leaves them as they are.
                if (state == 4) {
                    //暂停
                    mStateIcon.setSelected(true);
                    mMiddleStateIcon.setSelected(true);
                } else if (state == 3) {
                    //播放
                    mStateIcon.setSelected(false);
                    mMiddleStateIcon.setSelected(false);
                }
                break;
            case -99014:
            case -99015:
                // Either event turns timer-driven progress back on, even while a delayed re-enable
                // is still pending.
                mTimerUpdateProgressEnable = true;
                break;
        }
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -202:
                // A null bundle leaves the container unchanged; otherwise bool_data true hides it
                // and false shows it.
                if (bundle != null) {
                    if (bundle.getBoolean("bool_data")) {//开启了
                        mBottomContainer.setVisibility(View.GONE);
                    } else {
                        mBottomContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case -201://拖动时更新时间显示
                if (bundle != null) {
                    // Redraws the bars and the time label from the dragged position and max
                    // carried by -201.
                    int curr = (int) bundle.getInt("int_arg1");
                    int duration = (int) bundle.getInt("int_arg2");
                    updateUI(curr, duration);
                }
                break;
        }
        // Returns null for every event code.
        return null;

    }

    /**
     * Last known position, written by timer updates and by a seek release and reset to 0 on attach
     * and detach.
     */
    int mCurrentPos;

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable)
            return;
        Log.i(TAG,"onTimerUpdate: curr is "+curr+" duration is "+duration+",mCurrentPos:"+mCurrentPos);
        mCurrentPos = curr;
        // mSeekBar.getMax still holds the last duration, so the format is rebuilt only at first
        // use or when the duration changes; for example a duration of 90000 against a max of 0
        // rebuilds it, and the next 90000 reuses it.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getTimeFormat(duration);
        }
        mBufferPercentage = bufferPercentage;
        // Clamps overshoot: curr 91000 with duration 90000 is shown as 90000, so the label never
        // passes the total.
        if(curr>duration){
            curr=duration;
        }
        updateUI(curr, duration);
    }

    /**
     * Feeds the same position and duration to both seek bars and the time label; timer updates,
     * drags, -201 events and the -99001 reset all come through here.
     */
    final void updateUI(int curr, int duration) {
        setSeekProgress(curr, duration);
        setBottomSeekProgress(curr, duration);
        setTotalTime(curr, duration);
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated with no parent; addHeartView casts getView() to ViewGroup and uses
        // RelativeLayout params, so the layout root must be a ViewGroup.
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    private void cancelTopAnimation() {
        if (mTopAnimator != null) {
            // cancel() runs before the listeners are removed, so a running fade still gets
            // onAnimationEnd and applies its end visibility.
            mTopAnimator.cancel();
            mTopAnimator.removeAllListeners();
            mTopAnimator.removeAllUpdateListeners();
        }
    }

    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void setControllerEnable(boolean enable) {
        // Shown controls get the opaque thumb and a 1 dp track; hidden controls get the
        // transparent thumb and a light 0.5 dp track.
        if (enable) {
            int thumbStyle = R.drawable.video_thumb_style;
            setSeekBarThumbDrawable(thumbStyle);//滑动进度条可见
            setSeeKBarProgressDrawable(R.drawable.video_seek_style, 1);//进度条可见
        } else {
            int thumbStyle = R.drawable.video_thumb_transparent_style;
            setSeekBarThumbDrawable(thumbStyle);///滑动进度条不可见
            setSeeKBarProgressDrawable(R.drawable.video_seek_light_style, 0.5f);
        }
        // The drawable setters check mSeekBar themselves; the fade below needs the bound container
        // and middle icon.
        if(mBottomContainerRl==null||mMiddleStateIcon==null){
            return;
        }

        mBottomContainerRl.clearAnimation();
        cancelBottomAnimation();
        // Duration 0 makes the alpha change instantly; the animator is used for its start and end
        // callbacks, which set the visibilities.
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainerRl, "alpha", enable ? 0 : 1, enable ? 1 : 0).setDuration(0);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Showing makes the area and the small icon visible at start, and the middle icon
                // only when ListPlayer reports no playback.
                if (enable) {

                    mBottomContainerRl.setVisibility(View.VISIBLE);
                    if (!ListPlayer.get().isPlaying()) {
                        mMiddleStateIcon.setVisibility(View.VISIBLE);
                    }
                    mStateIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding leaves the area INVISIBLE, so it keeps its layout space, while both icons
                // become GONE.
                if (!enable) {
                    mBottomContainerRl.setVisibility(View.INVISIBLE);
                    mMiddleStateIcon.setVisibility(View.GONE);
                    mStateIcon.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    /**
     * 设置进度条的样式
     *
     * @param styleResId 样式资源id
     * @param height     进度条高度，单位dp
     */
    private void setSeeKBarProgressDrawable(int styleResId, float height) {
        // The new drawable takes the old drawable's bounds so it draws at the current size before
        // the next layout; the minimum height is height passed through
        // DimentionUtils.convertDpToPx and cut to an int, so a result of 1.5 becomes 1.
        if (mSeekBar == null) {
            return;
        }
        Drawable progressDrawable = mSeekBar.getProgressDrawable();
        if (progressDrawable == null) {
            return;
        }
        Rect bounds = progressDrawable.getBounds();
        Drawable drawable = mContext.getResources().getDrawable(styleResId);
        mSeekBar.setProgressDrawable(drawable);
        mSeekBar.getProgressDrawable().setBounds(bounds);
        int heightPx = (int) DimentionUtils.convertDpToPx(height);
        mSeekBar.setMinimumHeight(heightPx);
    }

    /**
     * 设置进度条滑块样式
     *
     * @param styleResId 样式资源id
     */
    private void setSeekBarThumbDrawable(int styleResId) {
        // -1 removes the thumb. Otherwise the new thumb takes the old thumb's bounds, or its own
        // intrinsic size when there was none, and the old bounds are applied again after setThumb
        // so the thumb keeps its place.
        if (mSeekBar == null) {
            return;
        }

        if(styleResId==-1){
            mSeekBar.setThumb(null);
            return;
        }

        Drawable thumbDrawable = mContext.getResources().getDrawable(styleResId);
        Drawable drawableBase = mSeekBar.getThumb();
        if (drawableBase == null) {
            thumbDrawable.setBounds(new Rect(0, 0, thumbDrawable.getIntrinsicWidth(), thumbDrawable.getIntrinsicHeight()));
        } else {
            thumbDrawable.setBounds(drawableBase.getBounds());
        }
        mSeekBar.setThumb(thumbDrawable);
        if(drawableBase!=null){
            mSeekBar.getThumb().setBounds(drawableBase.getBounds());
        }
    }

    /**
     * @param show show:将要显示控制器, hide:将要隐藏控制器
     */
    private void setBottomContainerState(boolean show) {
        // 不管show or hide全部取消
        mBottomContainer.clearAnimation();
        // Runs a 300 ms alpha fade on mBottomContainer; showing makes it visible at start, adding
        // the middle icon when ListPlayer reports no playback, and hiding sets both GONE at the
        // end.
        cancelBottomAnimation();

        // 开始动画
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer,
                "alpha", show ? 0 : 1, show ? 1 : 0).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                    if (!ListPlayer.get().isPlaying()) {
                        mMiddleStateIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mBottomContainer.setVisibility(View.GONE);
                    mMiddleStateIcon.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    private boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        if (isControllerShow()) {
            requestResume(null);
            setBottomContainerState(false);
        } else {
            requestPause(null);
            setBottomContainerState(true);
        }
    }

    /**
     * 发送延迟消息隐藏控制器
     */
    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    /**
     * 移除延迟隐藏控制器消息
     */
    private void removeDelayHiddenMessage() {
        // Removes only MSG_CODE_DELAY_HIDDEN_CONTROLLER messages; tap messages stay queued.
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private void setTotalTime(int curr, int duration) {
        // Both halves use the same cached mTimeFormat, so the position and the total are written
        // in one format.
        mTotalTime.setText(TimeUtil.format(mTimeFormat, curr) + "/" + TimeUtil.format(mTimeFormat, duration));
    }

    private void setSeekProgress(int progress, int max) {
        // max is set before progress because setProgress clamps to the current max; with an old
        // max of 0, setting 5000 first would show 0.
        mSeekBar.setMax(max);
        mSeekBar.setProgress(progress);
        setSecondProgress((int) (mBufferPercentage * 1.0f / 100 * max));
    }

    private void setBottomSeekProgress(int progress, int max) {
        mBottomSeekBar.setMax(max);
        mBottomSeekBar.setProgress(progress);
    }

    // 缓冲进度暂不显示
    private void setSecondProgress(int secondProgress) {

    }

    /**
     * Turned off while the "complete_show" value is true; it blocks the single-tap toggle and the
     * heart, but downs are still counted.
     */
    private boolean mGestureEnable = true;

    private void setGestureEnable(boolean enable) {
        this.mGestureEnable = enable;
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onDown(MotionEvent e) {
        // Every down within 300 ms of the last one raises mClickCount. Only the pending tap
        // messages on mHandler are cleared.
        mClickCount++;
        // A second down removes the queued single tap, so the first tap's toggle never runs during
        // a double tap.
        mHandler.removeMessages(MSG_CODE_SINGLE_TAP, this);
        mHandler.removeMessages(MSG_CODE_DOUBLE_TAP);
        // A count of 2 or more is a double tap; a third quick down also gets here and adds another
        // heart. The liked call casts mContext, so it requires a VideoDetailActivity.
        if (mClickCount >= MSG_CODE_DOUBLE_TAP + 1) {
            Log.i(TAG,"双击了");
            if (mGestureEnable) {
                addHeartView(e.getX(),e.getY());
                ((VideoDetailActivity) mContext).notifyLiked();
            }
            // 双击后延时重置点击次数
            mHandler.sendEmptyMessageDelayed(MSG_CODE_DOUBLE_TAP, 300);
        } else {
            // 延时进入单击响应
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CODE_SINGLE_TAP, this), 300);
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mGestureEnable) {
            return;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onEndGesture() {

    }

    /**
     * nextInt(20) gives 0 to 19, and subtracting 10 gives -10 to 9 degrees.
     */
    private float getRandomRotate() {
        Random random = new Random();
        int i = random.nextInt(20);
        i -= 10;
        return i;
    }

    private AnimatorSet getShowAnimSet(ImageView imageView){
        // Pops the heart from 1.2 times its size down to 1 over 100 ms.
        ObjectAnimator scaleXAnim=ObjectAnimator.ofFloat(imageView,"scaleX",1.2f,1f);
        ObjectAnimator scaleYAnim=ObjectAnimator.ofFloat(imageView,"scaleY",1.2f,1f);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(scaleXAnim,scaleYAnim);
        animatorSet.setDuration(100);
        return animatorSet;
    }

    private AnimatorSet getHideAnimSet(ImageView imageView){
        // Fades alpha from 1 to 0.1, doubles the scale and moves the heart up 150 px, all together
        // over 500 ms.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(imageView,"alpha",1f,0.1f);
        //将图片逐渐放大
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView,"scaleX",1f,2f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView,"scaleY",1f,2f);
        //将动画进行上移
        ObjectAnimator translateAnim= ObjectAnimator.ofFloat(imageView,"translationY",0f,-150f);

        AnimatorSet animatorSet=new AnimatorSet();

        animatorSet.playTogether(rotateAnim,scaleXAnim,scaleYAnim,translateAnim);
        animatorSet.setDuration(500);
        return animatorSet;

    }

    /**
     * Places the heart so its horizontal center is at x and its bottom edge is at y; a 120 by 100
     * drawable at (500, 800) gets a left margin of 440 and a top margin of 700. It then plays the
     * pop, then the rise, then removes the view.
     */
    private void addHeartView(float x, float y){
        Drawable heartDrawable = getContext().getResources().getDrawable(R.mipmap.ic_heart_big);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        layoutParams.leftMargin = (int) (x-heartDrawable.getIntrinsicWidth()/2);
        layoutParams.topMargin = (int) (y-heartDrawable.getIntrinsicHeight());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        // postRotate with only an angle turns the image about its top-left corner inside the view.
        matrix.postRotate(getRandomRotate());// 生成正负10度的随机数
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(layoutParams);
        ((ViewGroup) getView()).addView(imageView);

        // 动画集合（缩放）
        AnimatorSet showAnim = getShowAnimSet(imageView);
        // 动画集合（渐隐、放大、上移）
        AnimatorSet translateAnim = getHideAnimSet(imageView);
        // 放在前面播放
        showAnim.start();
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The rise starts only after the pop has ended, so the two sets never animate the
                // same properties at once.
                translateAnim.start();
            }
        });
        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes its own view when its rise ends, so repeated double taps do
                // not leave views behind.
                super.onAnimationEnd(animation);
                ((ViewGroup) getView()).removeView(imageView);
            }
        });
    }

    private Function0 onLiked;

    public void setOnLikedListener(Function0 onLiked){
        this.onLiked = onLiked;
    }

    public void changeBackgroundColor(boolean isFullscreen){
        // Fullscreen gets the color_4d000000 background; otherwise the background is transparent.
        if(isFullscreen){
            mRlLayoutControllerCoverRoot.setBackgroundResource(R.color.color_4d000000);
        }else{
            mRlLayoutControllerCoverRoot.setBackgroundResource(android.R.color.transparent);
        }
    }


}
