package com.draremex.academy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of datas; the subclass makes the row views in getView. setDatas
 * replaces the list and refreshes the rows.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<>();
    /** The row data that the subclass's getView is binding; set there from getData(position). */
    protected T data;

    public CustomBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shows these datas; null shows none.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * The data at position, or null past the end.
     */
    public T getData(int position) {
        return ListUtils.get(datas, position);
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(datas);
    }

    @Override
    public T getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
