/*
 * Shows a chat input dialog that counts characters, throttles sending, and hands the typed text to
 * a listener for delivery. The constructor sets up all of the dialog's behavior. A text watcher
 * enables the send button for 1 to 50 trimmed characters. The send button passes the raw text to
 * MsgInputListener.sendMsg and, on success, builds a ChatEntity from the returned message's
 * nickName and appends it. A layout listener treats the input row moving down after show as the
 * keyboard closing and dismisses the dialog; setAdapter must run before show, since show reads the
 * list adapter's count.
 */
package com.draremex.academy.discover.chat;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.discover.GoodsController;
import com.draremex.academy.me.DefaultTextWatcher;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.GoodsView;
import com.draremex.academy.view.MaxHeightListView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONObject;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 聊天输入框
 */

public class MsgInputDialog extends Dialog {
    @BindView(R.id.et_input)
    EditText etInput;
    //输入行数达到3行时显示字数提示
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.lv_chat)
    MaxHeightListView lvChat;
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;

    /**
     * Tapping the goods content closes the whole dialog; the icon's visibility and the input's
     * left margin are driven by registerGoodsListener.
     */
    @BindView(R.id.goods_view)
    GoodsView goodsView;
    private InputMethodManager imm;
    private MsgInputListener msgInputListener;
    /**
     * Set in show and read by the layout listener; it stays 0 until the first show, so layout
     * changes before then never dismiss.
     */
    private long lastShowTime;
    /**
     * Cleared on each accepted send and restored 3000 ms later by resetCanSendIn3s; read only by
     * the send click handler.
     */
    private boolean canSend = true;

    /**
     * Limit on the trimmed length; also passed as the second argument to both count format
     * strings.
     */
    public static final int maxTextCount = 50;

    public MsgInputDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text);
        ButterKnife.bind(this);

        goodsView.setOnContentClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        etInput = (EditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);

        // Kept for the background tap handler, which hides the keyboard before dismissing.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        etInput.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The listener receives the untrimmed text on every change, before any limit is
                // checked.
                if (msgInputListener != null) {
                    msgInputListener.onInputTextChange(s.toString());
                }

                // Length is measured after trimming, so "  hi  " counts as 2 and enables send,
                // while whitespace alone counts as 0 and disables it.
                String text = s.toString().trim();
                tvSend.setEnabled(text.length() > 0 && text.length() <= maxTextCount);

                // At 50 characters the normal count text shows and the field is unselected; at 51
                // the max warning replaces it and the field is marked selected.
                if (text.length() <= maxTextCount) {
                    etInput.setSelected(false);
                    tvWarn.setText(Html.fromHtml(String.format(getContext().getString(R.string.chatText), text.length(), MsgInputDialog.maxTextCount)));
                } else {
                    etInput.setSelected(true);
                    tvWarn.setText(Html.fromHtml(String.format(getContext().getString(R.string.chatMaxTextWarn), text.length(), MsgInputDialog.maxTextCount)));
                }

                // The count text is always updated, but it is only shown once the field wraps to
                // three or more lines.
                int warnVisibility = etInput.getLineCount() >= 3 ? View.VISIBLE : View.GONE;
                tvWarn.setVisibility(warnVisibility);
                VdsAgent.onSetViewVisibility(tvWarn, warnVisibility);
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The raw, untrimmed text is what gets sent and what later appears in the appended
                // entity.
                final String text = etInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Clicks rejected here do not restart the 3 second timer.
                if (!canSend) {
                    ToastAlone.shortToast("发言太频繁啦");
                    return;
                }

                // The throttle starts before the send result is known, so a failed send also
                // blocks a retry for 3 seconds.
                resetCanSendIn3s();

                if (msgInputListener != null) {
                    msgInputListener.sendMsg(text, new TIMValueCallBack<TIMMessage>() {
                        // On failure the text stays in the field and the field is marked selected,
                        // so the user can resend it.
                        @Override
                        public void onError(int i, String s) {
                            //发送接口失败
                            etInput.setSelected(true);
                            ToastAlone.longToast("发送失败，请重试");
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            try {
                                // Only the first element is inspected; a non-text element returns
                                // early and leaves the input uncleared.
                                TIMElem timElem = timMessage.getElement(0);
                                if (timElem.getType() != TIMElemType.Text) {
                                    return;
                                }
                                // The element text is parsed as JSON with a nickName key; a parse
                                // failure, missing key or non-string value is caught and logged,
                                // and nothing is appended.
                                String msgJson = ((TIMTextElem) timElem).getText();
                                JSONObject jsonObject = new JSONObject(msgJson);
                                String nickName = (String) jsonObject.get("nickName");
                                if (msgInputListener != null) {
                                    // The entity pairs the nickName from the returned message with
                                    // the locally typed text, not the text carried in the message.
                                    msgInputListener.appendMsg(new ChatEntity(nickName, text, false));
                                }
                            } catch (Exception e) {
                                Ln.e(e);
                            }
                            // Runs after the try, so the field clears even when parsing failed and
                            // nothing was appended.
                            etInput.setText("");
                        }
                    });
                }
            }
        });

        // 点击键盘的发送键时关闭输入框
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    dismiss();
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after dismissing.
                return false;
            }
        });

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey "+ event.getCharacters());
                return false;
            }
        });

        // 键盘收起时关闭弹框，否则保持输入框和聊天列表可见
        final LinearLayout llInput = (LinearLayout) findViewById(R.id.ll_input);
        final RelativeLayout llParent = (RelativeLayout) findViewById(R.id.ll_parent);
        llInput.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keyboard closing is inferred when the row's bottom edge moves down after an
                // earlier layout and more than 100 ms after show. For example, oldBottom 1200 and
                // bottom 1800 at 500 ms after show dismisses, while the same move at 50 ms only
                // keeps the views visible.
                boolean isKeyBoardClose = oldBottom != 0 && bottom > oldBottom && lastShowTime != 0 && (System.currentTimeMillis() - lastShowTime > 100);
                if(isKeyBoardClose)
                {
                    dismiss();
                }else {
                    // Any other layout change, including the keyboard opening, re-shows the input
                    // row and chat list that dismiss hides.
                    llInput.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llInput, View.VISIBLE);
                    lvChat.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(lvChat, View.VISIBLE);
                }
            }
        });

        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Tapping the background container hides the keyboard and then closes the dialog.
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //隐藏键盘
                dismiss();
            }
        });
    }

    public MsgInputListener getMsgInputListener() {
        return msgInputListener;
    }

    public void setMsgInputListener(MsgInputListener msgInputListener) {
        this.msgInputListener = msgInputListener;
    }

    /**
     * Must be called before show, which reads this adapter's count; the adapter is also given the
     * list through addTargetListView.
     */
    public void setAdapter(ChatAdapter adapter) {
        if (lvChat != null) {
            lvChat.setAdapter(adapter);
            adapter.addTargetListView(lvChat);
        }
    }

    /**
     * A null controller is ignored. The listener is registered for later changes and then passed
     * to initState.
     */
    public void registerGoodsListener(GoodsController goodsController) {
        if (goodsController == null) {
            return;
        }
        GoodsController.GoodsStateListener goodsListener = new GoodsController.GoodsStateListener() {
            @Override
            public void showIcon() {
                goodsView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goodsView, View.VISIBLE);
                // Showing the goods icon sets the input's left margin to 47 dp to make room for
                // it; hideIcon restores 15 dp, and the other margins are kept.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etInput.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dip2px(getContext(),47), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                etInput.setLayoutParams(layoutParams);
            }

            @Override
            public void hideIcon() {
                goodsView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goodsView, View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etInput.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dip2px(getContext(),15), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                etInput.setLayoutParams(layoutParams);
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
            public void stockNumLess(LiveGoodsResponse data) {
                goodsView.onStockNumLess(data);
            }

            @Override
            public void onGoodsUpdate(LiveGoodsResponse data) {
                goodsView.setGoods(data);
            }
        };
        goodsController.registerStateListener(goodsListener);
        goodsController.initState(goodsListener);
    }

    /**
     * 3秒内禁止再次发送
     */
    private void resetCanSendIn3s() {
        // The re-enable is posted to the input view's queue and runs 3000 ms later on the UI
        // thread, whatever the send outcome.
        canSend = false;
        etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                canSend = true;
            }
        }, 3000);
    }

    @Override
    public void show() {
        // Restores the views that dismiss hid before the window appears.
        lvChat.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(lvChat, View.VISIBLE);
        llInput.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llInput, View.VISIBLE);
        // Scrolls to the newest message; an empty adapter skips this, since count - 1 would be -1.
        if (lvChat.getAdapter().getCount() > 0) {
            lvChat.setSelection(lvChat.getAdapter().getCount() - 1);
        }

        if (msgInputListener != null) {
            msgInputListener.showStateChanged(true);
        }

        //记录显示时间，刚显示后的布局变化不关闭弹框
        lastShowTime = System.currentTimeMillis();
        // The keyboard is requested after super.show, so the input already sits in a showing
        // window when it takes focus.
        super.show();
        VdsAgent.showDialog(this);
        showSoftInputFromWindow();
    }

    @Override
    public void dismiss() {
        // Hides the list and input row, and closes goods content through closeContentNow rather
        // than the closeContent used by backGoods.
        lvChat.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvChat, View.GONE);
        llInput.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llInput, View.GONE);

        goodsView.closeContentNow();
        super.dismiss();
        // Listeners hear false only after the window has been dismissed.
        if (msgInputListener != null) {
            msgInputListener.showStateChanged(false);
        }
    }

    public void showSoftInputFromWindow() {
        // Focus is taken first because showSoftInput acts on the focused view.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * Implemented by the dialog's owner. sendMsg delivers the text and reports back through the
     * callback, and appendMsg receives the entity built on success. onInputTextChange sees every
     * edit, and showStateChanged reports show as true and dismiss as false.
     */
    public interface MsgInputListener {
        void sendMsg(String msg, TIMValueCallBack<TIMMessage> successCallback);
        void appendMsg(ChatEntity chatEntity);
        void onInputTextChange(String text);
        void showStateChanged(boolean show);
    }
}
