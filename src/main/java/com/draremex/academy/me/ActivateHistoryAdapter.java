/*
 * Shows a list of activation-history entries in a RecyclerView, with a row layout chosen by
 * whether each entry has expired. getItemViewType maps each entry to one of two type codes, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills both holder
 * kinds through manageCommonView and adds a click handler only on active rows. The constructor
 * keeps the caller's list itself rather than a copy, and addData appends to that same list, so
 * caller and adapter share it.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.ActivateHistoryBean;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.TimeUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivateHistoryAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<ActivateHistoryBean.DataBean> datalist;
    /**
     * Type codes returned by getItemViewType and compared in onCreateViewHolder; any code other
     * than 1 produces a passed row.
     */
    private final int TYPE_ACTIVATE_ING = 1;
    private final int TYPE_ACTIVATE_PASSED = 2;
    public ActivateHistoryAdapter(Context context, List<ActivateHistoryBean.DataBean> data) {
        this.mContext = context;
        this.datalist = data;
    }

    @Override
    public int getItemViewType(int position) {
        // When ListUtils.isEmpty reports the list empty, the method falls back to the active type
        // without reading any entry.
        if(!ListUtils.isEmpty(datalist)) {
            if (datalist.get(position).isExpired())
                return TYPE_ACTIVATE_PASSED;
            else {
                return TYPE_ACTIVATE_ING;
            }
        }
        return TYPE_ACTIVATE_ING;
    }

    /**
     * Holder for an entry that has not expired; ButterKnife.bind in the constructor fills its
     * fields.
     */
    public class ActivateHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_title)
        TextView tvCardTitle;
        @BindView(R.id.tv_time_tips)
        TextView tvTimeTips;
        @BindView(R.id.tv_go_to_study)
        TextView tvGoStudy;

        ActivateHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ActivateHistoryHolderPassed extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_title)
        TextView tvCardTitle;
        @BindView(R.id.tv_time_tips)
        TextView tvTimeTips;

        ActivateHistoryHolderPassed(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Appends to the shared list, then redraws every row, since notifyDataSetChanged carries no
     * positions.
     */
    public void addData(List<ActivateHistoryBean.DataBean> data) {
        this.datalist.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if(i == TYPE_ACTIVATE_ING) {
            // With a null root, the layout's own root layout_ attributes are not applied to the
            // inflated row.
            view = View.inflate(mContext, R.layout.item_activate_history, null);
            return new ActivateHistoryHolder(view);
        }else {
            view = View.inflate(mContext, R.layout.item_activate_history_passed, null);
            return new ActivateHistoryHolderPassed(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActivateHistoryBean.DataBean bean = datalist.get(i);
        if(viewHolder instanceof ActivateHistoryHolder){
            ActivateHistoryHolder holder = (ActivateHistoryHolder) viewHolder;
            // Holders are reused for other positions, so old text is cleared before
            // manageCommonView sets both views again.
            holder.tvTimeTips.setText("");
            holder.tvCardTitle.setText("");
            manageCommonView(holder.tvCardTitle, holder.tvTimeTips,bean);
            // A new listener replaces the previous one on each bind; it opens HomeActivity with
            // IS_FROM_ACTIVATE set to true.
            holder.tvGoStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("IS_FROM_ACTIVATE", true);
                    mContext.startActivity(intent);
                }
            });
        }else if(viewHolder instanceof ActivateHistoryHolderPassed){
            ActivateHistoryHolderPassed holder = (ActivateHistoryHolderPassed) viewHolder;
            holder.tvTimeTips.setText("");
            holder.tvCardTitle.setText("");
            manageCommonView(holder.tvCardTitle, holder.tvTimeTips,bean);
        }
    }

    /**
     * 设置公共部分
     */
    private void manageCommonView(TextView tvCardTitle, TextView tvTimeTips,ActivateHistoryBean.DataBean dataBean) {
        // Expired entries show the "valid until" prefix plus the formatted end time. If the end
        // time cannot be parsed as a long, or formatting throws, the plain "expired" text is shown
        // instead.
        tvCardTitle.setText(dataBean.getGoodsName());
        String passExpiredPre = "有效期至";
        if(dataBean.isExpired()) {
            try{
                tvTimeTips.setText(passExpiredPre + TimeUtils.getChineseTimeShort(Long.parseLong(dataBean.getServiceEndTime())));
            }catch (Exception e) {
                tvTimeTips.setText("已过期");
            }
        }else {
            // Unexpired entries with 0 remaining days get the "expires today" text; otherwise the
            // count is prefixed, so 3 gives "3天后到期，请尽快完成学习".
            if(dataBean.getRemainingDays() == 0) {
                tvTimeTips.setText("今天到期，请尽快完成学习");
            }else {
                tvTimeTips.setText(dataBean.getRemainingDays()+"天后到期，请尽快完成学习");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash in size().
        return datalist == null? 0:datalist.size();
    }
}
