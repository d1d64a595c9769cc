/*
 * Supplies the two ExamRecordFragment pages and passes each its status as the TEST_STATUS
 * argument: page 0 gets 101 and page 1 gets 102. Titles mirror the activity's tab labels.
 */
package com.draremex.academy.exam;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class ExamRecordListPagerAdapter extends FragmentStatePagerAdapter {
    public ExamRecordListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        ExamRecordFragment mExamRecordListActivity = new ExamRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TEST_STATUS", i + 101);
        mExamRecordListActivity.setArguments(bundle);
        return mExamRecordListActivity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate its pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "未完成" : "已完成";
    }
}
