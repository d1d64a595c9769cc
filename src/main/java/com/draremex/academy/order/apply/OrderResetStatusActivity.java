/*
 * Shows the result of a rebuild (重修) application for one order item and offers the next step.
 * initData reads the launch extras into fields. Every onResume fetches the result again by
 * orderGoodsId, so the screen refreshes each time the user comes back to it. The response is
 * stored in rebuildResultBean and passed to updateView, which sets the icon, texts and bottom
 * button from the status. For a rejected application that can still be changed, a second request
 * decides whether that button is shown. The button handler reads the same stored bean to choose
 * between opening the course and editing the application again.
 */
package com.draremex.academy.order.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.OrderReturnInitHelper;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.RebuildResultBean;
import com.draremex.academy.network.requests.RebuildCheckRuleRequest;
import com.draremex.academy.network.requests.RebuildFindResultRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;
import org.greenrobot.eventbus.EventBus;

public class OrderResetStatusActivity extends BaseActivity {

    @BindView(R2.id.header)
    public Header header;
    @BindView(R2.id.imv_apply_result)
    ImageView imvApplyResult;
    @BindView(R2.id.txt_apply_result)
    TextView txtApplyResult;
    @BindView(R2.id.txt_apply_result_des)
    TextView txtApplyResultDes;
    @BindView(R2.id.txt_apply_result_failed_des)
    TextView txtApplyResultFailedDes;
    @BindView(R2.id.txt_return)
    TextView txtReturn;
    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R2.id.line_reason)
    View lineReason;

    private long customerId;//用户Id
    private long goodsId;//产品Id
    private long orderGoodsId;//订单产品Id
    private long orderId;//订单Id
    private String orderNo;
    /**
     * Not used on this screen; it is only passed on to OrderResetApplyActivity when the user edits
     * a rejected application.
     */
    private int categoryId;
    /**
     * Set in initViews and used as the launch context for the edit screen.
     */
    private OrderResetStatusActivity mActivity;
    /**
     * Holds the latest server result. It stays null until the first successful response, and each
     * onResume replaces it.
     */
    private RebuildResultBean rebuildResultBean;

    /**
     * Puts the identifiers under the extra keys that initData reads back, so the two sets of key
     * strings must match. The customer id is not passed here; initData takes it from the session.
     */
    public static void launchActivity(Context context, long orderId, String orderNo, int categroyId, long goodsId, long orderGoodsId) {
        Intent intent = new Intent(context, OrderResetStatusActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NO", orderNo);
        intent.putExtra("CATEGORY_ID", categroyId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("ORDER_GOODS_ID", orderGoodsId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_orider_status_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        mActivity = this;
    }

    @Override
    public void initData() {
        super.initData();
        // 设置Header
        if (header != null) {
            header.setLineVisible(true);
            header.setCenterText(R.string.order_apply_type_retrain);
        }
        AnalyzeUtils.event("订单重修_重修结果");
        Intent mIntent = getActivity().getIntent();
        // The customer id comes from the signed-in session, not from the intent.
        customerId = mSharedSession.getUid();
        // An extra that is missing gives -1 for each numeric id and null for orderNo.
        goodsId = mIntent.getLongExtra("GOODS_ID", -1);
        orderGoodsId = mIntent.getLongExtra("ORDER_GOODS_ID", -1);
        orderId = mIntent.getLongExtra("ORDER_ID", -1);
        categoryId = mIntent.getIntExtra("CATEGORY_ID", -1);
        Ln.e("orderGoodsId = " + orderGoodsId);
        orderNo = mIntent.getStringExtra("ORDER_NO");
    }

    @Override
    public void initListener() {
        // The back arrow is only installed for a white header. With any other header this method
        // sets no left icon.
        if (header != null && header.isWhite()) {
            // 白色title，状态栏使用亮色模式
            setStatusBarLightMode();
            // 返回按钮设置
            header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData means the status is reloaded after the user
        // returns from the course or edit screen.
        requestRebuildResult();
    }

    private void updateView(RebuildResultBean rebuildResultBean) {
        // Null data or a null status leaves the layout as it was inflated. A status other than 0,
        // 1 or 2 also falls through the switch with no change. The null check is also what lets
        // the switch below unbox the status.
        if (rebuildResultBean == null || rebuildResultBean.getStatus() == null) {
            return;
        }
        switch (rebuildResultBean.getStatus()) {
            case 0://待审核
                imvApplyResult.setImageResource(R.drawable.order_apply_pass);
                txtApplyResult.setText("待审核");
                txtApplyResultDes.setText("你已成功发起申请，预计3-7个工作日内有结果，请耐心等待");
                txtApplyResultFailedDes.setText("• 如果审核通过，系统将为您开通重修课程\n• 如果审核未通过，重修申请开放时间段内，您可修改申请后再次发起，课多多将为您重新处理");
                layoutBottom.setVisibility(View.GONE);
                // Each visibility change is followed by a VdsAgent call that reports the same view
                // and value.
                VdsAgent.onSetViewVisibility(layoutBottom, View.GONE);
                break;
            case 1://已经审核通过
                imvApplyResult.setImageResource(R.drawable.order_apply_pass);
                txtApplyResult.setText("审核通过，课程已开通");
                txtApplyResultDes.setText("恭喜您，重修申请已通过，已为您开通课程");
                // An approved result hides the failure note and its divider and shows the bottom
                // button, labelled to open the course.
                txtApplyResultFailedDes.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtApplyResultFailedDes, View.GONE);
                lineReason.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineReason, View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutBottom, View.VISIBLE);
                txtReturn.setText("查看课程");
                break;
            case 2://已经审核不通过
                imvApplyResult.setImageResource(R.drawable.order_apply_failed);
                txtApplyResult.setText("审核未通过");
                txtApplyResultDes.setText("未通过原因：" + rebuildResultBean.getReason());
                txtApplyResultFailedDes.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(txtApplyResultFailedDes, View.VISIBLE);
                lineReason.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineReason, View.VISIBLE);
                txtApplyResultFailedDes.setText("重修申请开放时间段内，您可修改申请后再次发起，课多多将为您重新处理");
                // A rejected result keeps the bottom button hidden at first. It only appears if
                // isCanUpdate is true and checkRebuildApply then gets a true answer.
                layoutBottom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutBottom, View.GONE);
                txtReturn.setText("修改申请");
                if (rebuildResultBean.isCanUpdate()) {
                    checkRebuildApply();
                }
                break;
        }
    }

    @OnClick(R2.id.txt_return)
    public void onViewClicked(View view) {
        // Status 1 posts SelectTabEvent(1) and opens the class named by OrderReturnInitHelper.
        // Status 2 reopens the apply screen with the stored rebuildApplyId and closes this one.
        // Any other status does nothing.
        int mstatus = rebuildResultBean.getStatus();
        if (mstatus == 1) {
            EventBus.getDefault().post(new SelectTabEvent(1));
            ActivityUtils.nextClass(this, OrderReturnInitHelper.getInstance().getCallBackClassName(), null);
        } else if (mstatus == 2) {
            OrderResetApplyActivity.launchActivity(mActivity, orderId, orderNo, categoryId, goodsId,orderGoodsId, true, rebuildResultBean.getRebuildApplyId(), null, null);
            // Closing this screen means the next onResume of a new result screen fetches fresh
            // data, so no old result is left on the back stack.
            finish();
        }
    }

    private void requestRebuildResult() {
        // The progress dialog opened here is closed in both onSuccess and onFail.
        showProgressDialog();
        RequestExcutor.execute(this, new RebuildFindResultRequest(orderGoodsId), new HxJsonCallBack<RebuildResultBean>(this) {

            @Override
            public void onSuccess(LzyResponse<RebuildResultBean> response) {
                closeProgressDialog();
                // The bean is stored before updateView so that the click handler reads the same
                // data the screen shows.
                rebuildResultBean = response.getData();
                updateView(rebuildResultBean);
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }

    private void checkRebuildApply() {
        RequestExcutor.execute(this, new RebuildCheckRuleRequest(orderGoodsId), new HxJsonCallBack<Boolean>(this) {
            @Override
            public void onSuccess(LzyResponse<Boolean> response) {
                // Only a true answer reveals the button. A false answer or a failed request leaves
                // it hidden.
                if (response.getData()) {
                    layoutBottom.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutBottom, View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
