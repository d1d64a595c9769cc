/*
 * Base RecyclerView adapter that keeps a list of items and one item layout. It inflates that
 * layout for every holder and leaves holder creation and binding to initViewHolder and setData in
 * subclasses. The list is held by reference, so removals made by delete also show in the caller's
 * list.
 */
package com.draremex.academy.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.utils.ListUtils;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseActivity mActivity;
    public List<T> mList;
    public LayoutInflater mLayoutInflater;
    private int mLayoutId;

    public BaseRecyclerAdapter(BaseActivity activity, List<T> list, int layoutId) {
        this.mActivity = activity;
        this.mList = list;
        this.mLayoutId = layoutId;
        this.mLayoutInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies the layout params.
        return initViewHolder(mLayoutInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        setData(holder, position);
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        if (!ListUtils.isEmpty(mList) && position < mList.size()) {
            mList.remove(position);
        }
        notifyItemRemoved(position);
    }

    public T getItem(int position) {
        // Positions at or past the end, or an empty list, give null instead of throwing.
        if (!ListUtils.isEmpty(mList) && mList.size() > position) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    /**
     * 初始化 ViewHolder
     */
    protected abstract VH initViewHolder(View view);

    /**
     * 绑定数据
     */
    protected abstract void setData(VH holder, int position);
}
