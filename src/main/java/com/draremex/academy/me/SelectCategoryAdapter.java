/*
 * Shows a list of CategoryVo rows, marks the one whose id matches a stored selected id, and
 * reports taps to one listener. The selected id comes from SharedSession when the adapter is built
 * and changes only on a tap. setList replaces the rows without touching the selected id, so a
 * selection survives a reload. Each bind compares ids, so the mark follows the category rather
 * than its position.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam categories of SelectCategoryActivity (item_category rows): the current category of the
 * session shows selected; a tap selects a row and reports it, asking the screen to go on after a
 * short delay so the new selection is seen.
 */
public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.ViewHolder> {

    /** Tap on a category; go2NextImmediately asks the caller to go on after showing the selection. */
    public interface OnCategoryClickListener {
        void onclick(CategoryVo categoryVo, boolean go2NextImmediately);
    }

    private final Context mContext;
    private final List<CategoryVo> mList = new ArrayList<>();
    /**
     * Kept as a category id, not a position; when no row carries this id, no row shows selected.
     */
    private int mSelectCategoryId;
    private OnCategoryClickListener mOnCategoryClickListener;

    public SelectCategoryAdapter(Context context) {
        mContext = context;
        // Read once here, so a later change to the session's category shows only after a tap or in
        // a new adapter.
        mSelectCategoryId = SharedSession.getInstance().getCategoryId();
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * reach it; null clears all rows before the full redraw.
     */
    public void setList(List<CategoryVo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        mOnCategoryClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryVo item = mList.get(position);
        // Example: with mSelectCategoryId 3, only rows whose getCategoryId() is 3 get the selected
        // state and the tick icon; two rows sharing id 3 would both show it.
        boolean selected = item.getCategoryId() == mSelectCategoryId;
        holder.tvTitle.setText(item.getCategoryName());
        holder.itemView.setSelected(selected);
        holder.ivStatus.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Every bind sets a new listener that captures this bind's item, so a recycled holder
        // reports the row it now shows.
        holder.itemView.setOnClickListener(v -> {
            mSelectCategoryId = item.getCategoryId();
            // The full redraw removes the mark from the old row and adds it to the new one before
            // the listener runs; the flag passed here is always true.
            notifyDataSetChanged();
            if (mOnCategoryClickListener != null) {
                mOnCategoryClickListener.onclick(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final ImageView ivStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivStatus = itemView.findViewById(R.id.iv_status);
        }
    }
}
