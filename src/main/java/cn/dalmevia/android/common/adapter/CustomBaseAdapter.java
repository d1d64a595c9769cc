package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of datas (the list counterpart of CustomExpandableListAdapter);
 * subclasses make the row views in getView.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected final List<T> datas = new ArrayList<>();
    protected final Context context;
    protected final LayoutInflater inflater;
    /** The item a subclass is binding, for its own use. */
    protected T data;

    public CustomBaseAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Throws for a position outside 0..size-1.
     */
    public T getData(int position) {
        return datas.get(position);
    }

    /**
     * Replaces the contents in place (the list returned by getDatas stays the same object); null
     * shows none.
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and triggers no redraw.
     */
    public void addDatas(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void addData(T data) {
        if (data != null) {
            datas.add(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
    }

    public void clearAndNotify() {
        datas.clear();
        notifyDataSetChanged();
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    public String getString(int id, Object... formatArgs) {
        return context.getResources().getString(id, formatArgs);
    }
}
