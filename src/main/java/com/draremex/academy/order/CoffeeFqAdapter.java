/*
 * RecyclerView adapter that lists installment counts as labels ending in "期" and highlights a
 * single selected row. A tap calls onClickItemView, which moves the selection and rebinds all
 * rows. Subclasses override that method to act on the choice and call super to keep the highlight
 * in sync.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import unnamed.R;

public class CoffeeFqAdapter extends RecyclerView.Adapter<CoffeeFqAdapter.CoffeeFqViewHolder> {

    private Context mContext;
    private List<Integer> datas;
    /**
     * Stays -1 for a null or empty list, so no row is highlighted and callers must not use it as
     * an index.
     */
    private int selectIndex = -1;

    public CoffeeFqAdapter(Context context, List<Integer> datas) {
        this.mContext = context;
        this.datas = datas;
        if(ListUtils.isNotEmpty(this.datas)){
            // For a list of three counts the last one, index 2, starts selected.
            selectIndex = this.datas.size() - 1;
        }
    }

    @Override
    public CoffeeFqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoffeeFqViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coffee_fq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CoffeeFqViewHolder holder, int position) {
        if(selectIndex == position){
            holder.tv_label.setSelected(true);
        }else {
            holder.tv_label.setSelected(false);
        }
        holder.tv_label.setText(String.valueOf(datas.get(position) + "期"));
        // The lambda captures the bind-time position. This is correct here because every selection
        // change rebinds all rows.
        holder.tv_label.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            onClickItemView(position,datas.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(datas);
    }

    protected void onClickItemView(int pos,Integer value){
        this.selectIndex = pos;
        // A full refresh is needed so the old row loses its highlight as well as the new one
        // gaining it.
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    static class CoffeeFqViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_label)
        TextView tv_label;

        CoffeeFqViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
