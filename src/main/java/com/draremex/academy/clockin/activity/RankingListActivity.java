/*
 * Shows the ranking for one clock-in task in day, week and all-time views. It also shows the
 * current user's rank, name and avatar, and the task's title, participant count and study period.
 * onCreate runs initDatas, initViews and initListener in that order: initDatas reads the task from
 * the intent and fires the first rank request, initViews installs the day ranking fragment and
 * fills the header, and initListener wires the RankCheckView tabs and the back button. Each tab
 * switch swaps in the matching RankFragment through changeToFragment and then refetches the user's
 * rank through changeUserInfo, with mTaskId and mDatatype shared between them.
 */
package com.draremex.academy.clockin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.fragment.RankFragment;
import com.draremex.academy.clockin.request.MyRankRequest;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.clockin.views.RankCheckView;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.statusbar.StatusBarUtil;
import com.draremex.academy.view.CircleImageView;

import com.lzy.okgo.cache.CacheMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RankingListActivity extends AppCompatActivity {

    /**
     * The task passed in the intent. When it is null, the title, total count and period are never
     * set and mTaskId stays 0.
     */
    private ClockInTaskBean mClockInTaskBean;
    private RankFragment mDayRankFragment;
    private RankFragment mWeekRankFragment;
    private RankFragment mTotalRankFragment;
    private RankCheckView mRankCheckView;
    private ImageView nIvBack;
    private FragmentManager mSupportFragmentManager;
    private Bundle mbundle;
    /**
     * Time-type codes. They are sent to RankFragment as TIMETYPE and to the rank request, and
     * changeToFragment switches on them.
     */
    private final int SIGN_DAY = 1;
    private final int SIGN_WEEK = 2;
    private final int SIGN_ALL = 3;
    /**
     * Data type for the user rank request. It is 2 for the first request from initDatas, and after
     * each tab change it is whatever the shown fragment's getDataType returns.
     */
    private int mDatatype = 2;
    private TextView mTvUserRank,mTvTotalPeople,mTvTile,mTvName,mTvDuration;
    /**
     * Stays 0 until a task arrives. When positive, changeUserInfo prefers it over its own
     * argument.
     */
    private int mTaskId;
    private CircleImageView mIvHead;
    /**
     * Holds only the latest transaction built by changeToFragment.
     */
    FragmentTransaction fragmentTransaction;

    private final String TAG = "RankingListActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);
        StatusBarUtil.setImmersiveStatusBar(this, false, ContextCompat.getColor(this, R.color.home_status_bar_color));
        // initDatas must come first so that mTaskId is known when initViews builds the day
        // fragment's arguments. The rank callback it starts writes to mTvUserRank, which is only
        // assigned in initViews.
        initDatas();
        initViews();
        initListener();
    }

    private void initViews() {
        mRankCheckView = (RankCheckView)findViewById(R.id.rcv_check_view);
        mIvHead = (CircleImageView) findViewById(R.id.iv_rank_head);
        String headImageUrl = "";
        RequestOptions requestOptions = new RequestOptions();
        // header_student is shown when the avatar load fails.
        requestOptions.error(R.mipmap.header_student);
        try {
            // If the user info lookup throws, the Glide load runs with headImageUrl still at its
            // initial value.
            headImageUrl = SharedConfig.getInstance().getUserDetailInfo().getHeadImageUrl();
        } catch (Exception e) {
            Glide.with(this).load(headImageUrl).apply(requestOptions).into(mIvHead);
        }
        Glide.with(this).load(headImageUrl).apply(requestOptions).into(mIvHead);
        mDayRankFragment = new RankFragment();
        mSupportFragmentManager = getSupportFragmentManager();
        mbundle = new Bundle();
        // The first day fragment gets only TASKID and TIMETYPE. No DATATYPE is put here, unlike
        // the bundles built in changeToFragment.
        mbundle.putInt("TASKID", mTaskId);
        mbundle.putInt("TIMETYPE", SIGN_DAY);
        mDayRankFragment.setArguments(mbundle);
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        // replace runs while its result is being passed as an argument, so the transaction is
        // changed before the VdsAgent hook receives it. The commit below then applies it.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content_rank_list, mDayRankFragment,
                transaction.replace(R.id.fl_content_rank_list, mDayRankFragment));
        transaction.commit();
        nIvBack = (ImageView)findViewById(R.id.iv_rank_back);
        mTvUserRank = (TextView) findViewById(R.id.tv_user_rank);
        mTvTotalPeople = (TextView) findViewById(R.id.tv_total_people_num);

        // Task fields are filled only when a task was passed. Otherwise these views keep their
        // layout text.
        if (mClockInTaskBean != null) {
            if (mClockInTaskBean != null) {
                mTvTotalPeople.setText(mClockInTaskBean.getApplyTotalNum()+"");
            }
            mTvTile = (TextView)findViewById(R.id.tv_activity_title);
            mTvTile.setText(mClockInTaskBean.getName());
            mTvDuration = (TextView)findViewById(R.id.tv_rank_duration);
            // Start and end times both go through Util.dateToStamp and are shown as start-end.
            String startTime = Util.dateToStamp(mClockInTaskBean.getStudyBeginTime());
            String endTime = Util.dateToStamp(mClockInTaskBean.getStudyEndTime());
            mTvDuration.setText(startTime +"-"+endTime);
        }

        mTvName = (TextView)findViewById(R.id.tv_user_name);
        try {
            String name = SharedConfig.getInstance().getUserDetailInfo().getNickName();
            // An empty nickname falls back to a label built from the user's uid. Any exception
            // from these config lookups is logged, and the view keeps its layout text.
            if (!TextUtils.isEmpty(name)) {
                mTvName.setText(name);
            } else {
                mTvName.setText("学员" + SharedConfig.getInstance().getUser().getUid());
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }



    private void initDatas() {
        mClockInTaskBean = getIntent().getParcelableExtra("CLOCK_IN_TASK_DATA");
        if(mClockInTaskBean!=null) {
            mTaskId = mClockInTaskBean.getId();
        }
        // The first rank request always uses the day time type and the initial data type 2.
        // Without a task it sends nothing.
        changeUserInfo(mTaskId,SIGN_DAY,mDatatype);
    }

    /**
     * Keeps one RankFragment per time type, creating it on first use. Each call gives it a fresh
     * Bundle with the time type, data type and task id, then replaces the container's content.
     * Example: weekSelect calls this with SIGN_WEEK, 1 and mTaskId, so the week fragment receives
     * TIMETYPE 2 and DATATYPE 1. A value other than 1, 2 or 3 changes nothing.
     */
    private void changeToFragment(int i,int dataType,int taskId) {
        switch (i) {
            case SIGN_DAY:
                if (mDayRankFragment == null) {
                    mDayRankFragment = new RankFragment();
                }
                mbundle = new Bundle();
                mbundle.putInt("TIMETYPE", SIGN_DAY);
                mbundle.putInt("DATATYPE", dataType);
                mbundle.putInt("TASKID", taskId);
                mDayRankFragment.setArguments(mbundle);
                fragmentTransaction = mSupportFragmentManager.beginTransaction();
                VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_content_rank_list, mDayRankFragment,
                        fragmentTransaction.replace(R.id.fl_content_rank_list, mDayRankFragment));
                fragmentTransaction.commit();
                // mDatatype is taken from the fragment, not from the dataType argument. It is the
                // value the following changeUserInfo call sends.
                mDatatype = mDayRankFragment.getDataType();
                break;
            case SIGN_WEEK:
                if (mWeekRankFragment == null) {
                    mWeekRankFragment = new RankFragment();
                }
                mbundle = new Bundle();
                mbundle.putInt("TIMETYPE", SIGN_WEEK);
                mbundle.putInt("DATATYPE", dataType);
                mbundle.putInt("TASKID", taskId);
                mWeekRankFragment.setArguments(mbundle);
                fragmentTransaction = mSupportFragmentManager.beginTransaction();
                VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_content_rank_list, mWeekRankFragment,
                        fragmentTransaction.replace(R.id.fl_content_rank_list, mWeekRankFragment));
                fragmentTransaction.commit();
                mDatatype = mWeekRankFragment.getDataType();
                break;
            case SIGN_ALL:
                if (mTotalRankFragment == null) {
                    mTotalRankFragment = new RankFragment();
                }
                mbundle = new Bundle();
                mbundle.putInt("TIMETYPE", SIGN_ALL);
                mbundle.putInt("DATATYPE", dataType);
                mbundle.putInt("TASKID", taskId);
                mTotalRankFragment.setArguments(mbundle);
                fragmentTransaction = mSupportFragmentManager.beginTransaction();
                VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_content_rank_list, mTotalRankFragment,
                        fragmentTransaction.replace(R.id.fl_content_rank_list, mTotalRankFragment));
                fragmentTransaction.commit();
                mDatatype = mTotalRankFragment.getDataType();
                break;
        }
    }

    /**
     * Lets other code replace the data type that the next changeUserInfo call sends.
     */
    public void setmDatatype(int mDatatype) {
        this.mDatatype = mDatatype;
    }

    private void initListener() {
        mRankCheckView.setCallback(new RankCheckView.CheckCallback() {
            @Override
            public void daySelect() {
                Log.d(TAG,"daySelect");
                // changeToFragment must run first, because it updates mDatatype, which
                // changeUserInfo then reads.
                changeToFragment(SIGN_DAY,1,mTaskId);
                changeUserInfo(mTaskId,SIGN_DAY,mDatatype);
            }

            @Override
            public void weekSelect() {
                Log.d(TAG,"weekSelect");
                changeToFragment(SIGN_WEEK,1,mTaskId);
                changeUserInfo(mTaskId,SIGN_WEEK,mDatatype);
            }

            @Override
            public void allSelect() {
                Log.d(TAG,"allSelect");
                changeToFragment(SIGN_ALL,1,mTaskId);
                changeUserInfo(mTaskId,SIGN_ALL,mDatatype);
            }
        });
        nIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the GrowingIO hook before the activity closes.
                VdsAgent.onClick(this, v);
                RankingListActivity.this.finish();
            }
        });
    }

    /**
     * Requests the user's rank for one task and writes it to mTvUserRank. Example: with mTaskId 0
     * and taskId 7, task 7 is requested; with mTaskId 12 and taskId 7, task 12 is requested. If
     * both are 0 or negative, taskId becomes -1, no request is made and the label stays unchanged.
     */
    public void changeUserInfo(int taskId,int timeType,int dataType) {
        // the task id from the intent takes precedence over the passed one
        if(mTaskId > 0) {
            taskId = mTaskId;
        }else if(taskId <= 0) {
            taskId = -1;
        }
        if(taskId >0) {
            // The constructor takes dataType before timeType, the reverse of this method's
            // parameter order.
            MyRankRequest userRankRequest = new MyRankRequest(taskId,dataType,timeType);
            // NO_CACHE makes each tab switch fetch a fresh rank rather than a stored one.
            RequestExcutor.execute(RankingListActivity.this, CacheMode.NO_CACHE,
                    userRankRequest, new HxJsonCallBack<Integer>(RankingListActivity.this) {
                        @Override
                        public void onFail(Throwable e) {
                            // A failed request shows -- in place of a rank.
                            mTvUserRank.setText("--");
                            Log.d(TAG,"onFail");
                        }

                        @Override
                        public void onSuccess(LzyResponse<Integer> response) {
                            Log.d(TAG,"onSuccess");
                            // Only ranks above 0 are shown. For example, data 5 shows 5, while 0
                            // or below shows --.
                            if (response.getData().intValue()>0) {
                                mTvUserRank.setText(""+String.valueOf(response.getData().intValue()));
                            }else {
                                mTvUserRank.setText("--");
                            }
                }
            });
        }
    }
}
