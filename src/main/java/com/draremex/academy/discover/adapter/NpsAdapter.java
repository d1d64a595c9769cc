/*
 * Shows one fixed NPS survey row whose container children act as score buttons. Tapping a child
 * saves its index as the score and opens the NPS web page with that score. Tapping elsewhere on
 * the row opens the same page with no score. The URL is read from the shared session at click
 * time, not at bind time.
 */
package com.draremex.academy.discover.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.DataProvider;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class NpsAdapter extends DelegateAdapter.Adapter<NpsAdapter.NpsViewHolder> {
    private Activity activity;

    public NpsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public NpsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_discover_nps, null);
        return new NpsViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull NpsViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // No score is saved on this path, and null is passed where a child tap passes the
            // score.
            CommonStart.toWebViewActivityFromNps(activity, SharedSession.getInstance().getNpsUrl(), null,true, true, null);
        });
        // each child is a score option; its index is the score
        for (int i = 0; i < holder.llCvWrapper.getChildCount(); i++) {
            // A lambda can only capture effectively final locals, so the loop counter is copied.
            // Tapping the third child saves and sends "2".
            final int index = i;
            holder.llCvWrapper.getChildAt(i).setOnClickListener(v -> {
                // The score is saved before the page opens, and the same string is then passed to
                // the page.
                DataProvider.saveNpsScore(activity, String.valueOf(index), null);
                CommonStart.toWebViewActivityFromNps(activity, SharedSession.getInstance().getNpsUrl(), null,true, true, String.valueOf(index));
            });
        }
    }

    @Override
    public int getItemCount() {
        // The survey row is always shown, as one row of type 12.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    public class NpsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_cv_wrapper)
        LinearLayout llCvWrapper;

        public NpsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
