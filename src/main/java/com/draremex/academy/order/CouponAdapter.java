/*
 * Shows coupons in a RecyclerView with two row kinds: a CouponView per coupon and, in choose mode,
 * a leading "select none" row. Choose mode holds only while the data list is non-empty and a
 * Goods4SaleVo has been set, and it shifts every coupon index by one. Tapping a row stores that
 * coupon, or null, as selectedCoupon. It then redraws all rows so only one is marked and passes
 * the choice to the listener.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CouponView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 优惠券列表适配器，选择模式下第一项为不选择优惠券
 **/

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder only checks for TYPE_NORMAL,
     * so any other value builds the select-none row.
     */
    private static final int TYPE_SELECT_NONE = 200;
    private static final int TYPE_NORMAL = 100;

    private Context mContext;
    private List<CouponVo> datas;
    private Goods4SaleVo goods4SaleVo;
    /**
     * Current choice, compared by coupon id during binding. Null means the select-none row is
     * checked.
     */
    private CouponVo selectedCoupon;

    private OnChooseClickListener onChooseClickListener;

    CouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_NORMAL) {
            view = new CouponView(mContext);
        } else {
            // Inflated with a null parent, so the layout is set by hand: full width, 40dp high, a
            // 10dp top margin and 15dp side padding.
            view = LayoutInflater.from(mContext).inflate(R.layout.coupon_select_none, null);
            view.setPadding(DimentionUtils.convertDpToPx(15), 0, DimentionUtils.convertDpToPx(15), 0);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, DimentionUtils.convertDpToPx(40));
            layoutParams.setMargins(0, DimentionUtils.convertDpToPx(10), 0, 0);
            view.setLayoutParams(layoutParams);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder.isNormal) {
            if (holder.couponView == null) {
                return;
            }
            CouponVo couponVo;
            if (isChoose()) {
                // In choose mode position 0 is the select-none row, so position 1 maps to datas
                // index 0.
                couponVo = datas.get(position - 1);
            } else {
                couponVo = datas.get(position);
            }

            if (couponVo == null) {
                return;
            }

            final CouponVo finalCouponVo = couponVo;

            // Highlights the row whose coupon id matches the stored selection. With no selection
            // every coupon row is unselected.
            if (selectedCoupon != null && couponVo.getCouponId() == selectedCoupon.getCouponId()) {
                holder.couponView.select(true);
            } else {
                holder.couponView.select(false);
            }

            holder.couponView.bindData(couponVo, goods4SaleVo);
            holder.couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The full refresh rebinds every row, so the previous selection loses its
                    // highlight.
                    selectedCoupon = finalCouponVo;
                    notifyDataSetChanged();
                    if (onChooseClickListener != null) {
                        onChooseClickListener.onChoose(finalCouponVo);
                    }
                }
            });
        } else {
            // These holder fields come from the optional binding and are filled only for
            // select-none rows.
            if (selectedCoupon == null) {
                holder.ivSelectNoneCheck.setSelected(true);
            } else {
                holder.ivSelectNoneCheck.setSelected(false);
            }

            holder.rlSelectNone.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Marks the row at once. The rebind that follows sees selectedCoupon as null
                    // and sets the same state.
                    holder.ivSelectNoneCheck.setSelected(true);
                    selectedCoupon = null;
                    notifyDataSetChanged();
                    if (onChooseClickListener != null) {
                        onChooseClickListener.onChoose(null);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows, which also hides the select-none row. Otherwise
        // choose mode adds one row, so three coupons with goods set give 4 rows.
        return ListUtils.isEmpty(datas) ? 0 : (isChoose() ? datas.size() + 1 : datas.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (isChoose() && position == 0) {
            return TYPE_SELECT_NONE;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * setGoods4SaleVo does not notify, so a goods change shows only after the next setDatas or
     * refresh.
     */
    private boolean isChoose() {
        return ListUtils.isNotEmpty(datas) && goods4SaleVo != null;
    }

    public List<CouponVo> getDatas() {
        return datas;
    }

    public void setDatas(List<CouponVo> couponVos) {
        datas = couponVos;
        notifyDataSetChanged();
    }

    public void setGoods4SaleVo(Goods4SaleVo goods4SaleVo) {
        this.goods4SaleVo = goods4SaleVo;
    }

    /**
     * Does not redraw either. The selection takes effect on the next bind.
     */
    public void setSelectedCoupon(CouponVo selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    void setOnChooseClickListener(OnChooseClickListener listener) {
        onChooseClickListener = listener;
    }

    interface OnChooseClickListener {
        void onChoose(CouponVo couponVo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_select_none)
        RelativeLayout rlSelectNone;
        @BindView(R.id.iv_select_none_check)
        ImageView ivSelectNoneCheck;

        boolean isNormal;
        CouponView couponView;

        /**
         * The row kind is chosen by view class: a CouponView makes a coupon row and any other view
         * a select-none row. Binding runs for both, and the optional fields are filled only where
         * the ids exist.
         */
        public ViewHolder(View view) {
            super(view);
            if (view instanceof CouponView) {
                couponView = (CouponView) view;
                isNormal = true;
            } else {
                isNormal = false;
            }
            ButterKnife.bind(this, view);
        }
    }
}
