/*
 * Shows a list of strings as single text rows in a RecyclerView. Each row is inflated from the
 * service cell layout and filled by its position, and a null list is treated as empty.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.DimentionUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsServiceAdapter extends RecyclerView.Adapter {

    private List<String> list;

    public GoodsServiceAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters declared on the cell layout's root
        // are not applied here.
        View view = View.inflate(parent.getContext(), R.layout.layout_goods_service_cell, null);
        RecyclerView.ViewHolder holder = new GoodsServiceHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsServiceHolder goodsServiceHolder = (GoodsServiceHolder) holder;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) goodsServiceHolder.textView.getLayoutParams();
        // Only the first row gets a 20 dp top margin, and every other row is reset to 0. The reset
        // matters because a recycled holder keeps the margin set for an earlier position.
        int top = position == 0 ? DimentionUtils.convertDpToPx(20) : 0;
        layoutParams.topMargin = top;
        goodsServiceHolder.textView.setLayoutParams(layoutParams);
        goodsServiceHolder.textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class GoodsServiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view)
        TextView textView;

        GoodsServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
