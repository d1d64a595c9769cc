/*
 * Supplies one StudyTipsFragment per Subject and passes only the subject's id, under the key
 * "subjectId". Until setSubjects is called, getCount reports 0 for the null list, so no pages
 * exist. setSubjects stores the list and calls notifyDataSetChanged itself.
 */
package com.draremex.academy.course.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.StudyTipsFragment;
import com.draremex.academy.course.vo.Subject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class StudyTipsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Subject> mSubjects;

    public StudyTipsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
    }
    @Override
    public Fragment getItem(int position) {
        StudyTipsFragment fragment = new StudyTipsFragment();
        Bundle bundle = new Bundle();

        // The pager asks only for positions below getCount, so mSubjects is set whenever this
        // runs.
        bundle.putLong("subjectId", this.mSubjects.get(position).getSubjectId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return  mSubjects == null ? 0 : mSubjects.size();
    }

    public final void setSubjects(List<Subject> mSubjects) {
        Intrinsics.checkParameterIsNotNull(mSubjects, "mSubjects");
        this.mSubjects = mSubjects;
        this.notifyDataSetChanged();
    }

}
