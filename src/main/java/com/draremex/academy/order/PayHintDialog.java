/*
 * Shows a two-page bottom sheet before payment. Page 1 shows a reminder text, and its next button
 * stays locked until a countdown reaches zero. Page 2 lists the goods protocols and accepts
 * agreement only after the list has been scrolled to the bottom. The main-looper handler counts
 * down one second per message while pageNum is 1; show() starts the countdown and onDismiss()
 * stops it. Leaving page 1 and agreeing on page 2 each send a log request whose result is ignored,
 * and getStatus() reports 1 after agreeing and 0 otherwise.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.PayNoticeVo;
import com.draremex.academy.network.requests.PayNoticeLogRequest;
import com.draremex.academy.order.adapter.ProtocolAdapter;
import com.draremex.academy.order.database.ProtocolContentVo;
import com.draremex.academy.order.database.ProtocolTypeBean;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class PayHintDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * One button serves both pages: on page 1 it is the countdown next button, and on page 2 it is
     * the agree button, relabelled by updateTitle.
     */
    @BindView(2131429751)
    TextView tv_bom_button;
    @BindView(2131430214)
    TextView tv_title;
    @BindView(2131430050)
    TextView tv_page_num;
    @BindView(2131429787)
    TextView tv_content;
    @BindView(2131428893)
    RecyclerView rc_content;


    /**
     * Supplies the reminder text and duration for page 1, and the optional view reminder and goods
     * protocols for page 2. It must be set before initData runs, because updateContent
     * dereferences it.
     */
    private ProtocolContentVo mProtocolContentVo;
    private long mOrderId;
    private String mOrderNo;
    /**
     * Rows handed to ProtocolAdapter; updateProtocol clears and rebuilds this list each time it
     * runs.
     */
    private List<ProtocolTypeBean> mProtocolTypeBeans;
    /**
     * Becomes true only once the protocol list has been scrolled to its bottom, and it gates the
     * agree action on page 2.
     */
    private boolean isOnClick;
    /**
     * Current page, 1 for the reminder or 2 for the protocols; countdown ticks are acted on only
     * while it is 1.
     */
    private int pageNum = 1;
    /**
     * Outcome exposed by getStatus(): 1 after agreeing, 0 after the close icon, and still 0 if
     * neither happened.
     */
    private int status;
    /**
     * Seconds left on page 1; it starts at 3 and is replaced by the reminder duration in
     * setProtocolContentVo.
     */
    private int time = 3;

    /**
     * Each message with what 1 decrements time, refreshes the button and posts the next message
     * one second later until time reaches 0. Example: time 3 gives labels 2, 1, 0 at one, two and
     * three seconds, and at 0 the button is enabled and nothing more is posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 & pageNum == 1) {
                time--;
                updateTimeUI();
                if (time > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        updateTimeUI();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Drops any pending tick so the countdown does not keep touching the views after the
        // dialog is gone.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        super.onDismiss(dialog);
    }

    @Override
    public int getAnimId() {
        return 0;
    }

    @Override
    public void initWindow(Window window) {
        if (null != window) {
            // Full-width sheet with a fixed height of 507dp, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(507));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_pay_hint;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key's down event keeps the back key from closing the sheet, so the
        // close icon and the agree button are the only exits.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public PayHintDialog show(FragmentManager fm) {
        show(fm, "PayHintDialog");
        // Any pending tick is removed before a new one is posted, so two countdown chains never
        // run at once and drop time twice per second.
        if (pageNum == 1) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        return this;
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the views for the current page.
        updateTitle();
        updateContent();
    }

    @OnClick({2131429751, 2131428077})
    public void onButtonClick(View view) {
        if (view.getId() == R.id.tv_bom_button) {
            // Page 1 advances only when the countdown has finished and the button is enabled. Page
            // 2 agrees only after the list has reached the bottom, and otherwise shows a toast.
            if (pageNum == 1) {
                //倒计时结束后翻到协议页并上报
                if (time <= 0 && tv_bom_button.isEnabled()) {
                    // pageNum becomes 2 right after this call, so this branch, and the log, run at
                    // most once per dialog.
                    requestPayNoticeLog();
                    handler.removeMessages(1);
                    pageNum = 2;
                    updateTitle();
                    updateContent();
                }
            } else if (pageNum == 2) {
                //协议页需滑到底部后才能同意
                if (isOnClick) {
                    requestAgreeProtocolLog();
                    // status is set before dismiss() so that it already reads 1 when dismissal
                    // callbacks look at it.
                    status = 1;
                    dismiss();
                } else {
                    ToastAlone.shortToast("阅读完协议后即可点击");
                }
            }
        } else if (view.getId() == R.id.iv_close) {
            status = 0;
            dismiss();
        }
    }

    private void updateTitle() {
        if (pageNum == 1) {
            tv_title.setText("特别提醒");
        } else if (pageNum == 2) {
            tv_title.setText("确认《服务协议》");
            tv_bom_button.setText("同意本协议");
        }
        // Renders a page indicator such as "2/2", with the current page number coloured #272755
        // through an HTML font tag.
        tv_page_num.setText(Html.fromHtml("<font color=#272755 >" + pageNum + "</font>/2"));
    }

    private void updateContent() {
        if (pageNum == 1) {
            tv_content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_content, View.VISIBLE);
            rc_content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rc_content, View.GONE);
            // On page 1 the reminder text scrolls inside its own TextView instead of in a list.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_content.setText(mProtocolContentVo.getReminder());
        } else if (pageNum == 2) {
            // Clears the reminder text and swaps in the list. updateButton(false) keeps the button
            // enabled but marks it as not yet agreeable, so early taps show the toast.
            tv_content.setText(null);
            tv_content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_content, View.GONE);
            rc_content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rc_content, View.VISIBLE);
            updateProtocol();
            updateButton(false);
        }
    }

    private void updateTimeUI(){
        // While seconds remain, the label embeds them and the button is disabled; for example,
        // time 2 gives "我已阅读2S下一步".
        if (time <= 0) {
            tv_bom_button.setText("我已阅读下一步");
            tv_bom_button.setEnabled(true);
        } else {
            tv_bom_button.setText("我已阅读" + time + "S下一步");
            tv_bom_button.setEnabled(false);
        }
    }

    private void updateProtocol() {
        if (mProtocolTypeBeans == null) {
            mProtocolTypeBeans = new ArrayList<>();
        }
        mProtocolTypeBeans.clear();
        // An optional type-1 header row is added first, but only when the view reminder text is
        // non-empty.
        if (!TextUtils.isEmpty(mProtocolContentVo.getViewRemind())) {
            mProtocolTypeBeans.add(new ProtocolTypeBean(1, mProtocolContentVo.getViewRemind()));
        }

        // 每个协议依次添加标题(2)与内容(3)，第一个协议默认展开
        boolean isFirst = false;
        // Example: protocols A, B and C give the rows 2A, 3A (both expanded), 2B, 3B, 2C and 3C,
        // after the type-1 row if there is one.
        for (ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo : mProtocolContentVo.getGoodsProtocols()) {
            if (!isFirst) {
                ProtocolTypeBean title = new ProtocolTypeBean(2, goodsProtocolsVo);
                title.setExtend(true);
                mProtocolTypeBeans.add(title);

                ProtocolTypeBean content = new ProtocolTypeBean(3, goodsProtocolsVo);
                content.setExtend(true);
                mProtocolTypeBeans.add(content);
                isFirst = true;
            } else {
                ProtocolTypeBean title = new ProtocolTypeBean(2, goodsProtocolsVo);
                mProtocolTypeBeans.add(title);

                ProtocolTypeBean content = new ProtocolTypeBean(3, goodsProtocolsVo);
                mProtocolTypeBeans.add(content);
            }
        }

        rc_content.setLayoutManager(new LinearLayoutManager(getContext()));
        ProtocolAdapter adapter = new ProtocolAdapter(getContext(), mProtocolTypeBeans);
        // Tells the adapter whether exactly one protocol is shown.
        adapter.setOneProtocol((mProtocolContentVo.getGoodsProtocols().size() == 1));
        rc_content.setAdapter(adapter);
        rc_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once any scroll leaves the list at its bottom, the agree button is activated;
                // scrolling back up does not deactivate it.
                if (isSlideToBottom(recyclerView)) {
                    updateButton(true);
                }
            }
        });
    }

    private void updateButton(boolean isOnClick) {
        // The button is enabled in both states; only its colours, its background and isOnClick
        // distinguish them.
        tv_bom_button.setEnabled(true);
        this.isOnClick = isOnClick;
        if (isOnClick) {
            // getContext() can be null once the fragment is detached, so the text colour is set
            // only while a context exists.
            if (getContext() != null) {
                tv_bom_button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            tv_bom_button.setBackgroundResource(R.drawable.shape_button_blue_corner8);
        } else {
            if (getContext() != null) {
                tv_bom_button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4d272755));
            }
            tv_bom_button.setBackgroundResource(R.drawable.shape_button_1a272755_corner8);
        }
    }

    /**
     * 判断是否滑动到底部
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The list is at its bottom when the visible extent plus the scrolled offset covers the
        // whole range. Example: range 2000, extent 800 and offset 1200 give 2000 >= 2000, which is
        // true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public void setProtocolContentVo(ProtocolContentVo protocolContentVo) {
        mProtocolContentVo = protocolContentVo;
        // The countdown length is taken from the content; a duration of 0 or less makes the first
        // updateTimeUI enable the button immediately.
        time = mProtocolContentVo.getReminderDuration();
    }

    public void setOrderId(long orderId) {
        this.mOrderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 风险提醒已读上报
     */
    private void requestPayNoticeLog() {
        // Sends event key "pay_risk_notice" with the order id and number. Failures raise no toast,
        // and both callbacks do nothing.
        RequestExcutor.execute(getActivity(), new PayNoticeLogRequest("pay_risk_notice",
                mOrderId, mOrderNo), new HxJsonCallBack<PayNoticeVo>(getActivity(), false, true) {
            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }

            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(LzyResponse<PayNoticeVo> response) {
            }
        });
    }

    /**
     * 同意协议上报
     */
    private void requestAgreeProtocolLog() {
        //拼接数据
        PayNoticeLogRequest.PayNoticeLogBody body = new PayNoticeLogRequest.PayNoticeLogBody();
        body.setEventKey("agree_protocol");
        body.setOrderId(mOrderId);
        body.setOrderNo(mOrderNo);

        // Joins the protocol titles and goods ids with commas and then drops the trailing comma.
        // Example: titles A and B give "A,B". With no protocols, both builders stay empty and
        // neither field is set.
        StringBuilder titlesBuilder = new StringBuilder();
        StringBuilder goodsIdsBuilder = new StringBuilder();
        for (ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo : mProtocolContentVo.getGoodsProtocols()) {
            titlesBuilder.append(goodsProtocolsVo.getTitle());
            titlesBuilder.append(",");
            goodsIdsBuilder.append(goodsProtocolsVo.getGoodsId());
            goodsIdsBuilder.append(",");
        }

        if (!TextUtils.isEmpty(titlesBuilder.toString())) {
            body.setProtocolName(titlesBuilder.substring(0, titlesBuilder.length() - 1));
        }

        if (!TextUtils.isEmpty(goodsIdsBuilder.toString())) {
            body.setGoodsIds(goodsIdsBuilder.substring(0, goodsIdsBuilder.length() - 1));
        }

        // Sends the "agree_protocol" body; failures raise no toast and the response is ignored.
        RequestExcutor.execute(getActivity(), new PayNoticeLogRequest(body), new HxJsonCallBack<PayNoticeVo>(getActivity(), false, true) {
            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }

            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(LzyResponse<PayNoticeVo> response) {
            }
        });
    }

}
