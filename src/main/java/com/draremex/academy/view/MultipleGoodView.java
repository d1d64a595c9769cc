/*
 * A vertical list of order goods with nested scrolling turned off. Each row shows the cover,
 * title, category, validity, service provider and price from an OrderGoodsInfoVo. With more than
 * two goods, the list collapses to the first two plus an expand button; pressing the button flips
 * isExpand and redraws the list, which then shows all goods with the button after them.
 * getItemCount and getItemViewType both read datas and isExpand, and must agree on where the
 * button sits. setDatas keeps the caller's list reference rather than a copy.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderGoodsVo;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;

import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class MultipleGoodView extends RecyclerView {

    /**
     * Whether all goods are shown. The expand button toggles it; setExpand changes it without
     * notifying the adapter.
     */
    private boolean isExpand;


    private MultipleGoodAdapter adapter;

    private List<OrderGoodsInfoVo> datas;

    public MultipleGoodView(Context context) {
        super(context);
        init();
    }

    public MultipleGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNestedScrollingEnabled(false);
        adapter = new MultipleGoodAdapter();
        setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.white_decoration));
        addItemDecoration(itemDecoration);
        setAdapter(adapter);
    }

    public List<OrderGoodsInfoVo> getDatas() {
        return datas;
    }

    /**
     * notifyDataSetChanged redraws with the new list. Later edits to the same list object show
     * only after another notify.
     */
    public void setDatas(List<OrderGoodsInfoVo> datas) {
        this.datas = datas;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Collapsing applies only to three or more goods. With two or fewer, every good shows and no
     * button row is added.
     */
    public boolean canExpand() {
        return datas != null && datas.size() > 2;
    }

    private void setAdapter(MultipleGoodAdapter adapter) {
        super.setAdapter(adapter);
    }

    class MultipleGoodAdapter extends Adapter<MultiGoodViewHolder> {

        /**
         * View type of the expand-button row. It differs from the 0 that super.getItemViewType
         * returns for goods rows.
         */
        private static final int EXPAND_BUTTON = 31231;

        private MultipleGoodAdapter() {
        }

        @Override
        public MultiGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == EXPAND_BUTTON) {
                // Inflating without a parent drops the layout root's params, so explicit ones are
                // set here: full width and 30 dp high for the button, wrap content for a goods
                // row.
                view = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_expand_bt, null);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(30));
                layoutParams.setMargins(0, 0, 0, 0);
                view.setPadding(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.order_good_item, null);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
            }
            return new MultiGoodViewHolder(view, viewType == EXPAND_BUTTON);

        }

        @Override
        public void onBindViewHolder(MultiGoodViewHolder holder, int position) {
            if (holder.isExpandBTType) {
                // The listener is attached on every bind. Toggling isExpand changes both the item
                // count and the button position, so the whole list is redrawn.
                holder.rlExpand.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MultipleGoodView.this.isExpand = !MultipleGoodView.this.isExpand;
                        MultipleGoodView.this.adapter.notifyDataSetChanged();
                    }
                });
                // The icon's selected state follows isExpand, so it reflects the current state
                // after each redraw.
                holder.ivExpand.setSelected(MultipleGoodView.this.isExpand);
                return;
            }

            // Here position is always below datas.size(). The button row, at position 2 when
            // collapsed or at datas.size() when expanded, has already returned above.
            OrderGoodsInfoVo it = datas.get(position);

            if (it == null) return;

            GoodsVo item = it.getGoodsInfo();

            if (item == null) return;

            holder.tvTitle.setText(item.getGoodsName());

            if (!TextUtils.isEmpty(item.getCategoryName())) {
                holder.tvCategory.setText("考试项目：" + item.getCategoryName());
                holder.tvCategory.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) holder.tvCategory, VISIBLE);
            } else {
                holder.tvCategory.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) holder.tvCategory, GONE);
            }

            if (item.getServiceLimitType() == 1) { //0-天数 1-失效日期
                holder.tvOvertime.setText("课程有效期至" + DateUtil.formatDate(item.getServiceDateLimit()));
            } else if (item.getServiceLimitType() == 0) {//0-天数 1-失效日期
                holder.tvOvertime.setText("课程有效期" + DateUtil.formatYear(item.getServiceDayLimit()));
            }

            OrderGoodsVo orderGoods = it.getOrderGoods();

            if (orderGoods != null && !TextUtils.isEmpty(orderGoods.getServiceProviderName())) {
                holder.tvServiceProvider.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) holder.tvServiceProvider, VISIBLE);
                holder.tvServiceProvider.setText("服务提供方:  " + orderGoods.getServiceProviderName());
            } else {
                holder.tvServiceProvider.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) holder.tvServiceProvider, GONE);
            }

            //get amount 转为整数
            holder.tvRealPrice.setText("¥" + NumberUtils.removeDecimal(item.getAmount()));

            // INVISIBLE rather than GONE keeps the original-price view's space in the row layout.
            holder.tvOringinPrice.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility((View) holder.tvOringinPrice, INVISIBLE);

            // The row click only passes the event to VdsAgent and takes no other action.
            holder.rlBody.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            });
            ImageLoader.loadNoCrop(getContext(), item.getImgUrl(), holder.ivCover,
                    R.mipmap.default_place_img, R.mipmap.default_goods_img);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Measuring with 0, 0 uses UNSPECIFIED specs, which gives llGood's natural height
            // before layout. The cover takes that height and an 80:55 width. For example, 110 px
            // gives 80 * 110 / 55 = 160 px; integer division drops the remainder, so 100 px gives
            // 145.
            holder.llGood.measure(0, 0);
            layoutParams.height = holder.llGood.getMeasuredHeight();
            layoutParams.width = (80 * layoutParams.height / 55);
            holder.ivCover.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            // With five goods, collapsed gives 3 rows (two goods and the button) and expanded
            // gives 6 (five goods and the button). With two or fewer goods, the count is just
            // datas.size().
            if (datas == null) return 0;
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
            // Puts the button at datas.size() when expanded and at 2 when collapsed, the last
            // position of each count from getItemCount. With two or fewer goods, neither position
            // is ever reached.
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

    /**
     * Holds the views for both row kinds. isExpandBTType tells onBindViewHolder which kind this
     * holder is.
     */
    class MultiGoodViewHolder extends ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_category)
        TextView tvCategory;

        @BindView(R.id.tv_overtime)
        TextView tvOvertime;

        @BindView(R.id.tv_service_provider)
        TextView tvServiceProvider;

        @BindView(R.id.tv_good_real_price)
        TextView tvRealPrice;

        @BindView(R.id.tv_good_origin_price)
        TextView tvOringinPrice;

        @BindView(R.id.rl_body)
        RelativeLayout rlBody;

        @BindView(R.id.iv_expand)
        ImageView ivExpand;

        @BindView(R.id.ll_good)
        LinearLayout llGood;

        @BindView(R.id.rl_expand)
        RelativeLayout rlExpand;

        boolean isExpandBTType;

        MultiGoodViewHolder(View itemView, boolean isExpandBTType) {
            super(itemView);
            // Binding fills the @BindView fields from itemView. Ids the inflated layout lacks stay
            // null, so each row kind touches only its own views.
            ButterKnife.bind(this, itemView);
            this.isExpandBTType = isExpandBTType;
        }
    }
}
