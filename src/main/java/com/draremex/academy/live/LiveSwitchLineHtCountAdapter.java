/*
 * Shows a list of CDN line entries as rows, one per item. Each row is labelled by its 1-based
 * position and marked selected when the item says so. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. A null list counts as empty, and every row except the last
 * shows a divider line.
 */
package com.draremex.academy.live;

import unnamed.R2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.utils.ListUtils;
import com.zalrerex.sdk.module.CDNItem;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveSwitchLineHtCountAdapter extends BaseAdapter {

    private BaseAppActivity mBaseAppActivity;
    private List<CDNItem> mCDNItems;

    public LiveSwitchLineHtCountAdapter(BaseAppActivity baseAppActivity, List<CDNItem> cdnItems) {
        this.mCDNItems = cdnItems;
        this.mBaseAppActivity = baseAppActivity;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks for items or views.
        if (null == mCDNItems) return 0;
        return mCDNItems.size();
    }

    @Override
    public CDNItem getItem(int position) {
        if (null == mCDNItems) return null;
        // An out-of-range position throws from List.get.
        return mCDNItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell the rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the holder stored in its tag
        // spares later view lookups.
        if (convertView == null) {
            convertView = View.inflate(mBaseAppActivity, R.layout.item_live_switch_line_count, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (ListUtils.isNotEmpty(mCDNItems)) {
            CDNItem cdnItem = mCDNItems.get(position);
            if (cdnItem != null) {
                // The selected state is set on every bind, so a recycled row cannot keep a
                // previous item's state.
                holder.layoutSwitchCount.setSelected(cdnItem.isSelected());
                // The label is a fixed prefix plus the 1-based index, so position 2 shows the
                // prefix followed by 3.
                holder.txtSwitchCount.setText("线路" + (position + 1));
            }
            // hide the divider after the last line entry
            if (position == mCDNItems.size() - 1) {
                holder.line.setVisibility(View.GONE);
                // Each visibility change is also passed to VdsAgent with the same view and value.
                VdsAgent.onSetViewVisibility(holder.line,View.GONE);
            } else {
                // For example, with three items, rows 0 and 1 show the divider and row 2 hides it;
                // setting VISIBLE here restores a recycled row that was hidden as the last row.
                holder.line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.line,View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields from the given row
     * view.
     */
    static class ViewHolder {
        @BindView(R2.id.txt_switch_count)
        TextView txtSwitchCount;
        @BindView(R2.id.layout_switch_count)
        LinearLayout layoutSwitchCount;
        @BindView(R2.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
