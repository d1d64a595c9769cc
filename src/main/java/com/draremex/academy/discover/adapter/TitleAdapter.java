/*
 * Shows a header row above a list of live sessions in a vlayout DelegateAdapter. The header
 * appears only when the list has entries, and its "more" link only when there are more than three.
 * Tapping that link opens MoreActivity and hands it the whole list.
 */
package com.draremex.academy.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.discover.MoreActivity;
import com.draremex.academy.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    /**
     * Stored as given, not copied, so later changes the caller makes to this list are seen by the
     * next bind and the next click.
     */
    private List<LiveMobileResponse> lives;

    public TitleAdapter(Activity activity, List<LiveMobileResponse> lives) {
        this.lives = lives;
        this.mActivity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item layout params from
        // the parent without adding it yet.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_discover_live_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // The limit is strict; for example, 4 lives show the link and 3 hide it.
            if (lives != null && lives.size() > 3) {
                titleHolder.tvMore.setVisibility(View.VISIBLE);
            } else {
                titleHolder.tvMore.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, replacing the one from the holder's previous
            // use.
            titleHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO analytics agent before handling it.
                    VdsAgent.onClick(this, v);
                    Context context = v.getContext();
                    Intent intent = new Intent(context, MoreActivity.class);
                    // The cast needs the list instance to be Serializable at runtime, and
                    // MoreActivity must read the same extra key.
                    intent.putExtra("LIVE_DISCOVER_MORE", (Serializable) lives);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_more)
        TextView tvMore;

        TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows, which removes the header entirely.
        return ListUtils.isEmpty(lives) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }
}
