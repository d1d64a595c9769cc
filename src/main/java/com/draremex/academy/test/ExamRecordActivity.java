/*
 * Shows exam records on two swipeable pages, with a tab strip kept in step both ways. onCreate
 * sets the layout and binds the pager and tab strip. initViews attaches the page adapter and
 * builds a two-title navigator. initListener forwards the pager's scroll, select and state
 * callbacks to that navigator, while tapping a title sets the pager's page. loadData fetches
 * nothing itself; it posts a refresh event of type 1 on the default EventBus.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.event.RefreshExamRecordEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;

public class ExamRecordActivity extends BaseSelectSubjectActivity {
    /**
     * Created in initViews from the support fragment manager; it supplies the pager's pages.
     */
    ExamRecordPagerAdapter pagerAdapter;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    /**
     * Created in initIndicator and shared by the tab strip and the page listener; it stays null
     * until initViews has run.
     */
    private CommonNavigator commonNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_record);
        // The bind must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        pagerAdapter = new ExamRecordPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        initIndicator();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every callback dereferences commonNavigator, so initListener must run after initViews or
        // the first page event throws.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Forwarding all three callbacks lets the indicator follow the drag rather than
                // jump only on selection.
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There are exactly two fixed titles, which select pages 0 and 1.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView titleView = CommonLesson.getPagerTitle(context);
                // When CommonLesson supplies no title view, null is returned to the navigator for
                // that slot.
                if (titleView == null) return null;
                // Index 0 gets the first label; every other index gets the second.
                titleView.setText(i == 0 ? "未完成" : "已完成");
                // The stored index is what the click handler reads back and casts to int as the
                // page to show.
                titleView.setTag(i);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The cast relies on the tag set above being an Integer.
                        vp.setCurrentItem((int) v.getTag());
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        titleTab.setNavigator(commonNavigator);
    }

    @Override
    protected void loadData() {
        // Whichever subscribers are registered react to the posted event.
        EventBus.getDefault().post(new RefreshExamRecordEvent().setType(1));
    }

}
