/*
 * Shows SubjectVo subjects as fixed-height list rows with each subject's short name, and
 * highlights one row. getView reuses rows through the holder kept in each view's tag, hides the
 * divider on the last row, and colours the row at selectIndex apart from the others.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.CustomBaseAdapter;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.view.BaseViewHolder;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectExamCategoryAdapter extends CustomBaseAdapter<SubjectVo> {

	private final int normal;
	private final int select;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectIndex is called.
	 */
	private int selectIndex;

	public SelectExamCategoryAdapter(Context context) {
		super(context);
		// Both text colours are looked up once here and reused for every row in getView.
		normal = context.getResources().getColor(R.color.unSelectSubjectTitleColor);
		select = context.getResources().getColor(R.color.selectSubjectTitleColor);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			// A reused row already carries its ViewHolder as its tag, set when the row was first
			// inflated in the branch below.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_exam_category, null);
			// The row is inflated with no parent, so it gets explicit list params: full width and
			// the fixed d_50 height.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.d_50)));
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// 如果是最后一项
		if (position == datas.size() - 1) {
			holder.vCategoryTitleCut.setVisibility(View.GONE);
		} else {
			holder.vCategoryTitleCut.setVisibility(View.VISIBLE);
		}

		// Stores the item in the data field inherited from the base adapter, and the short name
		// below is read from that field.
		data = getData(position);

		// Both branches set the text colour and the background, so a reused row never keeps the
		// highlight of the position it showed before.
		if (position == selectIndex) {
			holder.tvCategoryTitle.setTextColor(select);
			holder.rlCategoryRootBox.setBackgroundResource(R.color.list_background_color);
		} else {
			holder.tvCategoryTitle.setTextColor(normal);
			holder.rlCategoryRootBox.setBackgroundResource(R.color.white);
		}
		holder.tvCategoryTitle.setText(data.getSubjectShortName());
		return convertView;
	}

	static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_category_title) TextView tvCategoryTitle;
		@BindView(R.id.v_category_title_cut) View vCategoryTitleCut;
		@BindView(R.id.rl_category_root_box) RelativeLayout rlCategoryRootBox;

		public ViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Only stores the index; rows show the new highlight the next time the list calls getView for
	 * them.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}
}
