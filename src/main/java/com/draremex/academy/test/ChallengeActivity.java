/*
 * Loads one ExamChallengeStatisticVo for subjectId and uses it in two places: the two best-record
 * text views and a two-page ViewPager of rank lists, with a MagicIndicator tab bar kept in step
 * with the pager. initViews builds the pager adapter and the tab navigator before any data
 * arrives, so the adapter reports zero pages until statisticVo is set. loadData runs when a
 * subject is selected and again on every return from ChallengeExamActivity. Each run replaces
 * statisticVo and rebuilds both pages. Starting a challenge first sets the static CommonExam flags
 * that ChallengeExamActivity reads.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.ExamChallengeStatisticVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Challenge home screen for the selected subject. It shows the user's and the overall best record,
 * plus two ranking pages (daily and all-time). Both are filled from one ExamChallengeStatisticVo,
 * which is reloaded whenever a challenge returns.
 */
public class ChallengeActivity extends BaseSelectSubjectActivity {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    MagicIndicator tab;
    @BindView(R.id.tv_start_challenge)
    TextView tv_start_challenge;
    @BindView(R.id.tv_my_data)
    TextView tv_my_data;
    @BindView(R.id.tv_all_data)
    TextView tv_all_data;

    /**
     * Tab captions, indexed by page position. Filled in initTab and read by the navigator adapter
     * when it builds each title view.
     */
    private ArrayList<String> mTitleDataList;
    /**
     * Latest statistics from the server, or null before the first successful load. The pager
     * adapter's page count and page contents both depend on it.
     */
    public ExamChallengeStatisticVo statisticVo;
    ChanllengePagerAdapter chanllengePagerAdapter;
    CommonNavigator commonNavigator ;
    /**
     * Request code passed when the challenge screen is started. onActivityResult does not check it
     * and reloads on any result.
     */
    private static final int NEED_REFRESH = 468;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The pager must be set up before the tab bar, because clicks on the tabs drive vp.
        initVP();
        initTab();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void loadData() {
        // The progress dialog is closed on both success and failure. statisticVo keeps its
        // previous value when a load fails.
        showProgressDialog();
        DataProvider.getChallengeStatic(this, subjectId, new DataProvider.OnRespondListener<ExamChallengeStatisticVo>() {
            @Override
            public void onSuccess(ExamChallengeStatisticVo challengeStatisticVo) {
                closeProgressDialog();
                statisticVo = challengeStatisticVo;
                updateUI();
            }

            @Override
            protected void onFail(String content) {
                super.onFail(content);
                closeProgressDialog();
            }
        });

    }

    private void updateUI() {
        try {
            // Because getItemPosition returns POSITION_NONE, this call discards the existing rank
            // fragments and builds new ones from the new statisticVo. On the first load it raises
            // the page count from 0 to 2.
            chanllengePagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("lxc", e.toString());
        }
        setStaticData();
    }

    private void setStaticData() {
        // 支持富文本
        if (statisticVo!=null) {
            // The template string must place the formatted value at character offset 6. Both spans
            // cover offsets 6 up to 6 plus the length of the value's decimal text, so a record of
            // 85 highlights characters 6 to 7 (end index 8).
            SpannableString builder1 = new SpannableString(String.format(getResources().getString(R.string.challenge_my_record
            ), statisticVo.getMyBestRecord()));
            builder1.setSpan(new RelativeSizeSpan(1.5f), 6, String.valueOf(statisticVo.getMyBestRecord()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(0xffffffff), 6, String.valueOf(statisticVo.getMyBestRecord()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString builder2 = new SpannableString(String.format(getResources().getString(R.string.challenge_all_record
            ), statisticVo.getAllBestRecord()));
            builder2.setSpan(new RelativeSizeSpan(1.5f), 6, String.valueOf(statisticVo.getAllBestRecord()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(0xffffffff), 6, String.valueOf(statisticVo.getAllBestRecord()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 指定位置的文字设置高亮颜色和大小
            tv_my_data.setText(builder1);
            tv_all_data.setText(builder2);
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // Forwards every pager event to the navigator so the tab indicator follows swipes. The
        // other direction, tab clicks moving the pager, is wired in getTitleView.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float v, final int i1) {
                commonNavigator.onPageScrolled(position, v, i1);
            }

            @Override
            public void onPageSelected(final int position) {
                commonNavigator.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });

        tv_start_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View view) {
                VdsAgent.onClick(this, view);
                // These static flags are read by ChallengeExamActivity: it runs in timed,
                // non-browse mode with a per-question countdown.
                CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                CommonExam.isPracticeMode = false;
                CommonExam.isBroswerMode = false;
                toActivityForResult(new Intent(getActivity(), ChallengeExamActivity.class), NEED_REFRESH);
            }
        });
    }

    private void initTab() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("日排行");
        mTitleDataList.add("全部");
         commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 2 here, while the pager adapter returns 0 until data arrives, so the
                // tabs can be shown before any pages exist.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(
                        context);
                // If no title view is available, null is returned for this index and no click
                // handler is attached.
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // The page index is stored as the tag so the click handler can read it back with
                // an int cast.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View v) {
                        VdsAgent.onClick(this, v);
                        vp.setCurrentItem((int) v.getTag());
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                return CommonLesson.getPagerIndicator(
                        context);
            }
        });
        tab.setNavigator(commonNavigator);
    }

    private void initVP() {
        chanllengePagerAdapter = new ChanllengePagerAdapter(getSupportFragmentManager());
        vp.setAdapter(chanllengePagerAdapter);
        // With only two pages, a limit of 1 keeps both rank fragments alive.
        vp.setOffscreenPageLimit(1);
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        tb.setBackTranslute();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so the records and rankings reflect a
        // challenge that was just finished or abandoned.
        loadData();
    }

    /**
     * Builds one ChallengeRankFragment per page: page 0 receives the daily rank list and page 1
     * the all-time list, both under the key RANK_LIST.
     */
    class ChanllengePagerAdapter extends FragmentStatePagerAdapter {
        public ChanllengePagerAdapter(final FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getItemPosition(final Object object) {
            // Returning POSITION_NONE for every fragment makes notifyDataSetChanged recreate all
            // pages instead of keeping stale lists.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(final int i) {
            // statisticVo is dereferenced without a null check. This holds only because getCount
            // returns 0 while it is null, so the pager never asks for items before data exists.
            ChallengeRankFragment fragment = new ChallengeRankFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putSerializable("RANK_LIST", (Serializable) statisticVo.getChallengeRankVosByDay());
            } else {
                bundle.putSerializable("RANK_LIST", (Serializable) statisticVo.getChallengeRankVosByAll());
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages until the first successful load, then always 2, matching the tab count.
            return statisticVo == null ? 0 : 2;
        }
    }

    @Override
    protected void onSelectSubject(final int subjectId) {
        super.onSelectSubject(subjectId);
        // The new id is stored before loadData, which sends subjectId in its request.
        this.subjectId = subjectId;
        if (ListUtils.isNotEmpty(SharedSession.getInstance().getExamSubjects())) {
            SubjectVo subjectVo;
            try {
                // The title comes from the stored exam-subject index. If that index is out of
                // range for the current list, it falls back to the first subject, and a null entry
                // leaves the title unchanged.
                subjectVo = SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex());
            } catch (IndexOutOfBoundsException e) {
                subjectVo = SharedSession.getInstance().getExamSubjects().get(0);
            }
            if (subjectVo != null) {
                tb.setTitle(subjectVo.getSubjectShortName());
            }
        }
        tb.setEnabled(true);
        loadData();
    }

}
