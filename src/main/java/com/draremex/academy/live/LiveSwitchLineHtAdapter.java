/*
 * Lists NetItem lines and highlights the one whose key equals that of mCurNetItem. setCurNetItem
 * moves the highlight and refreshes the rows. The line index passed in is only stored and handed
 * back by getLineIndex. The first row is always labelled as the automatic choice, whatever its
 * name.
 */
package com.draremex.academy.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.zalrerex.sdk.module.NetItem;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Lists zalrerex NetItem lines. The highlighted row is matched by key against mCurNetItem.
 */
public class LiveSwitchLineHtAdapter extends BaseAdapter {

    private List<NetItem> mNetItems;

    public List<NetItem> getNetItems() {
        // Returns the list reference given to the constructor, not a copy.
        return mNetItems;
    }

    private BaseAppActivity mBaseAppActivity;
    private NetItem mCurNetItem;

    public void setCurNetItem(NetItem netItem) {
        // Refreshing at once redraws every row so the highlight moves. Passing null clears the
        // highlight.
        mCurNetItem = netItem;

        notifyDataSetChanged();

    }

    private int mLineIndex;

    public int getLineIndex() {
        return mLineIndex;
    }

    public LiveSwitchLineHtAdapter(BaseAppActivity baseAppActivity, List<NetItem> netItems, NetItem curNetItem, int lineIndex) {
        this.mNetItems = netItems;
        this.mCurNetItem = curNetItem;
        this.mBaseAppActivity = baseAppActivity;
        this.mLineIndex = lineIndex;
    }

    @Override
    public int getCount() {
        if (mNetItems == null) {
            return 0;
        }
        return mNetItems.size();
    }

    @Override
    public NetItem getItem(int i) {
        if (mNetItems == null) {
            return null;
        }
        return mNetItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mBaseAppActivity, R.layout.item_live_switch_line, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (ListUtils.isNotEmpty(mNetItems)) {
            NetItem netItem = mNetItems.get(i);
            if (netItem != null) {
                boolean isSelected = false;
                // Matching is by key only. A null current item, or a blank key on the row, leaves
                // the row unhighlighted, and two items that share a key would both be highlighted.
                if (mCurNetItem != null && StringUtils.isNotBlank(netItem.getKey()) && netItem.getKey().equals(mCurNetItem.getKey())) {
                    isSelected = true;
                }

                holder.txtSwitch.setSelected(isSelected);

                // Row 0 shows the fixed automatic label instead of getName().
                if (i == 0) {
                    holder.txtSwitch.setText("自动");
                } else {
                    holder.txtSwitch.setText(netItem.getName());
                }
            }
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txt_switch)
        TextView txtSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
