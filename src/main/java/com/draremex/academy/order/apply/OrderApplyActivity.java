/*
 * Runs a two-step application flow inside one screen: first an exam-area choice, then an
 * edit-user-info step, each shown as a fragment in fragment_layout. initViews picks the starting
 * step from the OrderRefundApplyVo intent extra. The submit button either advances from the area
 * step to the edit step or, on the edit step, posts SubmitEditInfoEvent. The area step keeps the
 * button disabled until a ModifyNextStatus event arrives over EventBus, which also replaces the
 * stored VO.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.event.ModifyNextStatus;
import com.draremex.academy.event.SubmitEditInfoEvent;
import com.draremex.academy.network.databean.OrderRefundApplyVo;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentTransaction;

/**
 * @Title: OrderApplyActivity
 * @Description: 申请考区界面
 */
public class OrderApplyActivity extends OrderApplyBaseActivity {

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;

    //为 true 时显示编辑信息页，否则显示选择考区页
    private boolean isSelectArea;
    private OrderRefundApplyVo orderRefundApplyVo;

    /**
     * The fragment now in fragment_layout; activity results are forwarded only to it.
     */
    private BaseFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Paired with the unregister in onDestroy; needed for modifyNextStatus to receive events.
        EventBus.getDefault().register(this);
        orderRefundApplyVo = (OrderRefundApplyVo) getIntent().getSerializableExtra("ORDER_REFUND_APPLY_VO");
    }

    private void refreshTitle() {
        int resId = isSelectArea ? R.string.order_apply_type_refund : R.string.order_apply_status_select_place;
        if (header != null) {
            header.setLineVisible(true);
            header.setCenterText(resId);
        }
    }

    private void refreshSubmitBtn() {
        if (isSelectArea) {
            txtSubmit.setText(R.string.submit_audit);
        } else {
            txtSubmit.setText(R.string.next_btn);
            // On the area step the button starts disabled; modifyNextStatus enables it.
            txtSubmit.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without the VO no step, title or fragment is set up.
        if (orderRefundApplyVo == null) {
            return;
        }
        // Starts on the edit step whenever the VO does not ask for the exam-area page.
        isSelectArea = !orderRefundApplyVo.isSelectExamAreaPage();
        refreshTitle();
        refreshSubmitBtn();
        refreshPage();


    }

    private void refreshPage() {
        // STATUS_EDIT highlights the first header step; STATUS_SELECT_PLACE highlights none.
        showHeaderStatus(isSelectArea ? STATUS_EDIT : STATUS_SELECT_PLACE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (isSelectArea) {
            currentFragment = new OrderEditUserInfoFragment();
        } else {
            currentFragment = new OrderExamAreaFragment();
        }
        transaction.replace(R.id.fragment_layout, currentFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick(R.id.txt_submit)
    void onClickSubmit(View view) {
        if (isSelectArea) {
            EventBus.getDefault().post(new SubmitEditInfoEvent());
        } else {
            // Advancing replaces the fragment, and nothing in this screen switches back to the
            // area step.
            isSelectArea = true;
            refreshSubmitBtn();
            refreshPage();
            refreshTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyNextStatus(ModifyNextStatus status) {
        orderRefundApplyVo = status.getOrderRefundApplyVo();
        // Written back to the intent so later reads of the extra see the updated VO.
        getIntent().putExtra("ORDER_REFUND_APPLY_VO", orderRefundApplyVo);
        txtSubmit.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
