/*
 * Shows live broadcasts as a two-column grid section in vlayout, one cell per LiveMobileResponse
 * in the list given to the constructor. Holders are created from a layout whose views ButterKnife
 * assigns to LiveGridHolder's fields. Binding then loads the cover and name, picks the live or
 * playback badge and the watch count in bind, labels the cell for GrowingIO and opens the live
 * screen on tap. The list is kept by reference, so getItemCount and binding read whatever it holds
 * at the time.
 */
package com.draremex.academy.discover.adapter;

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
import com.draremex.academy.utils.DimentionUtils;

import java.util.List;

import unnamed.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class LiveGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<LiveMobileResponse> liveMobiles;

    public LiveGridAdapter(List<LiveMobileResponse> liveMobiles) {
        this.liveMobiles = liveMobiles;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two cells per row.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        int margin = DimentionUtils.convertDpToPx(15);
        int topMargin = DimentionUtils.convertDpToPx(10);
        // 15 dp on the left and right sides of the section, none above or below.
        helper.setMargin(margin, 0, margin, 0);
        helper.setWeights(new float[]{50.0f});
        // The 10 dp computed as topMargin is used as the vertical gap between grid rows, not as a
        // margin.
        helper.setVGap(topMargin);
        return helper;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterType.INTERACT_LIVE_GRID;
    }

    @Override
    public LiveGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View liveView = View.inflate(parent.getContext(), R.layout.item_discover_live_grid, null);

        LiveGridHolder liveGridHolder = new LiveGridHolder(liveView);
        return liveGridHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveGridHolder) {
            LiveGridHolder liveGridHolder = (LiveGridHolder) holder;

            liveGridHolder.itemView.setTag(position);
            // A null list already gives zero items, so this only guards the lookup.
            if (liveMobiles != null) {
                final LiveMobileResponse liveMobile = liveMobiles.get(position);
                if (liveMobile != null) {
                    bind(liveGridHolder, liveMobile);

                    liveGridHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The listener is replaced on every bind and captures this position's
                            // entry, so a recycled cell opens the entry it currently shows.
                            CommonStart.toLiveActivity(v.getContext(), liveMobile, 1);

                        }
                    });
                    // Analytics label built from the broadcast id.
                    GrowingIO.setViewContent(liveGridHolder.itemView, "发现页直播-" + liveMobile.getId());
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return liveMobiles == null ? 0 : liveMobiles.size();
    }

    /**
     * Type 0 shows the live badge only when status is 1, otherwise hides both badges, and shows
     * watchCount. Type 1 shows the playback badge and the sum of both counts, e.g. 120 watches
     * plus 30 video watches is formatted from 150. Any other type updates only the cover and name,
     * leaving the badges and count as the view already had them.
     */
    private void bind(LiveGridHolder liveGridHolder, LiveMobileResponse liveMobile) {
        ImageLoader.load(liveGridHolder.cover.getContext(), liveMobile.getLiveCover(), liveGridHolder.cover, 
                R.drawable.cover_sister_quadrate, R.drawable.cover_sister_quadrate);
        liveGridHolder.name.setText(liveMobile.getName());
        switch (liveMobile.getType()) {
            case 0:
                if (liveMobile.getStatus() == 1) {
                    liveGridHolder.living.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(liveGridHolder.living, View.VISIBLE);
                    liveGridHolder.playback.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(liveGridHolder.playback, View.GONE);
                } else {
                    liveGridHolder.living.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(liveGridHolder.living, View.GONE);
                    liveGridHolder.playback.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(liveGridHolder.playback, View.GONE);
                }

                liveGridHolder.num.setText(FormatUtils.formatWatchCount(liveGridHolder.num.getContext(), liveMobile.getWatchCount()));
                break;
            case 1:
                liveGridHolder.living.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(liveGridHolder.living, View.GONE);
                liveGridHolder.playback.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(liveGridHolder.playback, View.VISIBLE);

                int watchCount = liveMobile.getWatchCount() + liveMobile.getVideoWatchCount();
                liveGridHolder.num.setText(FormatUtils.formatWatchCount(liveGridHolder.num.getContext(), watchCount));
                break;
            default:
                break;

        }
    }


    /**
     * Fields stay package-private so LiveGridAdapter$LiveGridHolder_ViewBinding can assign them.
     */
    class LiveGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView cover;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.view_living)
        View living;
        @BindView(R.id.view_playback)
        View playback;
        @BindView(R.id.tv_num)
        TextView num;

        LiveGridHolder(View itemView) {
            super(itemView);
            // Runs the ButterKnife binding that fills the annotated fields from itemView; the
            // fields are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
