/*
 * Lists past-paper entries and marks whether each one is already stored locally. updatePaperIds
 * queries the LiteOrm database for Exam rows matching the category and subject, then caches their
 * paper ids. getView flags each entry by whether its paper id is in that cache.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.adapter.CustomBaseAdapter;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.TrueSubjectInfo;
import com.draremex.android.draremex.view.ItemTureExamPart;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class TrueExamAdapter extends CustomBaseAdapter<TrueSubjectInfo.DataEntity> {

	private ItemTureExamPart itemPart;
	private LiteOrm orm ;
	private List<Integer> pagerIds =new ArrayList<>();
	private Integer categoryId;
	private Integer subjectId;

	public TrueExamAdapter(Context context) {
		super(context);
		orm = AppContext.getDb();
		updatePaperIds();
		// reference to the Nuwa hack class
		Class<Hack> c = Hack.class;
	}

	/**
	 * The new ids only affect the cache once updatePaperIds is called again, and this setter does
	 * not call it.
	 */
	public void setIds(int categoryId ,int subjectId ){
		this.categoryId = categoryId;
		this.subjectId = subjectId;
	}

	public void updatePaperIds(){
		QueryBuilder qb =new QueryBuilder(Exam.class);
		// The two placeholders are bound in order to categoryId and subjectId.
		qb.where("categoryId=? and subjectId=? ",new Integer[]{categoryId,subjectId});
		List<Exam> query = orm.query(qb);
		// The list is cleared only after the query returns, so a failing query leaves the previous
		// ids in place.
		pagerIds.clear();
		for(Exam exam :query){
			// Adds each stored paper id to the freshly cleared list.
			pagerIds.add(exam.getPaperId());
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The cast assumes any recycled convertView is an ItemTureExamPart created by this
		// adapter.
		if(convertView ==null){
			itemPart = new ItemTureExamPart(context);
		}else{
			itemPart = (ItemTureExamPart) convertView;
		}
		
		data = getData(position);
		
		// The flag passed to setDatas is true exactly when this entry's paper id is among the
		// cached ids.
		if(pagerIds.contains(data.getPaperId())){
			itemPart.setDatas(data,true);
		}else{
			itemPart.setDatas(data,false);
		}
		return itemPart;
	}
	
}
