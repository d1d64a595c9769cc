/*
 * Shows the lessons passed in under the intent extra "SUBJECTS_ALL_VO" and lets the user tick them
 * through the adapter. When the submit area is tapped, the same list, with its updated selection
 * flags, goes back to the caller as the result. initData relies on the list that beforeInit reads
 * from the intent. The adapter calls setCheckedNumber to keep the count on the submit label
 * current.
 */
package com.draremex.academy.order.apply;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.network.databean.OrderApplyLessonVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;

import java.util.ArrayList;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyLessonActivity extends OrderApplyBaseActivity {

    // ll_submit
    @BindView(2131427536)
    RelativeLayout llSubmit;
    /**
     * The adapter stores this same list reference and flips the selected flags on its objects, so
     * the result intent carries the user's choices without any copying.
     */
    private ArrayList<OrderApplyLessonVo> orderApplyLessonVos;
    // rv_lesson
    @BindView(2131427618)
    RecyclerView rvLesson;
    // tv_submit
    @BindView(2131427728)
    TextView tvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply_lesson);
    }


    @Override
    public void beforeInit() {
        super.beforeInit();
        // Unchecked cast from the serialized extra; this is null when the caller did not supply
        // the extra.
        orderApplyLessonVos = (ArrayList<OrderApplyLessonVo>) getIntent().getSerializableExtra("SUBJECTS_ALL_VO");

    }

    @Override
    public void initData() {
        super.initData();
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        // The layout manager is set before the empty check, so the RecyclerView has one even when
        // no adapter is attached.
        rvLesson.setLayoutManager(customLinearLayoutManager);
        // With a null or empty list no adapter is attached, so setCheckedNumber is never called
        // and submitting returns that null or empty list unchanged.
        if (ListUtils.isEmpty(orderApplyLessonVos)) return;
        OrderApplyLessonAdapter mAdapter = new OrderApplyLessonAdapter(this, orderApplyLessonVos, R.layout.item_order_apply_lesson);
        rvLesson.setAdapter(mAdapter);
    }

    @Override
    public void initViews() {

    }


    // ll_submit
    @OnClick(2131427536)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The list passed in is returned with its selection flags as the user left them.
        intent.putExtra("SUBJECTS_ALL_VO", orderApplyLessonVos);
        setResult(RESULT_OK, intent);
        finish();


    }

    public void setCheckedNumber(int checkedNumber) {
        // Any count from zero up updates the label, so a count of zero shows that nothing is
        // selected.
        if (checkedNumber >= 0) {
            // For example, three selected lessons give the label "确定 (3)".
            tvSubmit.setText("确定 (" + checkedNumber + ")");
        }
    }
}
