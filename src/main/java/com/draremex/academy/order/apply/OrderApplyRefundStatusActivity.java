/*
 * Shows the result of one order's refund application. On each resume it fetches the audit result
 * by order number and goods id. It then sets the icon, title and description for that audit state
 * and shows or hides the settlement agreement link. While the audit is still being processed, it
 * also asks for bank info to decide whether the card-update link appears. Clicks go to a
 * configured return screen, the card screen or the agreement screen. The request reads orderNo
 * from initData, so initData must have run before the first onResume.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.OrderReturnInitHelper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderApplyRefundResult;
import com.draremex.academy.network.databean.RefundBankBean;
import com.draremex.academy.network.requests.OrderApplyRefundResultRequest;
import com.draremex.academy.network.requests.RefundGetBankInfoRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.TimeUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class OrderApplyRefundStatusActivity extends OrderApplyBaseActivity {

    @BindView(R2.id.imv_apply_result)
    ImageView imvApplyResult;
    @BindView(R2.id.txt_apply_result)
    TextView txtApplyResult;
    @BindView(R2.id.txt_apply_result_des)
    TextView txtApplyResultDes;
    @BindView(R2.id.txt_return)
    TextView txtReturn;
    @BindView(R2.id.update_card_info_tv)
    TextView updateCardInfoTv;

    @BindView(R2.id.peace_tv)
    TextView tvPeace;

    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Pay type compared with playType; when they match, the card screen gets IS_INSTALLMENT true.
     */
    public static final int PLAY_TYPE = 4;

    private String orderNo;
    /**
     * Defaults to 0 when the extra is absent, which never matches PLAY_TYPE.
     */
    private int playType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply_refund_status);
    }

    @Override
    public void initViews() {
        super.initViews();
        showHeaderStatus(PLAY_TYPE);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_NO");
        playType = intent.getIntExtra("ORDER_PAY_TYPE_2", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning from the card or agreement screen
        // refetches and redraws the result.
        requestApplyResult();
    }

    private void requestApplyResult() {
        showProgressDialog();
        // The progress dialog shown above is closed on both success and failure, so it never stays
        // up after the call ends.
        RequestExcutor.execute(this,
                new OrderApplyRefundResultRequest(orderNo, mGoodsId),
                new HxJsonCallBack<OrderApplyRefundResult>(this) {
                    @Override
                    public void onSuccess(LzyResponse<OrderApplyRefundResult> response) {
                        closeProgressDialog();
                        updateResult(response.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the views keep whatever they showed before, and no message is
                        // shown.
                        closeProgressDialog();
                    }
                });
    }

    private void updateResult(OrderApplyRefundResult data) {
        // The response arrives asynchronously, so isFinish stops any view update after the screen
        // has gone.
        if (data == null || isFinish()) {
            return;
        }

        // Result 0 shows the auditing state, 1 the pass state and 2 the failed state. Any other
        // value leaves these views untouched, but the agreement check below still runs.
        if (data.getAuditResult() == 0) {
            imvApplyResult.setImageResource(R.mipmap.order_apply_auditing);
            txtApplyResult.setText("退费处理中");
            txtApplyResultDes.setText("工作人员正在为您处理，如果处理成功，钱款预计在15个工作日内返回到您的账户中，请耐心等待。");
            // Only this branch asks for bank info, because only here can the card-update link
            // become visible; the other branches hide it directly.
            requestBankInfo();
        } else if (data.getAuditResult() == 1) {
            imvApplyResult.setImageResource(R.mipmap.order_apply_pass);
            txtApplyResult.setText("退费成功");
            updateCardInfoTv.setVisibility(View.GONE);
            // The amount is formatted to two decimals in the default locale, so 12.5 becomes
            // 12.50. refundDate must parse as a long, or Long.valueOf throws.
            txtApplyResultDes.setText("退费金额：" + String.format("%.2f", data.getRefundMoney()) + "元\n"
                    + "退费成功日期：" + TimeUtils.getFormatDateYMD(Long.valueOf(data.getRefundDate())));
        } else if (data.getAuditResult() == 2) {
            imvApplyResult.setImageResource(R.mipmap.order_apply_failed);
            txtApplyResult.setText("退费失败");
            updateCardInfoTv.setVisibility(View.GONE);
            // A null or empty reason falls back to a fixed text pointing to a phone line.
            if (TextUtils.isEmpty(data.getReason())) {
                txtApplyResultDes.setText("退费失败原因：具体原因可拨打400-123-4567咨询（工作日9:00-18:00）");
            } else {
                txtApplyResultDes.setText("退费失败原因：" + data.getReason());
            }
        }

        // Runs after every branch, so the agreement link depends only on hasProtocol and not on
        // the audit result.
        if (data.getHasProtocol() == 1) {
            tvPeace.setVisibility(View.VISIBLE);
            SpannableString spannableContent = new SpannableString("查看退费和解协议");
            // The span covers indices 0 to 8, all eight characters of the text, so the whole link
            // is underlined.
            spannableContent.setSpan(new UnderlineSpan(), 0, 8, 0);
            tvPeace.setText(spannableContent);
        } else {
            tvPeace.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.txt_return, R2.id.update_card_info_tv, R2.id.peace_tv})
    public void onViewClicked(View view) {
        // Three clickable views share this handler and are told apart by id.
        if (view.getId() == R.id.txt_return) {
            // The target screen's class name comes from the OrderReturnInitHelper singleton.
            ActivityUtils.nextClass(this, OrderReturnInitHelper.getInstance().getCallBackClassName(), null);
        } else if (view.getId() == R.id.update_card_info_tv) {
            Intent intent = new Intent(this, OrderApplyRefundCardActivity.class);
            // IS_INSTALLMENT is true only when the order's pay type equals PLAY_TYPE.
            intent.putExtra("IS_INSTALLMENT", playType == PLAY_TYPE);
            intent.putExtra("ORDER_NO", orderNo);
            intent.putExtra("GOODS_ID", mGoodsId);
            intent.putExtra("INT_TYPE", 2);
            // Whatever the card screen changes is shown when the refetch in onResume redraws this
            // screen.
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.peace_tv) {
            Intent intent = new Intent(this, PeaceAgreementActivity.class);
            intent.putExtra("ORDER_NO", orderNo);
            intent.putExtra("GOODS_ID", mGoodsId);
            startActivity(intent);
        }
    }

    private void requestBankInfo() {
        RequestExcutor.execute(getActivity(), new RefundGetBankInfoRequest(orderNo, mGoodsId), new HxJsonCallBack<RefundBankBean>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<RefundBankBean> response) {
                // Checked again because this response can also arrive after the screen has
                // finished.
                if (isFinish()) {
                    return;
                }
                RefundBankBean ra = response.getData();
                // A null payload hides the link, the same as a false flag.
                if (ra != null && ra.isShowUpdateBankInfo()) {
                    updateCardInfoTv.setVisibility(View.VISIBLE);
                } else {
                    updateCardInfoTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

}
