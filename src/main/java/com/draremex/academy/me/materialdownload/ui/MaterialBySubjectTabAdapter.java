/*
 * Supplies one MaterialPageFragment for each SubjectVo in the list, handing each page its subject
 * as a parcelable argument under "ITEM_VO".
 */
package com.draremex.academy.me.materialdownload.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.draremex.academy.me.materialdownload.vo.SubjectVo;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@SuppressLint("WrongConstant")
public final class MaterialBySubjectTabAdapter extends FragmentPagerAdapter {
    private final List<SubjectVo> data;

    public final List<SubjectVo> getData() { return this.data; }

    @Override
    public int getCount() { return this.data.size(); }

    @Override
    public MaterialPageFragment getItem(int position) {
        MaterialPageFragment fragment = new MaterialPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM_VO", this.data.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and is rebuilt from the current list.
        return -2;
    }

    public MaterialBySubjectTabAdapter(FragmentManager fm, List<SubjectVo> data) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state. The raw int is what the suppressed WrongConstant check flags.
        super(fm, 1);
        this.data = data;
    }
}
