/*
 * Shows cached exam records as rows labelled with each record's paper title. It also holds an ORM
 * handle, a user id and a selection index for callers to set and read, and clearData empties the
 * list and redraws it.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.adapter.CustomBaseAdapter;

import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.view.ItemExamCacheChild;
import com.litesuits.orm.LiteOrm;

public class TrueExamCacheAdapter extends CustomBaseAdapter<ExamRecord> {
	private ItemExamCacheChild itemPart;
	private int selectIndex=0;
	private LiteOrm orm;
	private int uid;
	
	public TrueExamCacheAdapter(Context context) {
		super(context);
		// reference to the Nuwa hack class
		Class<Hack> c = Hack.class;
	}
	public void setSelectIndex(int i){
		selectIndex=i;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {

		// A recycled convertView is reused as an ItemExamCacheChild, so only views created here
		// should come back.
		if (convertView == null) {
			itemPart = new ItemExamCacheChild(context);
		} else {
			itemPart = (ItemExamCacheChild) convertView;
		}
		
		final ExamRecord data = getData(position);
		itemPart.setCustomData1(data.getPaperNameTitle(), 0L);
		return itemPart;
	}
	public void setOrm(LiteOrm orm) {
		this.orm = orm;
	}
	public LiteOrm getOrm() {
		return orm;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getUid() {
		return uid;
	}
	/**
	 * Clearing the base list and then notifying makes the attached list view redraw with no rows.
	 */
	public void clearData() {
		datas.clear();
        notifyDataSetChanged();
    }

}
