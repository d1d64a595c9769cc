package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A FragmentPagerAdapter over a list of datas, one page each; subclasses make the page
 * fragments in getItem.
 */
public abstract class CustomFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    protected final List<T> datas = new ArrayList<>();
    protected final Context context;

    public CustomFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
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

    public T getData(int position) {
        return datas.get(position);
    }

    /**
     * Replaces the pages; null shows none.
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds pages at the end; a null or empty list is ignored.
     */
    public void addData(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clearAndNotify() {
        datas.clear();
        notifyDataSetChanged();
    }
}
