/*
 * Supplies a single row to a vlayout DelegateAdapter that shows how many coupons the user has. The
 * caller passes the coupon list through setCouponVos, which triggers a rebind. Each bind then
 * shows or hides the count box, depending on whether that list has entries. The row is always
 * present, and the constructor flag decides once, at view creation, whether extra vertical margins
 * are applied.
 */
package com.draremex.academy.discover.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * @description 优惠券视图
 */

public class RecommendAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setCouponVos is called; only its size is read.
     */
    private List<CouponVo> couponVos;
    /**
     * Read only in onCreateViewHolder, so changing it would not affect holders that already exist.
     */
    private boolean hasExtraMargin;

    public RecommendAdapter(boolean hasExtraMargin){
        this.hasExtraMargin = hasExtraMargin;
    }

    public void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
        this.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to the inflater. If root is the top view of this layout, it
        // therefore has no layout params yet, which is why addExtraMargin creates new ones when
        // none are set.
        RecommendHolder holder = new RecommendHolder(View.inflate(parent.getContext(), R.layout.item_discover_recommend_lesson, null));
        if (hasExtraMargin) {
            addExtraMargin(holder.root);
        }
        return holder;
    }

    private void addExtraMargin(View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Adds 20dp above and 10dp below, with no side margins; DimentionUtils converts the dp
            // values to pixels.
            layoutParams.setMargins(0, DimentionUtils.convertDpToPx(20), 0, DimentionUtils.convertDpToPx(10));
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendHolder) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            Context context = recommendHolder.itemView.getContext();
            // Without a context the string resource cannot be read, so the holder keeps whatever
            // it showed before.
            if (context == null) {
                return;
            }
            if (ListUtils.isNotEmpty(couponVos)) {
                recommendHolder.llCouponCount.setVisibility(View.VISIBLE);
                // The format string gets the list size as its only argument; for example, three
                // coupons pass 3.
                recommendHolder.tvCouponCount.setText(String.format(context.getResources().getString(R.string.discover_coupon_count), couponVos.size()));
            } else {
                // INVISIBLE rather than GONE keeps the box's space, so the row height does not
                // change when the list empties.
                recommendHolder.llCouponCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no coupons; an empty list only hides the count.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type shared by every row of this adapter.
        return 7;
    }

    /**
     * Fields are package-visible so the generated binding class can assign them.
     */
    static class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_count)
        TextView tvCouponCount;
        @BindView(R.id.ll_coupon_count)
        LinearLayout llCouponCount;
        @BindView(R.id.root)
        LinearLayout root;

        RecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
