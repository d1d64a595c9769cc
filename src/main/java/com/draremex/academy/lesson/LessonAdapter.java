/*
 * Supplies one LessonItemFragment per subject to the lesson pager. It reads the subject list by
 * reference, so changes made through setSubjectVos, or directly to that same list, appear after
 * notifyDataSetChanged. Since getItemPosition returns POSITION_NONE, each data change drops the
 * existing pages and rebuilds them through getItem.
 */
package com.draremex.academy.lesson;

import android.content.Context;
import android.os.Bundle;

import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class LessonAdapter extends FragmentStatePagerAdapter {

    List<SubjectVo> subjectVos;
    Context mContext;
    /**
     * Copied into the arguments of each new fragment; setCanPullRefresh affects only pages created
     * after the call.
     */
    private boolean canRefresh = true;

    public LessonAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setSubjectVos(List<SubjectVo> vos) {
        this.subjectVos = vos;
        notifyDataSetChanged();
    }

    public List<SubjectVo> getSubjectVos() {
        return subjectVos;
    }

    @Override
    public int getCount() {
        return subjectVos == null ? 0 : subjectVos.size();
    }

    @Override
    public LessonItemFragment getItem(int position) {
        LessonItemFragment nextFragment = new LessonItemFragment();
        Bundle bundle = new Bundle();
        // With an empty list or a null subject, the fragment gets an empty bundle without
        // CAN_REFRESH.
        if (!ListUtils.isEmpty(subjectVos)) {
            SubjectVo subjectVo = subjectVos.get(position);
            if (subjectVo != null) {
                nextFragment.setSubjectId(subjectVo.getSubjectId());
                nextFragment.setPosition(position);
                if (ListUtils.isNotEmpty(subjectVo.getModules())) {
                    // The subject goes into the arguments only when it has modules; otherwise the
                    // fragment gets just its id and position.
                    bundle.putSerializable("SUJECTVO", subjectVo);
                }
                bundle.putBoolean("CAN_REFRESH", canRefresh);
            }
        }
        nextFragment.setArguments(bundle);
        return nextFragment;
    }

    public void setCanPullRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated on data change
        return POSITION_NONE;
    }
}
