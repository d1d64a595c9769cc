/*
 * Pages downloaded items by DownloadInfo entry, one DownloadedFragment per entry, titled with the
 * entry's year. Each page's subject id, year and the shared OnRemoveListener reach the fragment in
 * instantiateItem, not when getItem creates it. setOnRemoveListener should be called before pages
 * are instantiated, because only fragments instantiated afterwards receive the listener.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomFragmentPagerAdapter;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.fragment.DownloadedFragment;

public class DownloadedAdapter extends CustomFragmentPagerAdapter<DownloadInfo> {


    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public DownloadedAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public Fragment getItem(int position) {
        DownloadInfo data = getData(position);
        return new DownloadedFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the entry's year followed by the fixed suffix 考季 (exam season).
        return getData(position).getYear() + "考季";
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page. That runs
        // instantiateItem again and refreshes each fragment's data.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Data is applied on every instantiateItem, whether the inherited call returns a new
        // fragment or one kept from before. Either way, the page shows the entry for its current
        // position.
        DownloadedFragment fragment = (DownloadedFragment) super.instantiateItem(container, position);
        DownloadInfo data = getData(position);
        fragment.setData(data.getSubjectId(), data.getYear(),onRemoveListener);
        return fragment;
    }

    DownloadedFragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position,  Object object){
        // ViewPager sets this to the page in view; it stays null until the first call.
        currentFragment = (DownloadedFragment) object;
        super.setPrimaryItem(container, position, object);
    }
    public DownloadedFragment getCurrentFragment() {
        return currentFragment;
    }
}
