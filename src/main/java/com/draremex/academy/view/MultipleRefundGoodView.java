/*
 * Lists refund goods in a vertical RecyclerView. When there are more than two goods, it adds a
 * toggle row that either collapses the list to two goods or shows them all. The outer view owns
 * the data list and the expanded flag. The inner adapter reads both on every count, view-type and
 * bind call, so setDatas and the toggle click each end in notifyDataSetChanged to rebuild the
 * rows. A toggle row is a fixed 30dp strip; a goods row shows title, cover, exam, validity date
 * and paid price.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.RoadAndGoodsInfo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.recyclerview.widget.DividerItemDecoration;

public class MultipleRefundGoodView extends RecyclerView {
    /**
     * Goods shown by the adapter by index. Null gives an empty list, since getItemCount returns 0
     * before touching it.
     */
    private List<RoadAndGoodsInfo.GoodsListBean> datas;
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder, so it must only change together
     * with a data-set refresh.
     */
    private boolean isExpand;
    public MultipleRefundGoodView(Context context) {
        super(context);
        init();
    }

    public MultipleRefundGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleRefundGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }





    private MultipleGoodAdapter adapter;

    private void init() {
        // Switches off nested scrolling so this list does not scroll separately inside a scrolling
        // parent.
        setNestedScrollingEnabled(false);
        adapter = new MultipleGoodAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // Puts the white_decoration drawable between rows of the vertical list.
        DividerItemDecoration headerDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        headerDecoration.setDrawable(getResources().getDrawable(R.drawable.white_decoration));
        addItemDecoration(headerDecoration);
        setAdapter(adapter);
    }

    public List<RoadAndGoodsInfo.GoodsListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<RoadAndGoodsInfo.GoodsListBean> datas) {
        this.datas = datas;
        if (adapter != null) {
            // The adapter keeps no copy of its own, so this refresh makes it recount and rebind
            // from the new list.
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        // Only stores the flag. The list shows the change after the next refresh, such as a
        // setDatas call or a toggle click.
        isExpand = expand;
    }

    //商品数量大于2,即可展开
    public boolean canExpand() {
        // For example, 3 goods gives true, while 2 goods or a null list gives false.
        return datas != null && datas.size() > 2;
    }

    //==============================内部类实现=========================


    private void setAdapter(MultipleGoodAdapter adapter) {
        // init passes a MultipleGoodAdapter, so Java picks this more specific private overload,
        // which forwards to RecyclerView.setAdapter.
        super.setAdapter(adapter);
    }

    class MultipleGoodAdapter extends RecyclerView.Adapter<MultiGoodViewHolder> {
        /**
         * Marks the toggle row; every other row gets the default type 0 from
         * super.getItemViewType.
         */
        private static final int EXPAND_BUTTON = 31231;

        private MultipleGoodAdapter() {}

        @Override
        public MultiGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == EXPAND_BUTTON) {
                // Inflating with a null root drops the layout's own root params, so full-width
                // params with a 30dp height are set by hand.
                view = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_refund_expand_bt, null);
                // LayoutParams here is RecyclerView.LayoutParams, inherited through the outer
                // class.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(30));
                params.setMargins(0, 0, 0, 0);

                view.setPadding(0, 0, 0, 0);
                view.setLayoutParams(params);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.order_good_refund_item, null);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
            }
            // The row kind is stored on the holder so onBindViewHolder can branch without asking
            // for the view type again.
            return new MultiGoodViewHolder(view, viewType == EXPAND_BUTTON);
        }

        @Override
        public void onBindViewHolder(final MultiGoodViewHolder holder, final int position) {
            if (holder.isExpandBTType) {
                holder.rlExpand.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Flipping the flag changes both the row count and the toggle's position.
                        // For example, 5 goods go from 3 rows (toggle at 2) to 6 rows (toggle at
                        // 5).
                        isExpand = !isExpand;
                        adapter.notifyDataSetChanged();
                    }
                });
                // The arrow's selected state mirrors the expanded flag.
                holder.ivExpand.setSelected(isExpand);
            } else {
                // The position maps straight to datas, because toggle rows never reach this
                // branch. When collapsed, only positions 0 and 1 get here.
                RoadAndGoodsInfo.GoodsListBean data = datas.get(position);
                if(data == null){
                    return;
                }
                holder.tvTitle.setText(data.getGoodsName());
                ImageLoader.loadNoCrop(getContext(), data.getGoodsImg(), holder.ivCover, R.drawable.default_place_img, R.drawable.default_goods_img);
                RelativeLayout.LayoutParams        layoutParams = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // Measuring with 0 (UNSPECIFIED) in both directions gives the text column's
                // natural height before layout, so the cover can match it.
                holder.llGood.measure(0, 0);
                layoutParams.height = holder.llGood.getMeasuredHeight();
                // Keeps an 80:55 cover shape in integer math. For example, a height of 110px gives
                // a width of 160px.
                layoutParams.width = layoutParams.height * 80 / 55;


                holder.ivCover.setLayoutParams(layoutParams);

                // The exam line is shown only when there is exam text; GONE also removes its
                // space.
                if (!TextUtils.isEmpty(data.getExam())) {
                    holder.tvCategory.setText("考试项目：" + data.getExam());
                    holder.tvCategory.setVisibility(View.VISIBLE);
                    // Each visibility change is also passed to VdsAgent.
                    VdsAgent.onSetViewVisibility(holder.tvCategory, View.VISIBLE);
                } else {
                    holder.tvCategory.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tvCategory, View.GONE);
                }

                // The service end time is turned into a string, then read by formatDate as epoch
                // milliseconds.
                holder.tvOvertime.setText("课程有效期至"+formatDate(""+data.getServiceEndTime()));
                holder.tvRealPrice.setText("¥"+ NumberUtils.removeDecimal(data.getAmountPay()));
                // The original price is always hidden. INVISIBLE keeps its space, so the row
                // layout does not shift.
                holder.tvOringinPrice.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvOringinPrice, View.INVISIBLE);
                holder.rlBody.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                });
            }
        }

        public String formatDate(String date) {
            // An empty string gives "". Anything else must parse as a long, or Long.parseLong
            // throws NumberFormatException. The date is formatted as yyyy-MM-dd in the device's
            // default time zone.
            if (!TextUtils.isEmpty(date)) {
                Date d = new Date(Long.parseLong(date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(d);
            }
            return "";
        }

        public String formatYear(int size){
            int year  = size / 365;
            int day = size  %  365;
            StringBuilder s = new StringBuilder();
            s.append(year > 0? year+"年":"");
            s.append(day>0? day+"天" : "");
            return s.toString();
        }

        @Override
        public int getItemCount() {
            if (datas == null) {
                return 0;
            }
            // Row counts: 2 goods give 2 rows with no toggle, 5 collapsed give 3 rows (two goods
            // plus the toggle), and 5 expanded give 6 rows.
            if (canExpand()) {
                if (isExpand) {
                    return datas.size() + 1;
                } else {
                    return 3;
                }
            } else {
                return datas.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Expanded puts the toggle after the last good, and collapsed puts it at position 2.
            // When the list cannot expand, both positions lie past getItemCount, so every row
            // stays a goods row.
            if (isExpand) {
                if (position == datas.size()) {
                    return EXPAND_BUTTON;
                }
            } else {
                if (position == 2) {
                    return EXPAND_BUTTON;
                }
            }
            return super.getItemViewType(position);
        }
    }

    class MultiGoodViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both row kinds share this holder and look up every id. Ids absent from the inflated
         * layout leave their fields null, so each bind branch uses only its own row's views.
         */
        boolean isExpandBTType;

        ImageView ivCover;
        TextView tvCategory;
        TextView tvTitle;
        TextView tvOvertime;
        TextView tvRealPrice, tvOringinPrice;
        RelativeLayout rlBody;
        ImageView ivExpand;
        LinearLayout llGood;
        RelativeLayout rlExpand;

        MultiGoodViewHolder(View itemView, boolean isExpandBTType) {
            super(itemView);
            this.isExpandBTType = isExpandBTType;
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
            tvOvertime = (TextView) itemView.findViewById(R.id.tv_overtime);
            tvRealPrice = (TextView) itemView.findViewById(R.id.tv_good_real_price);
            tvOringinPrice = (TextView) itemView.findViewById(R.id.tv_good_origin_price);
            rlBody = (RelativeLayout) itemView.findViewById(R.id.rl_body);
            ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
            llGood = (LinearLayout) itemView.findViewById(R.id.ll_good);
            rlExpand = (RelativeLayout) itemView.findViewById(R.id.rl_expand);
        }
    }


}
