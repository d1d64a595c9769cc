/*
 * Base for expandable-list adapters in which each element of one owned list is one group, so
 * getGroupCount is the list size and subclasses supply children and views. The mutators change
 * that list in place and, except addDataNotNotify, call notifyDataSetChanged so the attached view
 * rebinds. getString resolves resources through the context given to the constructor.
 */
package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomExpandableListAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Final and owned by the adapter: callers' lists are copied into it, never stored, so later
     * changes to a caller's list do not reach the adapter.
     */
    protected final List<T> datas = new ArrayList<>();
    protected final Context context;
    protected final LayoutInflater inflater;
    protected T data;

    public Context getContext() {
        return context;
    }

    public CustomExpandableListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getGroupCount() {
        return this.datas.size();
    }

    public T getData(int position) {
        return this.datas.get(position);
    }

    /**
     * Clears first and then copies, so the result holds exactly the given elements, e.g. [a,b]
     * then setDatas([c]) leaves [c].
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and skips the notify, so no needless rebind happens.
     */
    public void addDatas(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void addData(T data) {
        if (data != null) {
            this.datas.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The caller must call notifyDataSetChanged afterwards, which lets a batch of adds cost only
     * one rebind.
     */
    public void addDataNotNotify(T data) {
        if (data != null) {
            this.datas.add(data);
        }
    }

    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    public String getString(int id, Object... formatArgs) {
        return context.getResources().getString(id, formatArgs);
    }
}
