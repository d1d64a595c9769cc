/*
 * Generic ListView adapter that inflates one layout per row, caches a holder of type V in the
 * row's tag, and leaves holder creation and data binding to subclasses. Rows are recycled: a new
 * row calls initViewHolder once, a reused row gets its holder back from the tag, and setData then
 * fills that holder for the current position.
 */
package com.draremex.academy.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomGridView;

import java.util.List;

/**
 *  适配器基类
 *
 *
 */
public abstract class BaseCommonAdapter<T, V> extends BaseAdapter {

	protected BaseActivity mActivity;
	protected List<T> mList;
	private int mLayoutId;
	private LayoutInflater mLayoutInflater;

	public BaseCommonAdapter(BaseActivity activity, List<T> list, int layoutId) {
		mActivity = activity;
		mList = list;
		mLayoutId = layoutId;
		mLayoutInflater = LayoutInflater.from(activity);
	}

	public List<T> getList() {
		return mList;
	}

	public void setList(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}
	
	public void delete(int position){
		// Positions at or past the end are ignored, but the adapter still sends a change
		// notification.
		if(!ListUtils.isEmpty(mList) && (position<mList.size())){
			mList.remove(position);
		}
		notifyDataSetChanged();
	}

	@Override
	public T getItem(int position) {
		// Returns null instead of throwing when the list is null, empty or shorter than position.
		if (ListUtils.isEmpty(mList) || mList.size() <= position) {
			return null;
		} else {
			return mList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		V viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(mLayoutId, parent, false);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (V) convertView.getTag();
		}

		// 如果使用嵌套控件，此处返回结果
		if (parent instanceof CustomGridView && ((CustomGridView) parent).isOnMeasure()) {
			return convertView;
		}

		setData(viewHolder, position);

		return convertView;
	}

	/**
	 * 初始化对应布局控件的ViewHolder对象
	 */
	protected abstract V initViewHolder(View convertView);

	/**
	 * 派发数据到对应布局
	 */
	protected abstract void setData(V viewHolder, int position);
}
