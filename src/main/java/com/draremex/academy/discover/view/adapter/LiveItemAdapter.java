/*
 * Lists live sessions as horizontal preview cards in a RecyclerView. setDataNotify replaces the
 * whole backing list and redraws. Each bind resets every conditional view before choosing what to
 * show, because holders are recycled between positions. Every visibility change is paired with a
 * VdsAgent call so the analytics SDK sees it. A click opens the live screen for that card's item.
 */
package com.draremex.academy.discover.view.adapter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.discover.FormatUtils;
import com.draremex.academy.network.databean.LiveMobileResponse;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<LiveMobileResponse> list = new ArrayList<>();

    public LiveItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the adapter's own list rather than keeping the caller's, so later changes
     * to datas don't show until this is called again.
     */
    public void setDataNotify(List<LiveMobileResponse> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so each card gets a fresh view that RecyclerView attaches
        // itself.
        View inflate = View.inflate(parent.getContext(), R.layout.item_discover_live_preview, null);
        LiveItemViewHolder holder = new LiveItemViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveItemViewHolder viewHolder = (LiveItemViewHolder) holder;
        LiveMobileResponse item = list.get(position);
        // Both edge views are hidden first because a recycled holder may still show one from its
        // previous position.
        viewHolder.startView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.startView, View.GONE);
        viewHolder.endView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.endView, View.GONE);
        // Only the first card shows startView and only the last shows endView. With size 3,
        // position 0 gets start, 2 gets end and 1 gets neither. With a single item, position 0
        // matches the first branch, so only start shows.
        if (position == 0) {
            viewHolder.startView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.startView, View.VISIBLE);
        } else if (position == list.size() - 1) {
            viewHolder.endView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.endView, View.VISIBLE);
        }

        viewHolder.livingTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.livingTv, View.GONE);
        viewHolder.backPlayTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.backPlayTv, View.GONE);

        // Type 1 wins over status: such a card shows backPlayTv whatever its status. Otherwise
        // status 1 shows livingTv, status 2 shows backPlayTv, and any other status leaves both
        // labels hidden.
        if(item.getType() == 1) {
            viewHolder.backPlayTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.backPlayTv, View.VISIBLE);
        }else if(item.getStatus() == 1) {
            viewHolder.livingTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.livingTv, View.VISIBLE);
        }else if(item.getStatus() == 2) {
            viewHolder.backPlayTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.backPlayTv, View.VISIBLE);
        }

        viewHolder.cover.setVisibility(View.VISIBLE);
        ImageLoader.load(viewHolder.cover.getContext(), item.getLiveCover(),
                viewHolder.cover);

        viewHolder.surfaceView.setVisibility(View.VISIBLE);
        viewHolder.name.setText(item.getName());
        viewHolder.teacherName.setText(item.getAnchorName());

        ImageLoader.load(viewHolder.head.getContext(), item.getAnchorAvatar(),
                viewHolder.head,R.drawable.header_teacher,R.drawable.header_teacher);

        // Both watch counts are added before formatting, so 100 and 20 are passed on as 120.
        viewHolder.num.setText(FormatUtils.formatWatchCount(viewHolder.num.getContext(),
                item.getWatchCount() + item.getVideoWatchCount()));

        // Binding sets a new listener each time, replacing the one from the holder's earlier
        // position. It captures this bind's item, so the click opens the card the user sees.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CommonStart.toLiveActivity(v.getContext(), item, 1);
            }
        });
        // Tags the card for GrowingIO with a fixed label followed by the item id, so cards stay
        // apart in analytics.
        GrowingIO.setViewContent(viewHolder.itemView, "发现页自动启播直播-" + item.getId());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LiveItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        public ImageView cover;
        @BindView(R.id.iv_head)
        public ImageView head;
        @BindView(R.id.surface_view)
        public SurfaceView surfaceView;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_teacher_name)
        TextView teacherName;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.start_view)
        View startView;
        @BindView(R.id.end_view)
        View endView;
        @BindView(R.id.living_tv)
        public TextView livingTv;
        @BindView(R.id.back_play_tv)
        public TextView backPlayTv;

        /**
         * ButterKnife.bind fills the annotated fields below through the generated binding class,
         * so they are usable as soon as the constructor returns.
         */
        LiveItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
