/*
 * Lists goods as rows, each with a name and a sign label whose selected state and text show
 * whether activation is still needed. setDatas sorts the given list in place, keeps that same list
 * and refreshes every row. Binding then reads entries from the list by position. Tapping an
 * unsigned goods with a positive protocol id opens the agreement dialog through
 * CommonLesson.toSign; other taps do nothing.
 */
package com.draremex.academy.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.utils.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.draremex.app.android.DraremexAcademy.h4.R;

class AgreementsAdapter extends RecyclerView.Adapter<AgreementsAdapter.ViewHolder> {

    Context mContext;
    /**
     * Holds the caller's own list, sorted in place. It is null until setDatas is called, and
     * getItemCount reports 0 then.
     */
    List<GoodsVo> datas;


    public AgreementsAdapter(Context context) {
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the XML are not applied by
        // inflation.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_agreements, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final GoodsVo goodsVo = datas.get(i);
        // A null entry returns early without touching the row's views or its listener.
        if (goodsVo == null) {
            return;
        }
        String goodName = goodsVo.getGoodsName();
        if (goodName == null) {
            // Fallback label used when the goods has no name.
            goodName = "商品名称";
        }
        holder.tvGoodName.setText(goodName);
        // Selected means nothing is left to do: the goods is already signed, or its protocol id is
        // zero or negative. For example, an unsigned goods with id 0 shows the activated label.
        holder.tvSign.setSelected(goodsVo.isSignProtocol() || goodsVo.getProtocolId() <= 0);
        holder.tvSign.setText(holder.tvSign.isSelected() ? "已激活" : "去激活");
        holder.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checks the same two conditions as the selected state, so only unsigned goods
                // with a positive protocol id reach toSign.
                if (goodsVo.isSignProtocol()) {
                    return;
                }
                //无需激活
                if (goodsVo.getProtocolId() <= 0) {
                    return;
                }
                CommonLesson.toSign(mContext, goodsVo);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<GoodsVo> getDatas() {
        return datas;
    }

    public void setDatas(List<GoodsVo> datas) {
        // Sorts the caller's list in place before keeping a reference to it.
        sorts(datas);
        this.datas = datas;
        notifyDataSetChanged();
    }

    private void sorts(List<GoodsVo> datas) {
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        Collections.sort(datas, new Comparator<GoodsVo>() {
            @Override
            public int compare(GoodsVo lhs, GoodsVo rhs) {
                try {
                    if (lhs.isSignProtocol() && !rhs.isSignProtocol()) {
                        return 1;
                    }
                    if (!lhs.isSignProtocol() && rhs.isSignProtocol()) {
                        return -1;
                    }
                    if (parseGetTime(lhs.getGoodsGetTime()) > parseGetTime(rhs.getGoodsGetTime())) {
                        return -1;
                    }
                    if (parseGetTime(lhs.getGoodsGetTime()) < parseGetTime(rhs.getGoodsGetTime())) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }


    // A missing or non-numeric goods-get time sorts after every valid time in its group.
    private static long parseGetTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            // Long.MIN_VALUE is below any parsed time. Null input also lands here, because
            // Long.parseLong throws NumberFormatException for null.
            return Long.MIN_VALUE;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
