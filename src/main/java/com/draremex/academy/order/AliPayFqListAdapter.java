/*
 * Shows a selectable list of instalment options, with one row per entry of the info object's fee
 * list. Each bind writes the period text and an interest line whose visibility depends on one
 * list-wide mode flag. It then sets colours and selected state from mCheckPos. A tap stores the
 * new position, reports it through AliPayFqInterface and rebinds every row, so only one row stays
 * highlighted.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.AliPayFqInfoVo;
import com.draremex.academy.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AliPayFqListAdapter extends RecyclerView.Adapter<AliPayFqListAdapter.AddressViewHolder> {

    Context mContext;

    private AliPayFqInterface aliPayFqInterface;

    /**
     * Index of the highlighted row, set by the constructor and by taps; a value outside
     * 0..getItemCount()-1 matches no row, so no row is highlighted.
     */
    private int mCheckPos = 0;


    public List<AliPayFqInfoVo.AliPayFqInfo> getDatas() {
        return datas;
    }

    private List<AliPayFqInfoVo.AliPayFqInfo> datas;

    private AliPayFqInfoVo mAliPayFqList;


    private DecimalFormat df;//格式化数字


    public AliPayFqListAdapter(Context context, int CheckPos, AliPayFqInfoVo aliPayFqInfoVo, AliPayFqInterface aliPayFqInterface) {
        mContext = context;
        mCheckPos = CheckPos;
        mAliPayFqList = aliPayFqInfoVo;
        // The constructor dereferences the info object, so it must be non-null; its fee list
        // becomes the row data.
        datas = mAliPayFqList.getAliCreditPayFeeVos();
        this.aliPayFqInterface = aliPayFqInterface;
        // Two decimals with grouping: 1234.5 becomes "1,234.50" and 0.5 becomes "0.50" where the
        // default locale uses comma grouping and a dot decimal.
        df = new DecimalFormat("#,##0.00");

    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_alipay_fq,
                parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        final AliPayFqInfoVo.AliPayFqInfo mAddress = datas.get(position);

        //商户分期
        if (mAliPayFqList.isSellerPayFee()) {
            holder.tvPeriods.setText("分" + mAddress.getPeriods() + "期" + "(0利率)");
            holder.tvTotalFee.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvTotalFee, View.GONE);
        } else {
            //平台分期
            holder.tvPeriods.setText("分" + String.valueOf(mAddress.getPeriods()) + "期");
            holder.tvTotalFee.setText("(总利息￥" + df.format(mAddress.getTotalFee()) + ")");
            // Visibility, colour and selection are set in both branches because a recycled holder
            // keeps whatever the previous row left on it.
            holder.tvTotalFee.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvTotalFee, View.VISIBLE);
        }

        if (mCheckPos == position) {
            holder.tvPeriods.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvTotalFee.setTextColor(mContext.getResources().getColor(R.color.white));


            holder.mContainerLayout.setSelected(true);

        } else {
            holder.tvPeriods.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
            holder.tvTotalFee.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
            holder.mContainerLayout.setSelected(false);

        }
        // The lambda captures this bind's position. If row 0 is checked and row 2 is tapped,
        // mCheckPos becomes 2 and getPeriod(2) runs. The full rebind then paints row 2 white and
        // returns row 0 to the title colour.
        holder.mContainerLayout.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            mCheckPos = position;
            if (aliPayFqInterface != null) aliPayFqInterface.getPeriod(mCheckPos);
            notifyDataSetChanged(); });


    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(datas);
    }


    static class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.totalFee)
        TextView tvTotalFee;
        @BindView(R.id.periods)
        TextView tvPeriods;
        @BindView(R.id.rl_alipay_fq)
        LinearLayout mContainerLayout;



        AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AliPayFqInterface {
        void getPeriod(int position);
    }

}
