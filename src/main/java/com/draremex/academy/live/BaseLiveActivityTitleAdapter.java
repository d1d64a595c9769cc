/*
 * Supplies MagicIndicator's CommonNavigator with one title view per entry in the activity's titles
 * array, plus a shared indicator. Each title stores its index as a tag; a click reads that tag,
 * updates the chat input for that tab and then moves the ViewPager to the same page.
 */
package com.draremex.academy.live;

import android.content.Context;

import com.draremex.academy.lesson.CommonLesson;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;

class BaseLiveActivityTitleAdapter extends CommonNavigatorAdapter {
    final BaseLiveActivity activity;

    BaseLiveActivityTitleAdapter(BaseLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context, true, 17, R.color.c333333, R.color.text_rank_select);
        // If CommonLesson supplies no title view, this tab gets null.
        if (simplePagerTitleView == null) {
            return null;
        }
        simplePagerTitleView.setText(activity.titles[index]);
        simplePagerTitleView.setTag(index);
        simplePagerTitleView.setOnClickListener(view -> {

            // The tag set at 593 is an Integer, so it unboxes to the tab index; the input is
            // updated before the page switch.
            int tag = (int) (view.getTag());
            activity.updateChatEditView(tag);
            activity.viewPager.setCurrentItem(tag);
        });

        return simplePagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return CommonLesson.getPagerIndicator(context);
    }
}
