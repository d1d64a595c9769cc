/*
 * Feeds a view pager with download tabs: videos at position 0 and live sessions at every other
 * position. Page titles come from its string data list, and the adapter remembers which page
 * fragment is current.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomFragmentStatePagerAdapter;

import com.draremex.android.draremex.fragment.BaseDownloadFragment;
import com.draremex.android.draremex.fragment.OldDownloadLiveFragment;
import com.draremex.android.draremex.fragment.OldDownloadVideoFragment;

public class OldDownloadUIAdapter extends CustomFragmentStatePagerAdapter<String> {
    BaseDownloadFragment currentFragment;

    public OldDownloadUIAdapter(FragmentManager fm, Context context) {
        super(fm, context);

    }

    @Override
    public Fragment getItem(int i) {

        if (i == 0) {
            return OldDownloadVideoFragment.newInstance();
        }
        return OldDownloadLiveFragment.newInstance();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate its fragments whenever the data set
        // changes, so the pages are rebuilt rather than kept.
        return POSITION_NONE; //刷新fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getData(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page must be a BaseDownloadFragment or this cast fails. getCurrentFragment returns
        // null until the pager first calls this method.
        this.currentFragment = (BaseDownloadFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public BaseDownloadFragment getCurrentFragment() {
        return currentFragment;
    }
}
