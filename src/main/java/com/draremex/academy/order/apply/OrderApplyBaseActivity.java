/*
 * Base for the order-application screens: it reads the order id, goods id and refund flag from the
 * intent, and drives a step header of four steps (edit, audit, refund, result), each a bound line
 * view and label. beforeInit fills the lines and statusViews arrays in step order, and
 * showHeaderStatus then highlights the steps up to a status code. showHeaderStatus needs
 * beforeInit to have run, as the arrays are null before it.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyBaseActivity extends BaseActivity {

    protected long mGoodsId;
    /**
     * Read as an int from ORDER_ID; 0 when absent.
     */
    protected int mOrderId;
    /**
     * From the ORDER_APPLY_IS_REFUND extra: a refund application shows the refund step.
     */
    protected boolean mIsRefund;

    /**
     * Status codes; a code n highlights the first n steps of the header arrays.
     */
    public static final int STATUS_SELECT_PLACE = 0;
    public static final int STATUS_EDIT = 1;
    public static final int STATUS_AUDIT = 2;
    public static final int STATUS_REFUND = 3;
    public static final int STATUS_RESULT = 4;

    @BindView(R.id.header)
    public Header header;

    @BindView(R.id.txt_edit)
    protected TextView editTv;
    @BindView(R.id.txt_audit)
    protected TextView auditTv;
    @BindView(R.id.txt_refund)
    protected TextView refundTv;
    @BindView(R.id.txt_result)
    protected TextView resultTv;

    @BindView(R.id.layout_edit)
    protected RelativeLayout layoutEdit;
    @BindView(R.id.layout_audit)
    protected RelativeLayout layoutAudit;
    @BindView(R.id.layout_refund)
    protected RelativeLayout layoutRefund;
    @BindView(R.id.layout_result)
    protected RelativeLayout layoutResult; //退款结果

    private View[] lines;
    private View[] statusViews;

    @Override
    public void beforeInit() {
        super.beforeInit();

        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("ORDER_ID", 0);
        mGoodsId = intent.getLongExtra("GOODS_ID", 0L);
        mIsRefund = intent.getBooleanExtra("ORDER_APPLY_IS_REFUND", false);
        Ln.e("initData mGoodsId = " + mGoodsId);

        // Array order must match the status codes: index i is the step for status i + 1.
        lines = new View[]{layoutEdit, layoutAudit, layoutRefund, layoutResult};
        statusViews = new View[]{editTv, auditTv, refundTv, resultTv};
    }

    @Override
    public void initViews() {
        super.initViews();
        if (resultTv != null) {
            resultTv.setText("退费结果");
        }

        if (header != null) {
            header.setLineVisible(true);
            header.setCenterText(R.string.order_apply_type_refund);
        }
    }

    /**
     * 0：申请考区，1：编辑信息，2：待审核，3：申请退款，4：退款结果
     */
    protected void showHeaderStatus(int status) {
        // The refund step is made visible on every call, so the one-argument form always shows it.
        layoutRefund.setVisibility(View.VISIBLE);
        refundTv.setVisibility(View.VISIBLE);
        for (int i = 0; i < lines.length; i++) {
            View view = lines[i];
            // Step i is selected when i <= status - 1; e.g. STATUS_AUDIT (2) selects edit and
            // audit, and STATUS_SELECT_PLACE (0) selects none.
            view.setSelected(i <= status - 1 ? true : false);
        }
        for (int i = 0; i < statusViews.length; i++) {
            View view = statusViews[i];
            if (i <= status - 1) {
                view.setSelected(true);
                view.setAlpha(1);
            } else {
                view.setSelected(false);
                // Steps not yet reached are dimmed to 40% opacity.
                view.setAlpha(0.4f);
            }
        }
    }

    /**
     * As {@link #showHeaderStatus(int)}, with the refund step shown only for a refund application.
     */
    protected void showHeaderStatus(boolean isRefund, int status) {
        showHeaderStatus(status);
        // Hidden after the general pass, overriding the visibility it just forced.
        if (!isRefund) {
            layoutRefund.setVisibility(View.GONE);
            refundTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // The back icon is set only for a white header.
        if (header != null && header.isWhite()) {
            setStatusBarLightMode();
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }


}
