/*
 * Supplies the two tabs of the exam record screen. Each tab is a new ExamRecordFragment whose
 * TEST_STATUS argument is position plus 101, so position 0 gets 101 (unfinished) and position 1
 * gets 102 (finished).
 */
package com.draremex.academy.test;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

class ExamRecordPagerAdapter extends FragmentPagerAdapter {

    public ExamRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ExamRecordFragment fragment = new ExamRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TEST_STATUS", position + 101);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Two pages, matching the two statuses getItem produces.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "未完成" : "已完成";
    }

    /**
     * 刷新时让所有页面重建
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
