/*
 * Shows the courses of one goods item as subject tabs, a MagicIndicator title strip over a
 * ViewPager of CourseTabFragments. Arguments are read in beforeInit, the pager adapter is set in
 * initViews, and initDatas asks the presenter for courses by goods id. The presenter answers
 * through onCourseSuccess or onCourseFail. On success the fragment stores the subject list,
 * refreshes the pager and rebuilds the title strip so that it follows the pager. setPresenter must
 * be called before data loads or no request is made, and onDestroy detaches this view from the
 * presenter.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.SubjectVo;

import java.io.Serializable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.fragment.app.FragmentManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseFragment extends BaseAppFragment implements GoodsPresenter.CourseView{
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.ll_indicator)
    View ll_indicator;
    private GoodsPresenter presenter;
    private List<SubjectVo> subjectVos;
    private CourseTabAdapter adapter;
    private Goods4SaleVo mGoods4SaleVo;
    public static final String IS_CIRCLE_TITLE="IS_CIRCLE_TITLE";
    private boolean isFreeCourse;
    /**
     * Set to -1 when the arguments do not give a course type, and passed on unchanged to every tab
     * page.
     */
    private int mCourseType;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Registers this fragment as the presenter's course view so results come back here; a null
     * presenter registers nothing.
     */
    public void setPresenter(GoodsPresenter presenter) {
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.setCourseView(this);
        }
    }
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_tab,null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Each value read here is forwarded unchanged by CourseTabAdapter to every tab page.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoods4SaleVo = (Goods4SaleVo) bundle.getSerializable("GOODS_SALE_VO");
            isFreeCourse = bundle.getBoolean("COURSE_FREE");
            mCourseType = bundle.getInt("COURSE_TYPE", -1);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new CourseTabAdapter(getChildFragmentManager());
        // The adapter is set before any data arrives; with no subjects it reports one page, which
        // is built without a subject.
        view_pager.setAdapter(adapter);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Retrying after a network error issues the same request again.
        loadDataFromServer();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        loadDataFromServer();
    }

    private void loadDataFromServer() {
        // No goods, a goods id of -1, or no presenter means no request is made, no callback comes
        // back, and the page stays as it is.
        if (mGoods4SaleVo != null) {
            int goodsId = mGoods4SaleVo.getGoodsId();
            if (goodsId != -1) {
                if (presenter != null) {
                    presenter.getCourses(getContext(), goodsId);
                }
            }
        }
    }

    @Override
    public void onCourseSuccess(GoodsVo goodsVo) {
        // Results can arrive after the fragment is detached; they are ignored then, since the
        // views and the context would not be usable.
        if (!isAdded()) {
            return;
        }
        showError(PageErrorStatus.NORMAL);
        if (goodsVo != null) {
            List<SubjectVo> sujectVos = goodsVo.getSubjects();
            // An empty result shows the default image; the pager and the subject list keep
            // whatever they held before.
            if (sujectVos == null || sujectVos.isEmpty()) {
                iv_default.setVisibility(View.VISIBLE);
            } else {
                iv_default.setVisibility(View.GONE);
                this.subjectVos = sujectVos;
                // Because getItemPosition returns POSITION_NONE, this rebuilds every tab page for
                // the new subjects.
                adapter.notifyDataSetChanged();
                // The title strip is rebuilt on every successful load.
                initIndicator();
            }
        } else {
            iv_default.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCourseFail() {
        if (!isAdded()) {
            return;
        }
        showError(PageErrorStatus.NET_ERROR);
    }

    private void initIndicator() {
        ll_indicator.setVisibility(View.VISIBLE);
        // Reports the visibility change to the analytics agent.
        VdsAgent.onSetViewVisibility(ll_indicator, View.VISIBLE);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return subjectVos == null ? 0 : subjectVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);
                // If no title view could be created, this tab is returned without one.
                if (simplePagerTitleView == null) {
                    return null;
                }
                SubjectVo sujectVo = subjectVos.get(index);
                if (sujectVo != null) {
                    simplePagerTitleView.setText(sujectVo.getSubjectShortName());
                }
                // The index stored as the tag is what the click handler reads to choose the pager
                // page.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Object tag = view.getTag();
                        if (tag != null) {
                            view_pager.setCurrentItem((Integer) tag);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        // Removes the listener added by an earlier load, so repeated successes do not stack
        // listeners that still drive old navigators.
        if (mPageChangeListener != null) {
            view_pager.removeOnPageChangeListener(mPageChangeListener);
        }
        // Forwards every pager event to the navigator, so the title strip's selection and
        // indicator follow swipes.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        };
        view_pager.addOnPageChangeListener(mPageChangeListener);
        magic_indicator.setNavigator(commonNavigator);
    }


    class CourseTabAdapter extends FragmentStatePagerAdapter {

        CourseTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Never reports zero pages; with null or empty subjects it shows one page.
            return (subjectVos == null || subjectVos.isEmpty()) ? 1 : subjectVos.size();
        }

        @Override
        public CourseTabFragment getItem(int position) {
            CourseTabFragment course = new CourseTabFragment();
            Bundle bundle = new Bundle();
            if (subjectVos != null) {
                // With a null subject list, the page gets no subject argument; the goods, free
                // flag and course type are still passed.
                bundle.putSerializable("SUJECTVO", (Serializable) subjectVos.get(position));
            }
            bundle.putSerializable("GOODS_SALE_VO", mGoods4SaleVo);
            bundle.putBoolean("COURSE_FREE", isFreeCourse);
            bundle.putInt("COURSE_TYPE",mCourseType);
            course.setArguments(bundle);
            return course;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces all pages to be recreated when the subject list changes.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches from the presenter so it stops calling back into a destroyed fragment.
            presenter.setCourseView(null);
        }
    }
}
