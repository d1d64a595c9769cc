/*
 * Shows categories as fixed-height rows, each with a title and a status icon, and tracks one
 * selected row. getView fills each row and attaches a click listener. The listener marks the row,
 * remembers its icon in lastClickView, stores its position in selectPos and reports that position
 * to onExchangeListener. On each later redraw selectPos decides which row shows the chosen icon,
 * so the selection survives scrolling and row recycling. setSelectPos lets a caller preselect a
 * row before the list draws.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.CategoryInfo;

public class CategoryAdapter extends CustomBaseAdapter<CategoryInfo.DataEntity>{
    public CategoryAdapter(Context context) {
        super(context);
        // The d_50 dimension is resolved to pixels once here and becomes the height of every newly
        // inflated row.
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d20 = context.getResources().getDimensionPixelSize(R.dimen.d_20);
    }

    /**
     * Icon of the row marked last. A click resets it to the plain background before marking the
     * new row, so the previous mark is cleared first.
     */
    ImageView lastClickView;
    /**
     * -1 means no row is selected, because list positions start at 0.
     */
    int selectPos = -1;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    private final int d50;
    private final int d20;

    public interface  OnExchangeListener
    {
        public abstract void onExchangeClick(int pos);
    }

    OnExchangeListener onExchangeListener;

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_category, null);
            // Rows are inflated without a parent, so their height is set here to d50 instead of
            // being taken from the layout's root.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, d50);
            convertView.setLayoutParams(lp);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The click listener is replaced on every call so it captures this call's position. This
        // matters because a recycled row may now stand for a different item.
        data = getData(position);
        holder.tvTitle.setText(data.getName());
        final ViewHolder finalHolder = holder;
        holder.rl_root_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lastClickView != null){
                    lastClickView.setImageResource(R.drawable.bg_write);
                }
                selectPos = position;
                finalHolder.ivStatus.setImageResource(R.drawable.course_choice);
                lastClickView = finalHolder.ivStatus;
                if(onExchangeListener != null)
                {
                    onExchangeListener.onExchangeClick(position);
                }
            }
        });
        // Redraw also points lastClickView at the selected row's icon. A later click then clears
        // the icon that the selected row is actually using after recycling.
        if(selectPos == position)
        {
            holder.ivStatus.setImageResource(R.drawable.course_choice);
            lastClickView = holder.ivStatus;
        }else{
            holder.ivStatus.setImageResource(R.drawable.bg_write);
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_title)
        TextView tvTitle;

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.iv_status)
        ImageView ivStatus;

        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.rl_root_box)
        RelativeLayout rl_root_box;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
