/*
 * Shows one order's details and lets the user pay, cancel, add a delivery address, copy the order
 * number or open invoice settings. beforeInit reads the order ID and options from the Intent and
 * registers for EventBus. initData then loads the order and the user's default address. Each
 * successful load runs bindData, which fills the views and then starts the payment countdown
 * through getLimitTime and initLimitTime. The fields status, childOrderPayNum, mOrderVo and
 * mLimitPayTime are shared by binding, click handlers and the timer. A cancel, a refresh event or
 * an added address rebinds the screen, and a payment-success event leaves it for the order list.
 */
package com.draremex.academy.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.InvoiceStateVo;
import com.draremex.academy.network.databean.LuckMoneyInfoVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderAddressVo;
import com.draremex.academy.network.databean.OrderExpressSheetVo;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.requests.AddressListRequest;
import com.draremex.academy.network.requests.GetOrderDetailRequest;
import com.draremex.academy.network.requests.GetServerTimeRequest;
import com.draremex.academy.network.requests.PlusOrderAddressRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.MultipleGoodView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends BaseAppActivity {
    @BindView(R2.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R2.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R2.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R2.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R2.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R2.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R2.id.tv_pay)
    TextView tv_pay;

    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_tel)
    TextView tv_tel;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.ll_pay_on_pc_hint)
    LinearLayout llPayOnPcHint;
    @BindView(R2.id.tv_counter)
    TextView tvCounter;
    @BindView(R2.id.iv_order_status_icon)
    ImageView ivOrderStatusIcon;
    @BindView(R2.id.tv_order_status_title)
    TextView tvOrderStatusTitle;
    @BindView(R2.id.arrow)
    ImageView arrow;
    @BindView(R2.id.spaceHolder)
    View spaceHolder;
    @BindView(R2.id.tvCopyOrderId)
    TextView tvCopyOrderId;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R2.id.goodsView)
    MultipleGoodView goodsView;
    @BindView(R2.id.tv_invoice_hint)
    TextView tvInvoiceHint;
    @BindView(R2.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R2.id.rl_express)
    LinearLayout rlExpress;
    @BindView(R2.id.tv_inside_coupon_title)
    TextView tv_inside_coupon_title;
    @BindView(R2.id.tv_inside_coupon_price)
    TextView tv_inside_coupon_price;
    @BindView(R2.id.rl_address_wrapper)
    RelativeLayout rlAddrressWrapper;
    @BindView(R2.id.rl_address)
    RelativeLayout rlAddrress;
    @BindView(R2.id.rl_plus_address)
    RelativeLayout rlPlusAddress;
    @BindView(R2.id.tv_red_title)
    TextView tvRedTitle;
    @BindView(R2.id.tv_red_price)
    TextView tvRedPrice;
    @BindView(R2.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R2.id.ll_receipt_layout)
    View rlInvoice;
    @BindView(R2.id.tv_invoice_content)
    TextView   tv_invoice_content;

    /**
     * Created anew on each pay click. Kept so loadData and cancelOrder can dismiss it.
     */
    private PayDialog mPayDialog;
    /**
     * Delivery record from the last bound order. Non-null means the address block shows the
     * receiver; a non-empty sheet code means it has shipped.
     */
    private OrderExpressSheetVo expressSheetVo;
    private OrderAddressVo addressVo;//获取的默认地址

    /**
     * The single active payment countdown. It is cancelled before a new one starts, when no
     * countdown is needed, and in onDestroy.
     */
    private CountDownTimer downTimer;

    /**
     * Set once from the Intent and never cleared, so autoShowPay may reopen the pay dialog after
     * every successful reload.
     */
    private boolean isAutoShowPay;

    /**
     * Milliseconds left to pay, worked out in initLimitTime. A value of zero or below means no
     * countdown.
     */
    private long mLimitPayTime;
    private BaseOrderVo baseOrderVo;
    private OrderVo mOrderVo;
    /**
     * Starts at -1 when the Intent has no ORDER_ID. loadData sends no request unless it is
     * positive.
     */
    private long mOrderId;
    /**
     * Parsed from the order's string count and set to 0 when parsing fails. A positive value
     * together with pay type 4 marks a pending order whose first payment is done.
     */
    private int childOrderPayNum;
    /**
     * Copied from the order in bindData. back, needCountDown and updateAddress read it.
     */
    private int status;
    /**
     * When non-empty, the pay dialog is told to open this URL directly.
     */
    private String mCallBackUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Runs before views are set up. It registers for EventBus events, which onDestroy unregisters,
     * and works out the order ID.
     */
    @Override
    public void beforeInit() {
        super.beforeInit();
        EventBus.getDefault().register(this);
        mOrderId = getIntent().getLongExtra("ORDER_ID", -1);
        baseOrderVo = (BaseOrderVo) getIntent().getSerializableExtra("ORDER_INFO");
        // A serialized order passed in the Intent replaces the ORDER_ID extra if it carries a
        // positive ID.
        if (baseOrderVo != null && baseOrderVo.getOrderInfo().getOrderId() > 0) {
            mOrderId = baseOrderVo.getOrderInfo().getOrderId();
        }
        isAutoShowPay = getIntent().getBooleanExtra("ORDER_AUTO_SHOW_PAY", false);
        mCallBackUrl = getIntent().getStringExtra("JAVASCRIPT_CALLBACK_URL");
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("订单详情");
        arrow.setVisibility(View.GONE);
        // Moves the phone text to the right edge with no margins. The cast needs tv_tel's parent
        // to use RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_tel.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, 0, 0);
        tv_tel.setLayoutParams(layoutParams);

        setStatusBarLightMode();
    }

    /**
     * Sets the payment method line and the split-payment line, then shows the status title, icon,
     * bottom bar and pay time. Status 0 is pending, 1 is paid, 4 is cancelled, 11 is refunded and
     * 12 is retake. Any other status leaves the title and icon as they were.
     */
    private void initStatus(int status, OrderVo vo) {
        if (vo == null) return;
        if (StringUtils.isEmpty(vo.getOnlinePayTypeString())) {
            tvPayMethod.setText("支付方式："+"其它");
        } else {
            tvPayMethod.setText("支付方式："+vo.getOnlinePayTypeString());
        }

        setPayMoney(vo);

        switch (status) {
            case 0:
                // A pending order with pay type 4 and a counted child payment is waiting for its
                // balance. The counter shows a prompt instead of a timer, and the button is
                // relabelled for the balance.
                if (childOrderPayNum > 0 && vo.getPayType() == 4) {
                    tvCounter.setText("首付已支付完成，离课程开通仅一步之遥，赶紧去支付尾款吧");
                    tv_pay.setText("支付尾款");
                }
                tv_pay_time.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvOrderStatusTitle.setText("待付款");
                ivOrderStatusIcon.setImageResource(R.drawable.order_obligation);
                break;
            case 1:
                tv_pay_time.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tv_pay_time.setText("支付时间："+DateUtil.formatDate(vo.getPayTime())+" "+DateUtil.formatTimeWithoutSecond(vo.getPayTime()));
                // A paid order is shown as shipped only if the delivery record has a non-empty
                // sheet code.
                if (expressSheetVo != null && !TextUtils.isEmpty(expressSheetVo.getSheetCode())) {
                    tvOrderStatusTitle.setText("已发货");
                } else {
                    tvOrderStatusTitle.setText("已付款");
                }
                ivOrderStatusIcon.setImageResource(R.drawable.order_paid);
                break;
            case 4:
                tv_pay_time.setVisibility(View.GONE);
                rlAddrress.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvOrderStatusTitle.setText("已取消");
                ivOrderStatusIcon.setImageResource(R.drawable.order_canceled);
                break;
            case 11:
                tv_pay_time.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tv_pay_time.setText("支付时间："+DateUtil.formatDate(vo.getPayTime())+" "+DateUtil.formatTimeWithoutSecond(vo.getPayTime()));
                tvOrderStatusTitle.setText("已退费");
                ivOrderStatusIcon.setImageResource(R.drawable.order_paid);
                break;
            case 12:
                tv_pay_time.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tv_pay_time.setText("支付时间："+DateUtil.formatDate(vo.getPayTime())+" "+DateUtil.formatTimeWithoutSecond(vo.getPayTime()));
                tvOrderStatusTitle.setText("已重修");
                ivOrderStatusIcon.setImageResource(R.drawable.order_paid);
                break;
        }

        // Runs after the switch so an empty pay time hides the row in every case, including 1, 11
        // and 12.
        if (TextUtils.isEmpty(vo.getPayTime())) {
            tv_pay_time.setVisibility(View.GONE);
        }
    }

    /**
     * Split orders with a positive first payment or balance show both amounts on one line. For
     * example, 300 and 700 give the first payment 300 and the balance 700. This also hides
     * tvInvoiceHint, but bindData sets that hint again by status afterwards.
     */
    private void setPayMoney(OrderVo vo) {
        if (vo.getIsSplitOrder() == 1 && (vo.getFirstNetPayMoney() > 0 || vo.getTheNotPayMoney() > 0)) {
            String payMoney = "订单金额：" +
                    "首付" + StringUtils.getFormRMBString(vo.getFirstNetPayMoney()) +
                    " | " +
                    "尾款" + StringUtils.getFormRMBString(vo.getTheNotPayMoney());
            tvPayMoney.setText(payMoney);
            tvPayMoney.setVisibility(View.VISIBLE);
            tvInvoiceHint.setVisibility(View.GONE);
        } else {
            tvPayMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();

        showProgressDialog();
        loadData();
        getDefaultAddress();
    }

    /**
     * Fetches the order and rebinds it, then may open the pay dialog. Callers show the progress
     * dialog first, and both callbacks close it.
     */
    private void loadData() {
        if (mOrderId > 0) {
            // Closes any open pay dialog so it does not stay open over data that is being
            // replaced.
            dismissPaydialog();
            RequestExcutor.execute(getActivity(), new GetOrderDetailRequest(mOrderId), new HxJsonCallBack<BaseOrderVo>(getActivity()) {
                @Override
                public void onFail(Throwable t) {
                    closeProgressDialog();
                }

                @Override
                public void onSuccess(LzyResponse<BaseOrderVo> rsp) {
                    closeProgressDialog();
                    // An empty response keeps the current screen and skips the auto pay.
                    if (rsp == null || rsp.getData() == null) {
                        return;
                    }
                    baseOrderVo = rsp.getData();
                    bindData(baseOrderVo);
                    autoShowPay();
                }
            });
        }
    }

    /**
     * Dismissal errors are logged and dropped so a reload can go on.
     */
    private void dismissPaydialog() {
        try {
            if (mPayDialog != null && mPayDialog.getDialog() != null && mPayDialog.getDialog().isShowing()) {
                mPayDialog.dismiss();
            }
        } catch (Exception ex) {
            Ln.e(ex.getMessage());
        }

    }


    /**
     * Shows the counter and paints the time at once, without waiting for the first tick. The new
     * timer counts down from mLimitPayTime, which initLimitTime set just before calling, and ticks
     * once a second.
     */
    private void startLimitTime(long millisInFutures) {
        tvCounter.setVisibility(View.VISIBLE);
        updateLimitTime(millisInFutures);
        // Cancelling first stops two timers from writing to the counter or cancelling the order
        // twice.
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new CountDownTimer(mLimitPayTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinish()) return;
                updateLimitTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (isFinish()) return;
                updateLimitTime(0);
                showProgressDialog();
                cancelOrder(true);
            }
        };
        downTimer.start();
    }


    /**
     * Splits the milliseconds into hours, minutes and seconds for the order_limit_time format. For
     * example, 3,725,000 ms is 3,725 s, which gives 1 hour, 2 minutes and 5 seconds.
     */
    private void updateLimitTime(long millis) {
        long totalSecond = millis / 1000;
        long hour = totalSecond / 3600;
        long minute = (totalSecond % 3600) / 60;
        long second = (totalSecond % 3600) % 60;
        String format = String.format(getString(R.string.order_limit_time), hour, minute, second);
        SpannableString spannableString = new SpannableString(format);
        // The fixed ranges 10–11, 13–14 and 16–17 are enlarged to 15dp. The formatted text must be
        // at least 18 characters long, or setSpan throws.
        spannableString.setSpan(new AbsoluteSizeSpan(DimentionUtils.convertDpToPx(15)), 10, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DimentionUtils.convertDpToPx(15)), 13, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DimentionUtils.convertDpToPx(15)), 16, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvCounter.setText(spannableString);
    }

    /**
     * A countdown runs only for a pending order (status 0) with time left. status comes from
     * bindData and mLimitPayTime from initLimitTime.
     */
    private boolean needCountDown(BaseOrderVo baseOrderVo) {
        if (baseOrderVo == null) return false;
        if (baseOrderVo.getOrderInfo() == null) return false;
        if (status == 0 && mLimitPayTime > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the order into the views and fields. Its order matters: initStatus sets the payment
     * line, then bindRedPacketData may rewrite it, and getLimitTime starts or stops the timer from
     * the fresh status.
     */
    private void bindData(BaseOrderVo baseOrderVo) {
        if (baseOrderVo == null) return;

        mOrderVo = baseOrderVo.getOrderInfo();
        if (mOrderVo == null) return;

        // A missing or non-numeric count becomes 0, which counts as no child payment.
        try {
            childOrderPayNum = Integer.valueOf(mOrderVo.getChildOrderPayNum());
        } catch (Exception ex) {
            childOrderPayNum = 0;
        }

        expressSheetVo = baseOrderVo.getExpressSheetVo();
        status = mOrderVo.getStatus();
        mOrderId = mOrderVo.getOrderId();
        tv_order_id.setText("订单编号：" + mOrderVo.getOrderNo());
        tv_order_time.setText("下单时间：" + DateUtil.formatDate(mOrderVo.getCreateTime())
                + " " + DateUtil.formatTimeWithoutSecond(mOrderVo.getCreateTime()));
        tv_origin_price.setText("¥" + NumberUtils.removeDecimal(mOrderVo.getOriginalMoney()));
        tv_real_price.setText(StringUtils.getFormRMBString(mOrderVo.getNetPayMoney()));
        // Shows the amount without decimals when there is a discount; a discount of 0 or less
        // reads as not used.
        if (mOrderVo.getDisCountPrice() > 0) {
            tv_coupon_price.setText("-¥" + NumberUtils.removeDecimal(mOrderVo.getDisCountPrice()));
        } else {
            tv_coupon_price.setText("未使用");
        }

        if (mOrderVo.getCouponMoney() > 0) {
            tv_inside_coupon_title.setVisibility(View.VISIBLE);
            tv_inside_coupon_price.setVisibility(View.VISIBLE);
            tv_inside_coupon_price.setText("-¥" + NumberUtils.removeDecimal(mOrderVo.getCouponMoney()));
        } else {
            tv_inside_coupon_title.setVisibility(View.GONE);
            tv_inside_coupon_price.setVisibility(View.GONE);
        }

        // Once the first payment of a pay-type-4 order is made, the order can no longer be
        // cancelled from here.
        if (childOrderPayNum > 0 && mOrderVo.getPayType() == 4) {
            tv_cancel.setVisibility(View.GONE);
        }

        initStatus(status, mOrderVo);

        if (status == 0) {
            tvInvoiceHint.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceHint.setVisibility(View.GONE);
        }

        // 待支付订单显示“发票切换”选项
        if (mOrderVo.getStatus() == 0 && baseOrderVo.getEvalInvoiceType() != null){

            rlInvoice.setVisibility(View.VISIBLE);

            final InvoiceStateVo evalInvoiceType = baseOrderVo.getEvalInvoiceType();
            tv_invoice_content.setText(evalInvoiceType.getTypeDesc());

            // Opens the invoice page for this order. The last argument is 1 when the invoice type
            // reports the order as paid and 2 when it does not.
            rlInvoice.setOnClickListener(v -> {
                CommonStart.toInvoice(OrderDetailActivity.this, mOrderVo.getOrderId(), evalInvoiceType.getExchangeType(),evalInvoiceType.isOrderPaid()?1:2);
            });
        }else {
            rlInvoice.setVisibility(View.GONE);
            rlInvoice.setOnClickListener(null);
        }

        List<OrderGoodsInfoVo> orderGoodsInfoVos = baseOrderVo.getOrderGoodsInfo();
        goodsView.setDatas(orderGoodsInfoVos);

        updateAddress();
        getLimitTime();
        // Runs after initStatus, so a used red packet can overwrite the payment line set by
        // setPayMoney while keeping that line's visibility.
        bindRedPacketData(mOrderVo, baseOrderVo.getLuckMoneyInfoVo());

        // Parses the child payment count again into a local variable. It falls back to 0 when the
        // order info is missing or the value is not a number.
        int childOrderPayNum = 0;
        if (baseOrderVo.getOrderInfo() != null) {
            try {
                childOrderPayNum = Integer.valueOf(baseOrderVo.getOrderInfo().getChildOrderPayNum());
            } catch (Exception ex) {
            }
        }

        // The pay button is enabled only for a pending order with no child payment. autoShowPay
        // checks this before it clicks.
        if (status == 0 && childOrderPayNum == 0) {
            tv_pay.setEnabled(true);
        } else {
            tv_pay.setEnabled(false);
        }
    }

    /**
     * Shows the red packet row only when a packet exists and is used. If its discount status is 0,
     * the balance on the payment line is reduced by the discount; for example, a balance of 700
     * with a discount of 200 shows 500.
     */
    private void bindRedPacketData(OrderVo vo, LuckMoneyInfoVo luckMoneyInfoVo) {
        if (luckMoneyInfoVo == null) {
            tvRedTitle.setVisibility(View.GONE);
            tvRedPrice.setVisibility(View.GONE);
        } else if (luckMoneyInfoVo.isUsed()) {
            tvRedTitle.setVisibility(View.VISIBLE);
            tvRedPrice.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("- ");
            sb.append("¥");
            sb.append(luckMoneyInfoVo.getDiscount());
            tvRedPrice.setText(sb.toString());
            if (luckMoneyInfoVo.getDiscountStatus() == 0) {
                String payMoney = "订单金额：" +
                        "首付" + StringUtils.getFormRMBString(vo.getFirstNetPayMoney()) +
                        " | " +
                        "尾款" + StringUtils.getFormRMBString(vo.getTheNotPayMoney() - luckMoneyInfoVo.getDiscount());

                tvPayMoney.setText(payMoney);
            }

        } else {
            tvRedTitle.setVisibility(View.GONE);
            tvRedPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a server-time request but ignores the reply. Whether it succeeds or fails,
     * initLimitTime runs afterwards.
     */
    private void getLimitTime() {
        if (baseOrderVo == null) return;
        if (mOrderVo == null) return;

        RequestExcutor.execute(getActivity(), new GetServerTimeRequest(), new HxJsonCallBack<Long>(getActivity()) {
            @Override
            public void onFail(Throwable t) {
                initLimitTime();
            }

            @Override
            public void onSuccess(LzyResponse<Long> rsp) {
                initLimitTime();
            }
        });
    }

    /**
     * Works out the time left to pay from the session's server time. It then starts the countdown
     * or cancels the one already running.
     */
    private void initLimitTime() {
        if (mOrderVo == null) return;
        // A pending balance payment has no countdown. The counter keeps the prompt that initStatus
        // set.
        if (mOrderVo.getStatus() == 0 && childOrderPayNum > 0 && mOrderVo.getPayType() == 4) return;

        // If the creation time cannot be parsed it stays 0, so the elapsed time becomes the whole
        // server time and the result drops below zero.
        long createTime = 0;
        try {
            createTime = Long.parseLong(mOrderVo.getCreateTime());
        } catch (Exception e) {
        }

        long timeNow = mSharedSession.getServerTime();

        // The deadline is in hours. For example, 24 hours is 86,400,000 ms; an order created 2
        // hours ago (7,200,000 ms) has 79,200,000 ms, or 22 hours, left.
        mLimitPayTime = mOrderVo.getDeadline() * 60 * 60 * 1000L - (timeNow - createTime);

        // When no countdown is needed, a previous timer is cancelled. This is how the timer
        // stops after updateAfterCancel rebinds the order with status 4.
        if (needCountDown(baseOrderVo)) {
            startLimitTime(mLimitPayTime);
        } else if (downTimer != null) { //停止倒计时
            downTimer.cancel();
            downTimer = null;
            tvCounter.setVisibility(View.GONE);
        }
    }

    /**
     * The express row shows only for paid orders that CommonOrder.hasBook accepts. The address
     * block shows delivery details when a delivery record exists.
     */
    private void updateAddress() {
        if (status == 1 && CommonOrder.hasBook(baseOrderVo)) {
            rlExpress.setVisibility(View.VISIBLE);
        } else {
            rlExpress.setVisibility(View.GONE);
        }

        if (expressSheetVo != null) {
            rlAddrressWrapper.setVisibility(View.VISIBLE);
            rlAddrress.setVisibility(View.VISIBLE);
            rlPlusAddress.setVisibility(View.GONE);

            tv_name.setText(expressSheetVo.getReceiver());
            tv_tel.setText(expressSheetVo.getMobile());
            tv_address.setText("收货地址：" + expressSheetVo.getAddress());
        } else {
            rlAddrress.setVisibility(View.GONE);

            // With no delivery record, the add-address entry shows only if the order allows one;
            // otherwise the whole address block is hidden.
            if (mOrderVo != null && mOrderVo.isShowAddAddress()) {
                rlAddrressWrapper.setVisibility(View.VISIBLE);
                rlPlusAddress.setVisibility(View.VISIBLE);
            } else {
                rlAddrressWrapper.setVisibility(View.GONE);
                rlPlusAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the loan page with the order's ID, number and active-order flag. The active-order info
     * must not be null.
     */
    private void getPayAccountAndToLoanActivity(OrderVo vo) {
        CommonStart.toLoanActivity(this, vo.getOrderId(), vo.getOrderNo(), vo.getActiveOrderVo().isActiveOrder());
    }

    @Override
    public void initListener() {
        super.initListener();

        header.setLeftIcon(R.mipmap.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtils.event("订单详情_取消订单");
                showCancelDialog();
            }
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderVo == null) return;
                // A pending pay-type-4 order with one or two child payments goes to the loan page.
                // Every other case opens the pay dialog.
                if (mOrderVo.getStatus() == 0 && mOrderVo.getPayType() == 4 && childOrderPayNum > 0 && childOrderPayNum <= 2) {
                    getPayAccountAndToLoanActivity(mOrderVo);
                } else {
                    showPayDialog();
                }
            }
        });

        rlPlusAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPage;
                // If a default address was loaded, the user picks from the address list; otherwise
                // a new address is entered first. The result comes back with request code 1002.
                if (addressVo != null) {
                    toPage = new Intent(getActivity(), AddressListActivity.class);
                } else {
                    toPage = new Intent(getActivity(), AddressEditActivity.class);
                }

                toPage.putExtra("IS_SUPPLYMENT", true);
                toActivityForResult(toPage, 1002);
            }
        });

        rlExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking opens in a web page only when a sheet code exists. Otherwise a
                // not-yet-shipped toast is shown.
                if (expressSheetVo != null && !TextUtils.isEmpty(expressSheetVo.getSheetCode())) {
                    String url = "https://m.kuaidi100.com/index_all.html?postid=" + expressSheetVo.getSheetCode();
                    CommonStart.toWebViewActivity(getActivity(), url, "查询快递");
                } else {
                    showNotifyToast("您的商品暂未发货，请耐心等待");
                }
            }
        });

        tvCopyOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence charSequence = tv_order_id.getText();
                try {
                    // Copies only the text after the full-width colon. For example, a label
                    // followed by "：123" copies "123". If there is no colon, indexOf returns -1,
                    // the start is 0 and the whole text is copied.
                    final int i = charSequence.toString().indexOf('：');
                    charSequence = charSequence.subSequence(i + 1, charSequence.length());
                } catch (Exception e) {
                    e.printStackTrace();
                    charSequence = null;
                }

                // Nothing is copied and no toast is shown when the text is empty or reading it
                // failed.
                if (!TextUtils.isEmpty(charSequence)) {
                    cmb.setText(charSequence);
                    showNotifyToast("复制成功");
                }
            }
        });

    }

    /**
     * Builds a new pay dialog for the current order. If the dialog reports that payment has to be
     * done on a computer, the hint is shown and the pay button is disabled.
     */
    private void showPayDialog() {
        mPayDialog = PayDialog.create(this)
                .setOrderVo(mOrderVo)
                .setOnPayEventListener(new PayDialog.OnPayEventListener() {
                    @Override
                    public void onNeedToPayOnPc(OrderVo orderVo) {
                        llPayOnPcHint.setVisibility(View.VISIBLE);
                        tv_pay.setEnabled(false);
                    }

                    @Override
                    public void onClose(OrderVo orderVo) {

                    }
                });

        // Happens only when the Intent supplied a JavaScript callback URL.
        if (!TextUtils.isEmpty(mCallBackUrl)) {
            mPayDialog.setJumpWebViewDirect(true);
            mPayDialog.setJumpWebUrl(mCallBackUrl);
        }
        mPayDialog.show(getSupportFragmentManager());
    }

    private void showCancelDialog() {
        CommonDialog.create()
                .setMessage("您确定要取消订单吗？取消订单后不能恢复")
                .setNegativeText("返回")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        showProgressDialog();
                        cancelOrder(false);
                    }
                })
                .show(getSupportFragmentManager(), "cancelOrder");
    }

    /**
     * Marks the loaded order as cancelled (status 4) with the current time and rebinds it without
     * reloading from the server. baseOrderVo and its order info must not be null.
     */
    private void updateAfterCancel() {
        baseOrderVo.getOrderInfo().setStatus(4);
        baseOrderVo.getOrderInfo().setCancelTime(String.valueOf(System.currentTimeMillis()));
        bindData(baseOrderVo);
    }

    /**
     * Cancels the order on the server. autoCancel is true when the countdown ran out and false
     * when the user confirmed in the dialog. Either way the pay dialog is closed and the order is
     * rebound as cancelled.
     */
    private void cancelOrder(final boolean autoCancel) {
        if (mOrderVo == null) return;

        DataProvider.cancelOrder(getActivity(), mOrderVo.getOrderId(), new DataProvider.OnRespondListener<String>() {
            @Override
            public void onSuccess(String s) {
                closeProgressDialog();
                // A timed-out cancel shows a dialog with one button; the pay dialog closes when it
                // is pressed. A user cancel shows a toast and closes the pay dialog at once.
                if (autoCancel) {
                    CommonDialog.create()
                            .setBtnType(CommonDialog.BtnType.SINGLE)
                            .setMessage("订单已经超时取消了")
                            .setPositiveText("知道了")
                            .setOnBtnClickListener(new OnBtnClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    if (mPayDialog != null && mPayDialog.isAdded()) {
                                        mPayDialog.dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            })
                            .show(getSupportFragmentManager());
                } else {
                    showNotifyToast("取消成功");
                    if (mPayDialog != null && mPayDialog.isAdded()) {
                        mPayDialog.dismissAllowingStateLoss();
                    }
                }
                // Runs for both kinds of cancel, after the dialog or toast is set up, so the
                // status and timer update straight away.
                updateAfterCancel();
            }

            @Override
            public void onFail(String failMsg) {
                super.onFail(failMsg);
                closeProgressDialog();
                // The generic failure toast appears only when failMsg is empty.
                if (TextUtils.isEmpty(failMsg)) {
                    showNotifyToast("取消失败");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Only a pending order asks for confirmation before leaving. All others close at once.
     */
    private void back() {
        if (status == 0) {
            showBackDialog();
        } else {
            finish();
        }
    }

    /**
     * Continuing only closes the dialog, and giving up closes the activity.
     */
    private void showBackDialog() {
        CommonDialog dialog = CommonDialog.create()
                .setBtnType(CommonDialog.BtnType.DOUBLE)
                .setPositiveText("继续支付")
                .setNegativeText("放弃")
                .setMessage("确认放弃支付吗？");
        dialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * After a load, clicks pay for the user if the Intent asked for it and the bottom bar is
     * visible and enabled. The handler check skips the click when the button is not attached to a
     * window.
     */
    private void autoShowPay() {
        if (isAutoShowPay) {
            if (llBottom.getVisibility() == View.VISIBLE && tv_pay.isEnabled() && tv_pay.getHandler() != null) {
                // The 300 ms delay lets the fresh binding settle before the pay dialog opens.
                tv_pay.getHandler().postDelayed(() -> tv_pay.performClick(), 300);
            }
        }
    }

    /**
     * 补录地址
     */
    private void plusAddress(OrderAddressVo addressVo) {
        // Sends the chosen address as the order's delivery address. On success it reloads, and
        // loadData's callback closes the progress dialog; on failure it closes the dialog and
        // shows a retry toast.
        if (baseOrderVo == null || addressVo == null) return;
        showProgressDialog();
        RequestExcutor.execute(getActivity(),
                new PlusOrderAddressRequest(mOrderId,
                        addressVo.getReceiver(),
                        addressVo.getMobile(),
                        addressVo.getProvinceId(),
                        addressVo.getCityId(),
                        addressVo.getTownId(),
                        addressVo.getAddress()),
                new HxStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(String rsp) {
                        Ln.e("plusAddress onSuccess");
                        loadData();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Ln.e("plusAddress onFail");
                        closeProgressDialog();
                        showNotifyToast("补录失败，请重试");
                    }
                });
    }

    /**
     * On payment success this screen is replaced by the order list, with the success result passed
     * in the Intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("PAY_SUCCESS", PayUtils.PayResult.success);
        startActivity(intent);
        finish();
    }

    /**
     * Any order refresh event reloads this order, with a progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(RefreshOrderEvent event) {
        showProgressDialog();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters from EventBus, calls CommonInvoice.destroy(), and stops the timer so it cannot
     * cancel the order after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        CommonInvoice.destroy();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    // 获取默认地址
    private void getDefaultAddress() {
        // Loads the saved addresses and keeps the one at index 0 (through ListUtils.get) as the
        // default. A failure leaves addressVo unchanged.
        RequestExcutor.execute(getActivity(), new AddressListRequest(), new HxJsonCallBack<ArrayList<OrderAddressVo>>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<OrderAddressVo>> rsp) {
                addressVo = ListUtils.get(rsp.getData(), 0);
            }

            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is checked only for non-null data, not for the result code. The
        // chosen address then replaces the default and is sent at once.
        if (requestCode == 1002 && data != null) {
            addressVo = (OrderAddressVo) data.getSerializableExtra("CUSTOMER_ADDRESS_VO");
            plusAddress(addressVo);
        }
        else if (requestCode == 3301 && resultCode == Activity.RESULT_OK){
            Map h5InvoiceData = CommonInvoice.getH5InvoiceData();
            // 有返回的发票数据时，用不为空的文案更新发票内容
            if (h5InvoiceData != null && h5InvoiceData.size() != 0){
                String hotWords = CommonInvoice.getAutoInvoiceText();
                if (!TextUtils.isEmpty(hotWords)){
                    tv_invoice_content.setText(hotWords);
                }
            }
        }
    }
}
