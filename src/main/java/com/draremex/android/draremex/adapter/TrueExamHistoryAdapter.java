/*
 * Shows each exam-history entry in a row view that is reused when the list recycles it.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.TrueExamItemHistoryView;

import com.draremex.android.draremex.domain.neo.TrueExamHistory;

public class TrueExamHistoryAdapter extends CustomBaseAdapter<TrueExamHistory> {
	
	private TrueExamItemHistoryView item ;

	public TrueExamHistoryAdapter(Context context) {
		super(context);
		// reference to the Nuwa hack class
		Class<Hack> c = Hack.class;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			item = new TrueExamItemHistoryView(context);
		}else{
			// The cast assumes recycled views were created by this adapter as
			// TrueExamItemHistoryView.
			item = (TrueExamItemHistoryView) convertView;
		}
		TrueExamHistory data = getData(position);
		item.setData(data);
		return item;
	}

}
