/*
 * Shows a ranking list of RakingInfo entries, one row per entry with its rank, name and score.
 * Rows are inflated from item_raking once and then reused through the holder kept in the view's
 * tag.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.android.draremex.domain.RakingInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RakingAdapter extends CustomBaseAdapter<RakingInfo>
{
    public RakingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView == null)
        {
            // The holder is stored in the view's tag, so a recycled row skips inflation and
            // view lookup.
            convertView = inflater.inflate(R.layout.item_raking, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assigns the inherited data field, so it holds the entry of whichever row was bound last.
        data = getData(position);
        // The rank is the 1-based list position: position 0 shows "1" and position 9 shows "10".
        // It follows list order, not the score value.
        holder.tvRaking.setText(String.valueOf(position + 1));
        holder.tvName.setText(data.getName());
        // The score is shown in its plain string form; the icon view keeps whatever the inflated
        // layout gave it.
        holder.tvInfo.setText(String.valueOf(data.getScore()));

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder
    {
        @Bind(R.id.tv_raking)
        TextView tvRaking;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
