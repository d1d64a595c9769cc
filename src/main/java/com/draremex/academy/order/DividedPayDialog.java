/*
 * Shows a payment-method picker dialog. Each method is a row (RelativeLayout) holding an indicator
 * ImageView that is toggled with setSelected. The caller configures the dialog through setPayWays,
 * setCurPayWay, setAliPayFqList, setPeriodPos, disabledPayWay and setOnConfirmEventListner before
 * it is built. initView then reveals the rows for the given integer codes, and updatePayWay marks
 * the indicator matching payWay. Row taps rewrite payWay and rerun updatePayWay, and code 33 also
 * builds a three-column period grid whose callback writes mPeriodPos. The confirm button passes
 * payWay, plus mPeriodPos for code 33, to the listener and dismisses; while disabledWay is set,
 * row taps and confirm only show a toast.
 */
package com.draremex.academy.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.network.databean.AliPayFqInfoVo;
import com.draremex.academy.utils.ToastAlone;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DividedPayDialog extends BaseDialogFragment {


    /**
     * Code of the current choice, matched by literal value in initPayways, updatePayWay and
     * confirm. setCurPayWay overwrites it before the dialog is built, and row taps overwrite it
     * afterwards. A code with no case in updatePayWay leaves every indicator unselected.
     */
    private int payWay = 16; // 默认微信支付
    /**
     * Set only by disabledPayWay and never cleared in this class. While true, it dims some
     * indicators in updatePayWay and turns every gated click handler into a toast-only action.
     */
    private boolean disabledWay = false;

    /**
     * Initial installment index for the period grid. It takes effect when setAliPayFqAdapter next
     * builds the adapter, so it must be set before initView for a preselected code 33 to show it.
     */
    public void setPeriodPos(int periodPos) {
        this.mPeriodPos = periodPos;
    }

    /**
     * Period index sent with code 33. It starts at the value given to setPeriodPos, and the grid
     * adapter's getPeriod callback replaces it on each pick.
     */
    private int mPeriodPos;

    public void setAliPayFqList(AliPayFqInfoVo aliPayFqList) {
        this.mAliPayFqList = aliPayFqList;
    }
    /**
     * Source data for the period grid. When it is null, or getAliCreditPayFeeVos() is empty,
     * setAliPayFqAdapter builds nothing.
     */
    private AliPayFqInfoVo mAliPayFqList;

    /**
     * confirm calls the two-argument overload only when payWay is 33 and the one-argument overload
     * for every other code, so an implementer must handle both.
     */
    public interface OnConfirmEventListener {
        void onConfirm(int payWay);
        void onConfirm(int payWay, int periodPos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the latest tapped or preset code, even if the user never pressed confirm.
     */
    public int getPayWay() {
        return payWay;
    }

    public void setCurPayWay(int payWay) {
        this.payWay = payWay;
    }

    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.iv_close) ImageView ivClose;

    @BindView(R.id.recyclerview) RecyclerView recyclerView;

    /**
     * Most methods use three views: an indicator toggled by setSelected, a separate icon image,
     * and a clickable row whose visibility initPayways controls.
     */
    @BindView(R.id.iv_alipay) ImageView ivAlipay;
    @BindView(R.id.iv_alipay_icon) ImageView ivAlipayIcon;
    @BindView(R.id.rl_alipay)RelativeLayout rlAlipay;

    @BindView(R.id.iv_unionpay_alipay) ImageView ivUnionpayAlipay;
    @BindView(R.id.iv_unionpay_alipay_icon) ImageView ivUnionpayAlipayIcon;
    @BindView(R.id.rl_unionpay_alipay)RelativeLayout rlUnionpayAlipay;

    @BindView(R.id.iv_quick_pass) ImageView ivQuickPass;
    @BindView(R.id.iv_quick_pass_icon) ImageView ivQuickPassIcon;
    @BindView(R.id.rl_quick_pass)RelativeLayout rlQuickPass;

    @BindView(R.id.iv_wx) ImageView ivWx;
    @BindView(R.id.iv_wx_icon) ImageView ivWxIcon; // 微信图标
    @BindView(R.id.rl_wxpay) RelativeLayout rlWxpay;

    @BindView(R.id.iv_unionpay_wx) ImageView ivUnionpayWx;
    @BindView(R.id.iv_unionpay_wx_icon) ImageView ivUnionpayWxIcon; // 微信图标
    @BindView(R.id.rl_unionpay_wxpay) RelativeLayout rlUnionpayWxpay;

    @BindView(R.id.iv_cafepay) ImageView ivCafepay;
    @BindView(R.id.iv_cafepay_icon) ImageView ivCafepayIcon;
    @BindView(R.id.rl_cafepay) RelativeLayout rlCafepay;

    @BindView(R.id.iv_umoney) ImageView ivUmoney;
    @BindView(R.id.iv_umoney_icon) ImageView ivUmoneyIcon;
    @BindView(R.id.rl_umoney)RelativeLayout rlUmoney;

    @BindView(R.id.iv_kufenqi) ImageView ivKufenqi;
    @BindView(R.id.iv_kufenqi_icon) ImageView ivKufenqiIcon;
    @BindView(R.id.rl_kufenqi)RelativeLayout rlKufenqi;

    @BindView(R.id.iv_fundshare) ImageView ivFundshare;
    @BindView(R.id.iv_fundshare_icon) ImageView ivFundshareIcon;
    @BindView(R.id.rl_fundshare)RelativeLayout rlFundshare;

    @BindView(R.id.iv_jd) ImageView ivJd;
    @BindView(R.id.iv_jd_icon) ImageView ivJdIcon;
    @BindView(R.id.rl_jd)RelativeLayout rlJd;


    @BindView(R.id.iv_yueyue) ImageView ivYueYue;
    @BindView(R.id.iv_yueyue_icon) ImageView ivYueYueIcon;
    @BindView(R.id.rl_yueyue)RelativeLayout rlYueYue;



    @BindView(R.id.iv_ali_pay_fq) ImageView ivAliPayFq;
    @BindView(R.id.iv_ali_pay_fq_icon) ImageView ivAliPayFqIcon;
    @BindView(R.id.rl_ali_pay_fq)RelativeLayout rlAliPayFq;

    @BindView(R.id.iv_ms_bank) ImageView ivMsBank;
    @BindView(R.id.iv_ms_bank_icon) ImageView ivMsBankIcon;
    @BindView(R.id.rl_ms_bank)RelativeLayout rlMsBank;

    @BindView(R.id.iv_finance_easy) ImageView ivFinanceEasy;
    @BindView(R.id.iv_finance_easy_icon) ImageView ivFinanceEasyIcon;
    @BindView(R.id.rl_finance_easy)RelativeLayout rlFinanceEasy;

    /**
     * This method has only an indicator and a row, with no separate icon view.
     */
    @BindView(R.id.iv_ft_quxuebei) ImageView ivFtQuxuebei;
    @BindView(R.id.rl_ft_quxuebei)RelativeLayout rlFtQuxuebei;

    /**
     * May stay null, in which case confirm just dismisses the dialog without reporting a choice.
     */
    OnConfirmEventListener onConfirmEventListener;


    /**
     * Codes whose rows should be shown. When it is null, initPayways changes no visibility, so
     * every row keeps its layout default.
     */
    private int[] payWays; // 可选的支付方式
    public DividedPayDialog() {}


    /**
     * Order is irrelevant and duplicates are harmless, since each matching code only sets its row
     * VISIBLE; codes with no branch in initPayways are ignored.
     */
    public void setPayWays(int...payWays) {
        this.payWays = payWays;
    }

    /**
     * Call it before initView for the dimming in updatePayWay to apply. The click handlers read
     * the flag at tap time, so a later call still blocks taps.
     */
    public void disabledPayWay() {
        this.disabledWay = true;
    }

    public void setOnConfirmEventListner(OnConfirmEventListener listener) {
        onConfirmEventListener = listener;
    }

    /**
     * initPayways runs before updatePayWay, and both read fields filled by the setters, so every
     * setter must run before this point.
     */
    @Override
    public void initView() {
        super.initView();
        setOutCancel(false);
        initPayways();
        updatePayWay();
    }

    /**
     * Only ever makes rows VISIBLE and never hides any. Codes 15 and 16 share rlWxpay, and 1 and
     * 17 share rlAlipay. For example, setPayWays(16, 33, 99) reveals rlWxpay and rlAliPayFq, while
     * 99 matches no branch.
     */
    private void initPayways() {
        if (payWays == null) {
            return;
        }

        for (int payway : payWays) {
            if (16 == payway || 15 == payway) {
                rlWxpay.setVisibility(View.VISIBLE);
                // Each visibility change is mirrored to the GrowingIO instrumentation right after
                // it is made; every branch keeps this pair together.
                VdsAgent.onSetViewVisibility(rlWxpay, View.VISIBLE);
            }else if (40 == payway) {
                rlUnionpayWxpay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlUnionpayWxpay, View.VISIBLE);
            }else if (17 == payway || 1 == payway) {
                rlAlipay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlAlipay, View.VISIBLE);
            }else if (8 == payway) {
                rlQuickPass.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlQuickPass, View.VISIBLE);
            }else if (41 == payway) {
                rlUnionpayAlipay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlUnionpayAlipay, View.VISIBLE);
            } else if (25 == payway){
                rlCafepay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlCafepay, View.VISIBLE);
            } else if (26 == payway){
                rlUmoney.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlUmoney, View.VISIBLE);
            } else if (32 == payway){
                rlKufenqi.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlKufenqi, View.VISIBLE);
            } else if (34 == payway){
                rlFundshare.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlFundshare, View.VISIBLE);
            } else if (23 == payway){
                rlJd.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlJd, View.VISIBLE);
            } else if (33 == payway){
                rlAliPayFq.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlAliPayFq, View.VISIBLE);
            } else if (35 == payway){
                rlMsBank.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlMsBank, View.VISIBLE);
            } else if (42 == payway){
                rlFinanceEasy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlFinanceEasy, View.VISIBLE);
            } else if (39 == payway){
                rlFtQuxuebei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlFtQuxuebei, View.VISIBLE);
            } else if (47 == payway){
                rlYueYue.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlYueYue, View.VISIBLE);
            }
        }
    }

    /**
     * Clears all fifteen indicators, then selects the single one for payWay and shows or hides the
     * period grid. It is called from initView and from every row handler, so exactly one indicator
     * stays selected after a known code.
     */
    private void updatePayWay() {
        // Only six indicators are dimmed; the alpha is never restored here because the flag is
        // never cleared.
        if (disabledWay) {
            ivWx.setAlpha(0.5f);
            ivUnionpayWx.setAlpha(0.5f);
            ivAlipay.setAlpha(0.3f);
            ivQuickPass.setAlpha(0.3f);
            ivUnionpayAlipay.setAlpha(0.3f);
            ivCafepay.setAlpha(0.3f);
        }
        // Resetting before the switch is what drops the previous choice; without it, two
        // indicators could stay selected after a tap.
        ivAlipay.setSelected(false);
        ivQuickPass.setSelected(false);
        ivUnionpayAlipay.setSelected(false);
        ivWx.setSelected(false);
        ivUnionpayWx.setSelected(false);
        ivCafepay.setSelected(false);
        ivUmoney.setSelected(false);
        ivKufenqi.setSelected(false);
        ivFundshare.setSelected(false);
        ivYueYue.setSelected(false);
        ivMsBank.setSelected(false);
        ivJd.setSelected(false);
        ivAliPayFq.setSelected(false);
        ivFinanceEasy.setSelected(false);
        ivFtQuxuebei.setSelected(false);
        // 只有支付宝分期显示分期列表
        switch (payWay) {
            // Codes 1 and 17 share the same indicator, as 15 and 16 do below.
            case 1:
            case 17:
                ivAlipay.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);

                break;
            case 15:
            case 16:
                ivWx.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 41:
                ivUnionpayAlipay.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 40:
                ivUnionpayWx.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 25:
                ivCafepay.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 26:
                ivUmoney.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 32:
                ivKufenqi.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 34:
                ivFundshare.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            // The only case that shows the grid. It is made VISIBLE even when setAliPayFqAdapter
            // found no data and built nothing; every other case hides it.
            case 33:
                ivAliPayFq.setSelected(true);
                setAliPayFqAdapter();
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                break;
            case 35:
                ivMsBank.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 42:
                ivFinanceEasy.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 39:
                ivFtQuxuebei.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 23:
                ivJd.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 8:
                ivQuickPass.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
            case 47:
                ivYueYue.setSelected(true);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                break;
        }
    }

    /**
     * dismiss runs after the listener call, or alone if no listener is set.
     */
    private void confirm() {
        if (onConfirmEventListener != null) {
            // Only here is mPeriodPos sent out, so a period picked and then abandoned for another
            // method is not reported.
            if (payWay == 33) {
                onConfirmEventListener.onConfirm(payWay,mPeriodPos);
            }else {
                onConfirmEventListener.onConfirm(payWay);
            }
        }
        dismiss();
    }

    /**
     * Each call creates a fresh three-span GridLayoutManager and a fresh adapter, seeded with the
     * current mPeriodPos. For example, six fee entries fill two rows of three. The adapter's
     * getPeriod callback writes the picked position back into mPeriodPos for confirm to read.
     */
    private void setAliPayFqAdapter() {
        // Skips everything when there is no data, leaving any previous adapter and the grid's
        // visibility untouched.
        if (mAliPayFqList != null && !mAliPayFqList.getAliCreditPayFeeVos().isEmpty()) {
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new AliPayFqListAdapter(getActivity(), mPeriodPos,
                    mAliPayFqList, new AliPayFqListAdapter.AliPayFqInterface() {
                @Override
                public void getPeriod(int position) {
                    mPeriodPos = position;
                }
            }));
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        }
    }
    /**
     * Most row handlers follow the same order: report the click, stop with a toast if disabledWay
     * is set, store the row's code, then call updatePayWay.
     */
    @Override
    public void initListener() {
        super.initListener();

        rlAlipay.setOnClickListener((view) -> {
            // The click is reported before the disabledWay check, so blocked taps are still
            // recorded.
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            // This row stores 1, not 17, although both codes select the same indicator.
            payWay = 1;
            updatePayWay();
        });

        rlUnionpayAlipay.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 41;
            updatePayWay();
        });

        rlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (disabledWay) {
                    ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                    return;
                }
                // This row stores 16, although updatePayWay treats 15 the same way.
                payWay = 16;
                updatePayWay();
            }
        });

        rlUnionpayWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (disabledWay) {
                    ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                    return;
                }
                payWay = 40;
                updatePayWay();
            }
        });

        rlCafepay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (disabledWay) {
                    ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                    return;
                }
                payWay = 25;
                updatePayWay();
            }
        });

        rlKufenqi.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 32;
            updatePayWay();
        });
        rlFundshare.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 34;
            updatePayWay();
        });
        rlJd.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 23;
            updatePayWay();
        });
        rlAliPayFq.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 33;
            updatePayWay();
            // This runs after updatePayWay's case 33 has already built the grid, so the adapter is
            // built a second time here, both times from the current mPeriodPos.
            setAliPayFqAdapter();
        });
        rlUmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (disabledWay) {
                    ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                    return;
                }
                payWay = 26;
                updatePayWay();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The close button is the one control not gated by disabledWay.
                close();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // While disabledWay is set, this button never reaches confirm(), so no code is
                // reported to the listener.
                if (disabledWay) {
                    ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                    return;
                }
                confirm();
            }
        });
        rlMsBank.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 35;
            updatePayWay();
        });
        rlFinanceEasy.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 42;
            updatePayWay();
        });
        rlFtQuxuebei.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 39;
            updatePayWay();
        });
        rlQuickPass.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 8;
            updatePayWay();
        });
        rlYueYue.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            if (disabledWay) {
                ToastAlone.shortToast("待首付支付成功后，才可选择其他支付方式");
                return;
            }
            payWay = 47;
            updatePayWay();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dividedpay;
    }

}
