/*
 * Shows a subject's challenge screen: a collapsing header with the user's best record and the best
 * record across everyone, and a two-page pager of rank lists (daily and overall) tied to a tab
 * strip. initListener forwards pager events to the tab navigator, so the strip follows swipes, and
 * tab clicks move the pager. loadData fetches statistics for subjectId, keeps them in
 * mExamChallengeStatisticVo, passes them to the pager adapter and fills the record labels. Tapping
 * either start button sets the shared CommonExam flags for a challenge run and opens the challenge
 * exam, and returning from it reloads the data.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.AppBarStateChangeListener;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamChallengeStatisticVo;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.BoldTextView;

import java.io.Serializable;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.fragment.app.FragmentManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.R;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ExamChallengeActivity extends BaseExamSubjectActivity{
    /**
     * Request code used to launch the challenge exam; onActivityResult reloads whatever the code
     * is.
     */
    private static final int NEED_REFRESH = 468;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    MagicIndicator tab;
    @BindView(R.id.tv_start_challenge)
    TextView tv_start_challenge;
    @BindView(R.id.tv_start_challenge2)
    TextView tv_start_challenge2;
    @BindView(R.id.layout_button_start)
    RelativeLayout layoutButtonStart;
    @BindView(R.id.tv_my_data)
    BoldTextView tv_my_data;
    @BindView(R.id.tv_all_data)
    BoldTextView tv_all_data;
    /**
     * Tab titles; their order must match ChanllengePagerAdapter.getItem, where index 0 is the
     * daily list and index 1 the overall one.
     */
    private ArrayList<String> mTitleDataList;
    CommonNavigator commonNavigator;//排行榜Tab容器

    ChanllengePagerAdapter chanllengePagerAdapter;
    /**
     * Latest statistics; stays null until the first successful load, and a null response leaves
     * the previous value in place.
     */
    public ExamChallengeStatisticVo mExamChallengeStatisticVo;//挑战统计顶

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_challenge);
        // Tints the status bar with the challenge title colour so it blends with the header.
        StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.exam_challenge_title_color));
    }

    @Override
    public void initViews() {
        super.initViews();
        initVP();
        initTab();
        mHeaderArrow.setCenterColor(Color.WHITE);
        header.setLeftIcon(R.drawable.title_back_white, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Only the fully collapsed state shows the bottom start-button bar; the expanded and
        // intermediate states hide it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    layoutButtonStart.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutButtonStart, View.GONE);
                } else if (state == State.COLLAPSED) {//折叠状态
                    // Shown after a 100 ms delay, and the isFinish check skips the update if the
                    // activity is finishing by then.
                    layoutButtonStart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinish()){
                                return;
                            }
                            layoutButtonStart.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutButtonStart, View.VISIBLE);
                        }
                    }, 100);
                } else {
                    layoutButtonStart.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutButtonStart, View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is closed in onSuccess and in onFail, so it never stays up after a response.
        showProgressDialog();
        DataProvider.getChallengeStatic(this,subjectId,new DataProvider.OnRespondListener<ExamChallengeStatisticVo>(){

            @Override
            public void onSuccess(ExamChallengeStatisticVo data) {
                closeProgressDialog();
                // A null payload closes the dialog but leaves the current labels and pages
                // untouched.
                if(data == null){
                    return;
                }
                mExamChallengeStatisticVo = data;
                // The adapter exists once initVP has run; passing the data makes the pager rebuild
                // its pages with the new lists.
                if(chanllengePagerAdapter != null){
                    chanllengePagerAdapter.setStatisticVo(mExamChallengeStatisticVo);
                }
                setStaticData();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                closeProgressDialog();
            }
        });
    }

    private void setStaticData() {
        if(mExamChallengeStatisticVo == null){
            return;
        }
        // Fills the two header labels: the user's best record, then the best record across all
        // users.
        tv_my_data.setText(String.valueOf(mExamChallengeStatisticVo.getMyBestRecord()));
        tv_all_data.setText(String.valueOf(mExamChallengeStatisticVo.getAllBestRecord()));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each pager callback is passed to the navigator so the indicator tracks drags and page
        // selection.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initTab() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("日排行");
        mTitleDataList.add("全部");
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the strip width; follow touch lets the
        // indicator move with the finger during a drag.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // If CommonLesson returns no title view, null is returned for that slot.
                SimplePagerTitleView tv = CommonLesson.getPagerTitle(context, R.color.tranwhite,R.color.white);
                if (tv == null) {
                    return null;
                }
                tv.setText(mTitleDataList.get(index));
                // The index is stored as the tag so the click handler knows which page to open;
                // tapping the second title calls setCurrentItem(1).
                tv.setTag(index);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vp.setCurrentItem((int) v.getTag());
                    }
                });
                return tv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                IPagerIndicator indicator = CommonLesson.getPagerIndicator(context, R.color.white);
                return indicator;
            }
        });
        tab.setNavigator(commonNavigator);
    }

    private void initVP() {
        chanllengePagerAdapter = new ChanllengePagerAdapter(getSupportFragmentManager());
        vp.setAdapter(chanllengePagerAdapter);
        // A limit of 1 keeps the other page alive next to the visible one, so both rank fragments
        // stay in memory.
        vp.setOffscreenPageLimit(1);
    }

    /**
     * The header button and the bottom bar button both start a challenge.
     */
    @OnClick({R.id.tv_start_challenge,R.id.tv_start_challenge2})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if(id == R.id.tv_start_challenge||id == R.id.tv_start_challenge2){
            // Set before starting the exam screen: challenge type, with practice and browse modes
            // both off.
            CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
            CommonExam.isPracticeMode = false;
            CommonExam.isBroswerMode = false;
            toActivityForResult(new Intent(getActivity(),ExamChallengeExamActivity.class),NEED_REFRESH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever the request or result code, so the
        // records and ranks reflect a just-finished challenge.
        loadData();
    }

    //ViewPager数据源
    class ChanllengePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Null until setStatisticVo is called; while null, getItem returns fragments with no
         * arguments.
         */
        private ExamChallengeStatisticVo statisticVo;

        public void setStatisticVo(ExamChallengeStatisticVo statisticVo) {
            this.statisticVo = statisticVo;
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
            // both fragments so they receive the new rank lists.
            notifyDataSetChanged();
        }


        public ChanllengePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // A new fragment is built on each call, and the chosen list is cast to Serializable
            // and stored under "RANK_LIST".
            ExamChallengeRankFragment fragment = new ExamChallengeRankFragment();
            if (statisticVo != null) {
                Bundle mBundle = new Bundle();
                if (position == 0) {
                    mBundle.putSerializable("RANK_LIST",(Serializable) statisticVo.getChallengeRankVosByDay());
                } else {
                    mBundle.putSerializable("RANK_LIST",(Serializable) statisticVo.getChallengeRankVosByAll());
                }
                fragment.setArguments(mBundle);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages to match the two tab titles.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }
}
