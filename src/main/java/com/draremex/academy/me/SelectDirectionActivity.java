/*
 * Lets the user pick an exam direction inside the category passed in the launching intent, then
 * saves that category and direction to the shared session and leaves the screen. beforeInit reads
 * the intent extras, initData builds the grid adapter over the category's directions, and
 * initListener enables OK once the adapter reports a selection; initListener needs initData to
 * have created the adapter first. Pressing OK sends the selected direction to startLearn, which
 * writes the session, posts events on the default EventBus, starts a server sync and then either
 * finishes or opens HomeActivity.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.ExamSubjectsUpdataEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.DirectionVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectDirectionActivity extends BaseAppActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Category read from the CATEGORY_VO extra. Its direction list feeds the adapter, and its id
     * and name are written to the session when a direction is confirmed.
     */
    CategoryVo categoryVo;
    private List<DirectionVo> mDirectionVos;
    private SelectDirectionAdapter mSelectDirectionAdapter;
    /**
     * Comes from the JUST_FINISH_AFTER_CHOOSE extra and is false when that extra is absent. When
     * true, confirming only closes this screen instead of opening HomeActivity.
     */
    protected boolean justFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_direction);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        categoryVo = (CategoryVo) getIntent().getSerializableExtra("CATEGORY_VO");
        justFinish = getIntent().getBooleanExtra("JUST_FINISH_AFTER_CHOOSE", false);
        // Without a category the direction list stays null.
        if (categoryVo != null)
            mDirectionVos = categoryVo.getDirectionList();
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("请选择考试方向");
    }

    @Override
    public void initData() {
        super.initData();
        mSelectDirectionAdapter = new SelectDirectionAdapter(this);

        // Exactly one direction gets a single-column grid so it spans the full width. Any other
        // count, including an empty or null list, gets two columns.
        if (mDirectionVos != null && mDirectionVos.size() == 1) {
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        } else {
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        rv.setAdapter(mSelectDirectionAdapter);
        mSelectDirectionAdapter.setList(mDirectionVos);

        // The adapter may already hold a selected index after setList, and then OK is enabled at
        // once; -1 is the no-selection value checked here and in onSelect.
        if (mSelectDirectionAdapter.getSelectIndex() != -1) {
            btnOk.setEnabled(true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both listeners attach to the adapter created in initData, so that method must already
        // have run.
        mSelectDirectionAdapter.setOnDirectionClickListener(new SelectDirectionAdapter.OnDirectionClickListener() {

            @Override
            public void onclick(DirectionVo item) {
                btnOk.setEnabled(true);
            }

        });

        mSelectDirectionAdapter.setOnDirectionSelectListener(new SelectDirectionAdapter.OnDirectionSelectListener() {

            @Override
            public void onSelect(int pos) {

                // OK is only ever enabled here, never disabled again, so once any direction has
                // been chosen the button stays enabled.
                if (mSelectDirectionAdapter.getSelectIndex() != -1) {
                    btnOk.setEnabled(true);
                }
            }

        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ListUtils.isEmpty(mDirectionVos)) {
                    return;
                }

                // Bounds check on the adapter index. For example, index 3 with three directions
                // (valid 0..2) is ignored and the click does nothing.
                if (mSelectDirectionAdapter.getSelectIndex() >= 0
                        && mSelectDirectionAdapter.getSelectIndex() < mDirectionVos.size()) {
                    startLearn(mDirectionVos.get(mSelectDirectionAdapter.getSelectIndex()));
                }
            }
        });

    }

    private void startLearn(final DirectionVo vo) {
        if (vo == null) {
            return;
        }

        // Changing the category also resets the stored exam subject index to 0.
        int categoryId = categoryVo.getCategoryId();
        mSharedSession.setCategoryId(categoryId);
        mSharedConfig.setExamSubjectIndex(0);

        String categoryName = categoryVo.getCategoryName();
        mSharedSession.setCategoryName(categoryName);

        mSharedSession.setDirectionId(vo.getDirectionId());
        mSharedSession.setDirectionName(vo.getDirectionName());
        mSharedSession.setDirectionShortName(vo.getDirectionShortName());

        // Listeners are told the category or direction changed before switchDirection posts its
        // own events and leaves.
        ChangeCategoryOrDirectionEvent event = new ChangeCategoryOrDirectionEvent();
        EventBus.getDefault().post(event);
        switchDirection();
    }

    private void switchDirection() {
        // Reads back the ids that startLearn has just written, so the log and the sync use the
        // newly chosen values.
        int categoryId = mSharedSession.getCategoryId();
        int directionId = mSharedSession.getDirectionId();

        Ln.e("switchDirection categoryId = " + categoryId + " directionId = " + directionId);

        //关闭分类选择页
        SelectCategoryActivity.CloseCategoryEvent event = new SelectCategoryActivity.CloseCategoryEvent();
        EventBus.getDefault().post(event);

        //发出考试科目更新
        ExamSubjectsUpdataEvent updataEvent = new ExamSubjectsUpdataEvent();
        EventBus.getDefault().post(updataEvent);

        // The sync callback only calls the superclass onSuccess. The screen closes right after the
        // request starts and does not wait for a reply.
        DataProvider.syncCateAndDirection(SelectDirectionActivity.this, categoryId, directionId, new DataProvider.OnRespondListener() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
            }
        });

        // Either only closes this screen or opens HomeActivity through toActivityAfterFinishThis,
        // depending on the intent flag.
        if (justFinish) {
            finish();
        } else {
            toActivityAfterFinishThis(HomeActivity.class);
        }


    }
}
