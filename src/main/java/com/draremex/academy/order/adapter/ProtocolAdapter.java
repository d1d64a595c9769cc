/*
 * Shows a list of ProtocolTypeBean rows in a RecyclerView as three row kinds chosen by each bean's
 * getType(): a remind text, a protocol title with an expand/collapse toggle, and the protocol's
 * HTML content. getItemViewType maps the type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder hands the holder to the bind method for that kind. The expanded flag lives on
 * the beans themselves. Tapping a title's toggle flips it on the title and on the next row, then
 * refreshes both rows, so a title must be followed by its content row.
 */
package com.draremex.academy.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.order.database.ProtocolContentVo;
import com.draremex.academy.order.database.ProtocolTypeBean;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ProtocolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProtocolTypeBean> mData;
    /**
     * View type codes equal to the values ProtocolTypeBean.getType() returns.
     */
    private final int TYPE_01 = 1;//提示
    private final int TYPE_02 = 2;//标题
    private final int TYPE_03 = 3;//内容
    /**
     * When true, titles hide their toggle; setOneProtocol does not refresh the list, so a change
     * shows only on rows bound afterwards.
     */
    private boolean isOneProtocol;//只有一条，XXX协议,为TRUE

    public ProtocolAdapter(Context context, List<ProtocolTypeBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_01) {//提示
            return new ItemViewHolder1(LayoutInflater.from(context).inflate(R.layout.activity_order_protocol1, parent, false));
        } else if (viewType == TYPE_02) {//标题
            return new ItemViewHolder2(LayoutInflater.from(context).inflate(R.layout.activity_order_protocol2, parent, false));
        } else if (viewType == TYPE_03) {//内容
            return new ItemViewHolder3(LayoutInflater.from(context).inflate(R.layout.activity_order_protocol3, parent, false));
        }
        // An unknown view type falls back to the content layout, matching getItemViewType's
        // default.
        return new ItemViewHolder3(LayoutInflater.from(context).inflate(R.layout.activity_order_protocol3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_01) {
            bindViewRemind((ItemViewHolder1)holder,position);
        } else if (viewType == TYPE_02) {
            bindContentTitle((ItemViewHolder2)holder,position);
        } else if (viewType == TYPE_03) {
            bindContent((ItemViewHolder3)holder,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ProtocolTypeBean protocolTypeBean = mData.get(position);
        if (protocolTypeBean.getType() == 1) {
            return TYPE_01;
        } else if (protocolTypeBean.getType() == 2) {
            return TYPE_02;
        } else if (protocolTypeBean.getType() == 3) {
            return TYPE_03;
        }
        // Any type other than 1, 2 or 3 is shown as content; e.g. type 0 gives TYPE_03.
        return TYPE_03;
    }

    @Override
    public int getItemCount() {
        // Zero rows unless ListUtils.isNotEmpty accepts the list.
        if (ListUtils.isNotEmpty(mData)) {
            return mData.size();
        }
        return 0;
    }

    private void bindViewRemind(ItemViewHolder1 holder, int position) {
        ProtocolTypeBean protocolTypeBean = mData.get(position);
        holder.tvViewRemind.setText(protocolTypeBean.getViewRemind());
    }


    private void bindContentTitle(ItemViewHolder2 holder, int position) {
        ProtocolTypeBean protocolTypeBean = mData.get(position);
        ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo = protocolTypeBean.getGoodsProtocolsVo();
        holder.tv_protocol_title.setText(goodsProtocolsVo.getTitle());
        // With a single protocol the toggle is hidden and no click listener is set, so the content
        // row's own flag decides whether it shows.
        if (isOneProtocol) {
            holder.tv_protocol_ex.setVisibility(View.GONE);
            return;
        }
        holder.tv_protocol_ex.setVisibility(View.VISIBLE);
        // Arrow and label follow the bean's extend flag: up with 收起 when expanded, down with 展开
        // when collapsed.
        if (protocolTypeBean.isExtend()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_protocol_arrow_up);
            holder.tv_protocol_ex.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tv_protocol_ex.setText("收起");
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_protocol_arrow_down);
            holder.tv_protocol_ex.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tv_protocol_ex.setText("展开");
        }
        ProtocolAdapter adapter = this;
        holder.tv_protocol_ex.setOnClickListener(v -> {
            // The flag is flipped from the bean, not from the view, so repeated taps alternate;
            // e.g. tapping a collapsed title sets both itself and the row at position + 1 to
            // expanded.
            boolean isExtend = !protocolTypeBean.isExtend();
            protocolTypeBean.setExtend(isExtend);
            mData.get(position + 1).setExtend(isExtend);
            // Both rows are rebound: the title to swap arrow and label, the content row to change
            // its visibility.
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(position + 1);
        });
    }

    private void bindContent(ItemViewHolder3 holder, int position) {
        ProtocolTypeBean protocolTypeBean = mData.get(position);
        ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo = protocolTypeBean.getGoodsProtocolsVo();
        holder.tv_protocol_content.setText(Html.fromHtml(goodsProtocolsVo.getContent()));
        // Content is hidden entirely (GONE) when its flag is false, so a collapsed protocol takes
        // no space.
        if (protocolTypeBean.isExtend()) {
            holder.tv_protocol_content.setVisibility(View.VISIBLE);
        } else {
            holder.tv_protocol_content.setVisibility(View.GONE);
        }

    }

    static class ItemViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view_remind)
        TextView tvViewRemind;

        ItemViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_protocol_title)
        TextView tv_protocol_title;
        @BindView(R.id.tv_protocol_ex)
        TextView tv_protocol_ex;

        ItemViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_protocol_content)
        TextView tv_protocol_content;

        ItemViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOneProtocol(boolean oneProtocol) {
        isOneProtocol = oneProtocol;
    }
}
