/*
 * Hosts a live-room chat panel: a message list, an input stub that opens a message dialog, a like
 * button with floating hearts and a count, and a goods bubble. The constructor inflates the layout
 * and binds the views before the adapter and the like-button touch listener are attached. Outgoing
 * messages and likes go through a MsgSendListener set by the owner, while incoming likes and
 * messages arrive through receiveLike and appendMsg. A tap sends one like; a held press posts a
 * repeating ContinuityLike runnable every 100 ms, which the touch listener stops on release and
 * onDestroy releases.
 */
package com.draremex.academy.discover.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gensee.utils.DisplayMetricsUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.discover.GoodsController;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.view.GoodsView;
import com.draremex.academy.view.MaxHeightListView;
import com.draremex.academy.view.periscope.LikeView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChatView extends FrameLayout {
    @BindView(R.id.lv_chat)
    MaxHeightListView lvChat;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.heart_layout)
    LikeView heartLayout;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.ll_like)
    FrameLayout llLike;
    @BindView(R.id.bubble_view)
    GoodsView goodsView;
    private ChatAdapter adapter;
    private MsgInputDialog msgInputDialog;
    private MsgSendListener sendListener;
    /**
     * True only while a finger is down on the like icon; the long-press handler checks it so
     * repeating likes start only during an active press.
     */
    private boolean isContinuityLike;
    /**
     * Created on the first long press and reused afterwards, so removeCallbacks can find the same
     * instance that was posted.
     */
    private ContinuityLike mContinuityLike;
    /**
     * Separate heart-beat animations for the count text and the icon, loaded on the first tap; one
     * instance per view lets both play at once.
     */
    private Animation animation1;
    private Animation animation2;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must happen before initListView, which uses lvChat and ivLike.
        initView(context);
        initListView();
    }

    public MsgSendListener getSendListener() {
        return sendListener;
    }

    public void setSendListener(MsgSendListener sendListener) {
        this.sendListener = sendListener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.discovery_chat_view, this);
        ButterKnife.bind(this);
    }

    private void initListView() {
        adapter = new ChatAdapter(getContext(), lvChat);
        lvChat.setAdapter(adapter);
        // Tracks the press on the like icon: every down, up or cancel removes any pending repeat,
        // and only down leaves isContinuityLike set. Returning false leaves normal click and
        // long-click handling to run.
        ivLike.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Handler mHandler = ivLike.getHandler();
                ChatView.this.isContinuityLike = true;
                if (mHandler != null && mContinuityLike != null) {
                    mHandler.removeCallbacks(mContinuityLike);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Handler mHandler = ivLike.getHandler();
                ChatView.this.isContinuityLike = false;
                if (mHandler != null && mContinuityLike != null) {
                    mHandler.removeCallbacks(mContinuityLike);
                }
            }
            return false;
        });
    }

    @OnClick({R.id.tv_input, R.id.iv_like})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_input) {
            // The dialog and its listener are built once and kept; the goods controller and
            // adapter it gets are the ones held at this moment, so registerGoodsListener has to
            // come first for the dialog to receive a controller.
            if (msgInputDialog == null) {
                msgInputDialog = new MsgInputDialog(getContext(), R.style.InputDialog);
                msgInputDialog.registerGoodsListener(goodsController);
                msgInputDialog.setAdapter(adapter);
                msgInputDialog.setMsgInputListener(new MsgInputDialog.MsgInputListener() {
                    @Override
                    public void onInputTextChange(String text) {
                        tvInput.setText(text);
                    }

                    @Override
                    public void sendMsg(String msg, TIMValueCallBack<TIMMessage> callBack) {
                        if (sendListener != null) {
                            sendListener.sendMsg(msg, callBack);
                        }
                    }

                    @Override
                    public void appendMsg(ChatEntity entity) {
                        if (entity != null) {
                            adapter.appendMsg(entity);
                        }
                    }

                    @Override
                    public void showStateChanged(boolean isShow) {
                        // Opening the dialog hides this view and closing it shows the view again.
                        if (isShow) {
                            hideChat();
                        } else {
                            showChat();
                        }
                    }
                });
            }
            showInputMsgDialog();
        } else if (id == R.id.iv_like) {
            if (sendListener != null) {
                sendListener.sendLike();
            }
            heartLayout.addLike();
            if (animation1 == null) {
                animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.heart_beat);
            }
            if (animation2 == null) {
                animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.heart_beat);
            }
            // Cancel and reset before starting, so a quick second tap restarts the beat from its
            // first frame instead of continuing the current run.
            animation1.cancel();
            animation1.reset();
            animation2.cancel();
            animation2.reset();
            tvLikeCount.startAnimation(animation1);
            ivLike.startAnimation(animation2);
        }
    }

    @OnLongClick(R.id.iv_like)
    public boolean onViewLongClicked(View view) {
        if (view.getId() == R.id.iv_like) {
            continuityLikeAdd();
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    public void appendMsg(ChatEntity chatEntity) {
        adapter.appendMsg(chatEntity);
    }

    public void setLastSelection() {
        // Scrolls to the newest entry only when the list holds at least two entries.
        if (adapter != null && adapter.getChatEntityList().size() > 1) {
            lvChat.setSelection(adapter.getChatEntityList().size() - 1);
        }
    }

    public void clearMsg() {
        adapter.clearMsg();
    }

    public List<ChatEntity> getShowMsg() {
        return adapter.getChatEntityList();
    }

    public void receiveLike(int count) {
        heartLayout.addLike();
        setLikeCount(count);
    }

    /**
     * 只使用点赞功能
     */
    public void justLikeView() {
        tvInput.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(tvInput, INVISIBLE);
    }

    /**
     * 自动添加赞
     */
    public void autoAddLike() {
        heartLayout.autoAddLike();
    }

    public void onDestroy() {
        if (mContinuityLike != null) {
            mContinuityLike.release();
            mContinuityLike = null;
        }
        // Releasing ContinuityLike drops its listener, view and handler, so a copy still queued on
        // the handler does nothing when it runs and is not posted again.
        adapter.clearContext();
        heartLayout.stopAddLike();
    }

    public void setLikeCount(int count) {
        // Counts above 9999 are shown in units of ten thousand with one decimal: 12345 becomes
        // 1.2345, printed as 1.2 followed by 万, while 9999 is shown as is.
        if (count > 9999) {
            tvLikeCount.setText(String.format("%1$.1f万", (double) count / 10000));
        } else {
            tvLikeCount.setText(String.valueOf(count));
        }
    }

    public void hideChat() {
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
        if (msgInputDialog != null
                && msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
    }

    public void showChat() {
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        // Jumps to the last row so the newest message is visible again once the view returns.
        if (adapter.getCount() > 0) {
            lvChat.setSelection(adapter.getCount() - 1);
        }
    }

    private void showInputMsgDialog() {
        if (msgInputDialog != null && !msgInputDialog.isShowing()) {
            // The view's context must be an Activity for this cast. The dialog is stretched to the
            // full display width and resizes with the soft keyboard; nothing happens if it is
            // already showing.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = msgInputDialog.getWindow().getAttributes();
            params.width = display.getWidth();
            msgInputDialog.getWindow().setAttributes(params);
            msgInputDialog.setCancelable(true);
            //软键盘弹出时调整对话框大小
            msgInputDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //显示对话框
            msgInputDialog.show();
        }
    }

    private void continuityLikeAdd() {
        // Repeats start only while the press recorded by the touch listener is still held and the
        // view is attached, since a detached view returns no handler.
        if (!isContinuityLike) {
            return;
        }
        final Handler mHandler = ivLike.getHandler();
        if (mHandler == null) {
            return;
        }

        if (mContinuityLike == null) {
            mContinuityLike = new ContinuityLike(sendListener, heartLayout, mHandler);
        }
        // The first run comes 100 ms after the long press, and each run then posts itself again
        // every 100 ms until the touch listener removes it on up or cancel.
        ivLike.getHandler().postDelayed(mContinuityLike, 100);
    }

    private GoodsController goodsController;

    public void registerGoodsListener(GoodsController mController) {
        // A null controller is ignored, and any earlier controller stays in place.
        if (null != mController) {
            this.goodsController = mController;
            goodsController.registerStateListener(new GoodsController.GoodsStateListener() {
                @Override
                public void showIcon() {
                    // Already visible: return so the slide animation does not replay.
                    if (goodsView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    goodsView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(goodsView, View.VISIBLE);
                    // The input stub's layout params must be LinearLayout params for this cast.
                    // Its left margin moves to 55 dp, and it slides in from 40 dp to the left of
                    // that spot over 500 ms.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvInput.getLayoutParams();
                    float start = DisplayMetricsUtil.dip2px(ChatView.this.getContext(), 55.0F);
                    float dx = DisplayMetricsUtil.dip2px(ChatView.this.getContext(), 40.0F);
                    layoutParams.setMargins((int) start, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    tvInput.setLayoutParams(layoutParams);
                    Animation animation_left = new TranslateAnimation(-dx, 0, 0, 0);
                    animation_left.setDuration(500);
                    tvInput.startAnimation(animation_left);
                }

                @Override
                public void hideIcon() {
                    // Already gone: skip. Otherwise the content panel closes before the bubble
                    // hides, and the input's left margin goes back to 15 dp.
                    if (goodsView.getVisibility() == View.GONE) {
                        return;
                    }
                    goodsView.closeContent();
                    goodsView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(goodsView, View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvInput.getLayoutParams();
                    float start = DisplayMetricsUtil.dip2px(ChatView.this.getContext(), 15.0F);
                    layoutParams.setMargins((int) start, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    tvInput.setLayoutParams(layoutParams);
                }

                @Override
                public void showGoods() {
                    goodsView.showContent();
                }

                @Override
                public void backGoods() {
                    goodsView.closeContent();
                }

                @Override
                public void stockNumLess(LiveGoodsResponse response) {
                    goodsView.onStockNumLess(response);
                }

                @Override
                public void onGoodsUpdate(LiveGoodsResponse response) {
                    goodsView.setGoods(response);
                }
            });
        }
    }

    /**
     * Static, and holding only the listener, heart view and handler it needs, so a queued instance
     * does not hold the ChatView. Each run sends one like, adds one heart and posts itself again
     * after 100 ms while it still has a handler.
     */
    static class ContinuityLike implements Runnable {
        MsgSendListener sendListener;
        LikeView heartLayout;
        Handler handler;

        ContinuityLike(MsgSendListener sendListener, LikeView heartLayout, Handler handler) {
            this.sendListener = sendListener;
            this.heartLayout = heartLayout;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (sendListener != null) {
                sendListener.sendLike();
            }
            if (heartLayout != null) {
                heartLayout.addLike();
            }
            if (handler != null) {
                handler.postDelayed(this, 100);
            }
        }

        /**
         * Clears every reference, so later runs send nothing and stop posting themselves again.
         */
        void release() {
            this.sendListener = null;
            this.heartLayout = null;
            this.handler = null;
        }
    }
}
