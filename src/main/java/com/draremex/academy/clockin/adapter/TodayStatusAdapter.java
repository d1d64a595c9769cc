/*
 * Feeds a list view one row per VideoVo, with its name and a completed or not-completed label, and
 * reuses row views through a ViewHolder kept in the view tag.
 */
package com.draremex.academy.clockin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.academy.clockin.R;
import com.draremex.academy.network.databean.VideoVo;

import java.util.List;

/** Today's clock-in videos of a task: each video's name and whether the user has watched it through. */
public class TodayStatusAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<VideoVo> mList;

    public TodayStatusAdapter(Context context, List<VideoVo> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public VideoVo getItem(int position) {
        // No null guard here; the list view asks only for positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // For a new row, inflate without attaching, since the list view adds it, then keep both
        // TextViews in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_clockin_today_status, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        VideoVo videoVo = getItem(position);
        holder.tvName.setText(videoVo.getVideoName());
        // Shows the completed text when isPlayFinish is true and the not-completed text otherwise.
        holder.tvStatus.setText(videoVo.isPlayFinish() ? "已完成" : "未完成");
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        TextView tvName;
        TextView tvStatus;
    }
}
