/*
 * vlayout adapter that lists goods for sale grouped by name. The constructor runs merge once,
 * turning the flat list into one SailWrapper per distinct goods name. Each row is a SailItemView
 * bound to its group and the current coupons, and setCouponVos swaps the coupons and rebinds all
 * rows. A tap opens GoodsDetailActivity with the whole group as the GOODS_SALE_VO extra. On API
 * 21+ that launch uses a shared-element transition from HomeActivity.
 */
package com.draremex.academy.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.discover.GoodsDetailActivity;
import com.draremex.academy.discover.SailItemView;
import com.draremex.academy.discover.SailWrapper;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class SailAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once by merge in the constructor. It holds new lists, so later edits to the caller's
     * list do not reach the rows.
     */
    private List<SailWrapper> sails;
    /**
     * May be null, which dataBind treats as no coupons.
     */
    private List<CouponVo> couponVos;

    public SailAdapter(List<Goods4SaleVo> sails) {
        this.sails = merge(sails);
    }

    public void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
        // Rebinds every row, since any group's coupon line may change.
        notifyDataSetChanged();
    }

    /**
     * 将课程按名称分组，每组包装为一个 SailWrapper 返回
     */
    private List<SailWrapper> merge(List<Goods4SaleVo> goods4SaleVos) {
        // Never null: null or empty input yields an empty list.
        List<SailWrapper> goods4SaleVoList = new ArrayList<>();

        if (goods4SaleVos == null || goods4SaleVos.isEmpty())
            return goods4SaleVoList;

        // Resets hasAdd on every goods first. Without this, a list merged before would still carry
        // true flags and every goods would be skipped.
        for (Goods4SaleVo g : goods4SaleVos) {
            if (g != null)
                g.setHasAdd(false);
        }

        // Each goods not yet taken by an earlier group starts a new group, so groups follow the
        // order of their first member. Names A, B, A, C give groups A+A, then B, then C.
        for (int i = 0; i < goods4SaleVos.size(); i++) {
            Goods4SaleVo goods4SaleVo = goods4SaleVos.get(i);

            if (goods4SaleVo == null || goods4SaleVo.isHasAdd())
                continue;

            List<Goods4SaleVo> newGoods = groupByName(goods4SaleVos, goods4SaleVo);
            if (!ListUtils.isEmpty(newGoods)) {
                goods4SaleVoList.add(new SailWrapper(newGoods));
            }
        }


        return goods4SaleVoList;
    }

    /**
     * 将名字相同的课程  分为一组
     */
    private List<Goods4SaleVo> groupByName(List<Goods4SaleVo> oldData, Goods4SaleVo goods) {

        // Scans the whole list, not just the remainder, so each distinct name costs one full pass.
        // Every match is marked taken so that merge skips it later.
        List<Goods4SaleVo> newData = new ArrayList<>();

        for (Goods4SaleVo g : oldData) {
            // Matching is exact, case-sensitive String equality on the goods name.
            if (g != null && g.getGoodsName().equals(goods.getGoodsName())) {
                newData.add(g);
                g.setHasAdd(true);
            }
        }

        // Uses Goods4SaleVo's natural ordering. The first element after sorting is the one
        // SailItemView displays.
        Collections.sort(newData);
        return newData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, not inflated. RecyclerView.ViewHolder is abstract, hence the
        // empty anonymous subclass.
        SailItemView sailItemView = new SailItemView(parent.getContext());
        return new RecyclerView.ViewHolder(sailItemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Only SailItemView rows are bound; any other holder is left untouched.
        if (!(itemView instanceof SailItemView)) return;

        final SailItemView v = (SailItemView) itemView;

        final SailWrapper sailWrapper = sails.get(position);

        final List<Goods4SaleVo> saleVoList = sailWrapper.getSaleVoList();

        v.dataBind(saleVoList, couponVos);

        //设置最后一条item底部线隐藏
        if (position == sails.size() - 1)
            v.divider.setVisibility(View.GONE);

        if (saleVoList != null && !saleVoList.isEmpty()) {
            Goods4SaleVo goods4SaleVo = saleVoList.get(0);
            if (goods4SaleVo != null) {
                // Tags the row for GrowingIO with the first goods' name and id.
                GrowingIO.setViewContent(v, "发现页点击商品-" + goods4SaleVo.getGoodsName() + "-" + goods4SaleVo.getGoodsId());
            }
        }

        // A fresh listener is set on every bind and captures this row's sailWrapper, so a tap
        // opens the group bound at that moment.
        v.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (sailWrapper != null) {
                    List<Goods4SaleVo> saleVoList = sailWrapper.getSaleVoList();
                    if (ListUtils.isEmpty(saleVoList))
                        return;

                    Context context = view.getContext();

                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The cast needs the list to be Serializable, which the ArrayList built by
                    // groupByName is.
                    intent.putExtra("GOODS_SALE_VO", (Serializable) saleVoList);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (context instanceof HomeActivity) {
                            // On API 21+ the transition is built only when the context is
                            // HomeActivity. Its tab view is shared as trans and the course image
                            // as img; the detail screen must give its matching views the same
                            // transition names.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((HomeActivity) context,
                                    new Pair<View, String>(((HomeActivity) context).getTabView(), "trans"),
                                    new Pair<View, String>(v.iv_course, "img"));

                            Bundle bundle = options.toBundle();
                            ActivityCompat.startActivity(context, intent, bundle);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sails == null ? 0 : sails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 8, distinct from LiveAdapter's 6.
        return 8;
    }
}
