/*
 * Supplies one section of a vlayout delegate list that shows a banner built from a list of ads. On
 * bind it hands the fragment and the whole ad list to the BannerView, which displays them all in
 * one row.
 */
package com.draremex.academy.discover.adapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.discover.BannerView;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class BannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Fragment fragment;
    private List<AdVo> adVos;

    public BannerAdapter(Fragment fragment, List<AdVo> adVos) {
        this.fragment = fragment;
        this.adVos = adVos;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new BannerView(parent.getContext(), 0)){};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof BannerView) {
            ((BannerView)holder.itemView).setAdVos(fragment, adVos);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no banner is created. Any non-empty list still
        // gives exactly one row; five ads, for example, give one BannerView.
        return adVos == null || adVos.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The fixed type 3 keeps these views apart from the other discover sections (1, 4, 11,
        // 12), since RecyclerView pools recycled holders by view type.
        return 3;
    }
}
