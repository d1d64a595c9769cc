/*
 * Shows one fragment per tab in a pager and supplies each tab's title from a matching list of tab
 * records. Pages and titles are looked up by the same index, so both lists must stay aligned and
 * equally long. Each time a title is requested, an exposure event for that tab is reported before
 * the title is returned.
 */
package com.draremex.academy.discover.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draremex.academy.discover.model.TabVo;
import com.draremex.academy.discover.util.DiscoveryAnalyzeUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class DiscoveryTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<TabVo> titleList;

    /**
     * The lists are kept as passed in. getCount depends only on fragments, so titleList needs at
     * least as many entries.
     */
    public DiscoveryTabAdapter(FragmentManager fm, List<Fragment> fragments, List<TabVo> titleList) {
        super(fm);
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Ln.e("disc getPageTitle position = " + position + "----title = " + titleList.get(position));
        TabVo vo = titleList.get(position);
        try {
            // The position is reported one-based, so tab 0 goes out as "1". The fragment's view
            // may not exist yet, and any exception from reporting is caught so the title still
            // comes back.
            DiscoveryAnalyzeUtils.newsColumnExpose(fragments.get(position).getView(), String.valueOf(vo.getId()), String.valueOf(position + 1), vo.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo.getTitle();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
