/*
 * Shows a list of filter options as toggleable rows and reports the selected set to one listener.
 * The selection lives in checkDataList. getView checks it with contains, so MenuFilterInfo
 * equality decides matches, and picks the checked or unchecked background, text color and tick
 * icon from the result. A tap adds or removes the row's item, redraws through
 * notifyDataSetChanged, and then passes the adapter and the selection list to the listener.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.android.draremex.domain.MenuFilterInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class MenuFilterAdapter extends BaseAdapter {
    private Context context;
    public List<MenuFilterInfo> dataList;
    OnDateChangeListener onDateChangeListener;
    List<MenuFilterInfo> checkDataList;

    public MenuFilterAdapter(Context context, List<MenuFilterInfo> dataList) {
        this.context = context;
        // The list is held by reference. notifyDataSetChanged(List) swaps it but keeps the current
        // selection, so selected items that are absent from the new list stay in checkDataList.
        this.dataList = dataList;
        checkDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_filter_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_filter_name);
            holder.parentView = (RelativeLayout) convertView.findViewById(R.id.parentView);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_filter_iv);

            convertView.setTag(holder);

        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        // When a subject is attached, its short name overwrites the plain name, because it is set
        // second.
        if (dataList.get(position).getName() != null) {
            holder.name.setText(dataList.get(position).getName());
        }
        if (dataList.get(position).getSubInfo() != null) {
            holder.name.setText(dataList.get(position).getSubInfo().getSubjectShortName());
        }

        if (checkDataList.contains(dataList.get(position))) {
            holder.parentView.setBackgroundDrawable(context.getResources().getDrawable(cn.dalmevia.resource.R.drawable.menu_filter_button_check));
            holder.name.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));
            holder.iv.setImageDrawable(context.getResources().getDrawable(cn.dalmevia.resource.R.drawable.check_ok));

        } else {
            holder.parentView.setBackgroundDrawable(context.getResources().getDrawable(cn.dalmevia.resource.R.drawable.menu_filter_button_nocheck));
            holder.iv.setImageDrawable(null);
            holder.name.setTextColor(context.getResources().getColor(cn.dalmevia.resource.R.color.c4b4b4b));
        }

        // Tapping the same row twice leaves the selection as it was before the first tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MenuFilterInfo info = dataList.get(position);
                if (checkDataList.contains(info)) {
                    checkDataList.remove(info);
                    notifyDataSetChanged();
                } else {
                    checkDataList.add(info);
                    notifyDataSetChanged();
                }
                // The listener receives checkDataList itself, not a copy, so later taps change the
                // list it was handed.
                if (onDateChangeListener != null) {
                    onDateChangeListener.dateChange(MenuFilterAdapter.this, checkDataList);
                }
            }
        });

        return convertView;
    }

    public void notifyDataSetChanged(List<MenuFilterInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection without redrawing or telling the listener. Rows keep their checked look
     * until the next notifyDataSetChanged.
     */
    public void reSetCheckData() {
        checkDataList.clear();
    }

    /**
     * The listener must be non-null, because it is called at once with the current selection, for
     * example an empty list right after construction.
     */
    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
        this.onDateChangeListener.dateChange(this, checkDataList);
    }

    class TagViewHolder {
        public TextView name;
        public RelativeLayout parentView;
        public ImageView iv;
    }

    public interface OnDateChangeListener {
        void dateChange(MenuFilterAdapter adapter, List<MenuFilterInfo> dataList);
    }
}
