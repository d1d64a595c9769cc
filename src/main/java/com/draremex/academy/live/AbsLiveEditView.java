/*
 * Provides a live-room input bar: an EditText with a character counter, a send button, a
 * seven-column emoji panel, a flower button with a 180-second cooldown and an optional goods icon.
 * init inflates the layout, binds the views and wires the listeners; subclasses supply send, ask
 * and sendWithOutLimit, which the send and flower buttons call. setChatMode switches between chat
 * (mode 1: 100 characters, emoji and flower shown) and question mode (120 characters, both
 * hidden), and maxTextCount is shared by the text watcher and the send check. The emoji panel
 * slides by animating the whole view, and each panel height change goes to
 * OnHeightChangedListener. While attached it receives CloseKeyBoardEvent from EventBus; detaching
 * unregisters it and stops the timer and scheduler.
 */
package com.draremex.academy.live;

import unnamed.R2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.event.CloseKeyBoardEvent;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>类说明：直播页面，弹出输入框控件
 */
public abstract class AbsLiveEditView extends RelativeLayout {

    public static final int MAX_QA_TEXT_COUNT = 120;
    public static final int MAX_CHAT_TEXT_COUNT = 100;

    @BindView(R2.id.tv_send)
    protected TextView tvSend;
    @BindView(R2.id.ed_input)
    protected EditText edInput;
    @BindView(R2.id.tv_warn)
    protected TextView tvWarn;
    @BindView(R2.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R2.id.rl_emoji)
    RelativeLayout rlEmoji;
    @BindView(R2.id.ll_background)
    LinearLayout llBackground;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.iv_flower)
    ImageView ivFlower;

    @BindView(R2.id.iv_emoji)
    ImageView ivEmoji;

    private SharedSession mSharedSession;

    ScheduledThreadPoolExecutor scheduler;
    OnSendListener onSendListener;

    private EmojiAdapter mEmojiAdapter;
    //1:发言 其他:问答
    int chatMode = 1;
    /**
     * Limit used by both the counter in afterTextChanged and the length check on send; setChatMode
     * keeps it in step with chatMode, so it starts at the chat limit to match chatMode = 1.
     */
    protected int maxTextCount = MAX_CHAT_TEXT_COUNT;

    private OnHeightChangedListener heightChangedListener;
    private boolean isPopInput;
    private BaseLiveActivity mActivity;


    /**
     * The listener receives the emoji panel's height and whether it is now shown; it stays null
     * until set, and every call site checks for null.
     */
    public void setHeightChangedListener(OnHeightChangedListener heightChangedListener) {
        this.heightChangedListener = heightChangedListener;
    }

    /**
     * Needed by noLive to read the live-state flags; while it is null, noLive always returns
     * false.
     */
    public void setmActivity(BaseLiveActivity mActivity) {
        this.mActivity = mActivity;
    }




    public ImageView getGoodsIconView() {
        return ivGoods;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public AbsLiveEditView(@NonNull Context context) {
        super(context);
        init();
    }

    public AbsLiveEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsLiveEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbsLiveEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called by the send button in chat mode (chatMode == 1) with the trimmed text after
     * StringUtils.getHarmoniousStr.
     */
    protected abstract void send(String sendContent);

    /**
     * Called by the send button in any mode other than 1, with the same trimmed and filtered text
     * as send.
     */
    protected abstract void ask(String askContent);

    /**
     * Called by the flower button with the flower string resource, without the length check the
     * send button applies.
     */
    protected abstract void sendWithOutLimit(String text);

    /**
     * Inflates with attachToRoot true so the layout's views become children of this view before
     * ButterKnife binds them. initViews must run before initListener, because initListener
     * registers a listener on mEmojiAdapter, which initViews creates.
     */
    protected void init() {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.include_live_edit, this, true);
        ButterKnife.bind(this, rootView);

        mSharedSession = SharedSession.getInstance();

        initViews();
        initListener();
    }

    /**
     * ----------------------------test code-----------------------------
     */

    private void simulate() {
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // post moves each call from the scheduler's worker thread onto this view's UI
                // thread.
                AbsLiveEditView.this.post(new Runnable() {
                    @Override
                    public void run() {

                        double v = Math.random();

                        if (v > 0.5) {
                            send("测试聊天[捂脸][捂脸][捂脸][捂脸][哭][哭][哭][哭]");
                        } else {
                            ask("测试问题[捂脸][捂脸][捂脸][捂脸][哭][哭][哭][哭]" + v);
                        }
                    }
                });
            }
        }, 0, 5, TimeUnit.SECONDS);
    }


    private void initViews() {
        updateHintByMode();
        rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mEmojiAdapter = new EmojiAdapter(getContext());
        rvEmoji.setAdapter(mEmojiAdapter);
    }

    private void updateHintByMode() {
        // Only mode 1 gets the chat hint; every other value gets the question hint.
        edInput.setHint(chatMode == 1 ? "开启嗨聊模式！" : "有问题在这里提出吧");
    }

    public void setChatMode(int chatMode) {
        this.chatMode = chatMode;
        // Any value other than 1 is treated as question mode.
        if (chatMode == 1) {
            maxTextCount = MAX_CHAT_TEXT_COUNT;
            ivEmoji.setVisibility(VISIBLE);
            ivFlower.setVisibility(VISIBLE);
        } else {
            ivEmoji.setVisibility(GONE);
            ivFlower.setVisibility(GONE);
            maxTextCount = MAX_QA_TEXT_COUNT;
        }
        updateHintByMode();
    }

    private void initListener() {
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // From here on, the trimmed length decides three things: whether send is enabled,
                // whether the input is marked selected, and which counter text is shown.
                if (s == null) {
                    return;
                }

                String input = s.toString().trim();
                // Send is enabled only for 1 to maxTextCount trimmed characters; for example, 101
                // characters in chat mode disables it, and so does text that is only spaces.
                tvSend.setEnabled(input.length() > 0 && input.length() <= maxTextCount);

                // The selected state marks an over-limit input. Both string formats get the
                // current length and the limit, for example 30 and 100.
                if (input.length() <= maxTextCount) {
                    edInput.setSelected(false);
                    tvWarn.setText(Html.fromHtml(String.format(getContext().getString(R.string.chatText), input.length(), maxTextCount)));
                } else {
                    edInput.setSelected(true);
                    tvWarn.setText(Html.fromHtml(String.format(getContext().getString(R.string.chatMaxTextWarn), input.length(), maxTextCount)));
                }

                // The counter only shows once the input wraps to three or more lines.
                tvWarn.setVisibility(edInput.getLineCount() < 3 ? View.INVISIBLE : View.VISIBLE);

            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence input = edInput.getText();
                // Returns early on an empty field; a disabled tvSend does not deliver clicks, so
                // this is a second guard.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                String content = input.toString().trim();
                //隐藏表情
                showEmojiBoard(false);
                // Text over the limit is not sent and the keyboard stays open; the emoji panel is
                // still closed.
                if (content.length() <= maxTextCount) {
                    if (chatMode == 1) {
                        send(StringUtils.getHarmoniousStr(content));
                    } else {
                        ask(StringUtils.getHarmoniousStr(content));
                    }
                    hideKeyboard();
                }
            }
        });

        // Emoji buttons insert their text at the end of the input; the delete key in the panel
        // goes through the same deleteText as the hardware delete key.
        mEmojiAdapter.setOnEmojiClickListener(new EmojiAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String txt) {
                edInput.append(txt);
            }

            @Override
            public void onDelete() {
                deleteText(edInput);
            }
        });

        edInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the delete key press so that the EditText's own handling does not
                // remove a second character after deleteText.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteText(edInput);
                    return true;
                }
                return false;
            }
        });

        ivEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the emoji panel and the soft keyboard so that only one is open;
                // the keyboard is hidden before the panel is shown.
                boolean isVisible = rlEmoji.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    showEmojiBoard(false);
                    showKeyboard();
                } else {
                    hideKeyboard();
                    showEmojiBoard(true);
                }
            }
        });

        ivFlower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mFlowerTime is 0 when no cooldown is running; otherwise a toast shows the
                // seconds left.
                if (mFlowerTime <= 0) {
                    sendWithOutLimit(getContext().getString(R.string.flower));
                } else {
                    ToastAlone.shortToast(mFlowerTime + "s后花开");
                }
            }
        });

        initInputPop();
    }

    CountDownTimer downTimer;
    protected int mFlowerTime;

    /**
     * Starts a 180-second cooldown with the flower icon marked selected. Any running timer is
     * cancelled first, so only one ever counts down. Each tick stores the whole seconds left, for
     * example 179500 ms becomes 179. onFinish clears the cooldown through enableFlower.
     */
    protected void countDownFlower() {
        ivFlower.setSelected(true);
        mFlowerTime = 180;
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        downTimer = new CountDownTimer(180 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mFlowerTime = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                enableFlower();
            }
        };
        downTimer.start();
    }

    protected void enableFlower() {
        mFlowerTime = 0;
        ivFlower.setSelected(false);
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, which gives the panel's natural height even while
     * it is GONE. To show it, the whole view slides up from that offset; to hide it, the view
     * slides down and the panel becomes GONE only when the animation ends, so it stays visible
     * during the slide. Hiding does nothing, including no listener call, if the panel is not
     * visible.
     */
    private void showEmojiBoard(boolean needShow) {
        if (needShow) {
            rlEmoji.measure(0, 0);
            final int emojiHeight = rlEmoji.getMeasuredHeight();

            rlEmoji.setVisibility(VISIBLE);
            ivEmoji.setSelected(true);

            TranslateAnimation animation = new TranslateAnimation(0, 0, emojiHeight, 0);
            animation.setDuration(200);
            startAnimation(animation);

            if (heightChangedListener != null) {
                heightChangedListener.onChanged(emojiHeight, true);
            }
        } else {
            if (rlEmoji.getVisibility() == VISIBLE) {
                rlEmoji.measure(0, 0);
                final int emojiHeight = rlEmoji.getMeasuredHeight();

                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, emojiHeight);
                animation.setDuration(200);
                animation.setAnimationListener(new DefaultAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        rlEmoji.setVisibility(GONE);
                        ivEmoji.setSelected(false);
                    }
                });
                startAnimation(animation);

                if (heightChangedListener != null) {
                    heightChangedListener.onChanged(emojiHeight, false);
                }
            }
        }
    }

    /**
     * 删除输入框里字符
     */
    private void deleteText(EditText editText) {
        // When StringUtils.deleteEmoji returns true, nothing more is removed; otherwise one
        // character before the cursor is deleted, and nothing at all when the cursor is at
        // position 0.
        if (!StringUtils.isEmpty(editText.getText().toString())) {
            if (StringUtils.deleteEmoji(editText.getText())) {
                return;
            }
            if (editText.getSelectionStart() > 0) {
                editText.getText().delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
            }
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null && imm.isActive()) {
            // The context must be an Activity; the cast fails otherwise.
            imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Asks the input method to show the keyboard for the input, so a keyboard that is already
        // open stays open.
        if (imm != null) {
            edInput.requestFocus();
            imm.showSoftInput(edInput, 0);
        }
    }

    /**
     * 直播已结束或还未开始时提示并返回 true
     */
    protected boolean noLive() {
        // An ended live is checked before a not-started one, so only one toast shows; without an
        // activity this returns false.
        if (mActivity != null) {
            if (mActivity.mIsLiveEnd) {
                ToastAlone.shortToast("直播已结束");
                return true;
            } else if (mActivity.mIsLiveNotStart) {
                ToastAlone.shortToast("直播还未开始");
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister in onDetachedFromWindow, so onCloseKeyBoard is
        // only received while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scheduler and cancels the flower timer so that neither calls back into the
        // view after it is detached.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void initInputPop() {
        edInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On tap-up the panel is closed at once, without the slide, and the listener gets
                // height 0. Returning false lets the EditText still handle the touch itself, so it
                // takes focus, moves the cursor and can open the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rlEmoji.getVisibility() == VISIBLE) {
                        rlEmoji.setVisibility(GONE);
                        ivEmoji.setSelected(false);
                        if (heightChangedListener != null) {
                            heightChangedListener.onChanged(0, false);
                        }
                    }
                }
                return false;
            }
        });
    }

    interface OnHeightChangedListener {
        void onChanged(int height, boolean isVisible);
    }

    /**
     * When needLoginChecked is true, onGoodsClick must be non-null, because a click invokes it
     * directly; when false, the icon is hidden and no click listener is set.
     */
    public void renderGoodsLayout(boolean needLoginChecked, final Function0<?> onGoodsClick) {
        if (needLoginChecked) {
            ivGoods.setVisibility(VISIBLE);
            ivGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGoodsClick.invoke();
                }
            });
        } else {
            ivGoods.setVisibility(GONE);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the panel animation and the
     * InputMethodManager calls must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseKeyBoard(CloseKeyBoardEvent event) {
        showEmojiBoard(false);
        hideKeyboard();
    }


    public interface OnSendListener {
        void onSend(LiveChatVo liveChatVo);

        void onAsk(LiveQaVo qaVo);
    }

}
