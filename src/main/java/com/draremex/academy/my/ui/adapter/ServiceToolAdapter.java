/*
 * Keeps its own copy of the tools, sorted by their natural order, and binds each one to a row. A
 * tap on a row's content view passes that row's tool to the listener given at construction.
 * setList replaces the whole list and redraws every row.
 */
package com.draremex.academy.my.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.my.databinding.LayoutServiceToolsItemBinding;
import com.draremex.academy.my.ui.model.ServiceToolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The me tab's service tools, in id order: each tool's icon over its name, its message count on a
 * dot (tv_dot_9 up to 9, tv_dot_99 above), a tap handed to the listener with the tool.
 */
public class ServiceToolAdapter extends RecyclerView.Adapter<ServiceToolAdapter.ServiceToolHolder> {

    /** Told which tool was tapped. */
    public interface OnToolClickListener {
        void onToolClick(ServiceToolModel tool);
    }

    /**
     * The adapter owns this copy, so later changes to the list passed to setList do not reach it.
     */
    private final List<ServiceToolModel> mList = new ArrayList<>();
    private final OnToolClickListener listener;

    public ServiceToolAdapter(OnToolClickListener listener) {
        this.listener = listener;
    }

    /** Shows the tools, sorted by id. */
    public void setList(List<ServiceToolModel> tools) {
        mList.clear();
        mList.addAll(tools);
        // Only the copy is sorted, so the caller's list and its order stay as they were.
        Collections.sort(mList);
        notifyDataSetChanged();
    }

    @Override
    public ServiceToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceToolHolder(LayoutServiceToolsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceToolHolder holder, int position) {
        ServiceToolModel tool = mList.get(position);
        LayoutServiceToolsItemBinding binding = holder.binding;
        binding.tvIcon.setText(tool.getName());
        binding.tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, tool.getIcon(), 0, 0);
        int msgNum = tool.getMsgNum();
        // At most one dot shows: 1 to 9 use tvDot9, 10 and above use tvDot99, and 0 or less hides
        // both. For example, 5 shows "5", 42 shows "42" and 150 shows "99+".
        binding.tvDot9.setVisibility(msgNum > 0 && msgNum <= 9 ? View.VISIBLE : View.GONE);
        binding.tvDot99.setVisibility(msgNum > 9 ? View.VISIBLE : View.GONE);
        // Both texts are set whatever their visibility, so a recycled row never keeps an older
        // count.
        binding.tvDot9.setText(String.valueOf(msgNum));
        binding.tvDot99.setText(msgNum > 99 ? "99+" : String.valueOf(msgNum));
        // The lambda captures this row's tool, so each rebind replaces the listener and a recycled
        // view reports the tool it now shows.
        binding.rvContent.setOnClickListener(v -> listener.onToolClick(tool));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ServiceToolHolder extends RecyclerView.ViewHolder {
        final LayoutServiceToolsItemBinding binding;

        ServiceToolHolder(LayoutServiceToolsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
