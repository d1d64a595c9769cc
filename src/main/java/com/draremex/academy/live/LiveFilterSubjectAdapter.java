package com.draremex.academy.live;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.network.databean.SubjectVo;

import java.util.List;

/**
 * The subjects of the live filter as check boxes, one per cell. Ticking a box sets the subject's
 * checked flag and tells the listener.
 */
public class LiveFilterSubjectAdapter extends RecyclerView.Adapter<LiveFilterSubjectAdapter.SubjectHolder> {

    /**
     * Told after a subject was ticked or unticked.
     */
    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(SubjectVo subjectVo);
    }

    private final Context mContext;
    private List<SubjectVo> mSubjects;
    private OnItemCheckedChangeListener mListener;

    public LiveFilterSubjectAdapter(Context context) {
        mContext = context;
    }

    public void setSubjects(List<SubjectVo> subjects) {
        mSubjects = subjects;
        notifyDataSetChanged();
    }

    public List<SubjectVo> getSubjects() {
        return mSubjects;
    }

    public void setAllChecked(boolean checked) {
        if (mSubjects == null) {
            return;
        }
        for (SubjectVo subject : mSubjects) {
            subject.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SubjectHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(SubjectHolder holder, int position) {
        final SubjectVo subject = mSubjects.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // The listener is cleared first, so setting the recycled box's state reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(subject.getSubjectShortName());
        checkBox.setChecked(subject.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                subject.setChecked(isChecked);
                if (mListener != null) {
                    mListener.onItemCheckedChange(subject);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSubjects == null ? 0 : mSubjects.size();
    }

    static class SubjectHolder extends RecyclerView.ViewHolder {
        SubjectHolder(CheckBox itemView) {
            super(itemView);
        }
    }
}
