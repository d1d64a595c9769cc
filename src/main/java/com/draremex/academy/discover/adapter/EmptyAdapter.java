/*
 * Shows exactly one fixed-height placeholder row, with an image and a hint, in a vlayout linear
 * section. The hint is the text passed to the constructor, or a default string resource when none
 * or an empty one was given. All setup happens when the holder is created, so onBindViewHolder has
 * nothing to do.
 */
package com.draremex.academy.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.EmptyView;

import unnamed.R;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class EmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

     /**
      * Null after the no-argument constructor; null and empty both select the default hint.
      */
     String mContent;

    public EmptyAdapter(String content) {
        mContent = content;
    }

    public EmptyAdapter() {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterType.EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        EmptyView emptyView = new EmptyView(context);
        // Full width and a fixed 300 dp height, converted to pixels for the layout params.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimentionUtils.convertDpToPx(300)));
        emptyView.setBackResource(R.color.white);
        emptyView.setIvEmpty(R.drawable.lesson_no_course);
        // Read only at holder creation, so changing mContent later does not update a view already
        // shown.
        emptyView.setHint(TextUtils.isEmpty(mContent)? context.getString(R.string.no_discover_lesson) : mContent);
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
