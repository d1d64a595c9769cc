/*
 * A checkout view with a check icon, one clickable agreement line for each ordered item that has a
 * protocol, and a hint line for the invoice or notice. setData installs the icon's click listener,
 * builds the log body and fills both the agreement rows and the hint line. So it must run before a
 * click has any effect. Ticking the icon notifies the listener and sends a log request built from
 * that body; unticking only notifies.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.PayNoticeVo;
import com.draremex.academy.network.requests.PayNoticeLogRequest;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AgreementCheckView extends LinearLayout {

    @BindView(R.id.agreement_check_iv)
    ImageView agreementCheckIv;

    @BindView(R.id.lv_agreement_container)
    View agreementContainer;

    @BindView(R.id.agreement_check_lin)
    LinearLayout agreementCheckLin;

    @BindView(R.id.tv_invoice_hint)
    TextView invoiceHint;

    /**
     * Rebuilt on each setData call and null before the first one, which requestPayNoticeLog checks
     * for.
     */
    private PayNoticeLogRequest.PayNoticeLogBody mPayNoticeLogBody;


    public AgreementCheckView(Context context) {
        super(context);
        initView(context);
    }

    public AgreementCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgreementCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.agreement_check, this, true);
        // The layout was inflated into this view itself, so this view is both the binding target
        // and the source of the views.
        ButterKnife.bind(this, this);
    }

    public void setData(BaseOrderVo baseOrderVo){
            // A new listener replaces the old one on each setData. It flips the selection and
            // reports the new state, and it logs only when the icon becomes selected.
            agreementCheckIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = agreementCheckIv.isSelected();
                    agreementCheckIv.setSelected(!select);
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(!select);
                    }
                    if (agreementCheckIv.isSelected()) {
                        requestPayNoticeLog();
                    }
                }
            });
        // 过滤
        ArrayList<OrderGoodsInfoVo> hasProtocolList = new ArrayList<>();
        // Keeps only items whose protocolId is positive, and only these get agreement rows.
        // getOrderGoodsInfo must not return null, or the loop throws.
        for (OrderGoodsInfoVo orderGoodsInfoVo: baseOrderVo.getOrderGoodsInfo()) {
            if (orderGoodsInfoVo.getGoodsInfo().getProtocolId() > 0) {
                hasProtocolList.add(orderGoodsInfoVo);
            }
        }

        // This must come before addInvoiceHint, which writes the invoice notice name into this
        // body.
        getPayNoticeLogBody(baseOrderVo);

        // Removes the rows from any earlier setData so repeated calls do not pile them up.
        agreementCheckLin.removeAllViews();
        if (ListUtils.isNotEmpty(hasProtocolList)) {
            agreementContainer.setVisibility(View.VISIBLE);

            StringBuilder goodsIds = new StringBuilder();


            for (final OrderGoodsInfoVo orderGoodsInfoVo: hasProtocolList) {
                // Ids are joined with a trailing comma that is trimmed below. Example: ids 3 and 7
                // build "3,7," and are sent as "3,7".
                goodsIds.append(orderGoodsInfoVo.getOrderGoods().getGoodsId()).append(",");

                View view = LayoutInflater.from(getContext()).inflate(R.layout.agreement_check_item, null);
                final TextView contentTv = view.findViewById(R.id.content_tv);
                // The link covers the first 9 characters when orderProperty is 1 and the first 6
                // otherwise. The content from getContent must be at least that long, or setSpan
                // throws IndexOutOfBoundsException.
                final int agreementLength = baseOrderVo.getOrderProperty() == 1 ? 9: 6;
                String content = getContent(baseOrderVo.getOrderProperty(), orderGoodsInfoVo.getGoodsInfo().getServiceType());
                final SpannableString spannableString = new SpannableString(content);
                // The item is final so this click can open the agreement page for that item's
                // goods id and amount.
                final ClickableSpan click = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.text_blue_color));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        String title = baseOrderVo.getOrderProperty() == 1 ? getResources().getString(R.string.str_course_agreement): "服务协议";
                        CommonStart.toAgreementBuy(getContext(), title, String.valueOf(orderGoodsInfoVo.getGoodsInfo().getGoodsId()), String.valueOf(orderGoodsInfoVo.getGoodsInfo().getAmount()) );
                    }
                };
                spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),  0, agreementLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  // for color
                spannableString.setSpan(click, 0, agreementLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTv.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan never receives taps.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                avoidHintColor(contentTv);
                agreementCheckLin.addView(view);
            }

            if (!TextUtils.isEmpty(goodsIds.toString())) {
                mPayNoticeLogBody.setGoodsIds(goodsIds.substring(0, goodsIds.length() -1));
            }

            // The agreement rows are shown above, so the hint continues their sentence (isCheck
            // true).
            invoiceHint.setVisibility(View.VISIBLE);
            addInvoiceHint(invoiceHint, true, baseOrderVo.getOrderProperty());


        } else {
            agreementContainer.setVisibility(View.GONE);
            // No agreement rows are shown, so the hint is passed isCheck false and starts its own
            // sentence.
            invoiceHint.setVisibility(View.VISIBLE);
            addInvoiceHint(invoiceHint, false, baseOrderVo.getOrderProperty());
        }
    }

    /**
     * The base string depends on orderProperty, and the suffix on serviceType: 1 and 3 add the
     * resit rules, 2, 4 and 5 the refund rules, and 6 the insurance class rules. Any other value
     * adds nothing.
     */
    private String getContent(int orderProperty, int serviceType) {
        String content = orderProperty == 1 ? getResources().getString(R.string.str_agreement_contract): getResources().getString(R.string.str_agreement_06);

        switch (serviceType) {
            case 1:
            case 3:
                content = content +  "，并知晓重修规则";
                break;
            case 2:
            case 4:
            case 5:
                content = content +  "，并知晓退费规则";
                break;
            case 6:
                content = content +  "，并知晓保险班规则";
                break;
        }
        return content;
    }

    /**
     * 清除系统默认颜色
     * @param view
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(boolean isCheck);
    }

    /**
     * Sets the state and notifies the listener as a click does, but never sends the log request.
     */
    public void setSelect(boolean isSelect) {
        agreementCheckIv.setSelected(isSelect);
        if (onSelectListener != null) {
            onSelectListener.onSelect(isSelect);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The link spans from index 4, just after the four-character prefix, up to length. With
     * orderProperty 1 that is [4, 10), the first 6 characters of the invoice string; otherwise it
     * is [4, 13), the first 9 characters of the notice string.
     */
    private void addInvoiceHint(TextView hint, final boolean isCheck, final int orderProperty) {

        String protocolName = "";
        int length = 0;

        if (orderProperty == 1) {
            protocolName = getResources().getString(R.string.str_invoice_01);
            length = 10;
        } else {
            protocolName = getResources().getString(R.string.str_linxuan_notice);
            length = 13;
        }
        // 选中协议
        mPayNoticeLogBody.setInvoiceNoticeName(protocolName);

        if (isCheck) {
            protocolName = "并已阅读" + protocolName;
        } else {
            protocolName = "我已阅读" + protocolName;
        }

        // 发票须知
        SpannableString spannableString = new SpannableString(protocolName);
        final ClickableSpan click = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

                if (orderProperty == 1) {
                    CommonStart.toNoticeHtml(getContext(), "发票须知", URL.H5_INVOICE_NOTICE);
                } else {
                    CommonStart.toNoticeHtml(getContext(), "第三方学员告知书", URL.H5_LX_STUDENT_NOTICE);
                }
            }
        };
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue_color)), 4, length,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  // for color
        spannableString.setSpan(click, 4, length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setText(spannableString);
        hint.setMovementMethod(LinkMovementMethod.getInstance());
        avoidHintColor(hint);
    }

    private void requestPayNoticeLog() {
        // Nothing to send until setData has built the body.
        if (mPayNoticeLogBody == null) {
            return;
        }
        // The request is sent and forgotten: both callbacks are empty and no error toast is shown,
        // so a failure goes unnoticed here.
        RequestExcutor.execute(getContext(), new PayNoticeLogRequest(mPayNoticeLogBody), new HxJsonCallBack<PayNoticeVo>(getContext(), false, true) {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(LzyResponse<PayNoticeVo> response) {

            }

            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }
        });
    }

    /**
     * Each call builds a fresh body with a fixed event key, the order id and number, and the same
     * base agreement string that getContent starts with. getOrderInfo must not return null.
     */
    private void getPayNoticeLogBody(BaseOrderVo baseOrderVo) {
        mPayNoticeLogBody = new PayNoticeLogRequest.PayNoticeLogBody();
        mPayNoticeLogBody.setEventKey("agree_protocol");
        mPayNoticeLogBody.setOrderId(baseOrderVo.getOrderInfo().getOrderId());
        mPayNoticeLogBody.setOrderNo(baseOrderVo.getOrderInfo().getOrderNo());

        String protocolName = "";
        protocolName = baseOrderVo.getOrderProperty() == 1 ? getResources().getString(R.string.str_agreement_contract): getResources().getString(R.string.str_agreement_06);
        mPayNoticeLogBody.setProtocolName(protocolName);
    }
}
