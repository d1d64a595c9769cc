/*
 * Binds evaluation labels to TextViews in a RecyclerView and stores each label's selection on its
 * AppRaiseLableVo, so the list passed to the constructor holds the user's choices. Entries with id
 * 0, property 0 or an empty name keep their slot but are hidden. With editing on, a tap toggles a
 * label, but at most three property-2 labels can be selected. With editing off, every shown label
 * is drawn selected and disabled.
 */
package com.draremex.academy.view.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.databean.AppRaiseLableVo;
import com.draremex.academy.utils.Ln;

import java.util.List;

import unnamed.R;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    //差评标签最多选择3个
    private static final int MAX_BAD_SELECTED = 3;

    private ItemListener listener;

    private List<AppRaiseLableVo> mAllLabelVos;

    private boolean labelEnable = true;//是否可编辑
    private Context context;

    public LabelAdapter(Context context, List<AppRaiseLableVo> allLabels) {
        this.context = context;
        mAllLabelVos = allLabels;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, final int position) {
        if (mAllLabelVos == null) {
            return;
        }
        //无效的标签占位但不显示
        if (mAllLabelVos.get(position).getId() == (0)
                || mAllLabelVos.get(position).getProperty() == 0
                || TextUtils.isEmpty(mAllLabelVos.get(position).getName())) {
            // INVISIBLE rather than GONE, so the placeholder still takes up its cell's space.
            holder.textView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.textView, View.INVISIBLE);
            return;
        }

        // Reset here because a recycled holder may have been hidden while showing a placeholder.
        holder.textView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.textView, View.VISIBLE);

        holder.textView.setText(mAllLabelVos.get(position).getName());

        if (labelEnable) {
            //标签可编辑
            holder.textView.setSelected(mAllLabelVos.get(position).isSelected());
            holder.textView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The listener is called on every tap, even when the cap below rejects it.
                if (listener != null) {
                    listener.OnItemClick();
                }
                // Example: with three property-2 labels selected, tapping an unselected fourth one
                // only logs. Tapping a selected one still passes, deselects it and drops the count
                // to two.
                if (badLabelSelectedCount() >= MAX_BAD_SELECTED
                        && mAllLabelVos.get(position).getProperty() == 2
                        && !mAllLabelVos.get(position).isSelected()) {
                    Ln.e("差评标签最多选择三个~");
                } else {
                    mAllLabelVos.get(position).setSelected(!mAllLabelVos.get(position).isSelected());
                    v.setSelected(mAllLabelVos.get(position).isSelected());
                }
            });
        } else {
            //标签不可编辑
            holder.textView.setSelected(true);
            holder.textView.setEnabled(false);
        }
    }

    /**
     * Scans the whole list, including hidden entries, on each tap.
     */
    private int badLabelSelectedCount() {
        int countBad = 0;
        for (AppRaiseLableVo item : mAllLabelVos) {
            if (item.getProperty() == 2 && item.isSelected()) {
                countBad += 1;
            }
        }
        return countBad;
    }

    /**
     * Property 1 maps to type 0 and all else to 1, but onCreateViewHolder inflates the same layout
     * for both.
     */
    @Override
    public int getItemViewType(int position) {
        if (mAllLabelVos.get(position).getProperty() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return mAllLabelVos != null ? mAllLabelVos.size() : 0;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public void setLabelEnable(boolean labelEnable) {
        this.labelEnable = labelEnable;
    }

    public interface ItemListener {
        void OnItemClick();
    }

}
