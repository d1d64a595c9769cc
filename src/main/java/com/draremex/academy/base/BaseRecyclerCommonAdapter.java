package com.draremex.academy.base;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.utils.ListUtils;

import java.util.List;

/**
 * A RecyclerView adapter over a list, for rows that the subclass creates and binds itself (any
 * view holder, any number of view types). A null list counts as empty.
 */
public abstract class BaseRecyclerCommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseAppActivity mActivity;
    public List<T> mList;

    public BaseRecyclerCommonAdapter(BaseAppActivity activity, List<T> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The item at position, or null past the end of the list.
     */
    public T getItem(int position) {
        return ListUtils.get(mList, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mList);
    }
}
