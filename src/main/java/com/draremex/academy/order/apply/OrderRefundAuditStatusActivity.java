/*
 * Activity that shows a fixed "under review" state for a refund application. initData always sets
 * the same auditing icon, title and description from resources, whatever the application holds.
 * The return link opens the class that OrderReturnInitHelper names as its callback target.
 */
package com.draremex.academy.order.apply;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.OrderReturnInitHelper;
import com.draremex.academy.utils.ActivityUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class OrderRefundAuditStatusActivity extends OrderApplyBaseActivity {

    @BindView(R2.id.imv_apply_result)
    ImageView imvApplyResult;
    @BindView(R2.id.txt_apply_result)
    TextView txtApplyResult;
    @BindView(R2.id.txt_apply_result_des)
    TextView txtApplyResultDes;
    @BindView(R2.id.txt_return)
    TextView txtReturn;
    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_audit_status);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Passes header state 2 to the base class, which defines what that state shows.
        showHeaderStatus(2);
    }

    @Override
    public void initData() {
        super.initData();


            int drawableId = R.drawable.order_apply_auditing;
            int titleId = R.string.order_apply_auditing;

            txtApplyResult.setText(titleId);
            imvApplyResult.setImageResource(drawableId);
            txtApplyResultDes.setText(R.string.str_order_des);
    }


    @OnClick(R2.id.txt_return)
    public void onViewClicked() {
        // The target class name comes from the shared helper, not from this screen, and null is
        // passed as the third argument.
        ActivityUtils.nextClass(this, OrderReturnInitHelper.getInstance().getCallBackClassName(), null);
    }
}
