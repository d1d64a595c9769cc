/*
 * Renders one live preview row in the discover list from a single LiveMobileResponse. It asks the
 * owning DiscoverFragment whether playback is running, and shows either the cover image or the
 * surface view to match. On bind it starts the like animation, fills in the name, status badge,
 * watch count and like count, and sets a click that opens the live screen. With no live data the
 * row is absent.
 */
package com.draremex.academy.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.discover.DiscoverFragment;
import com.draremex.academy.discover.FormatUtils;
import com.draremex.academy.view.periscope.LikeView;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class LiveLinearAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fragment may be null, and isPlaying treats a null fragment as not playing.
     */
    private DiscoverFragment fragment;
    private LiveMobileResponse liveMobile;

    public LiveLinearAdapter(LiveMobileResponse liveMobile, DiscoverFragment fragment) {
        this.liveMobile = liveMobile;
        this.fragment = fragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LiveLinearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_discover_live_preview, null);
        return new LiveLinearHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveLinearHolder) {
            final LiveLinearHolder liveHolder = (LiveLinearHolder) holder;
            // The like animation is started on every bind, whether or not live data is present.
            liveHolder.likeView.autoAddLike();
            if (liveMobile != null) {
                bind(liveHolder, liveMobile);
                liveHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        CommonStart.toLiveActivity(v.getContext(), liveMobile);
                    }
                });
                // Tags the row for GrowingIO with a fixed label followed by the live id; id 42
                // gives a label ending in "-42".
                GrowingIO.setViewContent(liveHolder.itemView, "发现页自动启播直播-" + liveMobile.getId());

            }

            // Exactly one of the cover and the surface view is visible. A rebound row therefore
            // follows the fragment's current playback state.
            if (isPlaying()) {
                liveHolder.cover.setVisibility(View.GONE);
                liveHolder.surfaceView.setVisibility(View.VISIBLE);
            } else {
                liveHolder.cover.setVisibility(View.VISIBLE);
                liveHolder.surfaceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row when live data exists, none otherwise.
        return liveMobile == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private boolean isPlaying() {
        return fragment != null && fragment.isPlaying();
    }

    /**
     * The cover image uses the same placeholder drawable for both loading and error. Types other
     * than 0 and 1 match no case, so the badges and the count text keep whatever they held from an
     * earlier bind.
     */
    private void bind(LiveLinearHolder holder, LiveMobileResponse liveMobile) {
        ImageLoader.load(holder.cover.getContext(), liveMobile.getLiveCover(), holder.cover, R.drawable.cover_sister_quadrate, R.drawable.cover_sister_quadrate);
        holder.name.setText(liveMobile.getName());

        // type 0: live, type 1: playback
        switch (liveMobile.getType()) {
            case 0:
                // Status 1 shows the living badge; any other status hides both badges. Each
                // visibility change is also reported to the GrowingIO agent.
                if (liveMobile.getStatus() == 1) {
                    holder.living.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.living, View.VISIBLE);
                    holder.playback.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.playback, View.GONE);
                } else {
                    holder.living.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.living, View.GONE);
                    holder.playback.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.playback, View.GONE);
                }
                holder.num.setText(FormatUtils.formatWatchCount(holder.num.getContext(), liveMobile.getWatchCount()));
                break;
            case 1:
                holder.living.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.living, View.GONE);
                holder.playback.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.playback, View.VISIBLE);
                // A playback row sums live and video watches; 1200 and 300 give 1500 before
                // formatting.
                holder.num.setText(FormatUtils.formatWatchCount(holder.num.getContext(), liveMobile.getWatchCount() + liveMobile.getVideoWatchCount()));
                break;
        }

        // Likes from live and video are summed for every type, using the formatting overload that
        // takes no context.
        holder.likeCount.setText(FormatUtils.formatWatchCount(liveMobile.getLikeCount() + liveMobile.getVideoLikeCount()));
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they hold views from construction
     * onward.
     */
    public class LiveLinearHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        public ImageView cover;
        @BindView(R.id.surface_view)
        public SurfaceView surfaceView;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.view_living)
        View living;
        @BindView(R.id.view_playback)
        View playback;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.heart_layout)
        LikeView likeView;
        @BindView(R.id.tv_like_count)
        TextView likeCount;

        LiveLinearHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
