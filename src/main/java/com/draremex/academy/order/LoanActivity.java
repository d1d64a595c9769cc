/*
 * Runs a two-part instalment checkout for one order. The first payment (a deposit on activity
 * orders) is made first, and the final stage payment follows. Each part is paid through a channel
 * identified by an integer pay type. Loading is a chain: the child-order detail request fills
 * mBaseOrder, then the pay-account request fills mAccountForOrderVo, and only after that are
 * listeners registered, views bound and the instalment-period info fetched. Shared fields such as
 * firstPercent, firstPayType, stagePayType, isPayFirst and isPayStage connect the binders, the
 * picker dialogs and the pay routines. Results arrive as a PaySuccessEvent, through
 * onActivityResult for web or SDK flows, or from status polls in onResume.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.PayLoanFirstEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.main.bean.CMBCpayInfoBean;
import com.draremex.academy.main.bean.FundShareRequestBean;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AccountForOrderVo;
import com.draremex.academy.network.databean.ActivityStatusVo;
import com.draremex.academy.network.databean.AliPayFqInfoVo;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.ConfigVo;
import com.draremex.academy.network.databean.FinanceEasyStatusVo;
import com.draremex.academy.network.databean.JDInfoVo;
import com.draremex.academy.network.databean.KuFenQiStatusVo;
import com.draremex.academy.network.databean.LuckMoneyInfoVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderChildResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.ThirdPayVo;
import com.draremex.academy.network.databean.UnionpayGetPayResultVo;
import com.draremex.academy.network.databean.UnionpayPayResultVo;
import com.draremex.academy.network.databean.UnionpayPrePayVo;
import com.draremex.academy.network.databean.UnionpayPreResponseVo;
import com.draremex.academy.network.databean.UnionpayPreResultVo;
import com.draremex.academy.network.databean.UseLotteryVo;
import com.draremex.academy.network.requests.FetchJdOrderRequest;
import com.draremex.academy.network.requests.FinanceEasyStatusRequest;
import com.draremex.academy.network.requests.FundSharePayRequest;
import com.draremex.academy.network.requests.FundSharePayStateRequest;
import com.draremex.academy.network.requests.GetActivityStatusRequest;
import com.draremex.academy.network.requests.GetAliPayFqInfo;
import com.draremex.academy.network.requests.GetBaiduUrlRequest;
import com.draremex.academy.network.requests.GetChildOrderDetail;
import com.draremex.academy.network.requests.GetConfigRequest;
import com.draremex.academy.network.requests.GetKuFenQiRequest;
import com.draremex.academy.network.requests.GetKuFenQiStatusRequest;
import com.draremex.academy.network.requests.MinShengPayRequest;
import com.draremex.academy.network.requests.PayChildOrderRequest;
import com.draremex.academy.network.requests.UnionpayPrePayRequest;
import com.draremex.academy.network.requests.UnionpayResultRequest;
import com.draremex.academy.network.requests.UserLotteryMoneyRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.Double11ActivityDialog;
import com.draremex.academy.view.dialog.EasyPayResultDialog;
import com.draremex.academy.view.dialog.RedEnvelopeUseDialog;
import com.jdpaysdk.author.JDPayAuthor;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most methods read and write the order and selection fields directly instead of taking
 * parameters, so the order in which bindData, the dialogs and the pay routines run decides which
 * values they see.
 */
public class LoanActivity extends BaseAppActivity
{
    private static final String TAG = "LoanActivity";
    /**
     * Starts at type 16, the same value bindFirstPay uses when the child order reports no online
     * pay type (zero or negative). updateFirstPayWay also forces it back to 16 when the first part
     * is unpaid and the type matches no known case.
     */
    int firstPayType = 16;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_amount)
    BoldTextView orderAmount;
    @BindView(R.id.activity_into_iv)
    ImageView activityIntoIv;
    @BindView(R.id.tv_order_pay_msg)
    TextView tvOrderPayMsg;
    @BindView(R.id.ll_first_pay)
    LinearLayout llFirstPay;
    @BindView(R.id.tv_first_pay_status)
    TextView tvFirstPayStatus;
    @BindView(R.id.tv_first_pay_portation)
    TextView tvFirstPayPortation;
    @BindView(R.id.rl_first_pay_percent)
    RelativeLayout rlFirstPayPercent;
    @BindView(R.id.rl_first_pay_way)
    RelativeLayout rlFirstPayWay;
    @BindView(R.id.tv_first_pay_way)
    TextView tvFirstPayWay;
    @BindView(R.id.first_pay_expand)
    TextView firstPayExpand;
    /**
     * Both child orders stay null until bindData runs, and many pay routines return early when the
     * one they need is still null.
     */
    OrderChildResponse firstOrder;
    OrderChildResponse lastOrder;
    /**
     * The parent order taken from mBaseOrder; its net pay money is the base for both the first
     * share and the stage amount.
     */
    OrderVo mainOrder;
    @BindView(R.id.title_first_pay)
    BoldTextView titleFirstPay;
    @BindView(R.id.tv_first_pay_ratio)
    TextView tvFirstPayRatio;
    @BindView(R.id.tv_first_pay_amount)
    BoldTextView tvFirstPayAmount;
    @BindView(R.id.ll_first_detail)
    LinearLayout llFirstDetail;
    @BindView(R.id.ll_pay_first)
    LinearLayout llPayFirst;
    @BindView(R.id.tv_pay_first)
    TextView tvPayFirst;
    @BindView(R.id.ll_stage_pay_type)
    LinearLayout llStagePayType;
    @BindView(R.id.tv_stage_pay_amount)
    BoldTextView tvStagePayAmount;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.shadow_card)
    FrameLayout shadowCard;
    @BindView(R.id.cofferCodeTv)
    TextView cofferCodeTv;
    @BindView(R.id.tv_pay_stage)
    TextView tvPayStage;
    @BindView(R.id.tv_loan_hint)
    TextView tvLoanHint;
    @BindView(R.id.tv_first_pay_stage_type)
    TextView tvStagePayType;
    @BindView(R.id.tv_first_pay_stage_status)
    TextView tvStagePayStatus;
    @BindView(R.id.tv_count)
    TextView tvFirstPayCount;
    @BindView(R.id.iv_hook)
    ImageView ivFirstHook;
    @BindView(R.id.pay_hint_tv)
    TextView payHintTv;
    @BindView(R.id.red_packet_ll)
    LinearLayout redPacketLl;
    @BindView(R.id.red_packet_amount_tv)
    TextView redPacketAmountTv;
    @BindView(R.id.first_line_view)
    View firstLineView;
    /**
     * isPayFirst mirrors the first child's isPaid flag. isPayStage is true when the last child's
     * status equals 1. Both are refreshed on every bindData.
     */
    boolean isPayFirst = false;
    boolean isPayStage = false;
    /**
     * Chosen in bindStagePay, replaced by the stage picker dialog, and read later by
     * onActivityResult and getMinShengResult to decide which result check to run.
     */
    int stagePayType;
    /**
     * Fraction of the net pay money charged as the first part, rounded to two decimals. A nonzero
     * value survives rebinds while the first part is unpaid, so a rate picked in the percent
     * dialog is kept.
     */
    private float firstPercent;
    private BaseOrderVo mBaseOrder;
    private PercentageDialog mPercentageDialog;
    private String orderNum;
    private long orderId;
    private BaiduEditNameDialog mBaiduEditNameDialog;
    private ApplyCodeDialog mApplyCodeDialog;
    private LoanInstructDialog mLoanInstructDialog;
    private AccountForOrderVo mAccountForOrderVo;
    /**
     * Amount left for the stage payment after the first share and any red-packet deduction;
     * showCoffeeCodeDialog passes it on as the price.
     */
    private float stagePayAmount;
    private boolean isActiveOrder = false;
    /**
     * Request codes go out with the web pages started for stage payment and are matched again in
     * onActivityResult.
     */
    private int FU_FENQI_REQUEST_CODE = 100;
    private int FUND_SHARE_FENQI_REQUEST_CODE = 104;
    /**
     * Compared against the code field of the stage status response: one value means the order is
     * paid, the other sends the user to the application content.
     */
    private int FU_FENQI_PAY_SUCCESS_CODE = 201;
    private int FU_FENQI_PAY_Fail_CODE = 401;
    /**
     * When non-empty, showPaySuccess opens this page instead of the order success screen.
     */
    private String mJumpWebUrl = "";
    /**
     * Holds "first", "last" or empty. It tells getUnionpayResult which child order and pay type to
     * query, and empty turns the query off.
     */
    private String unionpayType = "";
    /**
     * Transaction number returned by the pre-pay request. It is cleared before each new pre-pay
     * and again once the result query reports status 2.
     */
    private String transNo;

    /**
     * Public so other code can start the type 39 web flow with it; onActivityResult answers this
     * code only while stagePayType is 39.
     */
    public static int QUXUEBEI_REQUEST_CODE = 102;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_loan);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so onPaySuccess only fires
        // while this screen is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeInit()
    {
        super.beforeInit();
        // Defaults to -1 when the extra is absent, and loadData then does nothing, which leaves
        // the screen unbound.
        orderId = getIntent().getLongExtra("ORDER_ID", -1);
        orderNum = getIntent().getStringExtra("ORDER_NO");
        isActiveOrder = getIntent().getBooleanExtra("ACTIVE_ORDER", false);
        mJumpWebUrl = getIntent().getStringExtra("JAVASCRIPT_CALLBACK_URL");

        // Relabels the first-payment rows with deposit wording before any data arrives;
        // updateActiveOrderUI applies the same labels again when the server marks the order as
        // active.
        if(isActiveOrder){
            tvOrderPayMsg.setText("订单将拆分成定金、尾款两笔进行支付");
            tvFirstPayRatio.setText("定金比例");
            tvFirstPayCount.setText("定金金额");
            titleFirstPay.setText("定金");
            tvPayFirst.setText("第一步 支付定金");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each check returns early unless a matching payment is pending, so returning from an
        // external payment app is what triggers the status queries.
        getUnionpayResult();
        getMinShengResult();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        if (header != null) {
            header.setCenterText("分期支付");
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        // The drawable's resource id is written into the img src as a decimal number, and the
        // ImageGetter below parses it back to load the icon inline after the hint text.
        String htmlStr = getResources().getString(R.string.loan_hint) + "<img src='" + R.mipmap.double_arro_right + "'/>";
        tvLoanHint.setText(Html.fromHtml(htmlStr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Integer.parseInt undoes the concatenation above; setBounds with the intrinsic
                // size is needed or the span draws with zero size.
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        tvLoanHint.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvLoanHint, View.VISIBLE);


        // The retry icon on the error view reruns the whole load chain.
        if (null != netError)
        {
            netError.getRefreshImageView().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VdsAgent.lambdaOnClick(v);
                    loadData();
                }
            });
        }
        // The config request does not depend on the order data, so it runs alongside the load
        // chain.
        loadData();

        getPayServerConfig();
    }

    private void loadData()
    {
        // An order id of zero or below means no usable extra, so nothing is requested and no
        // progress dialog is shown.
        if (orderId <= 0)
        {
            return;
        }
        // The progress dialog opened here is closed by the getChildOrder failure callback or by
        // either getPayAccount callback.
        showProgressDialog();
        getChildOrder();
    }

    private void getPayAccount(){
        DataProvider.getPayAccountForOrder(getActivity(), orderId, orderNum, new DataProvider.OnRespondListener<AccountForOrderVo>() {
            @Override
            protected void onSuccess(AccountForOrderVo accounts) {
                mAccountForOrderVo = accounts;

                // An empty pay-type list means no channel can be offered, so the error hint
                // replaces the page and binding is skipped.
                if (mAccountForOrderVo == null || ListUtils.isEmpty(mAccountForOrderVo.getPayAccountTypeList())) {
                    showErrorHint("暂无可用支付方式");
                    closeProgressDialog();
                    return;
                }
                // Listeners are registered before bindData so that updateActiveOrderUI can replace
                // some of them. bindData must run before getAlipayFqInfo because it sets
                // lastOrder.
                initListener();
                bindData();
                getAlipayFqInfo();
                hideError();
                closeProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                // Shows the server message when there is one, otherwise a generic retry text.
                String desc = TextUtils.isEmpty(msg) ? "获取订单信息失败，请稍后重试" : msg;

                showErrorHint(desc);
                closeProgressDialog();
            }
        });
    }

    private void getAlipayFqInfo()
    {
        // Skips the request when the stage list is missing or lacks type 33; a null account object
        // does not stop it.
        if(mAccountForOrderVo != null && (mAccountForOrderVo.getStagePayAccountTypeList() == null || !mAccountForOrderVo.getStagePayAccountTypeList().contains(33))){
            return;
        }
        // lastOrder is set by bindData, so calling this before binding does nothing.
        if(lastOrder == null){
            return;
        }
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new GetAliPayFqInfo(lastOrder.getChildOrderNo()), new HxJsonCallBack<AliPayFqInfoVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                ToastAlone.shortToast("获取花呗分期信息失败，请稍后重试");
            }

            @Override
            public void onSuccess(LzyResponse<AliPayFqInfoVo> response)
            {
                if (response.getData() != null)
                {
                    // A null payload leaves any earlier period info in place for the stage picker.
                    mAliPayFqInfo = response.getData();
                }
            }
        });
    }

    /**
     * Period info for type 33; it feeds the stage picker and the fee flag in sendPayRequest.
     */
    private AliPayFqInfoVo mAliPayFqInfo;
    /**
     * Period count picked in the stage dialog. Zero means none was picked, and sendPayRequest then
     * sends no type 33 payment.
     */
    private int mAliPayPeriod;
    /**
     * Index of the picked period row, handed back to the dialog so it reopens on the same choice.
     */
    private int mAliPayPos;

    private void getChildOrder()
    {
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new GetChildOrderDetail(orderId), new HxJsonCallBack<BaseOrderVo>(getActivity(), false, true)
        {
            @Override
            public void onFail(Throwable e)
            {
                // A failure here ends the chain before the pay-account request, so the page stays
                // in its error state until the user retries.
                showErrorHint("获取订单信息失败，请稍后重试");
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<BaseOrderVo> response)
            {
                // The payload may be null; bindData returns without touching the views in that
                // case.
                mBaseOrder = response.getData();
                getPayAccount();
            }

            @Override
            public boolean noErrorToastOnFail()
            {
                return true;
            }
        });
    }


    private void bindData()
    {
        // Either object missing leaves the views as they were and does not set firstOrder or
        // lastOrder.
        if (mBaseOrder == null) return;
        mainOrder = mBaseOrder.getOrderInfo();
        if (mainOrder == null) return;
        orderAmount.setText(NumberUtils.removeDecimal(mainOrder.getNetPayMoney()));
        tvOrderNo.setText("订单编号：" + mainOrder.getOrderNo());
        // CommonOrder picks which child is the first and which is the last part.
        firstOrder = CommonOrder.getFirstOrder(mBaseOrder);
        lastOrder = CommonOrder.getLastOrder(mBaseOrder);
        // The first part must be bound before the stage part, because bindStagePay reads
        // isPayFirst and firstPercent as set by bindFirstPay. updateActiveOrderUI runs last
        // because it overrides the selection and click state set by both.
        bindFirstPay(mainOrder, firstOrder);
        bindStagePay(mainOrder, lastOrder);
        updateActiveOrderUI(mainOrder, firstOrder);

        // The red-packet row reflects the same luck-money info that bindStagePay deducts.
        bindRedPacket(mBaseOrder.getLuckMoneyInfoVo());

    }

    /**
     * 如果是活动订单
     */
    private void updateActiveOrderUI(final OrderVo mainOrder, OrderChildResponse firstOrder)
    {
        // getActiveOrderVo is dereferenced without a null check, so the order data must always
        // carry it.
        if (mainOrder == null || !mainOrder.getActiveOrderVo().isActiveOrder()) return;

        tvOrderPayMsg.setText("订单将拆分成定金、尾款两笔进行支付");
        tvFirstPayRatio.setText("定金比例");
        tvFirstPayCount.setText("定金金额");
        titleFirstPay.setText("定金");
        tvPayFirst.setText("第一步 支付定金");

        // The percent row is disabled for activity orders, and the stage-type row is disabled
        // until the deposit is paid.
        rlFirstPayPercent.setClickable(false);
        if (!isPayFirst)
        {   //第一步
            llStagePayType.setClickable(false);
        }

        // When payment is not allowed, every pay control is marked selected, which this screen
        // treats as locked. Taps on the two pay buttons then only show the server message.
        if (!mainOrder.getActiveOrderVo().isAllowPay())
        {

            llPayFirst.setSelected(true);
            tvPayFirst.setSelected(true);
            tvFirstPayPortation.setSelected(true);
            tvFirstPayWay.setSelected(true);
            tvPayStage.setSelected(true);
            // Replaces the pay listener set in initListener, which is why initListener must run
            // before bindData.
            llPayFirst.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VdsAgent.lambdaOnClick(v);
                    if (!isPayFirst)
                        showNotifyToast(mainOrder.getActiveOrderVo().getNotAllowPayMsg());
                }
            });
            // Replaces the stage listener from initListener; the message only appears once the
            // deposit is paid.
            tvPayStage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VdsAgent.lambdaOnClick(v);
                    if (isPayFirst)
                        showNotifyToast(mainOrder.getActiveOrderVo().getNotAllowPayMsg());
                }
            });
            rlFirstPayPercent.setClickable(false);
            rlFirstPayWay.setClickable(false);
            llStagePayType.setClickable(false);

        }else{
            // If bindStagePay already locked the stage button, a tap shows the server's
            // not-allowed message instead of paying.
            if (tvPayStage.isSelected()){
                tvPayStage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.lambdaOnClick(v);
                        showNotifyToast(mainOrder.getActiveOrderVo().getNotAllowPayMsg());
                    }
                });
            }
        }
    }

    private void bindRedPacket(LuckMoneyInfoVo luckMoneyInfoVo)
    {
        // No luck-money info and an unused red packet are both treated as nothing to show.
        if(luckMoneyInfoVo == null){
            redPacketLl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(redPacketLl, View.GONE);
            return;
        }
        if(luckMoneyInfoVo.isUsed()){
            redPacketLl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(redPacketLl, View.VISIBLE);
            // Shows the discount as a negative amount; bindStagePay subtracts the same value when
            // its discount status is 0.
            redPacketAmountTv.setText("- ¥" + luckMoneyInfoVo.getDiscount());
        }else {
            redPacketLl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(redPacketLl, View.GONE);
        }
    }

    private void bindFirstPay(OrderVo orderVo, OrderChildResponse orderChild)
    {
        if ((orderVo == null) || (orderChild == null))
        {
            return;
        }
        // A missing type (zero or below) falls back to 16; otherwise the child order's own type is
        // kept and may be normalised further down.
        firstPayType = orderChild.getOnlinePayType() <= 0 ? 16 : orderChild.getOnlinePayType();
        isPayFirst = orderChild.isPaid();
        if (isPayFirst)
        {
            // Once paid, the percent is taken from the money actually charged. For example, 300 of
            // a 1000 net order gives 0.3.
            firstPercent = orderChild.getMoney() / orderVo.getNetPayMoney();
            // The "#.##" format rounds to two decimals with half-even rounding, so 1/3 becomes
            // 0.33 before it is parsed back.
            firstPercent = (float) (Double.parseDouble(new DecimalFormat("#.##").format(firstPercent)));
            tvFirstPayStatus.setText("已支付 ¥" + NumberUtils.removeDecimal(orderChild.getMoney()));
            firstPayExpand.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(firstPayExpand, View.VISIBLE);
            tvFirstPayPortation.setSelected(true);
            tvFirstPayPortation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFirstPayWay.setSelected(true);
            tvFirstPayAmount.setText(StringUtils.getFormRMBString(orderChild.getMoney()));
            llPayFirst.setSelected(true);
            tvPayFirst.setSelected(true);
            ivFirstHook.setVisibility(View.VISIBLE);
            tvPayFirst.setText("已支付");

            questDouble11ActivityStatus();
        } else
        {
            // Only when no percent is set yet is it taken from the server's current rate, and then
            // from the first entry of the allowed rates; a rate chosen in the dialog is kept.
            if (firstPercent == 0)
            {
                firstPercent = orderChild.getCurrentRate();

                List<Float> rateList = orderChild.getPayRate();
                if (firstPercent == 0 && ListUtils.isNotEmpty(rateList))
                {
                    firstPercent = rateList.get(0);
                }
            }
            DecimalFormat df = new DecimalFormat("#.##");
            firstPercent = (float) Double.parseDouble(df.format(firstPercent));

            // Normalises legacy codes, for example 17 to 1 and 15 to 16. A type the account list
            // does not offer is then replaced by the first offered type. That list was checked to
            // be non-empty in getPayAccount.
            firstPayType = convertOldPayTypeToNew(firstPayType, false);
            if (!mAccountForOrderVo.getPayAccountTypeList().contains(firstPayType))
            {
                firstPayType = mAccountForOrderVo.getPayAccountTypeList().get(0);  //类型不在列表，则使用列表中的第一个类型
            }

            llFirstDetail.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llFirstDetail, View.VISIBLE);
            tvFirstPayStatus.setText("待支付");
            firstPayExpand.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(firstPayExpand, View.GONE);
            tvFirstPayPortation.setSelected(false);
            tvFirstPayPortation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
            tvFirstPayWay.setSelected(false);
            Ln.e("bindFirstPay firstPercent = " + firstPercent);
            Ln.e("bindFirstPay getNetPayMoney = " + orderVo.getNetPayMoney());
            // Example: with a rate of 0.2 and a net pay of 999, 199.8 is rounded up to 200.
            // Amounts of 1 or less keep their decimals, so 0.5 stays 0.5.
            float fistPayPrice = (float) Double.parseDouble(df.format(firstPercent * orderVo.getNetPayMoney()));
            if(fistPayPrice > 1){
                fistPayPrice = (float) Math.ceil(fistPayPrice);
            }
            Ln.e("bindFirstPay fistPayPrice = " + fistPayPrice);
            tvFirstPayAmount.setText(StringUtils.getFormRMBString(fistPayPrice));
            llPayFirst.setSelected(false);
            tvPayFirst.setSelected(false);
            ivFirstHook.setVisibility(View.GONE);
            tvPayFirst.setText("第一步 支付首付");
        }
        // Runs after firstPayType has reached its final value, because the label and icon follow
        // it.
        updateFirstPayWay();

        // The percent label shows the value rounded to a whole percent.
        tvFirstPayPortation.setText(getPercentByValue(firstPercent));
    }

    private void updateFirstPayWay()
    {
        int imgId = 0;
        String payWayName = "";
        // Several codes share one label and icon: 1, 17 and 41 use the same icon, as do 16, 15 and
        // 40.
        switch (firstPayType)
        {
            case 1:
            case 17:
            case 41:
                imgId = R.drawable.alipay_icon;
                payWayName = "支付宝支付";
                break;
            case 16:
            case 15:
            case 40:
                imgId = R.drawable.wx_icon;
                payWayName = "微信支付";
                break;
            case 8: //银联支付
                imgId = R.drawable.union_icon;
                payWayName = "银联云闪付";
                break;
            // An unknown type on an already paid part is shown as "other" with no icon. On an
            // unpaid part it is reset to 16 so that a payable type stays selected.
            default:
                if (isPayFirst)
                {
                    imgId = 0;
                    payWayName = "其他";
                } else
                {
                    imgId = R.drawable.wx_icon;
                    payWayName = "微信支付";
                    firstPayType = 16;
                }
                break;
        }
        tvFirstPayWay.setText(payWayName);
        // The arrow appears only when a choice exists: the part is unpaid and more than one type
        // is offered.
        if (isPayFirst || mAccountForOrderVo.getPayAccountTypeList().size() <= 1)
            tvFirstPayWay.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        else
            tvFirstPayWay.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, R.drawable.arrow_right, 0);
    }

    private void bindStagePay(OrderVo orderVo, OrderChildResponse orderChild)
    {
        if ((orderVo == null) || (orderChild == null))
        {
            return;
        }
        // Status 1 on the last child order counts as paid.
        isPayStage = (orderChild.getStatus() == 1);

        // The stage button is unlocked only after the first part is paid and while the stage part
        // is still unpaid. In every other case it is marked selected, which the click handler
        // treats as locked.
        boolean stageLocked = isPayFirst && !isPayStage;
        tvPayStage.setSelected(!stageLocked);
        // Without a stage list, the type label and the amounts below keep their previous text.
        if(mAccountForOrderVo.getStagePayAccountTypeList() == null){
            return;
        }
        // A dedicated instalment type is chosen by fixed priority: 25, then 26, 32, 23 and 33.
        // Only when none is offered does the stage reuse the first-payment type, or the first
        // ordinary type.
        if (mAccountForOrderVo.getStagePayAccountTypeList().contains(25))
            stagePayType = 25;
        else if (mAccountForOrderVo.getStagePayAccountTypeList().contains(26))
            stagePayType = 26;
        else if (mAccountForOrderVo.getStagePayAccountTypeList().contains(32))
            stagePayType = 32;
        else if (mAccountForOrderVo.getStagePayAccountTypeList().contains(23))
            stagePayType = 23;
        else if (mAccountForOrderVo.getStagePayAccountTypeList().contains(33))
            stagePayType = 33;
        else{
            int defaultPayType = convertOldPayTypeToNew(firstPayType, false);
            List<Integer> list = mAccountForOrderVo.getPayAccountTypeList();
            if(list.contains(defaultPayType)){
                stagePayType = defaultPayType;
            }else {
                stagePayType = list.get(0);
            }
        }
        updateStagePayWay();

        // The red-packet discount is subtracted only when it has been used.
        float deuctionPrice = 0;
        LuckMoneyInfoVo infoVo = mBaseOrder.getLuckMoneyInfoVo();
        if(infoVo != null && infoVo.isUsed()){
            deuctionPrice = infoVo.getDiscount();
        }

        if (isPayFirst)
        {
            tvStagePayStatus.setText(isPayStage ? "已支付" : "待支付");
            tvStagePayStatus.setSelected(true);

            // A discount status of 0 means the discount is taken off the stage amount here. Any
            // other status leaves the child order's money unchanged.
            if(infoVo == null || infoVo.getDiscountStatus() == 0){
                stagePayAmount = orderChild.getMoney() - deuctionPrice;
                tvStagePayAmount.setText(StringUtils.getFormRMBString(stagePayAmount));
            }else {
                stagePayAmount = orderChild.getMoney();
                tvStagePayAmount.setText(StringUtils.getFormRMBString(stagePayAmount));
            }



        } else
        {
            // Repeats the first-share rounding from bindFirstPay so the two shown amounts add up
            // to the net total.
            float stageCount = firstPercent * mainOrder.getNetPayMoney();
            DecimalFormat df = new DecimalFormat("#.##");
            float num = (float) Double.parseDouble(df.format(stageCount));
            if(num > 1){
                num = (float) Math.ceil(num);
            }

            // Example: a net pay of 999 with a first share of 200 and a used discount of 10 gives
            // 789 when the status is 0, or 799 otherwise. The assignment in the branch below
            // overrides this one.
            stagePayAmount = orderVo.getNetPayMoney() - num - deuctionPrice;
            tvStagePayAmount.setText(StringUtils.getFormRMBString(stagePayAmount));

            if(infoVo == null || infoVo.getDiscountStatus() == 0){
                stagePayAmount = orderVo.getNetPayMoney() - num - deuctionPrice;
                tvStagePayAmount.setText(StringUtils.getFormRMBString(stagePayAmount));
            }else {
                stagePayAmount = orderVo.getNetPayMoney() - num ;
                tvStagePayAmount.setText(StringUtils.getFormRMBString(stagePayAmount));
            }

            // Before the first part is paid, the stage part is shown as not started and
            // unselected.
            tvStagePayStatus.setText("未开始");
            tvStagePayStatus.setSelected(false);
        }
    }

    private void updateStagePayWay()
    {
        int imgId = 0;
        String payWayName = "";

        // The extra hint is hidden by default and shown again only for type 25 with coffee pay way
        // 2.
        cofferCodeTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(cofferCodeTv, View.GONE);
        switch (stagePayType)
        {
            case 1:
            case 41:
                imgId = R.drawable.alipay_icon;
                payWayName = "支付宝支付";
                break;
            case 40:
            case 16:
                imgId = R.drawable.wx_icon;
                payWayName = "微信支付";
                break;
            case 26:
                imgId = R.mipmap.umoney;
                payWayName = "百度有钱花";
                break;
            case 25:
                imgId = R.drawable.cafe_ease_icon;
                payWayName = "咖啡易融";
                // Pay way 1 shows no hint. Pay way 2 with a non-empty mechanism shows the code the
                // user must enter; sendPayRequest uses the same flag to pick which dialog to open.
                if(mAccountForOrderVo != null && mAccountForOrderVo.getCoffeePayWay() == 1){
                    cofferCodeTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(cofferCodeTv, View.GONE);
                    cofferCodeTv.setText(null);
                }else if(mAccountForOrderVo != null && mAccountForOrderVo.getCoffeePayWay() == 2 && !TextUtils.isEmpty(mAccountForOrderVo.getMechanism())){
                    cofferCodeTv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(cofferCodeTv, View.VISIBLE);
                    cofferCodeTv.setText("温馨提示：申请中机构码填写" + mAccountForOrderVo.getMechanism());
                }
                break;
            case 32:
                imgId = R.mipmap.kufenqi;
                payWayName = "库分期";
                break;
            case 23:
                imgId = R.mipmap.jd_icon;
                payWayName = "京东白条";
                break;
            case 33:
                imgId = R.mipmap.ali_fq_icon;
                payWayName = "花呗分期";
                break;
            case 34:
                imgId = R.drawable.fund_share_icon;
                payWayName = "零零购";
                break;
            case 35:      //民生银行
                imgId = R.mipmap.minsheng_bank_icon;
                payWayName = "民生银行";
                break;
            case 42:      //融易
                imgId = R.mipmap.finance_easy_icon;
                payWayName = "融易分期";
                break;
            case 39:
                imgId = R.mipmap.ic_quxuebei;
                payWayName = "趣学呗";
                break;
            case 8: //银联支付
                imgId = R.drawable.union_icon;
                payWayName = "银联云闪付";
                break;
            case 47:
                imgId = R.drawable.icon_yueyuepay;
                payWayName = "花呗月月付";
                break;
            // Any unlisted type is replaced by 26, so stagePayType is changed here as well as the
            // label.
            default:
                stagePayType = 26;
                imgId = R.mipmap.umoney;
                payWayName = "百度有钱花";
                break;
        }
        tvStagePayType.setText(payWayName);
        // The stage row always shows the arrow, because its picker can still open.
        tvStagePayType.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, R.drawable.arrow_right, 0);
    }


    /**
     * Rounds to the nearest whole percent: 0.33 is shown as 33%.
     */
    private String getPercentByValue(float value)
    {
        // Example: 0.335 becomes 33.5, which Math.round turns into 34, so the label reads 34%.
        int i = Math.round(100 * value);
        int result = (int) Math.ceil(i);
        return result + "%";
    }

    @Override
    public void initListener()
    {
        super.initListener();
        // Returns until pay accounts are loaded; getPayAccount calls this method again after they
        // arrive.
        if(mAccountForOrderVo == null){
            return;
        }
        firstPayExpand.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.lambdaOnClick(v);
                // Toggles the paid first-part details open and closed.
                firstPayExpand.setSelected(!firstPayExpand.isSelected());
                int visibility = firstPayExpand.isSelected() ? View.VISIBLE : View.GONE;
                llFirstDetail.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(llFirstDetail, visibility);
            }
        });

        llPayFirst.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.lambdaOnClick(v);
                // A zero rate means no rate came from the server or the dialog, so no payment is
                // started.
                if(firstPercent == 0){
                    ToastAlone.shortToast("未获取到分期比例");
                    return;
                }
                // Clearing the marker first keeps onResume from querying an old transaction when
                // another channel is used.
                unionpayType="";
                // Only types 16, 1, 40, 41 and 8 start a first payment; any other type makes the
                // tap do nothing.
                if (firstPayType == 16)
                {
                    payFirstWithWx();
                }else if (firstPayType == 1) {
                    payFirst();
                } else if (firstPayType == 40 || firstPayType == 41 || firstPayType == 8)
                {
                    unionpayType = "first";
                    // The first share is sent as the instalment fraction, for example 0.3.
                    payUnionpay(getActivity(), firstPayType , mainOrder.getOrderNo(), firstOrder.getChildOrderNo(), firstPercent);
                }
            }
        });

        // With only one offered type there is nothing to choose, so no way picker is attached.
        if (mAccountForOrderVo.getPayAccountTypeList().size() > 1)
        {
            rlFirstPayWay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VdsAgent.lambdaOnClick(v);
                    if(!isPayFirst){
                        showFirstPayWayDialog();
                    }
                }
            });
        }
        rlFirstPayPercent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.lambdaOnClick(v);
                // The rate stays fixed once the first part is paid.
                if(!isPayFirst) {
                    initPercentDialog();
                    if (mPercentageDialog != null)
                    {
                        mPercentageDialog.setPayPercentage(firstPercent);
                        mPercentageDialog.show(getSupportFragmentManager(), "mPercentageDialog");
                    }
                }
            }
        });

        // Shared by the type 1 and type 33 stage payments in sendPayRequest. It routes the
        // returned pay data by the current stagePayType.
        final DataProvider.OnRespondListener payListener = new DataProvider.OnRespondListener<ThirdPayVo>()
        {
            @Override
            public void onSuccess(ThirdPayVo data)
            {
                if (data == null)
                {
                    showNotifyToast("第三方支付信息为空!");
                    return;
                }
                if (stagePayType == 16)
                {
                    PayUtils.wxPay(getActivity(), data, mAccountForOrderVo == null ? false : true);
                } else if (stagePayType == 1 || stagePayType == 33)
                {
                    PayUtils.aliPay(getActivity(), data);
                } else
                {
                    showNotifyToast("请选择支付方式");
                }
            }
            @Override
            public void onFail(String msg)
            {
                // On failure, an activity order locks both pay buttons.
                super.onFail(msg);
                if(mainOrder != null && mainOrder.getActiveOrderVo().isActiveOrder()){
                    tvPayStage.setSelected(true);
                    llPayFirst.setSelected(true);
                    tvPayFirst.setSelected(true);
                }
            }
        };

        tvPayStage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.lambdaOnClick(v);
                // Selected means locked here: see bindStagePay and updateActiveOrderUI.
                if (tvPayStage.isSelected())
                {
                    return;
                }
                // The red-packet state is checked with the server before any stage payment is
                // sent.
                requestLotteryMoney(payListener);
            }
        });
        llStagePayType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                VdsAgent.lambdaOnClick(v);
                showStagePayWayDialog();
            }
        });

        activityIntoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                // The entry does nothing until questDouble11ActivityStatus has stored a status and
                // a URL.
                if (activityStatusVo == null || TextUtils.isEmpty(activityUrl)) return;
                CommonStart.toWebNoTitleActivity(getActivity(), activityUrl , false);
            }
        });

        tvLoanHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                loanHintDialog();
            }
        });
    }

    /**
     * Starts the stage payment for the current stagePayType. The two if chains are separate, so a
     * type handled in the first chain is not matched again in the second.
     */
    private void sendPayRequest(DataProvider.OnRespondListener payListener)
    {
        // Reset so that only a channel-8, 40 or 41 stage payment, which sets "last" below, leaves
        // a pending result check.
        unionpayType="";
        // Type 25 opens a coffee-code dialog or an apply-code dialog depending on the coffee pay
        // way; any other pay way does nothing.
        if (stagePayType == 25)
        {
            if (null != mAccountForOrderVo && mAccountForOrderVo.getCoffeePayWay() == 1)
            {
                showCoffeeCodeDialog();
            } else if (null != mAccountForOrderVo && mAccountForOrderVo.getCoffeePayWay() == 2)
            {
                showApplyCodeDialog();
            }
        } else if (stagePayType == 26)
        {   //百度有钱花

            checkBaiduWalletInstall();
        } else if (stagePayType == 16)
        {   //微信支付
            payStageWithWx();
        } else if (stagePayType == 32)
        {   //用getOrderStatus接口，获取状态，再用getKuFenqiContent 获取详情或提示
            getOrderStatus(true);
        }else if (stagePayType == 34)
        {
            getFundShareInfo();
        }else if(stagePayType == 35){
            getMinshengBankInfo();
        }else if(stagePayType == 40 || stagePayType == 41 || stagePayType == 8){
            unionpayType = "last";
            // The stage share is the remainder of the first share, for example 1 - 0.3 = 0.7.
            payUnionpay(getActivity(), stagePayType , mainOrder.getOrderNo(), lastOrder.getChildOrderNo(), 1 - firstPercent);
        }else if(stagePayType == 42){
            checkFinanceEasyStatus(true);
        }

        // The second chain covers channels that need the period info, SDK author flows or the web
        // page flows.
        if (stagePayType == 23)
        {
            getJDOrderId();
        } else if (stagePayType == 33){
            // Type 33 pays only after a period was picked in the stage dialog, because
            // mAliPayPeriod starts at 0.
            if(mAliPayPeriod != 0){
                DataProvider.payAliNewOrderByFq(getActivity(), 17, lastOrder.getChildOrderNo(), lastOrder.getId(), String.valueOf(mAliPayPeriod), true, mAliPayFqInfo == null ? false : mAliPayFqInfo.isSellerPayFee(), 0, 2, payListener);
            }
        }else if(stagePayType == 1){
            DataProvider.payAliNewOrderByFq(getActivity(), 17, lastOrder.getChildOrderNo(), lastOrder.getId(), "", false, false, 0, 2, payListener);
        }else if(stagePayType == 47){
            payYueYue(stagePayType, mainOrder.getOrderNo(), lastOrder.getChildOrderNo());
        }else if(stagePayType == 39){
            // Type 39 sends the same pre-pay data as the other channels and gets its result back
            // in onActivityResult under QUXUEBEI_REQUEST_CODE.
            UnionpayPrePayVo requestVo = new UnionpayPrePayVo();
            requestVo.setOnLinePayType(stagePayType);
            requestVo.setOrderNo(mainOrder.getOrderNo());
            requestVo.setPaymentIdentity(lastOrder.getChildOrderNo());
            requestVo.setInstalmentNum(1 - firstPercent);
            DataProvider.postQuxuebeiUrlRequest(this, stagePayType, lastOrder.getChildOrderNo(), requestVo, orderId, false);
        }
    }

    private void checkBaiduWalletInstall(){
        // If the app check fails, a single-button notice is shown and the payment is not started.
        if (SystemUtils.isBaiduAvilible(getActivity()))
        {
            showBaiduDialog();
        } else
        {
            CommonDialog create = CommonDialog.create();
            create.setMessage("检测到您没有安装'百度钱包App'，无法继续用百度有钱花分期支付，请先下载或者切换其他支付方式。")
                    .setBtnType(CommonDialog.BtnType.SINGLE)
                    .setPositiveText("好的")
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Asks the server to apply the red packet. The reply decides whether the payment can go ahead
     * directly or needs the user's confirmation.
     */
    private void requestLotteryMoney(final DataProvider.OnRespondListener payListener){
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new UserLotteryMoneyRequest(lastOrder.getOrderId()), new HxJsonCallBack<UseLotteryVo>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();

                // Shows the request error text when there is one.
                if(e != null){
                    showNotifyToast(e.getMessage());
                }
                // After a failure the payment continues only for orders without luck-money info;
                // otherwise the user must try again.
                if(mBaseOrder.getLuckMoneyInfoVo() == null) {
                    sendPayRequest(payListener);
                }
            }

            @Override
            public void onSuccess(LzyResponse<UseLotteryVo> response) {
                closeProgressDialog();

                LuckMoneyInfoVo luckMoneyInfoVo = mBaseOrder.getLuckMoneyInfoVo();
                UseLotteryVo data = response.getData();

                // A changed discount means the shown stage amount is out of date. The dialog shows
                // the old and new discount and the new net pay, and the payment waits for the
                // positive button.
                if(luckMoneyInfoVo != null && data != null){
                    if(luckMoneyInfoVo.getDiscount() != (float) data.getLuckMoneyInfoVo().getDiscount()){
                        RedEnvelopeUseDialog redEnvelopeUseDialog = RedEnvelopeUseDialog.create()
                                .setMessage(luckMoneyInfoVo.getDiscount(), (float) data.getLuckMoneyInfoVo().getDiscount())
                                .setPrice(data.getNetPay() + "");
                        redEnvelopeUseDialog.setOnBtnClickListener(new SimpleOnBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                sendPayRequest(payListener);
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Any dismissal of the discount dialog reloads the order so the
                                // amounts match the server.
                                loadData();
                            }
                        }).show(getSupportFragmentManager());
                    }  else {
                        sendPayRequest(payListener);
                    }
                } else {
                    sendPayRequest(payListener);
                }

            }
        });
    }

    private void showBaiduDialog()
    {
        // Returns early without a last child order.
        if (lastOrder == null) return;
        // An existing easy order number skips the name dialog and goes straight to the URL
        // request.
        if(mainOrder != null && StringUtils.isNotBlank(mainOrder.getEasyOrderNo())){
            getBaiduUrl(mainOrder.getEasyOrderNo());
            return;
        }

        // A name dialog that is already showing is not stacked twice.
        if (mBaiduEditNameDialog != null && mBaiduEditNameDialog.isShowing()) return;
        mBaiduEditNameDialog = new BaiduEditNameDialog(this, this.lastOrder.getId());
        mBaiduEditNameDialog.completeNameCallback = new BaiduEditNameDialog.CompleteNameCallback()
        {
            @Override
            public void onNameComplete(String easyOrderNo)
            {
                getBaiduUrl(easyOrderNo);
            }
        };
        mBaiduEditNameDialog.show();
        VdsAgent.showDialog(mBaiduEditNameDialog);
        // The width is set after show so that the dialog window exists and fills the screen width.
        WindowManager.LayoutParams lp = mBaiduEditNameDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mBaiduEditNameDialog.getWindow().setAttributes(lp);
    }

    private void getBaiduUrl(String easyOrderNo){
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new GetBaiduUrlRequest(lastOrder.getId(), easyOrderNo), new HxJsonCallBack<String>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
                if (e != null)
                    showNotifyToast(e.getMessage());
            }

            @Override
            public void onSuccess(LzyResponse<String> response) {
                closeProgressDialog();
                if( response != null && response.getData() != null) {
                    String data = response.getData();
                    // The returned string is opened as a page in the in-app web view.
                    CommonStart.toWebViewActivity(getActivity(), data, "", true, false);
                }
            }
        });
    }

    private void payFirstWithWx()
    {
        // A first part that is already paid is not charged again.
        if (isPayFirst)
        {
            return;
        }
        // The progress dialog is shown before the null check, so it stays open if firstOrder is
        // missing.
        showProgressDialog();
        if (firstOrder == null)
        {
            return;
        }
        // Sends the first child id, the channel name for firstPayType and the chosen rate.
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new PayChildOrderRequest(firstOrder.getId(), PayUtils.payWayName(firstPayType), firstPercent), new HxJsonCallBack<ThirdPayVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
                // For an activity order, a failed request locks both buttons and disables the
                // first-pay button.
                if(mainOrder != null && mainOrder.getActiveOrderVo().isActiveOrder()){
                    tvPayStage.setSelected(true);
                    llPayFirst.setSelected(true);
                    llPayFirst.setClickable(false);
                }
            }

            @Override
            public void onSuccess(LzyResponse<ThirdPayVo> response)
            {
                closeProgressDialog();
                ThirdPayVo data = response.getData();
                if (data == null)
                {
                    showNotifyToast("第三方支付信息为空!");
                    return;
                }
                // The SDK is picked from firstPayType at the time the response arrives.
                if (firstPayType == 16)
                {
                    PayUtils.wxPay(getActivity(), data, mAccountForOrderVo == null ? false : true);
                } else if (firstPayType == 1)
                {
                    PayUtils.aliPay(getActivity(), data);
                } else
                {
                    showNotifyToast("请选择支付方式");
                }
            }
        });
    }

    private void payFirst()
    {
        if (isPayFirst)
        {
            return;
        }
        showProgressDialog();
        if (firstOrder == null)
        {
            return;
        }
        DataProvider.OnRespondListener payListener = new DataProvider.OnRespondListener<ThirdPayVo>()
        {
            @Override
            public void onSuccess(ThirdPayVo data)
            {
                closeProgressDialog();
                if (data == null)
                {
                    showNotifyToast("第三方支付信息为空!");
                    return;
                }
                if (firstPayType == 16)
                {
                    PayUtils.wxPay(getActivity(), data, mAccountForOrderVo == null ? false : true);
                } else if (firstPayType == 1)
                {
                    PayUtils.aliPay(getActivity(), data);
                } else
                {
                    showNotifyToast("请选择支付方式");
                }
            }

            @Override
            public void onFail(String msg)
            {
                super.onFail(msg);
                closeProgressDialog();
                if(mainOrder != null && mainOrder.getActiveOrderVo().isActiveOrder()){
                    tvPayStage.setSelected(true);
                    llPayFirst.setSelected(true);
                    llPayFirst.setClickable(false);
                }
            }
        };
        // Type 1 first payments use channel 17 with no periods, and the rate goes in as the
        // fraction argument.
        DataProvider.payAliNewOrderByFq(getActivity(), 17, firstOrder.getChildOrderNo(), firstOrder.getId(), "", false, false, firstPercent, 2, payListener);
    }

    private void payStageWithWx()
    {
        if (lastOrder == null)
        {
            return;
        }
        // The stage part is charged at the remainder of the first share.
        RequestExcutor.execute(getActivity(), new PayChildOrderRequest(lastOrder.getId(), PayUtils.payWayName(stagePayType), 1 - firstPercent), new HxJsonCallBack<ThirdPayVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                if(mainOrder != null && mainOrder.getActiveOrderVo().isActiveOrder()){
                    tvPayStage.setSelected(true);
                    llPayFirst.setSelected(true);
                    tvPayFirst.setSelected(true);
                }
            }

            @Override
            public void onSuccess(LzyResponse<ThirdPayVo> response)
            {
                ThirdPayVo data = response.getData();
                if (data == null)
                {
                    showNotifyToast("第三方支付信息为空!");
                    return;
                }
                if (stagePayType == 16)
                {
                    PayUtils.wxPay(getActivity(), data, mAccountForOrderVo == null ? false : true);
                } else if (stagePayType == 1)
                {
                    PayUtils.aliPay(getActivity(), data);
                } else
                {
                    showNotifyToast("请选择支付方式");
                }

            }
        });
    }

    protected void initPercentDialog()
    {
        // The dialog is built once, with the rates of the first child order at that time.
        // closeAllDialog clears it, so the next open rebuilds it.
        if (mPercentageDialog == null && firstOrder != null)
        {
            mPercentageDialog = new PercentageDialog();
            mPercentageDialog.setContext(this);
            mPercentageDialog.setPercentLists(firstOrder.getPayRate());
            mPercentageDialog.setOnConfirmEventListener(new PercentageDialog.OnConfirmEventListener()
            {
                @Override
                public void onConfirm(final float percent)
                {
                    // A zero pick is refused, so firstPercent never becomes zero through the
                    // dialog.
                    if(percent == 0){
                        ToastAlone.shortToast("未获取到分期比例");
                        return;
                    }
                    // bindData recomputes both amounts and labels from the new rate; bindFirstPay
                    // keeps it because the value is not zero.
                    firstPercent = percent;
                    bindData();
                }

            });
        }
    }

    private void showApplyCodeDialog()
    {
        if (lastOrder == null) return;

        if (mApplyCodeDialog != null && mApplyCodeDialog.isShowing()) return;
        mApplyCodeDialog = new ApplyCodeDialog(this, lastOrder.getId());
        mApplyCodeDialog.applyCodeCallback = new ApplyCodeDialog.ApplyCodeCallback()
        {
            @Override
            public void successApply()
            {
                // Successful code application is treated as full payment: order lists are
                // refreshed, a success event is posted and the screen closes.
                EventBus.getDefault().post(new RefreshOrderEvent());
                EventBus.getDefault().post(new PaySuccessEvent(lastOrder.getOrderId()));
                ToastAlone.shortToast("恭喜，支付完成，课程开通");
                finish();
            }
        };
        mApplyCodeDialog.show();
        VdsAgent.showDialog(mApplyCodeDialog);
        WindowManager.LayoutParams lp = mApplyCodeDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mApplyCodeDialog.getWindow().setAttributes(lp);
    }

    private void showCoffeeCodeDialog()
    {
        // Without stage options there is nothing to offer, so no dialog opens.
        List<Integer> stageList = mAccountForOrderVo.getCoffeeStageList();
        if(ListUtils.isEmpty(stageList)){
            return;
        }
        // The price text comes from the amount computed in bindStagePay.
        String price = NumberUtils.removeDecimal(stagePayAmount, true);
        CoffeeCodeDialog mCoffeeCodeDialog = new CoffeeCodeDialog(this, orderId, price, stageList, mainOrder.getOrderNo(), lastOrder.getChildOrderNo());
        mCoffeeCodeDialog.show();
        VdsAgent.showDialog(mCoffeeCodeDialog);
        Window dialogWindow = mCoffeeCodeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is fixed at 345 dp and the dialog is centred; the window is changed after show
        // so it exists.
        lp.width = ScreenUtils.dip2px(this, 345);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The dialog can only be closed through its own controls.
        mCoffeeCodeDialog.setCancelable(false);
        mCoffeeCodeDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Priority 2 lets this handler run ahead of lower-priority subscribers on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void onPaySuccess(PaySuccessEvent event)
    {

        // isPayFirst still holds the state from before this payment, so false means this event
        // completes the first part.
        if (!isPayFirst)
        {   //第一次支付
            loadData();
            // Removes a matching sticky event so it is not delivered again later, then tells
            // others that the first part of this order is paid.
            EventBus.getDefault().removeStickyEvent(event);
            EventBus.getDefault().post(new PayLoanFirstEvent(orderId));
            ToastAlone.shortToast("首付支付成功，请继续支付尾款");

            questDouble11ActivityStatus();

        } else
        {
            // With the first part already paid, the event means the stage part is done too.
            showPaySuccess();
        }
    }

    private void showPaySuccess()
    {
        ToastAlone.shortToast("恭喜，支付完成，课程开通");
        // Without a callback page, the success screen is opened for this order id and this screen
        // finishes.
        if(TextUtils.isEmpty(mJumpWebUrl)){
            Intent intent = new Intent(getActivity(), OrderPaySuccessActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            toActivityAfterFinishThis(intent);
        } else {
            // The callback URL is decoded before it is opened, and it is opened with CLEAR_TOP.
            mJumpWebUrl = URLDecoder.decode(mJumpWebUrl);
            CommonStart.toWebNoTitleWithFlagActivity(this, mJumpWebUrl, false, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

    }

    /**
     * 兼容老数据使用 （专指常用支付方式）
     */
    private int convertOldPayTypeToNew(int oldPayType, boolean isLast)
    {
        // Maps legacy codes to current ones: 17 becomes 1 and 15 becomes 16, while the other
        // listed codes stay as they are.
        switch (oldPayType)
        {
            case 1:
            case 17:
                return 1;
            case 16:
            case 15:
                return 16;
            case 25:
                return 25;
            case 26:
                return 26;
            case 32:
                return 32;
            case 23:
                return 23;
            case 35:
                return 35;
            case 33:
                return 33;
            case 34:
                return 34;
            case 40:
                return 40;
            case 41:
                return 41;
            case 42:
                return 42;
            // Any unlisted code, such as 8 or 39, becomes the first stage type when isLast is set
            // and that list has entries. Otherwise it becomes the first ordinary type, and 16 when
            // both lists are empty.
            default:
                if(isLast && !ListUtils.isEmpty(mAccountForOrderVo.getStagePayAccountTypeList())){
                    return mAccountForOrderVo.getStagePayAccountTypeList().get(0);
                }else if(!ListUtils.isEmpty(mAccountForOrderVo.getPayAccountTypeList())) {
                    return mAccountForOrderVo.getPayAccountTypeList().get(0);
                } else {
                    return 16;
                }
        }
    }

    private void showFirstPayWayDialog()
    {
        // The dialog object is reused, but a new listener and arguments are set on each open.
        if (firstPayWayDialog == null)
        {
            firstPayWayDialog = new DividedPayDialog();
        }
        Bundle bundle = new Bundle();
        firstPayWayDialog.setArguments(bundle);
        firstPayWayDialog.setOnConfirmEventListner(new DividedPayDialog.OnConfirmEventListener()
        {
            @Override
            public void onConfirm(int type)
            {
                // The first-part amount does not depend on the type, so only the way row is
                // refreshed.
                firstPayType = type;
                updateFirstPayWay();
            }

            @Override
            public void onConfirm(int stage, int position) {

            }
        });
        firstPayWayDialog.setCurPayWay(firstPayType);
        firstPayWayDialog.show(getSupportFragmentManager(), "payway");

        // The offered list is copied into an int array for the dialog after show.
        int[] payWays = new int[mAccountForOrderVo.getPayAccountTypeList().size()];
        for (int i = 0; i < mAccountForOrderVo.getPayAccountTypeList().size(); i++)
        {
            payWays[i] = mAccountForOrderVo.getPayAccountTypeList().get(i);
        }
        firstPayWayDialog.setPayWays(payWays);
    }

    DividedPayDialog firstPayWayDialog;

    private void showStagePayWayDialog()
    {
        // A paid stage part cannot change its channel.
        if (isPayStage) return;


        // Normalises the current type so the dialog can mark it; unlisted types such as 8 become
        // the first stage type.
        stagePayType = convertOldPayTypeToNew(stagePayType, true);       //首次进来时要兼容老数据

        DividedPayDialog dialog = new DividedPayDialog();

        // The dialog lists ordinary and stage types together, so a code in both lists appears
        // twice.
        List<Integer> mergePayPayType = new ArrayList<>();
        mergePayPayType.addAll(mAccountForOrderVo.getPayAccountTypeList());
        if (mAccountForOrderVo.getStagePayAccountTypeList() != null)
            mergePayPayType.addAll(mAccountForOrderVo.getStagePayAccountTypeList());

        int[] payWays = new int[mergePayPayType.size()];
        for (int i = 0; i < mergePayPayType.size(); i++)
        {
            payWays[i] = mergePayPayType.get(i);
        }
        dialog.setAliPayFqList(mAliPayFqInfo);
        dialog.setPeriodPos(mAliPayPos);
        // Both branches pass the same types; before the first part is paid, the dialog's options
        // are also disabled, which makes it view-only.
        if (isPayFirst){
            dialog.setPayWays(payWays);
            dialog.setCurPayWay(stagePayType);
        }else{
            dialog.setPayWays(payWays);
            dialog.disabledPayWay();
            dialog.setCurPayWay(stagePayType);
        }
        dialog.setArguments(new Bundle());
        dialog.setOnConfirmEventListner(new DividedPayDialog.OnConfirmEventListener()
        {
            @Override
            public void onConfirm(int type)
            {
                stagePayType = type;
                // Picking type 26 without the app installed only shows a notice; the selection is
                // still kept.
                if (stagePayType == 26 && !SystemUtils.isBaiduAvilible(getActivity()))
                {
                    showNotifyToast("温馨提示，该支付方式需先下载安装'百度有钱花App'");
                }

                updateStagePayWay();
            }

            @Override
            public void onConfirm(int type, int stage) {
                stagePayType = type;
                mAliPayPos = stage;

                if(mAliPayFqInfo != null){
                    // The picked row index selects the period count; without period info,
                    // mAliPayPeriod keeps its old value.
                    mAliPayPeriod = mAliPayFqInfo.getAliCreditPayFeeVos().get(stage).getPeriods();
                }

                updateStagePayWay();
            }
        });
        dialog.show(getSupportFragmentManager(), "stagePayDialog");
    }


    private void loanHintDialog()
    {
        // The instructions dialog is created once and reused until closeAllDialog clears it.
        if (mLoanInstructDialog == null)
        {
            mLoanInstructDialog = new LoanInstructDialog();
        }
        mLoanInstructDialog.show(getSupportFragmentManager(), "readme");
    }


    private void getKuFenqiContent()
    {
        if (lastOrder == null) return;

        showProgressDialog();
        RequestExcutor.execute(getActivity(), new GetKuFenQiRequest(lastOrder.getId()), new HxJsonCallBack<String>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                // Failure closes any open dialogs as well as the progress dialog.
                closeAllDialog();
                closeProgressDialog();
                showNotifyToast("网络异常");
            }

            @Override
            public void onSuccess(LzyResponse<String> response)
            {
                // Non-empty content is opened with FU_FENQI_REQUEST_CODE so onActivityResult can
                // check the status afterwards.
                if (!TextUtils.isEmpty(response.getData()))
                {
                    CommonStart.toWebViewWithContentActivity(getActivity(), response.getData(), "库分期", FU_FENQI_REQUEST_CODE);
                }
                closeAllDialog();
                closeProgressDialog();
            }
        });
    }

    private void getFundShareInfo(){
        if (lastOrder == null) return;

        showProgressDialog();
        FundShareRequestBean bean = new FundShareRequestBean();
        bean.setChildOrderNo(lastOrder.getChildOrderNo());

        RequestExcutor.execute(getActivity(), new FundSharePayRequest(bean), new HxJsonCallBack<String>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<String> response)
            {
                // The returned URL is opened for result with FUND_SHARE_FENQI_REQUEST_CODE; an
                // empty reply opens nothing.
                if (!TextUtils.isEmpty(response.getData()))
                {
                    CommonStart.toWebViewWithUrlActivity(getActivity(), response.getData(), "零零购", FUND_SHARE_FENQI_REQUEST_CODE, true);
                }
                closeProgressDialog();
            }
        });
    }

    private void getOrderFundShareState(){
        if (lastOrder == null) return;

        showProgressDialog();
        RequestExcutor.execute(getActivity(), new FundSharePayStateRequest(lastOrder.getChildOrderNo()), new HxJsonCallBack<Integer>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
                showNotifyToastOnMain("网络异常");
            }

            @Override
            public void onSuccess(LzyResponse<Integer> response)
            {
                closeProgressDialog();
                // States 1 and 2 both count as paid; any other value or null does nothing.
                if (response.getData() != null && (response.getData() == 1 || response.getData() == 2)){
                    showPaySuccess();
                }

            }
        });
    }

    private void getOrderStatus(final boolean isFetchContent)
    {
        if (lastOrder == null) return;
        RequestExcutor.execute(getActivity(), new GetKuFenQiStatusRequest(lastOrder.getId()), new HxJsonCallBack<KuFenQiStatusVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                showNotifyToastOnMain("网络异常");
            }

            @Override
            public void onSuccess(LzyResponse<KuFenQiStatusVo> response)
            {
                if (response != null)
                {
                    // Code 201 means paid and ends the flow at once. response.getData() is not
                    // checked for null.
                    if (FU_FENQI_PAY_SUCCESS_CODE == response.getData().getCode())
                    {
                        //恭喜 支付完成 课程开通
                        showPaySuccess();
                        return;
                    } else
                    {
                        // With isFetchContent false, as after returning from the web page, only
                        // the paid case has any effect.
                        if (isFetchContent)
                        {
                            // Code 401 leads to the application content. Any other code shows the
                            // server's description.
                            if (FU_FENQI_PAY_Fail_CODE == response.getData().getCode())
                            {
                                getKuFenqiContent();
                            } else
                            {
                                ToastAlone.shortToast(response.getData().getDesc());
                            }
                        }
                    }
                }
            }
        });
    }



    private void getJDOrderId()
    {
        if (lastOrder == null) return;
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new FetchJdOrderRequest(lastOrder.getChildOrderNo()), new HxJsonCallBack<JDInfoVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
                showNotifyToastOnMain("网络异常");
            }

            @Override
            public void onSuccess(LzyResponse<JDInfoVo> response)
            {
                if (response != null)
                {
                    // The JD info is passed to payByJd without a null check.
                    payByJd(response.getData());
                }
                closeProgressDialog();
            }
        });
    }

    private void getMinshengBankInfo(){
        if (lastOrder == null) return;
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new MinShengPayRequest(lastOrder.getChildOrderNo()), new HxJsonCallBack<CMBCpayInfoBean>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<CMBCpayInfoBean> response)
            {
                CMBCpayInfoBean data = response.getData();
                if(data != null){
                    // Opens a fixed page URL and hands the bank pay info to it as JSON.
                    String result = URL.CMBC_PAY_H5;
                    Ln.e("CMBC_pay_h5 == " + result);
                    CommonStart.toWebViewWithUrlActivity(getActivity(), result, "民生银行支付", true, new Gson().toJson(data));
                }else{
                    showNotifyToast("系统异常，请稍后重试");
                }
                closeProgressDialog();
            }
        });
    }

    private void checkFinanceEasyStatus(final boolean isSendPay){
        if(lastOrder == null)
            return;
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new FinanceEasyStatusRequest(lastOrder.getChildOrderNo()), new HxJsonCallBack<FinanceEasyStatusVo>(getActivity())
        {
            @Override
            public void onFail(Throwable e)
            {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<FinanceEasyStatusVo> response)
            {
                // Statuses 40 and 60 mean waiting, 100 means paid, and 45, 55, 69, 35 and 90 allow
                // paying again. Null data also allows paying. Any other status does nothing.
                boolean isPay = false;
                FinanceEasyStatusVo data = response.getData();
                if(data != null){
                    if(data.getEasyStatus() == 40){  //请等待审批
                        showNotifyToast("申请成功，请等待审批");
                    }else if(data.getEasyStatus() == 60) { //请等待放款结果
                        showNotifyToast("审核通过，请等待放款结果");
                    }else if (data.getEasyStatus() == 100){   //订单完成修改为已支付
                        showPaySuccess();
                    }else if(data.getEasyStatus() == 45 || data.getEasyStatus() == 55 || data.getEasyStatus() == 69 || data.getEasyStatus() == 35 || data.getEasyStatus() == 90){ //请继续支付
                        isPay = true;
                    }
                } else {
                    isPay = true;
                }
                // The pay request is sent only when this check started it. After the result dialog
                // closes, the check is called with false, so it only reports the status.
                if(isSendPay && isPay){
                    payFinanceEasy(stagePayType, mainOrder.getOrderNo(), lastOrder.getChildOrderNo(), 1 - firstPercent);
                }
                closeProgressDialog();
            }
        });

    }

    private void payByJd(JDInfoVo data)
    {
        // The order id, merchant id, app id and sign from the server go straight to the author
        // call. The result returns in onActivityResult under the jdpay_Result extra.
        JDPayAuthor jdAuthor = new JDPayAuthor();
        String orderId = data.getJdOrderId();
        String merchantId = data.getMerchantId();
        String payKey = data.getAppId();
        jdAuthor.author(getActivity(), orderId, merchantId, payKey, data.getSign());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Closes and drops the dialogs this screen still holds, then stops event delivery.
        closeAllDialog();
        EventBus.getDefault().unregister(this);
    }

    private void closeAllDialog()
    {
        // References are nulled so that later use rebuilds each dialog.
        if (mPercentageDialog != null)
        {
            mPercentageDialog.close();
        }
        mPercentageDialog = null;

        if (mBaiduEditNameDialog != null)
        {
            mBaiduEditNameDialog.dismiss();
        }
        mBaiduEditNameDialog = null;

        if (mLoanInstructDialog != null)
        {
            mLoanInstructDialog.dismiss();
        }
        mLoanInstructDialog = null;

        if (mApplyCodeDialog != null)
        {
            mApplyCodeDialog.dismiss();
        }
        mApplyCodeDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is matched by stagePayType first and by request code second. Type 23 reads
        // the intent extra no matter which request code arrives.
        if (stagePayType == 32)
        {
            if (requestCode == FU_FENQI_REQUEST_CODE)
            {   //库分期webView回调
                getOrderStatus(false);
            }
        } else if (stagePayType == 23)
        {
            if (data == null)
            {
                return;
            }
            // The extra is a JSON string. A success status opens the success flow, cancel shows a
            // toast, and anything else shows a failure toast with the error code when one is
            // given.
            String payResult = data.getStringExtra("jdpay_Result");
            if (!TextUtils.isEmpty(payResult))
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(payResult);
                    String payStatus = jsonObject.optString("payStatus");
                    String errorCode = jsonObject.optString("errorCode");
                    if ("JDP_PAY_SUCCESS".equals(payStatus))
                    {
                        showPaySuccess();
                    } else if ("JDP_PAY_CANCEL".equals(payStatus))
                    {
                        Toast toast = Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else
                    {
                        Toast toast = Toast.makeText(this, "支付失败" + (TextUtils.isEmpty(errorCode) ? "" : errorCode),
                                Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                } catch (JSONException e)
                {
                    // Malformed JSON is only logged, and the user gets no message.
                    Ln.e(e);
                }

            }

        } else if(stagePayType == 34){
            // Returning from the shared-pay page triggers the state query.
            if (requestCode == FUND_SHARE_FENQI_REQUEST_CODE)
            {
                getOrderFundShareState();
            }
        } else if(stagePayType == 39) {
            // The pre-pay data is sent again with the final flag set to true, unlike the call in
            // sendPayRequest.
            if(requestCode == QUXUEBEI_REQUEST_CODE){
                UnionpayPrePayVo requestVo = new UnionpayPrePayVo();
                requestVo.setOnLinePayType(stagePayType);
                requestVo.setOrderNo(mainOrder.getOrderNo());
                requestVo.setPaymentIdentity(lastOrder.getChildOrderNo());
                requestVo.setInstalmentNum(1 - firstPercent);
                DataProvider.postQuxuebeiUrlRequest(this, stagePayType, lastOrder.getChildOrderNo(), requestVo, orderId, true);
            }
        }
    }


    private void questDouble11ActivityStatus() {

        // Only activity orders request the activity status.
        if(!mBaseOrder.getOrderInfo().getActiveOrderVo().isActiveOrder()) return;

        RequestExcutor.execute(getActivity(), new GetActivityStatusRequest(2), new HxJsonCallBack<ActivityStatusVo>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(LzyResponse<ActivityStatusVo> response) {
                activityStatusVo = response.getData();

                // The dialog needs a parseable entrance URL and a customer who can take part;
                // otherwise the entry icon is hidden.
                if (activityStatusVo != null && activityStatusVo.isCustomerCanParticipate()
                        && HttpUrl.parse(response.getData().getActivityEntranceUrl()) != null) {
                    HttpUrl.Builder builder = HttpUrl.parse(response.getData().getActivityEntranceUrl()).newBuilder();
                    // Sets query parameter ch to 3 on the entrance URL, replacing any earlier
                    // value.
                    builder.setQueryParameter("ch", "3");
                    activityUrl = builder.build().toString();

                    // A dialog already on screen is not shown twice. The URL is still updated for
                    // the entry icon.
                    if (mDouble11Dialog != null && mDouble11Dialog.isShowing()) return;
                    Double11ActivityDialog double11ActivityDialog = new Double11ActivityDialog(getActivity(), 1, activityUrl);
                    mDouble11Dialog = double11ActivityDialog;
                    double11ActivityDialog.setOnClickListener(new Double11ActivityDialog.OnClickListener() {
                        @Override
                        public void closeDialog() {
                            // Closing the dialog reveals the entry icon, which opens activityUrl.
                            activityIntoIv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    double11ActivityDialog.show();
                    VdsAgent.showDialog(double11ActivityDialog);
                } else {
                    activityIntoIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /******************************************double 11 start*******************************************/

    private ActivityStatusVo activityStatusVo;
    private String activityUrl;
    private Double11ActivityDialog mDouble11Dialog;

    /******************************************double 11 end*******************************************/


    protected void getPayServerConfig()
    {
        // A version code that is not numeric is sent as 0.
        String versionCode = PackageUtils.getVersionCode(this);
        long versionNumber = 0;
        try
        {
            versionNumber = Long.parseLong(versionCode);
        } catch (Exception e)
        {
        }
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetConfigRequest(versionNumber, Build.VERSION.SDK_INT, 1), new HxJsonCallBack<ArrayList<ConfigVo>>(this)
        {
            @Override
            public void onFail(Throwable e)
            {

            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ConfigVo>> response)
            {
                String str = "";
                boolean havePayHint = false;
                try
                {
                    List<ConfigVo> serverList = response.getData();

                    // Searches for the instalments_pay_header_info key and stops at the first
                    // match. An empty value counts as no hint.
                    if(serverList != null && serverList.size()>0){
                        for (int i = 0; i < serverList.size(); i++)
                        {
                            ConfigVo payHintVo = serverList.get(i);
                            if (payHintVo.getKey().equals("instalments_pay_header_info"))
                            {
                                str = payHintVo.getValue();
                                if(!TextUtils.isEmpty(str)) {
                                    havePayHint = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e){
                    // Any exception while scanning, such as a null key, hides the hint.
                    e.printStackTrace();
                    havePayHint = false;
                }
                // The hint and the divider line are shown one at a time.
                if (havePayHint)
                {
                    payHintTv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(payHintTv, View.VISIBLE);
                    firstLineView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(firstLineView, View.GONE);
                    payHintTv.setText(str);
                } else
                {
                    payHintTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(payHintTv, View.GONE);
                    firstLineView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(firstLineView, View.VISIBLE);
                }
            }
        });
    }

    private void payUnionpay(final Context context, final int payType, String orderNum, String childOrderNum, float instalmentNum){
        UnionpayPrePayVo unionpayPrePayVo = new UnionpayPrePayVo();
        unionpayPrePayVo.setOnLinePayType(payType);
        unionpayPrePayVo.setOrderNo(orderNum);
        unionpayPrePayVo.setPaymentIdentity(childOrderNum);
        unionpayPrePayVo.setInstalmentNum(instalmentNum);
        // Cleared first so that a failed pre-pay leaves no stale transaction for onResume to
        // query.
        transNo = null;
        showProgressDialog();
        RequestExcutor.execute(context, new UnionpayPrePayRequest(unionpayPrePayVo), new HxJsonCallBack<UnionpayPreResultVo>(context) {
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPreResultVo> response) {
                if(response.getData() == null){
                    closeProgressDialog();
                    return;
                }
                // Type 8 passes the direct content as the tn to the quick-pass SDK.
                if(payType == 8){
                    closeProgressDialog();
                    transNo = response.getData().getTransNo();
                    ThirdPayVo thirdPayVo = new ThirdPayVo();
                    thirdPayVo.setTn(response.getData().getDirectContent());
                    PayUtils.unionPayQuickPass(getActivity(), thirdPayVo);
                }else{
                    transNo = response.getData().getTransNo();
                    Map<String, String> map = response.getData().getFormData();
                    // Types 40 and 41 serialise the form map to JSON for their SDK calls. A
                    // missing map only logs and closes the progress dialog.
                    if(map != null){
                        closeProgressDialog();
                        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        String inputData = gson.toJson(map);
                        if(payType == 40){
                            PayUtils.unionpayWechat(context, inputData);
                        }else if(payType == 41){
                            PayUtils.unionpayAliPay(context, inputData);
                        }
                    }else{
                        Ln.e(TAG, "formData is null");
                        closeProgressDialog();
                    }
                }
            }
        });
    }

    private void payFinanceEasy(final int payType, String orderNum, String childOrderNum, float instalmentNum){
        UnionpayPrePayVo unionpayPrePayVo = new UnionpayPrePayVo();
        unionpayPrePayVo.setOnLinePayType(payType);
        unionpayPrePayVo.setOrderNo(orderNum);
        unionpayPrePayVo.setPaymentIdentity(childOrderNum);
        unionpayPrePayVo.setInstalmentNum(instalmentNum);
        RequestExcutor.execute(getActivity(), new UnionpayPrePayRequest(unionpayPrePayVo), new HxJsonCallBack<UnionpayPreResponseVo>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPreResponseVo> response) {
                // Only type 42 shows the result dialog, with the direct content and the last
                // child's money.
                if(response.getData() != null && payType == 42){
                    EasyPayResultDialog dialog = new EasyPayResultDialog(getActivity(), response.getData().getDirectContent(), lastOrder.getMoney());
                    dialog.setOnClickListener(new EasyPayResultDialog.OnClickListener() {
                        @Override
                        public void closeDialog() {
                            // Closing the dialog checks the status again without starting another
                            // payment.
                            checkFinanceEasyStatus(false);
                        }

                        @Override
                        public void confirm() {

                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }

            }
        });
    }

    private void payYueYue(final int payType, String orderNum, String childOrderNum){
        UnionpayPrePayVo unionpayPrePayVo = new UnionpayPrePayVo();
        unionpayPrePayVo.setOnLinePayType(payType);
        unionpayPrePayVo.setOrderNo(orderNum);
        unionpayPrePayVo.setPaymentIdentity(childOrderNum);
        RequestExcutor.execute(this, new UnionpayPrePayRequest(unionpayPrePayVo), new HxJsonCallBack<UnionpayPreResponseVo>(this) {
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPreResponseVo> response) {
                closeProgressDialog();
                // Type 47 needs non-empty direct content, which goes to the aliPay call as its
                // parameter string.
                if(response.getData() != null && !TextUtils.isEmpty(response.getData().getDirectContent()) && payType == 47 ){
                    ThirdPayVo thirdPayVo = new ThirdPayVo();
                    // The order id is narrowed to int for the pay data.
                    thirdPayVo.setOrderId((int)orderId);
                    thirdPayVo.setAlipayParamStr(response.getData().getDirectContent());
                    PayUtils.aliPay(getActivity(), thirdPayVo);
                }
            }
        });
    }

    private void getUnionpayResult(){
        // Only runs after a channel-8, 40 or 41 pre-pay has set both the marker and the
        // transaction number.
        if(TextUtils.isEmpty(unionpayType) || TextUtils.isEmpty(transNo)){
            return;
        }
        Log.e("LoanActivity", "transNo:" + transNo);
        UnionpayGetPayResultVo unionpayGetPayResultVo = new UnionpayGetPayResultVo();
        unionpayGetPayResultVo.setTransNo(transNo);
        // The marker picks the child order and the pay type to query, so they match the payment
        // that was started.
        if(unionpayType.equals("first")){
            unionpayGetPayResultVo.setOnlinePayType(firstPayType);
            unionpayGetPayResultVo.setOrderNo(firstOrder.getChildOrderNo());
        }else if(unionpayType.equals("last")){
            unionpayGetPayResultVo.setOnlinePayType(stagePayType);
            unionpayGetPayResultVo.setOrderNo(lastOrder.getChildOrderNo());
        }
        RequestExcutor.execute(getActivity(), new UnionpayResultRequest(unionpayGetPayResultVo), new HxJsonCallBack<UnionpayPayResultVo>(getActivity()) {
            @Override
            public void onFail(Throwable e) {
                Log.e("LoanActivity", "result fail:" + e.getMessage());
                ToastAlone.shortToast("订单状态查询失败，如果您已支付，可以返回订单列表查看");

            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPayResultVo> response) {
                UnionpayPayResultVo unionpayPayResultVo = response.getData();
                if(unionpayPayResultVo == null){
                    return;
                }
                // Status 2 counts as paid. Clearing transNo stops later resumes from asking again,
                // and the posted event reaches onPaySuccess.
                if(unionpayPayResultVo.getStatus() == 2){
                    transNo = null;
                    if(unionpayType.equals("first")){
                        EventBus.getDefault().post(new PaySuccessEvent(firstOrder.getOrderId()));
                    }else if(unionpayType.equals("last")){
                        EventBus.getDefault().post(new PaySuccessEvent(lastOrder.getOrderId()));
                    }
                }else{
                    ToastAlone.shortToast(String.format("订单状态查询失败(%s)，如果您已支付，可以返回订单列表查看", unionpayPayResultVo.getStatus() + ""));
                }
            }
        });
    }

    private void getMinShengResult(){
        // Runs on every resume while type 35 is the stage type, even when no bank payment was
        // started.
        if(stagePayType != 35){
            return;
        }
        UnionpayGetPayResultVo unionpayGetPayResultVo = new UnionpayGetPayResultVo();
        unionpayGetPayResultVo.setOrderNo(lastOrder.getChildOrderNo());
        unionpayGetPayResultVo.setOnlinePayType(35);
        RequestExcutor.execute(getActivity(), new UnionpayResultRequest(unionpayGetPayResultVo), new HxJsonCallBack<UnionpayPayResultVo>(getActivity(), false, true) {
            @Override
            public void onFail(Throwable e) {
                ToastAlone.shortToast("订单状态查询失败，如果您已支付，可以返回订单列表查看");

            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPayResultVo> response) {
                UnionpayPayResultVo unionpayPayResultVo = response.getData();
                if(unionpayPayResultVo == null){
                    return;
                }
                // Status 2 counts as paid; any other status shows a toast with the status code.
                if(unionpayPayResultVo.getStatus() == 2){
                    EventBus.getDefault().post(new PaySuccessEvent(lastOrder.getOrderId()));
                }else{
                    ToastAlone.shortToast(String.format("订单状态查询失败(%s)，如果您已支付，可以返回订单列表查看", unionpayPayResultVo.getStatus() + ""));
                }
            }

            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }
        });
    }


    /**
     * Does nothing when the layout has no error view.
     */
    private void showErrorHint(String text){
        if(netError == null){
            return;
        }
        netError.setVisibility(View.VISIBLE);
        netError.setTvHint(text);
    }

    /**
     * Called after a successful bind so a recovered retry hides the error hint.
     */
    private void hideError(){
        if(netError == null){
            return;
        }
        netError.setVisibility(View.GONE);
    }
}
