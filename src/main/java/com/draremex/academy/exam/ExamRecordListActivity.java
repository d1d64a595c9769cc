/*
 * Shows a two-tab pager of exam records, with tab 0 labelled "未完成" and tab 1 "已完成", and a
 * MagicIndicator tab strip that keeps in step with the ViewPager. initViews attaches an
 * ExamRecordListPagerAdapter to the pager and then builds the navigator. initListener forwards
 * each pager scroll, select and state event to that navigator, and a tap on a title moves the
 * pager, so the two stay in sync in both directions. loadData posts a RefreshExamRecordEvent of
 * type 1 on the default EventBus.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.event.RefreshExamRecordEvent;
import com.draremex.academy.lesson.CommonLesson;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.draremex.app.android.DraremexAcademy.h4.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;

/**
 * 练习记录
 */
public class ExamRecordListActivity extends BaseExamSubjectActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    ExamRecordListPagerAdapter pagerAdapter;
    /**
     * Created in initIndicator. The page-change listener dereferences it on every pager event, so
     * it must exist before the pager first scrolls.
     */
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vp and titleTab are found by id in the content view, so the layout set here must contain
        // R.id.vp and R.id.title_tab.
        setContentView(R.layout.activity_exam_record_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        pagerAdapter = new ExamRecordListPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // Called after the pager has its adapter. The indicator's count of 2 matches the pager
        // adapter's page count.
        initIndicator();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Forwarding all three callbacks lets the indicator move during a drag and highlight the
        // right title once a page settles.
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


    @Override
    protected void loadData() {
        // Any subscriber to RefreshExamRecordEvent on the default bus receives this event, with
        // its type set to 1 before posting.
        EventBus.getDefault().post(new RefreshExamRecordEvent().setType(1));
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView;
                simplePagerTitleView = CommonLesson.getPagerTitle(context);
                if (simplePagerTitleView == null) {
                    // If CommonLesson supplies no title view, this index gets no title.
                    return null;
                }
                simplePagerTitleView.setText(index == 0 ? "未完成" : "已完成");
                // The index is boxed into the tag, so the click handler can read which page to
                // show from the clicked view itself.
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vp.setCurrentItem((Integer) v.getTag());
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }

            @Override
            public int getCount() {
                // Must equal ExamRecordListPagerAdapter.getCount so that each page has exactly one
                // title.
                return 2;
            }
        });
        titleTab.setNavigator(commonNavigator);
    }
}
