/*
 * A fragment pager with one page per subject in mSubjects. getItem returns a new TestItemFragment
 * for any position.
 */
package com.draremex.academy.test;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draremex.academy.network.databean.SubjectVo;

import java.util.List;

public class TestAdapter extends FragmentPagerAdapter {
    Context mContext;

    private List<SubjectVo> mSubjects;

    public List<SubjectVo> getmSubjects() {
        return mSubjects;
    }

    public void setmSubjects(List<SubjectVo> mSubjects) {
        this.mSubjects = mSubjects;
        // Tells the pager to recount pages after the list is replaced.
        notifyDataSetChanged();
    }

    public TestAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mSubjects == null ? 0 : mSubjects.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new TestItemFragment();
    }

}
