/*
 * Shows DirectionVo rows and keeps one selected position. setList sets it from SharedSession's
 * direction id, and a tap replaces it. Because the selection is a position, setList resets it to
 * -1 and searches again for each new list. A tap redraws all rows, then calls the click listener
 * with the item and then the select listener with the new position.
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
import com.draremex.academy.network.databean.DirectionVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam directions of SelectDirectionActivity (item_category rows). The session's current
 * direction starts selected; getSelectIndex is -1 while nothing is. A tap selects the row and
 * reports it to both listeners.
 */
public class SelectDirectionAdapter extends RecyclerView.Adapter<SelectDirectionAdapter.ViewHolder> {

    public interface OnDirectionClickListener {
        void onclick(DirectionVo item);
    }

    public interface OnDirectionSelectListener {
        void onSelect(int pos);
    }

    private final Context mContext;
    private final List<DirectionVo> mList = new ArrayList<>();
    /**
     * -1 means no row is selected, which is what getSelectIndex reports until a match or a tap.
     */
    private int mSelectIndex = -1;
    private OnDirectionClickListener mOnDirectionClickListener;
    private OnDirectionSelectListener mOnDirectionSelectListener;

    public SelectDirectionAdapter(Context context) {
        mContext = context;
    }

    /** Fills the list and selects the session's direction when it is among them. */
    public void setList(List<DirectionVo> list) {
        mList.clear();
        // Reset before the search so an index from the previous list never points at a different
        // or missing row.
        mSelectIndex = -1;
        if (list != null) {
            mList.addAll(list);
        }
        int directionId = SharedSession.getInstance().getDirectionId();
        // The scan stops at the first match, so with duplicate ids the earlier row wins; example:
        // ids [5, 8, 8] and session id 8 give mSelectIndex 1.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getDirectionId() == directionId) {
                mSelectIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setOnDirectionClickListener(OnDirectionClickListener listener) {
        mOnDirectionClickListener = listener;
    }

    public void setOnDirectionSelectListener(OnDirectionSelectListener listener) {
        mOnDirectionSelectListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final DirectionVo item = mList.get(position);
        // Example: mSelectIndex 2 marks only the third row, whatever its id.
        boolean selected = position == mSelectIndex;
        holder.tvTitle.setText(item.getDirectionName());
        holder.itemView.setSelected(selected);
        holder.ivStatus.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder at click time instead of the captured bind
            // position, which can be stale after changes. getAdapterPosition gives -1 when the
            // holder has no position, and -1 then reads as no selection.
            mSelectIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mOnDirectionClickListener != null) {
                mOnDirectionClickListener.onclick(item);
            }
            // Receives the index after the update, the same value getSelectIndex now returns.
            if (mOnDirectionSelectListener != null) {
                mOnDirectionSelectListener.onSelect(mSelectIndex);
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
