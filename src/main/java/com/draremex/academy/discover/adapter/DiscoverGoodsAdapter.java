/*
 * Turns a flat list of goods on sale into one row per distinct goods name and shows those rows in
 * a vlayout linear section. The constructor groups the goods once through merge and groupByName,
 * which share the hasAdd flag on each Goods4SaleVo as a "taken" marker, so the flags are reset
 * before grouping starts. setCouponVos later supplies the coupon list and redraws every row.
 * Binding passes each group, the coupons and a last-row flag to DiscoverGoodsView, hides the
 * divider on the final row and labels the view for GrowingIO with the group's first item.
 */
package com.draremex.academy.discover.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.discover.DiscoverGoods;
import com.draremex.academy.discover.DiscoverGoodsView;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class DiscoverGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Grouped rows, built once in the constructor into a new list, so edits to the caller's list
     * afterwards are not seen here.
     */
    private List<DiscoverGoods> sails;
    /**
     * Null until setCouponVos is called; passed unchanged to every row's dataBind.
     */
    private List<CouponVo> couponVos;

    public DiscoverGoodsAdapter(List<Goods4SaleVo> sailVos) {
        this.sails = merge(sailVos);
    }

    public void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
        // Coupons affect every row, so all rows are rebound rather than one.
        notifyDataSetChanged();
    }

    /**
     * Row order follows the first appearance of each name: names A, B, A, C give rows [A, A], [B],
     * [C]. Null items are skipped, and a null or empty input yields an empty list, never null.
     */
    private List<DiscoverGoods> merge(List<Goods4SaleVo> sails) {
        List<DiscoverGoods> list = new ArrayList<>();

        if (sails != null && !sails.isEmpty()) {
            // Clear stale marks, since items flagged by an earlier grouping over the same objects
            // would otherwise be skipped below.
            for (Goods4SaleVo sale : sails) {
                if (sale != null) {
                    sale.setHasAdd(false);
                }
            }


            for (Goods4SaleVo sale : sails) {
                // Items already placed in an earlier group carry the mark, so each non-null item
                // lands in exactly one row.
                if (sale != null && !sale.isHasAdd()) {
                    List<Goods4SaleVo> same = groupByName(sails, sale);
                    if (!ListUtils.isEmpty(same)) {
                        list.add(new DiscoverGoods(same));
                    }
                }
            }
        }

        return list;
    }

    /**
     * Scans the whole list on every call, so merge is quadratic in the number of goods; marking
     * the matches here is what lets merge skip them later.
     */
    private List<Goods4SaleVo> groupByName(List<Goods4SaleVo> sails, Goods4SaleVo sale) {
        List<Goods4SaleVo> same = new ArrayList<>();
        for (Goods4SaleVo sail : sails) {
            if (sail != null && sail.getGoodsName().equals(sale.getGoodsName())) {
                same.add(sail);
                sail.setHasAdd(true);
            }
        }

        // Orders the group by Goods4SaleVo's own compareTo, which decides which item comes first
        // and is therefore used for the analytics label.
        Collections.sort(same);

        return same;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterType.SAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiscoverGoodsView sailView = new DiscoverGoodsView(parent.getContext());
        return new RecyclerView.ViewHolder(sailView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof DiscoverGoodsView) {
            final DiscoverGoodsView sailView = (DiscoverGoodsView) holder.itemView;

            final DiscoverGoods discoverGoods = sails.get(position);
            List<Goods4SaleVo> same = discoverGoods.getSaleVoList();
            // The third argument tells the view whether this is the final row.
            sailView.dataBind(same, couponVos, position == sails.size() - 1);

            if (position == sails.size() - 1) {
                sailView.divider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(sailView.divider, View.GONE);
            }

            if (same != null && !same.isEmpty()) {
                Goods4SaleVo sale = same.get(0);
                if (sale != null) {
                    GrowingIO.setViewContent(sailView, "发现页点击商品-" + sale.getGoodsName() + "-" + sale.getGoodsId());
                }
            }


            sailView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO tracking agent before any handling.
                    VdsAgent.onClick(this, v);
                    if (discoverGoods != null) {
                        List<Goods4SaleVo> same = discoverGoods.getSaleVoList();
                        ListUtils.isEmpty(same);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // merge always returns a list, so sails is never null here; the check is only a guard.
        return sails == null ? 0 : sails.size();
    }
}
