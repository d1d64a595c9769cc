/*
 * Pages banner fragments from a list of ads. When there is more than one ad, the pager acts as if
 * it never ends: it reports Integer.MAX_VALUE pages and wraps each page index back into the list.
 * setDatas has to be called before the pager asks for any item.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.draremex.academy.network.databean.AdVo;

import java.util.List;

public class DiscoverBannerAdapter extends FragmentStatePagerAdapter {
    List<AdVo> datas;

    public DiscoverBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the page index onto the ad list, for example with 3 ads page 7 becomes 7 % 3 = 1,
        // the second ad.
        position %= datas.size();
        DiscoverBannerItemFragment discoverBannerItemFragment = new DiscoverBannerItemFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ADVO",datas.get(position));
        discoverBannerItemFragment.setArguments(bundle);
        return discoverBannerItemFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes the pager drop and rebuild every page on a data change, so
        // new ads replace the fragments already shown.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // more than one banner pages endlessly
        return datas== null||datas.isEmpty()?0:datas.size()==1?1:Integer.MAX_VALUE;
    }

    public List<AdVo> getDatas() {
        return datas;
    }

    public void setDatas(List<AdVo> datas) {
        this.datas = datas;
    }



}
