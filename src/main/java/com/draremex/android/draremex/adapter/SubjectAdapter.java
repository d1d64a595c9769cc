/*
 * Pages one fragment per exam-season entry. Each page's fragment gets that entry's module list
 * plus the subject and goods values fixed at construction. The tab title is the entry's year text
 * followed by the 考季 suffix.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.adapter.CustomFragmentStatePagerAdapter;

import com.draremex.android.draremex.domain.neo.ModelInfo;
import com.draremex.android.draremex.fragment.SubjectFragment;

import java.io.Serializable;
import java.util.List;

public class SubjectAdapter extends CustomFragmentStatePagerAdapter<ModelInfo.DataEntity> {

	private final String subjectName;
	private int subjectId;
	private final int goodsId;
	private final String goodsName;

	public SubjectAdapter(FragmentManager fm, Context context, String subjectName, int subjectId , int goodsId, String goodsName) {
		super(fm, context);
		this.subjectName = subjectName;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.subjectId = subjectId;
		// reference to the Nuwa hack class
		Class<Hack> c = Hack.class;
	}

	@Override
	public Fragment getItem(int position) {
		ModelInfo.DataEntity dataEntity = getData(position);
		List<ModelInfo.DataEntity.ModuleListEntity> moduleList = dataEntity.getModuleList();
		// getYear() must hold a decimal integer string, or Integer.parseInt throws
		// NumberFormatException. The cast to Serializable succeeds only if the list's runtime type
		// implements it.
		return SubjectFragment.newInstance((Serializable) moduleList, subjectName, subjectId, goodsName, goodsId, Integer.parseInt(dataEntity.getYear()));
	}

	@Override
	public CharSequence getPageTitle(int position) {

		final ModelInfo.DataEntity data = getData(position);

		// A year of "2019" gives the title "2019考季".
		return data.getYear() + "考季";
	}

}
