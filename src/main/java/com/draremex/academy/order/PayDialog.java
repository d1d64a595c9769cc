/*
 * Shows a payment dialog for one order and runs the chosen payment. show() first checks whether
 * the order must be paid on a PC, then asks for the order's pay notice and may show PayHintDialog
 * before the dialog itself appears. Once shown, it loads the pay account types allowed for the
 * order, shows only the matching rows and preselects a code in payWay. That code decides both
 * which checkbox is marked and which request pay() sends: 40, 41 and 8 go through a prepay whose
 * transNo is queried again on resume, 16, 17 and 1 fetch a ThirdPayVo for PayUtils, and 1000 opens
 * the loan screen. Results come back as EventBus events, or from the prepay query calling the same
 * handlers; these notify the listeners, open or refresh a page, then dismiss.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PayLoanFirstEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshWebViewEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AccountForOrderVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.ThirdPayVo;
import com.draremex.academy.network.databean.UnionpayGetPayResultVo;
import com.draremex.academy.network.databean.UnionpayPayResultVo;
import com.draremex.academy.network.databean.UnionpayPrePayVo;
import com.draremex.academy.network.databean.UnionpayPreResultVo;
import com.draremex.academy.network.requests.UnionpayPrePayRequest;
import com.draremex.academy.network.requests.UnionpayResultRequest;
import com.draremex.academy.order.database.ProtocolContentVo;
import com.draremex.academy.order.request.PayNoticeRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PayUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.toast.ToastCompat;
import com.draremex.academy.view.dialog.CommonDialog;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PayErrorCallback;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付弹框
 */
public final class PayDialog extends BaseDialogFragment {
    /**
     * Log tag used by the prepay and result-query logging below.
     */
    private static final String TAG = "WFSPayUtils";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_ali_error_msg)
    TextView tvAliErrorMsg;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.tv_wx_error_msg)
    TextView tvWxErrorMsg;
    @BindView(R.id.rl_union)
    RelativeLayout rlUnion;
    @BindView(R.id.tv_union_error_msg)
    TextView tvUnionErrorMsg;
    @BindView(R.id.rl_stages)
    RelativeLayout rlStages;
    @BindView(R.id.tv_stages_error_msg)
    TextView tvStagesErrorMsg;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.lv_content)
    View lvContent;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_union)
    ImageView ivUnion;
    @BindView(R.id.iv_stages)
    ImageView ivStages;

    /**
     * Created in create(). When the pay notice request returns goods protocols it is shown first,
     * and this dialog appears only if it is dismissed with status 1.
     */
    PayHintDialog payHintDialog;

    /**
     * Button texts for the close confirmation; null falls back to the defaults in showBackDialog.
     */
    private String positiveHint;
    private String negetiveHint;

    /**
     * Code of the selected payment. 0 means nothing is chosen yet. The row clicks, showView's
     * default and the stage row are the only writers.
     */
    private int payWay;
    private OrderVo mOrderVo;
    private AccountForOrderVo mAccountForOrderVo;
    /**
     * Starts false and is set true in showView. A row click can pass checkPayAccountType only
     * after a non-empty type list has been loaded, and that load always runs showView, so the
     * Alipay row falls back to 1 there. The value is also passed to PayUtils.wxPay.
     */
    private boolean withRule = false;
    /**
     * Message of the close confirmation; null uses the default question.
     */
    private String closeHint;

    /**
     * Kept so a second close tap does not stack another confirmation while one is showing, and so
     * onClosePosClick can dismiss it.
     */
    private CommonDialog mBackDialog;
    private PayErrorCallback errorCallback;

    private OnPayEventListener onPayEventListener;
    private OnH5PayListener onH5PayListener;
    private String mJumpWebUrl;//跳转的地址
    /**
     * Applies on success only when mJumpWebUrl is set. True opens the page in a web activity with
     * FLAG_ACTIVITY_CLEAR_TOP; false posts a RefreshWebViewEvent carrying the URL.
     */
    private boolean jumpWebViewDirect = false;
    /**
     * A single loading dialog, created lazily in showProgressDialog and reused for every request
     * here.
     */
    private Dialog mProgressDialog;
    private boolean isRevertCloseButton; //交换关闭按钮的逻辑，关闭按钮改为放弃，是为false，关闭按钮改为关闭，是为true

    /**
     * When true and no jump URL is set, a successful payment only dismisses and
     * OrderPaySuccessActivity is not opened.
     */
    private boolean dismissAfterPaid;

    /**
     * Set through create()/setContext. show() does nothing while it is null, and the loading
     * dialog is built from it.
     */
    private FragmentActivity mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pay events below reach this
        // fragment only during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Not cancelable while the account types load; pay() later shows the same dialog as
        // cancelable.
        showProgressDialog(false);
        setOutCancel(false);
        if (mOrderVo != null) {
            // Without an order no request is made. The callback either fills the pay rows or shows
            // tvHint instead.
            DataProvider.getPayAccountForOrder(mActivity, mOrderVo.getOrderId(), mOrderVo.getOrderNo(), new DataProvider.OnRespondListener<AccountForOrderVo>() {
                @Override
                protected void onSuccess(AccountForOrderVo accountForOrderVo) {
                    closeProgressDialog();
                    mAccountForOrderVo = accountForOrderVo;
                    // A null result or an empty type list hides the rows and shows tvHint with its
                    // layout text. payWay stays 0, and checkPayAccountType will block every pay
                    // button afterwards.
                    if (mAccountForOrderVo == null || ListUtils.isEmpty(mAccountForOrderVo.getPayAccountTypeList())) {

                        lvContent.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(lvContent, View.GONE);
                        tvHint.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvHint, View.VISIBLE);
                        return;
                    }

                    lvContent.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(lvContent, View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvHint, View.GONE);

                    // Only this path reaches showView, so showView always receives a non-empty
                    // type list from here.
                    showView(mAccountForOrderVo);
                }

                @Override
                public void onFail(String msg) {
                    closeProgressDialog();
                    // The fallback text is set on the hint, then the dialog dismisses itself
                    // directly. This skips showBackDialog, so onClose and onCancelOrFailed are not
                    // called on this path.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "获取订单信息失败";
                    }
                    lvContent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(lvContent, View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvHint, View.VISIBLE);
                    tvHint.setText(msg);

                    PayDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void initListener() {
        // Each row click first calls checkPayAccountType, which returns true (stop) until a
        // non-empty type list has been loaded.
        rlAlipay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                if (checkPayAccountType()) return;
                // The 41 code wins when listed. For example, list [1, 41] selects 41, so pay()
                // takes the prepay route rather than payAliNewOrderByFq.
                if (mAccountForOrderVo.getPayAccountTypeList().contains(41)) {
                    payWay = 41;
                } else {
                    payWay = withRule ? 1 : 17;
                }
                renderCheckBox();
            }
        });

        rlWxpay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                if (checkPayAccountType()) return;
                // Prefers 40 and otherwise picks 16, even when 16 is not listed. showView shows
                // this row only if 16 or 40 is listed.
                if (mAccountForOrderVo.getPayAccountTypeList().contains(40)) {
                    payWay = 40;
                } else {
                    payWay = 16;
                }
                renderCheckBox();
            }
        });

        rlUnion.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                if (checkPayAccountType()) return;
                // If 8 is not listed, payWay keeps its previous value and renderCheckBox just
                // redraws that earlier selection.
                if (mAccountForOrderVo.getPayAccountTypeList().contains(8)) {
                    payWay = 8;
                }
                renderCheckBox();
            }
        });

        rlStages.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                // This row has no checkPayAccountType step. Code 1000 marks only the stage
                // checkbox and makes pay() open the loan screen.
                payWay = 1000;
                renderCheckBox();
            }
        });

        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                // The close icon goes through the confirmation dialog instead of dismissing at
                // once.
                close();
            }
        });

        tvPay.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                // The pay button is blocked by the same type-list check as the rows.
                if (checkPayAccountType()) return;
                pay();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external pay app lands here. getUnionpayResult returns early unless a
        // prepay set both unionpayType and transNo.
        getUnionpayResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void close() {
        // Any close request from the base class becomes the confirmation dialog, so the user must
        // confirm before the dialog is abandoned.
        showBackDialog();
    }

    @Override
    public void dismiss() {
        // After the normal dismiss, the fragment is also removed in its own transaction. When the
        // fragment is no longer attached, getFragmentManager() returns null and this removal is
        // skipped.
        super.dismiss();
        FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public PayDialog show(FragmentManager manage) {
        // Uses the fixed tag "PayDialog" for every show through this overload.
        show(manage, "PayDialog");
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // show() does not display the dialog directly. It either shows the pay-on-PC warning and
        // stops, or calls requestPayNotice, whose callbacks end in realPlyShow.
        if (mActivity == null) {
            return;
        }

        if (CommonOrder.needToPayOnPc(mOrderVo)) {
            // The warning goes on the activity's fragment manager because this dialog is not
            // showing yet. Its positive button notifies both listeners, and this dialog is never
            // shown on that path.
            CommonDialog.create().setBtnType(CommonDialog.BtnType.SINGLE)
                    .setMessage(AppContext.getContext().getString(R.string.multi_order_warn))
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onPositiveClick() {
                            if (onPayEventListener != null) {
                                onPayEventListener.onNeedToPayOnPc(mOrderVo);
                            }
                            if (onH5PayListener != null) {
                                onH5PayListener.onCancelOrFailed();
                            }
                        }
                    }).show(mActivity.getSupportFragmentManager());
            return;
        }

        requestPayNotice(manager, tag, mOrderVo);
    }

    @Override
    public void closeProgressDialog() {
        // Safe to call repeatedly; it does nothing when no loading dialog exists or it is already
        // hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    final void realPlyShow(FragmentManager manager, String tag) {
        // Final step of show(). It returns when the dialog is already showing, so a second trigger
        // from the notice callbacks does not show it twice.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }

        super.show(manager, tag);
    }

    /**
     * 展示支付方式
     */
    private void showView(AccountForOrderVo accountForOrderVo) {
        // Shows the net pay amount as returned, prefixed with the yuan sign, for example "¥199".
        tvPrice.setText("¥" + mOrderVo.getNetPayMoney());

        withRule = true;

        List<Integer> payAccountTypeList = accountForOrderVo.getPayAccountTypeList();

        if (!ListUtils.isEmpty(payAccountTypeList)) {
            // Each row is tied to its codes: Alipay to 17, 1 or 41, WeChat to 16 or 40, UnionPay
            // to 8. For example, list [16, 8] shows the WeChat and UnionPay rows and hides Alipay.
            if (payAccountTypeList.contains(17) || payAccountTypeList.contains(1) || payAccountTypeList.contains(41)) {
                rlAlipay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlAlipay, View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlAlipay, View.GONE);
            }

            if (payAccountTypeList.contains(16) || payAccountTypeList.contains(40)) {
                rlWxpay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlWxpay, View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlWxpay, View.GONE);
            }

            if (payAccountTypeList.contains(8)) {
                rlUnion.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlUnion, View.VISIBLE);
            } else {
                rlUnion.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlUnion, View.GONE);
            }
        } else {
            rlAlipay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlAlipay, View.GONE);
            rlWxpay.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlWxpay, View.GONE);
            rlUnion.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlUnion, View.GONE);
        }

        List<Integer> stagePayAccountTypeList = accountForOrderVo.getStagePayAccountTypeList();


        // The stage row needs both the order's stage flag and a non-empty stage type list. The
        // list's contents are not read when paying.
        if (mOrderVo.isAllowStage() && !ListUtils.isEmpty(stagePayAccountTypeList)
        ) {
            rlStages.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlStages, View.VISIBLE);
        } else {
            rlStages.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlStages, View.GONE);
        }

        // The default is set only when nothing is chosen yet, and only from listed codes: Wx
        // first (40, then 16), then Alipay (41, 1, 17), then 8.
        if (payWay == 0) {
            if (payAccountTypeList.contains(40)) {
                payWay = 40;
            } else if (payAccountTypeList.contains(16)) {
                payWay = 16;
            } else if (payAccountTypeList.contains(41)) {
                payWay = 41;
            } else if (payAccountTypeList.contains(1)) {
                payWay = 1;
            } else if (payAccountTypeList.contains(17)) {
                payWay = 17;
            } else if (payAccountTypeList.contains(8)) {
                payWay = 8;
            }
        }

        // If the list holds none of the default codes, payWay stays 0 and renderCheckBox changes
        // no checkbox.
        renderCheckBox();

    }

    /**
     * Keeps the four checkboxes exclusive by marking only the group that holds payWay. A code
     * outside every group, such as 0, leaves the current states untouched.
     */
    private void renderCheckBox() {
        if (payWay == 16 || payWay == 40) {
            ivWx.setSelected(true);
            ivAlipay.setSelected(false);
            ivUnion.setSelected(false);
            ivStages.setSelected(false);
        } else if (payWay == 17 || payWay == 1 || payWay == 41) {
            ivWx.setSelected(false);
            ivAlipay.setSelected(true);
            ivUnion.setSelected(false);
            ivStages.setSelected(false);
        } else if (payWay == 8) {
            ivWx.setSelected(false);
            ivAlipay.setSelected(false);
            ivUnion.setSelected(true);
            ivStages.setSelected(false);
        } else if (payWay == 1000) {
            ivWx.setSelected(false);
            ivAlipay.setSelected(false);
            ivUnion.setSelected(false);
            ivStages.setSelected(true);
        }
    }

    /**
     * 支付
     */
    private void pay() {
        // Errors from an earlier attempt are cleared before any new attempt, including the loan
        // path.
        clearErrorMsg();
        if (mOrderVo == null) {
            return;
        }
        // Code 1000 sends no request and shows no loading dialog. It passes the order id, number,
        // active flag and jump URL to the loan screen and returns.
        if (payWay == 1000) {
            //白条支付 跳转到白条激活页面
            CommonStart.toLoanActivity(getContext(), mOrderVo.getOrderId(),
                    mOrderVo.getOrderNo(), mOrderVo.getActiveOrderVo().isActiveOrder(), mJumpWebUrl);

            return;
        }
        // Reset on every attempt, so after a 16, 17 or 1 payment getUnionpayResult sees an empty
        // type and does not query. It is set to "pay" only for the prepay codes 40, 41 and 8.
        unionpayType = "";
        if (payWay == 40 || payWay == 41 || payWay == 8) {
            unionpayType = "pay";
            payUnionpay(getActivity(), payWay, mOrderVo.getOrderNo());
        } else {

            // One callback serves both requests below. It acts only while the fragment is added
            // and the activity is not finishing.
            DataProvider.OnRespondListener callback = new DataProvider.OnRespondListener<ThirdPayVo>() {
                @Override
                public void onSuccess(ThirdPayVo thirdPayVo) {
                    if (isAdded() && !ActivityUtils.isFinish(mActivity)) {
                        if (thirdPayVo != null) {
                            closeProgressDialog();

                            // payWay is read when the response arrives, not when the request was
                            // sent. Code 16 goes to the WeChat SDK call, 17 and 1 go to Alipay,
                            // and anything else only toasts.
                            if (payWay == 16) {
                                PayUtils.wxPay(getActivity(), thirdPayVo, withRule);
                            } else if (payWay == 17 || payWay == 1) {
                                PayUtils.aliPay(getActivity(), thirdPayVo);
                            } else {
                                ToastAlone.shortToast("请选择支付方式");
                            }
                        } else {
                            closeProgressDialog();
                            ToastCompat.makeText(mActivity, "第三方支付信息为空!", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // The failure text appears under the row of the current payWay through
                    // setErrorMsg.
                    super.onFail(msg);
                    if (isAdded() && !ActivityUtils.isFinish(mActivity)) {
                        setErrorMsg(msg);
                        closeProgressDialog();
                    }
                }
            };
            // Codes 17 and 1 use payAliNewOrderByFq with fixed extra arguments; every other code
            // reaching here (16) uses payOrder.
            if (payWay == 17 || payWay == 1) {
                DataProvider.payAliNewOrderByFq(
                        getActivity(),
                        payWay,
                        mOrderVo.getOrderNo(),
                        mOrderVo.getOrderId(),
                        "",
                        false,
                        false,
                        0.0f,
                        1,
                        callback);
            } else {
                DataProvider.payOrder(getActivity(),
                        payWay,
                        mOrderVo.getOrderNo(),
                        mOrderVo.getOrderId(),
                        callback);
            }
        }
        // Shown as cancelable after the request is sent. Each callback closes it on its own exit
        // paths.
        showProgressDialog(true);
    }

    /**
     * 显示返回弹框
     */
    private void showBackDialog() {
        // No confirmation is built once the fragment is detached or its activity is finishing.
        if (!isAdded() || ActivityUtils.isFinish(mActivity)) {
            return;
        }
        // A new confirmation is created only when none exists or the last one is no longer
        // showing.
        if (mBackDialog == null || mBackDialog.getDialog() == null || !mBackDialog.getDialog().isShowing()) {

            // Each text falls back to its default when setCloseHint left it null.
            mBackDialog = CommonDialog.create().setBtnType(CommonDialog.BtnType.DOUBLE)
                    .setPositiveText(positiveHint == null ? "继续支付" : positiveHint)
                    .setNegativeText(negetiveHint == null ? "放弃" : negetiveHint)
                    .setMessage(closeHint == null ? "确认放弃支付吗？" : closeHint);

            // With isRevertCloseButton false, negative abandons and positive continues. With it
            // true the roles swap, so the positive button abandons the payment.
            mBackDialog.setOnBtnClickListener(new OnBtnClickListener() {
                @Override
                public void onNegativeClick() {
                    if (!isRevertCloseButton) {
                        onCloseNegClick();
                    } else {
                        onClosePosClick();
                    }
                }

                @Override
                public void onPositiveClick() {
                    if (isRevertCloseButton) {
                        onCloseNegClick();
                    } else {
                        onClosePosClick();
                    }
                }
            });

            // Shown on the child fragment manager, so it belongs to this dialog rather than the
            // activity.
            mBackDialog.show(getChildFragmentManager());
        }
    }

    /**
     * 弹框放弃支付
     */
    private void onCloseNegClick() {
        // The dialog is dismissed first, then both listeners are told; onClose receives the
        // current order.
        PayDialog.this.dismiss();
        if (onPayEventListener != null) {
            onPayEventListener.onClose(mOrderVo);
        }
        if (onH5PayListener != null) {
            onH5PayListener.onCancelOrFailed();
        }
    }

    /**
     * 弹框继续支付
     */
    private void onClosePosClick() {
        // Continuing only closes the confirmation and leaves the pay dialog and payWay as they
        // were.
        mBackDialog.dismiss();
    }

    private void setPayHintDialog(PayHintDialog dialog) {
        this.payHintDialog = dialog;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        if (onH5PayListener != null) {
            onH5PayListener.onSuccess();
        }

        if (!TextUtils.isEmpty(mJumpWebUrl)) {
            // Decoded in place with the platform default charset, so later reads of mJumpWebUrl
            // see the decoded form.
            mJumpWebUrl = URLDecoder.decode(mJumpWebUrl);
            if (jumpWebViewDirect) {
                CommonStart.toWebNoTitleWithFlagActivity(getContext(), mJumpWebUrl, false, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                RefreshWebViewEvent eventBusRefreshWeb = new RefreshWebViewEvent(mJumpWebUrl);
                EventBus.getDefault().post(eventBusRefreshWeb);
            }
        } else if (!dismissAfterPaid) {
            Intent intentSuccess = new Intent(getActivity(), OrderPaySuccessActivity.class);
            // The success screen receives the order id under the "ORDER_ID" extra.
            intentSuccess.putExtra("ORDER_ID", mOrderVo.getOrderId());

            getContext().startActivity(intentSuccess);
        }

        afterPay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayLoanFirst(PayLoanFirstEvent event) {
        afterPay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        if (!isAdded()) {
            return;
        }
        clearErrorMsg();
        setErrorMsg(!TextUtils.isEmpty(event.msg) ? event.msg : "支付失败，请重试");
    }

    private void afterPay() {
        // Guarded because EventBus and the result query can deliver after the fragment has been
        // removed.
        if (!isAdded()) {
            return;
        }
        clearErrorMsg();
        dismiss();
    }

    private void setErrorMsg(String msg) {
        // Maps payWay to its error label: 16 to WeChat, 17 or 1 to Alipay, 8 to UnionPay. Other
        // codes show nothing.
        if (payWay == 16) {
            tvWxErrorMsg.setText(msg);
            tvWxErrorMsg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvWxErrorMsg, View.VISIBLE);
        } else if (payWay == 17 || payWay == 1) {
            tvAliErrorMsg.setText(msg);
            tvAliErrorMsg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAliErrorMsg, View.VISIBLE);
        } else if (payWay == 8) {
            tvUnionErrorMsg.setText(msg);
            tvUnionErrorMsg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvUnionErrorMsg, View.VISIBLE);
        }
    }

    private void clearErrorMsg() {
        // Hides and empties all three labels whatever the current payWay, so a message from a
        // previously chosen row does not linger.
        tvWxErrorMsg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvWxErrorMsg, View.GONE);
        tvAliErrorMsg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvAliErrorMsg, View.GONE);
        tvUnionErrorMsg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvUnionErrorMsg, View.GONE);

        tvWxErrorMsg.setText("");
        tvAliErrorMsg.setText("");
        tvUnionErrorMsg.setText("");
    }

    /**
     * Returns true, and toasts, when paying must stop because no type list has been loaded or the
     * list is empty.
     */
    private boolean checkPayAccountType() {
        if (mAccountForOrderVo == null || ListUtils.isEmpty(mAccountForOrderVo.getPayAccountTypeList())) {
            ToastAlone.longToast("暂无可用支付方式");
            return true;
        }
        return false;
    }


    /**
     * 银联支付相关
     */

    private String transNo;
    /**
     * Set to "pay" only in pay() for codes 40, 41 and 8. Together with transNo, filled by the
     * prepay response, it gates getUnionpayResult.
     */
    private String unionpayType = "";

    private void payUnionpay(Context context, int payChannel, String orderNo) {
        // The order number is sent both as the order number and as the payment identity, along
        // with the chosen channel code.
        UnionpayPrePayVo unionpayPrePayVo = new UnionpayPrePayVo();
        unionpayPrePayVo.setOnLinePayType(payChannel);
        unionpayPrePayVo.setOrderNo(orderNo);
        unionpayPrePayVo.setPaymentIdentity(orderNo);

        // Cleared before the request, so a failed prepay leaves no older transNo for the resume
        // query to use.
        transNo = null;

        RequestExcutor.execute(context, new UnionpayPrePayRequest(unionpayPrePayVo), new HxJsonCallBack<UnionpayPreResultVo>(context) {
            @Override
            public void onFail(Throwable throwable) {
                // A failed prepay only closes the loading dialog; no error text is shown.
                PayDialog.this.closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPreResultVo> response) {
                if (response.getData() == null) {
                    PayDialog.this.closeProgressDialog();
                    return;
                }
                // Code 8 passes the response's direct content as the tn to the quick-pass SDK. The
                // other prepay codes need the form data serialized to JSON.
                if (payWay == 8) {
                    PayDialog.this.closeProgressDialog();
                    transNo = response.getData().getTransNo();
                    ThirdPayVo thirdPayVo = new ThirdPayVo();
                    thirdPayVo.setTn(response.getData().getDirectContent());
                    PayUtils.unionPayQuickPass(PayDialog.this.getActivity(), thirdPayVo);
                } else {
                    transNo = response.getData().getTransNo();
                    Map<String, String> formData = response.getData().getFormData();
                    if (formData != null) {
                        PayDialog.this.closeProgressDialog();
                        // The map has String keys, so it serializes as a plain JSON object, for
                        // example {"k":"v"}. Channel 40 opens the WeChat route and 41 the Alipay
                        // route; other channels launch nothing.
                        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        String formDataJson = gson.toJson(formData);

                        if (payChannel == 40) {
                            PayUtils.unionpayWechat(context, formDataJson);
                        } else if (payChannel == 41) {
                            PayUtils.unionpayAliPay(context, formDataJson);
                        }
                    } else {
                        // transNo is already set at this point, so the resume query still runs
                        // even though no payment app was opened.
                        Ln.e(TAG, "formData is null");
                        PayDialog.this.closeProgressDialog();
                    }
                }
            }
        });
    }

    private void getUnionpayResult() {
        // All three guards must pass: a prepay was started, an order exists, and the prepay
        // returned a transaction number.
        if (TextUtils.isEmpty(unionpayType)) {
            return;
        }

        if (mOrderVo == null) {
            return;
        }

        if (TextUtils.isEmpty(transNo)) {
            return;
        }

        Log.e(TAG, "transNo:" + transNo);

        UnionpayGetPayResultVo vo = new UnionpayGetPayResultVo();
        // The query uses the current payWay together with the stored transNo and the order number.
        vo.setOnlinePayType(payWay);
        vo.setOrderNo(mOrderVo.getOrderNo());
        vo.setTransNo(transNo);

        RequestExcutor.execute(getActivity(), new UnionpayResultRequest(vo), new HxJsonCallBack<UnionpayPayResultVo>(getActivity()) {

            @Override
            public void onFail(Throwable throwable) {
                // A failed query only logs and toasts; the dialog stays open and no error label
                // changes.
                Log.e(TAG, "result fail:" + throwable.getMessage());

                ToastAlone.shortToast("订单状态查询失败，如果您已支付，可以返回订单列表查看");
            }

            @Override
            public void onSuccess(LzyResponse<UnionpayPayResultVo> response) {
                UnionpayPayResultVo result = response.getData();
                if (result != null) {
                    // Status 2 runs the full success path. Any other status is reported through
                    // onPayFail with the status in the text, for example status 1 gives
                    // "订单状态查询失败(1)，…". Null data is ignored.
                    if (result.getStatus() == 2) {
                        onPaySuccess(new PaySuccessEvent(mOrderVo.getOrderId()));
                    } else {
                        String msg = String.format("订单状态查询失败(%s)，如果您已支付，可以返回订单列表查看", result.getStatus() + "");
                        onPayFail(new PayFailEvent(msg));
                    }
                }
            }
        });

    }

    //请求支付须知
    private void requestPayNotice(FragmentManager manager, String tag, OrderVo orderVo) {
        // The loading dialog covers the notice request, before this dialog is visible.
        showProgressDialog(true);
        RequestExcutor.execute(getActivity(), new PayNoticeRequest(orderVo.getOrderId(), orderVo.getOrderNo()),
                new HxJsonCallBack<ProtocolContentVo>(getActivity(), false, true) {
                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed notice request does not block payment; the pay dialog is shown
                        // as if there were no notice.
                        realPlyShow(manager, tag);
                    }

                    @Override
                    public boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(LzyResponse<ProtocolContentVo> response) {
                        // No data or no goods protocols also means no notice to show, so the pay
                        // dialog opens directly.
                        if (response == null || response.getData() == null || ListUtils.isEmpty(response.getData().getGoodsProtocols())) {
                            realPlyShow(manager, tag);
                            return;
                        }
                        closeProgressDialog();

                        if (payHintDialog != null) {
                            payHintDialog.setProtocolContentVo(response.getData());
                            payHintDialog.setOrderId(orderVo.getOrderId());
                            payHintDialog.setOrderNo(orderVo.getOrderNo());
                            // The pay dialog opens only when the hint dialog closes with status 1.
                            // Any other status leaves it unshown and calls no listener.
                            payHintDialog.setDismissListener(dialogInterface -> {
                                if (payHintDialog.getStatus() == 1) {
                                    realPlyShow(manager, tag);
                                }
                            });

                            payHintDialog.show(manager);
                        }
                    }
                });
    }

    public void showProgressDialog(boolean cancelable) {
        // Built once from mActivity and then reused. The second null check covers the case where
        // creation returns null.
        if (mProgressDialog == null) {
            mProgressDialog = CommonUtils.createLoadingDialog(mActivity);
        }

        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
            VdsAgent.showDialog(mProgressDialog);
        }
    }

    /**
     * Sets the confirmation message and both button texts. Any argument left null falls back to
     * its default in showBackDialog.
     */
    public PayDialog setCloseHint(String msg, String positiveHint, String negetiveHint) {
        closeHint = msg;
        this.positiveHint = positiveHint;
        this.negetiveHint = negetiveHint;
        return this;
    }

    public void setRevertCloseButton(boolean revertCloseButton) {
        isRevertCloseButton = revertCloseButton;
    }

    /**
     * The setters return this so they can be chained after create(). setOrderVo must run before
     * show(), since show() and requestPayNotice read the order.
     */
    public PayDialog setPayErrorCallback(PayErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public PayDialog setOnPayEventListener(OnPayEventListener onPayEventListener) {
        this.onPayEventListener = onPayEventListener;
        return this;
    }

    public PayDialog setOnH5PayListener(OnH5PayListener onH5PayListener) {
        this.onH5PayListener = onH5PayListener;
        return this;
    }

    public OrderVo getOrderVo() {
        return mOrderVo;
    }

    public PayDialog setOrderVo(OrderVo orderVo) {
        this.mOrderVo = orderVo;
        return this;
    }

    public boolean isJumpWebViewDirect() {
        return jumpWebViewDirect;
    }

    public void setJumpWebUrl(String mJumpWebUrl) {
        this.mJumpWebUrl = mJumpWebUrl;
    }

    public void setJumpWebViewDirect(boolean jumpWebViewDirect) {
        this.jumpWebViewDirect = jumpWebViewDirect;
    }

    public void setDismissAfterPaid(boolean dismissAfterPaid) {
        this.dismissAfterPaid = dismissAfterPaid;
    }

    public void setContext(FragmentActivity context) {
        this.mActivity = context;
    }

    /**
     * Returns null for a null activity. Otherwise it pairs the new dialog with a fresh
     * PayHintDialog and stores the activity that show() requires.
     */
    public static PayDialog create(FragmentActivity context) {
        if (context == null) return null;
        PayHintDialog dialog = new PayHintDialog();
        PayDialog payDialog = new PayDialog();
        payDialog.setContext(context);
        payDialog.setPayHintDialog(dialog);
        return payDialog;
    }

    /**
     * onNeedToPayOnPc is called from the pay-on-PC warning's positive button; onClose is called
     * when the user abandons from the confirmation.
     */
    public interface OnPayEventListener {
        void onNeedToPayOnPc(OrderVo orderVo);

        void onClose(OrderVo orderVo);
    }

    /**
     * onSuccess is called at the start of onPaySuccess. onCancelOrFailed is called on abandon or
     * after the pay-on-PC warning, not from onPayFail.
     */
    public interface OnH5PayListener {
        void onSuccess();

        void onCancelOrFailed();
    }
}
