/*
 * Builds the tab strip from the activity's subjectVoList, reached through the observer on each
 * call, so the count and titles follow the list as it is whenever the navigator redraws. Each tab
 * is a colour-changing title that turns the activity's ViewPager to its index, and the indicator
 * is a line as wide as the title.
 */
package com.draremex.academy.me.materialdownload.ui;

import android.content.Context;
import android.graphics.Color;

import com.draremex.academy.me.materialdownload.vo.SubjectVo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Subject tabs of MaterialDownloadActivity: one title per subject (its short name), tapping one
 * turns to that subject's page.
 */
public class SubjectNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The only link to the activity; getCount, getTitleView and each tab's click go through it.
     */
    private final SubjectListObserver observer;

    public SubjectNavigatorAdapter(SubjectListObserver observer) {
        this.observer = observer;
    }

    @Override
    public int getCount() {
        return observer.getActivity().subjectVoList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SubjectVo subject = observer.getActivity().subjectVoList.get(index);
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // Falls back to the full name only when the short name is null, so an empty short name is
        // still shown.
        titleView.setText(subject.getSubjectShortName() != null ? subject.getSubjectShortName() : subject.getSubjectName());
        // The same colour as the selected title, with alpha 0x80, about half opacity.
        titleView.setNormalColor(Color.parseColor("#80272755"));
        titleView.setSelectedColor(Color.parseColor("#FF272755"));
        // Each tab captures its own index, so a tap turns to the page at that position in the
        // ViewPager.
        titleView.setOnClickListener(v -> observer.getActivity().viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#FF272755"));
        return indicator;
    }
}
