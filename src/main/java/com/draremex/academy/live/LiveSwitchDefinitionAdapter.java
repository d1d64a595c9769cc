/*
 * Offers three fixed picture-quality choices and highlights the one that matches the VideoRate
 * given at construction. Views are reused through the holder stored as each row's tag.
 */
package com.draremex.academy.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.player.VideoRate;
import com.draremex.academy.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveSwitchDefinitionAdapter extends BaseAdapter {

    /**
     * mVideoRate may be null, and getView treats null as the first, automatic choice.
     */
    public LiveSwitchDefinitionAdapter(BaseAppActivity mBaseAppActivity, VideoRate mVideoRate) {
        this.mBaseAppActivity = mBaseAppActivity;
        this.mVideoRate = mVideoRate;
        mStringList = new ArrayList<>();
        mStringList.add("自动");
        mStringList.add("高清");
        mStringList.add("流畅");
    }

    private List<String> mStringList;

    private BaseAppActivity mBaseAppActivity;

    private VideoRate mVideoRate;

    @Override
    public int getCount() {
        // Fixed to the three labels added in the constructor, so adding a label means changing
        // this count too.
        return 3;
    }

    @Override
    public String getItem(int i) {
        if (mStringList == null) {
            return null;
        }
        return mStringList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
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

        String str = mStringList.get(i);

        boolean isSelected = false;

        // A null rate selects row 0, RATE_NORMAL selects row 1 and RATE_LOW selects row 2. Any
        // other rate leaves every row unselected. Example: RATE_LOW selects only i == 2.
        if (mVideoRate == null && i == 0) {
            isSelected = true;
        }else if (mVideoRate == VideoRate.RATE_NORMAL && i ==1) {
            isSelected = true;
        }else if (mVideoRate == VideoRate.RATE_LOW && i ==2) {
            isSelected =true;
        }

        holder.txtSwitch.setSelected(isSelected);

        holder.txtSwitch.setText(str);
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
