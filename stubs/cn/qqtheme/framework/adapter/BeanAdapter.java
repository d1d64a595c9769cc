package cn.qqtheme.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker library's BeanAdapter (cn.qqtheme.framework, not served by any
 * registry): a list adapter over beans whose rows are inflated from one layout and filled by
 * {@link #convert(AdapterHelper, Object)}.
 */
public abstract class BeanAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public BeanAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BeanAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            helper = new AdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (AdapterHelper) convertView.getTag();
        }
        convert(helper, getItem(position));
        return convertView;
    }

    protected abstract void convert(AdapterHelper helper, T item);
}
