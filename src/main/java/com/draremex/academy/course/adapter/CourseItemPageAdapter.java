/*
 * Supplies a ViewPager with one CourseItemFragment per Subject, titled by the subject's short name
 * or, when that is empty, its full name. Each fragment gets its Subject as a parcelable argument.
 * When the subject's getChoose is true and plan data is present, it also gets the plan's stage
 * list and goods module list. notifyDataSets swaps both inputs and bumps a generation counter that
 * getItemId puts in the high 32 bits of each id. Because getItemPosition always answers
 * POSITION_NONE, a following notifyDataSetChanged makes the pager drop its pages and request new
 * ones under new ids.
 */
package com.draremex.academy.course.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draremex.academy.course.ui.CourseFragment;
import com.draremex.academy.course.ui.CourseItemFragment;
import com.draremex.academy.course.vo.Subject;
import com.draremex.academy.course.vo.SubjectListData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 课程顶部导航viewpage适配器
 */
public final class CourseItemPageAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference; getCount and getPageTitle read it directly, so a null list throws.
     */
    private List<Subject> tabTitleList;
    private SubjectListData subjectListData;
    // Each adapter and each data set gets fresh item ids, so old pages are never reattached by tag.
    private static long generations;
    /**
     * Runs once per instance, so the first adapter created gets generation 1.
     */
    private long generation = ++generations;

    public CourseItemPageAdapter(FragmentManager fm, int behavior, List<Subject> tabTitleList,
                                 SubjectListData subjectListData) {
        super(fm, behavior);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        this.tabTitleList = tabTitleList;
        this.subjectListData = subjectListData;
    }
    /**
     * Takes the new tabs and plan data; the caller then calls notifyDataSetChanged.
     */
    public final void notifyDataSets(List<Subject> tabTitleList, SubjectListData subjectListData) {
        this.tabTitleList = tabTitleList;
        this.subjectListData = subjectListData;
        generation = ++generations;
    }

    @Override
    public long getItemId(int position) {
        // Positions fill the low 32 bits. Example: generation 3 and position 2 give 3 × 2^32 + 2 =
        // 12884901890, and the same position under generation 4 gives a different id.
        return (generation << 32) + position;
    }

    @Override
    public Fragment getItem(int position) {

        CourseItemFragment fragment = new CourseItemFragment();
        Bundle bundle = new Bundle();
        // position must fall within tabTitleList.
        Subject subjectBean = tabTitleList.get(position);
        bundle.putParcelable(
                CourseFragment.Companion.getSUBJECT(), subjectBean);
        // Subjects that are not chosen, or plans with no data, get only the subject argument.
        if (subjectBean.getChoose()) {
            if (subjectListData != null) {
                bundle.putSerializable(CourseFragment.Companion.getSTAGE_LIST(),
                        subjectListData.getStageList());
                bundle.putSerializable(CourseFragment.Companion.getGOODS_MODULE_LIST(),
                        subjectListData.getGoodsModuleList());
            }
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both null and "" count as empty and fall back to getName.
        CharSequence shortName = tabTitleList.get(position).getShortName();
        boolean empty = shortName == null || shortName.length() == 0;
        return empty ? tabTitleList.get(position).getName() : tabTitleList.get(position).getShortName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        // After a data change every page is rebuilt through getItem with fresh arguments.
        return POSITION_NONE;
    }

}
