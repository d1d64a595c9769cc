/*
 * Base screen for a lesson module list. It reads the module, sale item and free flag from the
 * launching Intent, then fills the header title, big title, progress ring and teacher row. Loading
 * the list itself is left to subclasses through requestMoudleDetail and updateList, which are
 * empty here. The activity is registered with the default EventBus from onCreate to onDestroy, so
 * a SubjectLastPlayEvent arriving in that span refreshes the list and reloads detail without a
 * loading indicator. Pull refresh also reloads quietly, while the network-error retry shows
 * loading.
 */
package com.draremex.academy.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleDetail;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.listener.AppBarStateChangeListener;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.Header;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseLessonListActivity extends BaseTitleActivity {
    /**
     * Optional bindings: each stays null when the inflated layout has no view with that id.
     */
    @Nullable
    @BindView(R.id.header)
    Header header;
    @Nullable @BindView(R.id.txt_name) TextView txtName;
    @Nullable @BindView(R.id.txt_section) TextView txtSection;
    @Nullable @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @Nullable
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @Nullable
    @BindView(R.id.layout_teacher)
    LinearLayout layoutTeacher;
    @Nullable
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Module passed under "GOODS_MODULE"; when it is null, initData skips the titles, module id
     * and last-play lookup, and updateModuleInfo and showTeachers do nothing.
     */
    protected GoodsModuleVo mGoodsModuleVo;
    protected GoodsModuleDetail mGoodsModuleDetail;
    /**
     * Last watch record for this module, read from the local database in initData.
     */
    protected LessonLastPlay mSubjectLastPlay;
    /**
     * Copied from mGoodsModuleVo in initData; stays 0 when no module was passed.
     */
    protected int mModuleId;
    protected boolean mIsFreeCourse;

    protected Goods4SaleVo mGoods4SaleVo;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onUserEvent receives events only while the
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setStatusBarLightMode();

        setEnablePullRefresh(true);
        header.setLeftIcon(R.mipmap.title_back, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the screen closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The centered title and divider show only when the bar is fully collapsed and hide when
        // it is fully expanded; any in-between state leaves them as they were.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    header.setCenterVisible(false);
                    header.setLineVisible(false);
                } else if(state == State.COLLAPSED){
                    header.setCenterVisible(true);
                    header.setLineVisible(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mGoodsModuleVo = (GoodsModuleVo) intent.getSerializableExtra("GOODS_MODULE");
        mGoods4SaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
        // Defaults to false when the launcher did not set "COURSE_FREE".
        mIsFreeCourse = intent.getBooleanExtra("COURSE_FREE", false);

        if(mGoodsModuleVo != null){
            txtName.setText(mGoodsModuleVo.getModuleName());
            CommonUtils.setTextBold(txtName);

            header.setCenterText(mGoodsModuleVo.getModuleName(), null);

            mModuleId = mGoodsModuleVo.getModuleId();

            // Looked up by module id, so it reflects the last lesson watched anywhere in this
            // module.
            mSubjectLastPlay = DBController.getInstance().queryLastWatchRecordByModuleId(mGoodsModuleVo.getModuleId());

            Ln.e("initData mGoodsModuleVo = " + mGoodsModuleVo.toString());
        }

        // Called even when no module was passed, with loading shown; what gets fetched is up to
        // the subclass.
        requestMoudleDetail(true);
        updateModuleInfo();
        showTeachers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(final SubjectLastPlayEvent event) {
        Ln.e("SubjectLastPlayEvent");
        // Rebuilds the local list first, then reloads module detail without a loading indicator.
        updateList();
        requestMoudleDetail(false);
    }

    @Override
    protected void onPullRefresh() {
        // Unlike the error-retry path below, this path passes false, so no loading indicator is
        // shown.
        requestMoudleDetail(false);
    }

    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        requestMoudleDetail(true);
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    protected void updateList(){}


    /**
     * Hook for subclasses; the flag tells them whether to show a loading indicator.
     */
    protected void requestMoudleDetail(boolean isShowLoading){}

    private void showTeachers(){
        if(mGoodsModuleVo != null){
            // Fills layoutTeacher from the module's teacher list.
            CommonLive.showTeachers(this, layoutTeacher, mGoodsModuleVo.getTeacherList(), true);
        }
    }

    protected void updateModuleInfo(){
        if(mGoodsModuleVo == null){
            return;
        }

        // Progress is a whole percentage, for example 75.
        int progress = mGoodsModuleVo.getProgress();
        if (mGoodsModuleDetail != null) {
            progress = mGoodsModuleVo.getProgress();
        }

        circleProgress.setVisibility(View.VISIBLE);
        // The float cast matters: 75 / 100 in int arithmetic would give 0, while 75f / 100 gives
        // 0.75, which sets the ring to three quarters while the text reads "75".
        circleProgress.setProgress((float) progress / 100);
        txtProgress.setText(String.valueOf(progress));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the bus no longer holds the finished activity.
        EventBus.getDefault().unregister(this);
    }

}
