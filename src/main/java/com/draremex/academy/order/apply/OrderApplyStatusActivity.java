/*
 * Shows the outcome of an order application. Each time the screen resumes, it requests the result
 * for the current user and goods id. The response goes to updateResult, which picks the icon,
 * title and description, and shows a failure reason only for status 2. The return button moves on
 * to the class that OrderReturnInitHelper names.
 */
package com.draremex.academy.order.apply;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.OrderReturnInitHelper;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderApplyResult;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.OrderApplyResultRequest;
import com.draremex.academy.utils.ActivityUtils;

import unnamed.R;

public class OrderApplyStatusActivity extends OrderApplyBaseActivity {

    @BindView(R.id.imv_apply_result)
    ImageView imvApplyResult;               //申请结果图标
    @BindView(R.id.txt_apply_result)
    TextView txtApplyResult;                //申请结果
    @BindView(R.id.txt_apply_result_des)
    TextView txtApplyResultDes;             //申请结果介绍
    @BindView(R.id.txt_apply_result_failed_des)
    TextView txtApplyResultFailedDes;       //申请失败介绍
    @BindView(R.id.txt_return)
    TextView txtReturn;                     //返回
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;              //返回,申请结果失败介绍布局
    @BindView(R.id.line_reason)
    View lineReason;                        //分割线

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply_status);
    }

    @Override
    public void initViews() {
        super.initViews();
        showHeaderStatus(mIsRefund,4);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the status whenever the user comes
        // back to this screen.
        requestApplyResult();
    }

    private void requestApplyResult() {
        // Both callbacks close the progress dialog, so it stays up only until the request answers
        // either way.
        showProgressDialog();
        RequestExcutor.execute(this, new OrderApplyResultRequest(mSharedSession.getUid(), mGoodsId), new HxJsonCallBack<OrderApplyResult>(this) {
            @Override
            public void onSuccess(LzyResponse<OrderApplyResult> rs) {
                closeProgressDialog();
                updateResult(rs.data);
            }
            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }

    private void updateResult(OrderApplyResult result) {
        // A missing result or a finishing activity leaves the views untouched, so no update
        // reaches a screen that is closing.
        if(result==null||isFinish()){
            return;
        }
        int status = result.getStatus();
        int resultImgResId = R.drawable.order_apply_auditing;
        int resultTxtResId = R.string.order_apply_auditing;
        // Only status 2 shows the divider and reason text; every other status hides both, so a
        // reason from an earlier result does not linger.
        if(result.getStatus()==2){
            lineReason.setVisibility(View.VISIBLE);
            txtApplyResultFailedDes.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder("失败原因："+result.getErrorReason());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_body_color));
            // The prefix is 5 characters, so the span covers indexes 0 to 5 and only the label
            // takes text_body_color; a null reason is appended as the text null.
            builder.setSpan(colorSpan, 0, "失败原因：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtApplyResultFailedDes.setText(builder);
        }else{
            txtApplyResultFailedDes.setVisibility(View.GONE);
            lineReason.setVisibility(View.GONE);
        }
        // The header is set with 4 before the switch, and only the default case below replaces it
        // with 2; for example, status 3 ends with 2 while status 5 keeps 4.
        showHeaderStatus(mIsRefund,4);
        // Statuses 1 and 6 get the pass icon and text, 2 and 4 the failed ones, and 5 the pass
        // icon with the refunding text; any other value keeps the auditing defaults set above.
        switch (status) {
            case 1: //1=审核通过  2=失败
            case 6://退款成功
                resultImgResId = R.drawable.order_apply_pass;
                resultTxtResId = R.string.order_apply_pass;
                break;
            case 2:
            case 4:
                resultImgResId = R.drawable.order_apply_failed;
                resultTxtResId = R.string.order_apply_failed;
                break;
            case 5:
                resultImgResId = R.drawable.order_apply_pass;
                resultTxtResId = R.string.order_apply_refunding;
                break;
            default:
                showHeaderStatus(mIsRefund,2);
                break;
        }
        txtApplyResult.setText(resultTxtResId);
        imvApplyResult.setImageResource(resultImgResId);
        txtApplyResultDes.setText(result.getDesc());
    }


    @OnClick(R.id.txt_return)
    public void onViewClicked() {
        // The destination is whatever class name OrderReturnInitHelper currently holds, so this
        // screen does not fix where the return flow ends.
        ActivityUtils.nextClass(this, OrderReturnInitHelper.getInstance().getCallBackClassName(), null);
    }
}
