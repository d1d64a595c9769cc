package com.draremex.academy.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

/**
 * The subjects to choose from (lesson or exam subject filter): one cell per subject with its short
 * name, the current one selected. A tap selects the cell and hands its position to the listener.
 */
public class LessonFilterSubjectAdapter extends RecyclerView.Adapter<LessonFilterSubjectAdapter.SubjectHolder> {

    private final Context context;
    private final List<SubjectVo> subjectList;
    private final AdapterView.OnItemClickListener onItemClickListener;
    private int selectedPosition;

    public LessonFilterSubjectAdapter(Context context, List<SubjectVo> subjectList, int selectedPosition,
                                      AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.subjectList = subjectList;
        this.selectedPosition = selectedPosition;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lesson_subject, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectHolder holder, int position) {
        holder.tvName.setText(subjectList.get(position).getSubjectShortName());
        holder.tvName.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null, v, clicked, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList == null ? 0 : subjectList.size();
    }

    /**
     * One subject cell.
     */
    static class SubjectHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        SubjectHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
