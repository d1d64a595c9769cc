/*
 * Provides the pages of a download screen: videos at position 0 and live sessions at every other
 * position, with titles taken from the adapter's string data. It also keeps the page the ViewPager
 * is currently showing, so callers can reach it through getCurrentFragment.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomFragmentStatePagerAdapter;

import com.draremex.android.draremex.fragment.BaseDownloadFragment;
import com.draremex.android.draremex.fragment.DownloadingLiveFragment;
import com.draremex.android.draremex.fragment.DownloadingVideoFragment;

public class DownloadUIAdapter extends CustomFragmentStatePagerAdapter<String> {


    public DownloadUIAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a live fragment. Page count and titles come from the data
        // list, while page content depends only on the index.
        if (position == 0) {
            return DownloadingVideoFragment.newInstance();
        } else {
            return DownloadingLiveFragment.newInstance();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager every page has changed, so notifyDataSetChanged removes
        // and rebuilds all pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getData(position);
    }

    BaseDownloadFragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position,  Object object){
        // ViewPager calls this with the page being shown. The cast requires every page to be a
        // BaseDownloadFragment, and getCurrentFragment returns null until the first call.
        currentFragment = (BaseDownloadFragment) object;
        super.setPrimaryItem(container, position, object);
    }
    public BaseDownloadFragment getCurrentFragment() {
        return currentFragment;
    }
}
