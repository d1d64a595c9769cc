/*
 * Supplies one ExamTabItemFragment page per subject, and the page count follows the list size.
 * Replacing the list notifies the pager, which then treats every existing page as changed.
 */
package com.draremex.academy.exam;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.draremex.academy.network.databean.SubjectVo;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ExamTabPagerAdapter extends FragmentPagerAdapter {
    Context mContext;
    private List<SubjectVo> mSubjects;

    public ExamTabPagerAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list, the initial state, gives zero pages.
        return mSubjects == null ? 0 : mSubjects.size();
    }

    public List<SubjectVo> getmSubjects() {
        return mSubjects;
    }

    public void setmSubjects(List<SubjectVo> mSubjects) {
        this.mSubjects = mSubjects;
        // Stores the given list reference. The pager then calls getItemPosition for each of its
        // pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position is not used, and each page starts without arguments.
        return new ExamTabItemFragment();
    }

    // Always report items as changed so pages are recreated on data updates
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

}
