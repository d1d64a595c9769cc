/*
 * Lists ExamHistory entries with one ItemHistoryView per row, reusing a recycled row when the list
 * supplies one and refilling it with setData.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.ItemHistoryView;

import com.draremex.android.draremex.domain.neo.ExamHistory;

public class ExamHistoryAdapter extends CustomBaseAdapter<ExamHistory>{
	private ItemHistoryView item;

	public ExamHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
        	item = new ItemHistoryView(context);
        }else{
            // The cast holds because this adapter only creates ItemHistoryView rows.
            item = (ItemHistoryView)convertView;
        }
        item.setData(getData(position));
		return item;
	}
}
