/*
 * Adds one fixed row to the discover list. When tapped, the row opens the clock-in list screen and
 * records an analytics event. The row is inflated from its own layout and binds no data.
 */
package com.draremex.academy.discover.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.academy.clockin.activity.ClockInListActivity;
import com.draremex.academy.utils.AnalyzeUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ClockInAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;

    public ClockInAdapter(Activity activity){
        this.activity=activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the XML root are not applied to the inflated
        // view.
        View view = View.inflate(parent.getContext(), R.layout.item_discover_clock_in, null);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind replaces the previous listener rather than adding another, so rebinding never
        // stacks handlers.
        holder.itemView.setOnClickListener(v -> {
            ClockInListActivity.startAction(activity);
            AnalyzeUtils.event("发现首页——打卡营-立即进入按钮点击量");
        });
    }

    @Override
    public int getItemCount() {
        // The row is present regardless of any data.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 11 keeps these holders in their own recycle pool.
        return 11;
    }
}
