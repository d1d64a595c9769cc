/*
 * Base screen for a course module's lesson list. It reads the module, goods and course settings
 * from the intent, or from the query of an H5 link, then fills the header, the progress ring and
 * the teacher row. Loading is left to the requestMoudleDetail and updateList hooks, which are
 * empty here. The activity is registered on the default EventBus from onCreate to onDestroy, and
 * each SubjectLastPlayEvent refreshes the list and requests the detail again. isAudition, which is
 * true for an unpurchased package, hides both the progress ring and the download entry.
 */
package com.draremex.academy.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.AppBarStateChangeListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleDetail;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CircleProgressView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.H5UrlConfig;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;

public class LessonBaseListActivity extends BaseAppActivity {

    @BindView(R.id.layout_progress)
    FrameLayout layoutProgress;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_section)
    TextView txtSection;
    @BindView(R.id.layout_teacher)
    LinearLayout layoutTeacher;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.rl_lesson_download)
    View mRlLessonDownload;

    /**
     * Not set in this class; once set, updateModuleInfo takes the progress from it instead of from
     * mGoodsModuleVo.
     */
    protected GoodsModuleDetail mGoodsModuleDetail;
    protected GoodsModuleVo mGoodsModuleVo;
    protected Goods4SaleVo mGoods4SaleVo;
    protected boolean mIsFreeCourse;
    protected int mModuleId;
    protected int mCourseType;
    /**
     * Stays -1 when the FROM extra is absent.
     */
    protected int mFrom = -1;
    /**
     * The locally stored last-watch record for this module, queried once in initData.
     */
    protected LessonLastPlay mSubjectLastPlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the expanded and collapsed states change the header; any other state keeps
                // the previous look.
                if (state == State.EXPANDED) {
                    header.setCenterVisible(false);
                    header.setLineVisible(false);
                } else if (state == State.COLLAPSED) {
                    header.setCenterVisible(true);
                    header.setLineVisible(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mGoodsModuleVo = (GoodsModuleVo) intent.getSerializableExtra("GOODS_MODULE");
        mGoods4SaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
        mIsFreeCourse = intent.getBooleanExtra("COURSE_FREE", false);
        mCourseType = intent.getIntExtra("COURSE_TYPE", -1);
        mFrom = intent.getIntExtra("FROM", -1);

        // An H5 link replaces the module and course type with values parsed from its query
        // parameters.
        if (H5UrlConfig.isH5Url(getIntent())) {
            try {
                // Parse failures are only printed. Bad JSON keeps both values from the extras. A
                // bad or missing COURSE_TYPE makes Integer.valueOf throw NumberFormatException,
                // which keeps the extra's course type but the module parsed just before.
                mGoodsModuleVo = new Gson().fromJson(intent.getData().getQueryParameter("GOODS_MODULE"), GoodsModuleVo.class);
                mCourseType = Integer.valueOf(intent.getData().getQueryParameter("COURSE_TYPE"));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (mGoodsModuleVo != null) {
            txtName.setText(mGoodsModuleVo.getModuleName());
            CommonUtils.setTextBold(txtName);
            header.setCenterText(mGoodsModuleVo.getModuleName());
            mModuleId = mGoodsModuleVo.getModuleId();
            mSubjectLastPlay = DBController.getInstance().queryLastWatchRecordByModuleId(mGoodsModuleVo.getModuleId());
            Ln.e("initData mGoodsModuleVo = " + mGoodsModuleVo.toString());
        }

        // The first load passes true, and so does a network-error retry; pull refresh and play
        // events pass false.
        requestMoudleDetail(true);
        updateModuleInfo();
        showTeachers();

        if (mRlLessonDownload != null) {
            // Without a goods extra, isAudition is false, so the download entry is shown.
            if (isAudition()) {
                mRlLessonDownload.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRlLessonDownload, View.GONE);
            } else {
                mRlLessonDownload.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlLessonDownload, View.VISIBLE);
            }
        }
    }

    protected boolean isAudition() {
        return mGoods4SaleVo != null && !mGoods4SaleVo.isPurchased();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(SubjectLastPlayEvent playEvent) {
        Ln.e("SubjectLastPlayEvent");
        updateList();
        requestMoudleDetail(false);
    }

    /**
     * Empty here, so this class fetches nothing by itself.
     */
    protected void requestMoudleDetail(boolean isInit) {

    }

    protected void updateList() {
    }

    @Override
    public void onPullRefresh() {
        requestMoudleDetail(false);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        requestMoudleDetail(true);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    private void showTeachers() {
        if (mGoodsModuleVo == null) {
            return;
        }
        CommonLive.showTeachers(this, layoutTeacher, mGoodsModuleVo.getTeacherList(), true);
    }

    protected void updateModuleInfo() {
        if (mGoodsModuleVo == null) {
            return;
        }

        //试听课程 不显示进度
        if (isAudition()) {
            layoutProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutProgress, View.GONE);
            return;
        }

        // For example, a progress of 45 gives setProgress(0.45f) and the text "45".
        int progress = mGoodsModuleVo.getProgress();

        if (mGoodsModuleDetail != null) {
            progress = mGoodsModuleDetail.getProgress();
        }
        circleProgress.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(circleProgress, View.VISIBLE);

        circleProgress.setProgress(progress / 100.0f);
        txtProgress.setText(String.valueOf(progress));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
