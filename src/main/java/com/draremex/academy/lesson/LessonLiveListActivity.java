/*
 * Shows a course module's live lessons as one swipeable page per track, with a tab strip above the
 * pager. requestMoudleDetail loads the module detail over the network and stores the per-track
 * live lists in mLiveByTrackVos, which both the pager adapter and the tab adapter read for their
 * page counts, so tab i always maps to page i. A load with showProgress rebuilds the tab titles
 * and jumps to the saved track; a silent load only recreates the pages. onDestroy saves the
 * current page index per module and setMagicIndicator reads it back, while each page's fragment
 * receives its track and module data through its argument bundle.
 */
package com.draremex.academy.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.NpsLiveEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.GoodsModuleDetail;
import com.draremex.academy.network.databean.LiveByTrackVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.TrackVo;
import com.draremex.academy.network.requests.LiveSubjectDetailRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.dialog.NpsModuleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * @Describe 课程TAB->直播列表页
 */

public class LessonLiveListActivity extends LessonBaseListActivity {
    @BindView(R.id.magic_line)
    View magicLine;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Pager adapter whose scroll flag decides whether pages created from then on jump to the last
     * watched live.
     */
    private LiveSubjectPagerAdapter mSubjectPagerAdapter;
    /**
     * Per-track live lists from the last successful detail load; null until then, so both adapters
     * report zero pages.
     */
    private List<LiveByTrackVo> mLiveByTrackVos;
    private CommonNavigator commonNavigator;
    /**
     * Tab titles in the same order as mLiveByTrackVos; filled only when there are at least two
     * tracks.
     */
    private List<String> mPageTracks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_live_list);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reloads, and it reloads with the progress
        // dialog, so the tabs and the saved page are rebuilt as on the first load.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    requestMoudleDetail(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mSubjectPagerAdapter = new LiveSubjectPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mSubjectPagerAdapter);
        // Keeps one page on each side of the current one; pages further away are destroyed and
        // later recreated through getItem, which reads the current value of the scroll flag.
        viewPager.setOffscreenPageLimit(1);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts tabs from the same list as the pager adapter, so tabs and pages stay one
                // to one.
                return mLiveByTrackVos == null ? 0 : mLiveByTrackVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(mPageTracks.get(index));
                // The tag carries the page index that a click on this title selects.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        int index = (Integer) view.getTag();
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        // Forwards every pager event to the navigator so the tab highlight follows swipes as well
        // as clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 获取模板详情
     */
    @Override
    protected void requestMoudleDetail(final boolean showProgress) {
        // A missing connection only shows a toast; the request is still sent.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            showNotifyToast(R.string.error_net);
        }
        // The module holds the ids the request needs, so without it nothing is loaded.
        if (mGoodsModuleVo == null) {
            showNotifyToast("数据异常，请稍后再试！");
            return;
        }
        if (showProgress) {
            showProgressDialog();
        }
        RequestExcutor.execute(this, new LiveSubjectDetailRequest(mGoodsModuleVo.getModuleId(), mGoodsModuleVo.getGoodsCatalogId(), mGoodsModuleVo.getGoodsId()),
                new HxJsonCallBack<GoodsModuleDetail>(this) {
                    @Override
                    public void onSuccess(LzyResponse<GoodsModuleDetail> response) {
                        // Nothing is updated once the screen is finishing.
                        if (isFinish() || response == null) {
                            return;
                        } else {
                            closeProgressDialog();
                        }
                        mGoodsModuleDetail = response.getData();
                        if (mGoodsModuleDetail == null) {
                            return;
                        }
                        mLiveByTrackVos = mGoodsModuleDetail.getLives();
                        Ln.e("requestMoudleDetail onSuccess");
                        if (mSubjectPagerAdapter != null) {
                            // A progress load refreshes the pages and rebuilds the tab strip; a
                            // silent load first turns the scroll flag off, so recreated pages keep
                            // their list at the top instead of jumping to the last watched live,
                            // and it leaves the tabs as they are.
                            if (showProgress) {
                                mSubjectPagerAdapter.notifyDataSetChanged();
                                setMagicIndicator(mLiveByTrackVos);
                            } else {
                                mSubjectPagerAdapter.setScroll(false);
                                mSubjectPagerAdapter.notifyDataSetChanged();
                            }
                        }
                        updateModuleInfo();
                        showError(PageErrorStatus.NORMAL);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (isFinish()) {
                            return;
                        }
                        // Only a load with the progress dialog swaps to the network-error page; a
                        // failed silent load keeps the content already shown.
                        if (showProgress) {
                            showError(PageErrorStatus.NET_ERROR);
                        }
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected void updateModuleInfo() {
        super.updateModuleInfo();
        if (mGoodsModuleVo == null) {
            return;
        }
        // With 3 finished lives out of 10 this reads "更新至3/10节".
        txtSection.setText(String.format("更新至%d/%d节", mGoodsModuleVo.getFinishLiveTotal(), mGoodsModuleVo.getLiveTotal()));
    }

    /**
     * Hides the divider and tab strip when there are zero or one tracks and returns before
     * building titles, so a single track shows just its page. With three tracks, each title is its
     * track name, or the fallback name where the track is null.
     */
    private void setMagicIndicator(List<LiveByTrackVo> mLiveByTrackVos) {
        if (mLiveByTrackVos == null || mLiveByTrackVos.size() <= 1) {
            magicLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(magicLine, View.GONE);
            magicIndicator.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(magicIndicator, View.GONE);
            return;
        } else {
            magicLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(magicLine, View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(magicIndicator, View.VISIBLE);
        }
        mPageTracks = new ArrayList<>();
        for (LiveByTrackVo liveByTrackVo : mLiveByTrackVos) {
            TrackVo tVo = liveByTrackVo.getTrack();
            String name = tVo != null ? tVo.getTrackName() : "其他";
            mPageTracks.add(name);
        }
        // Tabs are redrawn only after mPageTracks is filled, because getTitleView reads titles
        // from it.
        commonNavigator.notifyDataSetChanged();
        // Restores the page saved for this module by onDestroy; ViewPager clamps an index past the
        // last page to the last page.
        int index = mSharedConfig.getWatchLiveTrack(mModuleId);
        Ln.e("setMagicIndicator index = " + index);
        viewPager.setCurrentItem(index);
    }

    /**
     * 下载
     */
    @OnClick(R.id.rl_lesson_download)
    protected void onLessonDownloadClick(View v) {
        // Passes the current page index so the download screen opens on the same track.
        int currentItem = viewPager.getCurrentItem();
        LessonDownloadListActivity.toLiveLessonDownload(this, mGoodsModuleVo, mGoodsModuleDetail, currentItem);
    }

    /**
     * Delivered on the main thread; the dialog is shown only while the screen is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsLiveEvent event) {
        Log.i("onNpsDialogEvent", "课程TAB->直播列表页->NpsLiveEvent，" + (!isFinish() + ""));
        if (!isFinish()) {
            NpsModuleDialog.npsModuleShow(this, 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            // Saved per module id; setMagicIndicator restores it here and LessonLiveListFragment
            // compares its own position with it to decide which page shows the guide.
            mSharedConfig.setWatchLiveTrack(mModuleId, index);
            Ln.e("onDestroy index = " + index);
        }
    }

    @Override
    protected void updateList() {
        if (mSubjectPagerAdapter != null) {
            Ln.e("updateList");
            mSubjectPagerAdapter.setScroll(false);
            mSubjectPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one LessonLiveListFragment per track from mLiveByTrackVos. getItemPosition returns
     * POSITION_NONE, so every notifyDataSetChanged drops all pages and creates them again with
     * fresh arguments.
     */
    class LiveSubjectPagerAdapter extends FragmentStatePagerAdapter {
        private boolean mIsScroll = true;

        LiveSubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setScroll(boolean scroll) {
            mIsScroll = scroll;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new LessonLiveListFragment();
            // With no tracks or a position past the list, the fragment gets no arguments and shows
            // its empty state.
            if (ListUtils.isEmpty(mLiveByTrackVos) || position >= mLiveByTrackVos.size()) {
                return fragment;
            }
            Bundle args = new Bundle();
            args.putSerializable("LIVE_TRACK", (Serializable) mLiveByTrackVos.get(position));
            args.putSerializable("GOODS_MODULE", mGoodsModuleVo);
            args.putSerializable("GOODS_SALE_VO", mGoods4SaleVo);
            args.putBoolean("COURSE_FREE", mIsFreeCourse);
            // The fragment reads the flag once, so changing it affects only pages created
            // afterwards.
            args.putBoolean("LESSON_MODULE_SCROLL", mIsScroll);
            args.putInt("COURSE_TYPE", mCourseType);
            args.putInt("FROM", mFrom);
            args.putInt("POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mLiveByTrackVos == null ? 0 : mLiveByTrackVos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
