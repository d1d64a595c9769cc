/*
 * Activity where the user enters the tracking number for an invoice sent back as part of a refund,
 * and sees the address to send it to. beforeInit reads any earlier number from the DATA_NUMBER
 * extra. initViews shows that number, builds the instruction text with an icon and asks the server
 * for the return address, and initListener wires the submit button. Submitting makes no server
 * call: a non-empty number is returned to the caller under the key "number" with RESULT_OK, and
 * the activity finishes.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.RefundAddressBean;
import com.draremex.academy.network.requests.RefundGetAddressRequest;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.VerticalImageSpan;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class OrderRefundInvoiceActivity extends OrderApplyBaseActivity {

    /**
     * Intent extra key for a number entered earlier, used to pre-fill the field.
     */
    public static final String DATA_NUMBER = "DATA_NUMBER";

    @BindView(R2.id.header)
    Header header;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;
    @BindView(R2.id.nameTv)
    TextView nameTv;
    @BindView(R2.id.addressTv)
    TextView addressTv;
    @BindView(R2.id.numberTv)
    TextView numberTv;
    @BindView(R2.id.ed_invoice)
    EditText edInvoice;
    @BindView(R2.id.tv_loan_state)
    TextView tvLoanState;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;

    /**
     * Starts empty, but beforeInit replaces it with the extra, which is null when absent; the
     * TextUtils.isEmpty check in initViews covers both cases.
     */
    private String number = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_invoice);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        number = getIntent().getStringExtra(DATA_NUMBER);
    }

    @Override
    public void initViews() {
        super.initViews();
                if (header != null) {
                    header.setCenterText("发票退回单号");
                }
                // Posted so the scroll runs after the current layout pass, and skipped if the
                // activity has started finishing by then.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinish()) {
                            return;
                        }
                        scrollView.scrollTo(0, 0);
                    }
                });
                // Three leading spaces leave room for the icon; the span covers index 0 only, so
                // two spaces stay between the icon and the text.
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder("   请寄回您购买商品时收到的发票，并填写快递单号，发票退回地址：");
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.error_flag);
                VerticalImageSpan imgSpan = new VerticalImageSpan(this, bitmap);
                spanBuilder.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvLoanState.setText(spanBuilder);

                if (!TextUtils.isEmpty(number)) {
                    edInvoice.setText(number);
                    // Puts the cursor after the pre-filled number, so further typing appends to
                    // it.
                    edInvoice.setSelection(edInvoice.getText().length());
                }
                requestAddress();
    }

    @Override
    public void initListener() {
        super.initListener();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                // The instrumentation agent is notified of the click before the submit logic runs.
                VdsAgent.onClick(this, v);
                confirmAndSubmit();
            }
        });
    }

    private void requestAddress() {
        // A successful reply with non-null data fills all three labels. Null data leaves them as
        // laid out, and a failure only closes the progress dialog.
        RequestExcutor.execute(getActivity(), new RefundGetAddressRequest(2), new HxJsonCallBack<RefundAddressBean>(getActivity()) {

            @Override
            public void onSuccess(LzyResponse<RefundAddressBean> pResponse) {
                // The reply is ignored once the activity is finishing, so views are not updated
                // during teardown.
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                RefundAddressBean addressReceiverData = pResponse.getData();
                if (addressReceiverData != null) {
                    nameTv.setText("收件人：" + addressReceiverData.getReceiver());
                    addressTv.setText("地    址：" + addressReceiverData.getAddress());
                    numberTv.setText("电    话：" + addressReceiverData.getTel());
                }
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
            }
        });
    }

    private void confirmAndSubmit() {
        // Reads the field's current text, not the extra held in the number field, so the value
        // returned is whatever the user left in the box.
        String number = edInvoice.getText().toString();
        if (TextUtils.isEmpty(number)) {
            showNotifyToast("快递单号不能为空");
            return;
        }

        Intent intent = new Intent();
        // The caller reads this result through its activity-result callback, using the key
        // "number".
        intent.putExtra("number", number);
        setResult(RESULT_OK, intent);
        finish();
    }
}
