/*
 * Shows a screen where the user enters the tracking number for returned course materials, and
 * hands that number back to the calling activity. An incoming DATA_NUMBER extra pre-fills the
 * input. initViews sets the header, builds the notice text with a leading icon, and calls
 * requestAddress, which fetches the return address from the server and writes it into three
 * labels. Tapping the submit button runs confirmAndSubmit, which rejects empty input and otherwise
 * finishes with RESULT_OK and the number under the "number" extra.
 */
package com.draremex.academy.order.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class OrderRefundMaterialActivity extends OrderApplyBaseActivity {

    public static final String DATA_NUMBER = "DATA_NUMBER";

    /**
     * These fields are assigned by OrderRefundMaterialActivity_ViewBinding, which writes them
     * directly, so they cannot be private.
     */
    @BindView(2131427471)
    Header header;
    @BindView(2131427716)
    TextView tvLoanState;
    @BindView(2131427449)
    EditText edInvoice;
    @BindView(2131427627)
    ScrollView scrollView;
    @BindView(2131427410)
    TextView btnSubmit;
    @BindView(2131427562)
    TextView nameTv;
    @BindView(2131427388)
    TextView addressTv;
    @BindView(2131427569)
    TextView numberTv;

    /**
     * Holds the pre-filled number. It becomes null when the intent has no DATA_NUMBER extra, and
     * the TextUtils.isEmpty check in initViews accepts that.
     */
    private String number = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_meterial);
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
            header.setCenterText("教材退回单号");
        }

        //滚动列表滚动到顶部
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The scroll runs after the current layout pass. The isFinish check skips it if
                // the activity has closed in the meantime.
                if (isFinish()) return;
                scrollView.scrollTo(0, 0);
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder("   请寄回您购买商品时收到的教材/教辅，并填写快递单号，辅材退回地址：");

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.error_flag);
        VerticalImageSpan span = new VerticalImageSpan(OrderRefundMaterialActivity.this, bitmap);
        // The span covers index 0 to 1, so the first of the three leading spaces is replaced by
        // the flag bitmap and the icon sits ahead of the text.
        builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLoanState.setText(builder);

        if (!TextUtils.isEmpty(number)) {
            edInvoice.setText(number);
            // This puts the cursor after the pre-filled text, so typing continues at the end.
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
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirmAndSubmit();
            }
        });
    }

    private void requestAddress() {
        RequestExcutor.execute(getActivity(), new RefundGetAddressRequest(1), new HxJsonCallBack<RefundAddressBean>(getActivity()) {
            @Override
            public void onFail(Throwable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<RefundAddressBean> response) {
                // If the activity has already finished, the response is dropped and no label is
                // touched.
                if (isFinish()) return;
                closeProgressDialog();
                RefundAddressBean bean = response.getData();
                // A null data payload leaves the three address labels as they were.
                if (bean != null) {

                    nameTv.setText("收件人：" + bean.getReceiver());
                    addressTv.setText("地    址：" + bean.getAddress());
                    numberTv.setText("电    话：" + bean.getTel());
                }
            }
        });
    }

    private void confirmAndSubmit() {
        // The text is used exactly as typed, with no trimming. Input made only of spaces is not
        // empty, so it passes the check below and is returned.
        String invoiceNumber = edInvoice.getText().toString();
        if (TextUtils.isEmpty(invoiceNumber)) {
            showNotifyToast("快递单号不能为空");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("number", invoiceNumber);
        // The caller reads the entered number from the "number" extra of this result.
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
